/*
 * Turns the AAR lists from the two list files into inputs that aapt and Robolectric can use,
 * working under target/android. main goes through each main AAR and collects three things: the
 * uses-permission elements the app manifest lacks, every component element, and the package and
 * res directory of AARs that have both. These feed the merged manifest and the -S and
 * --extra-packages arguments in that order, so the app's res comes first on the aapt command line.
 * Output directories are deleted before being refilled, so each run starts fresh. Manifests and
 * resources are edited with regular expressions rather than parsed, so every pattern assumes
 * double-quoted attribute values.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin in generate-sources (JDK only, single-file launch).
 * Puts the classes of every AAR on the class path (main AARs into target/classes, test-only ones into
 * target/test-classes), copies each AAR's res/ with the three rewrites Debian's aapt v1 needs, merges the
 * libraries' permissions and components into a copy of the app manifest, runs aapt over the app's res then
 * the libraries' (R for the app, for the R packages the code imports and for every library package) and
 * writes the test_config.properties Robolectric reads.
 * Args: project dir, target dir.
 */
public class AndroidBuild {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** R packages the code imports besides the app's own. */
    static final String[] EXTRA_R = {"app.resources", "voice.assistant.resources"};

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath(), target = Paths.get(args[1]).toAbsolutePath();
        List<String> mainAars = readList(target.resolve("aar-main.txt"));
        List<String> testAars = readList(target.resolve("aar-test.txt"));
        // An AAR listed in both files is unpacked only once, into target/classes; test-only means
        // absent from the main list.
        testAars.removeAll(mainAars);
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path work = target.resolve("android");
        Files.createDirectories(work);

        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        StringBuilder perms = new StringBuilder(), comps = new StringBuilder();
        String appManifest = Files.readString(base.resolve("src/main/AndroidManifest.xml"));
        String appPackage = attr(appManifest, "package");
        // n numbers work directories across both loops, e.g. two main AARs use aar0 and aar1 and
        // the first test AAR uses aar2.
        int n = 0;
        for (String aar : mainAars) {
            Path out = work.resolve("aar" + (n++));
            unpack(Paths.get(aar), out, classes);
            Path manifest = out.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // ${applicationId} is substituted first so permission names built from it compare
                // equal to the app's own names.
                String m = Files.readString(manifest).replace("${applicationId}", appPackage);
                Matcher p = Pattern.compile("<uses-permission[^>]*/>").matcher(m);
                while (p.find()) if (!appManifest.contains(attr(p.group(), "android:name"))) perms.append(p.group()).append('\n');
                // This matches either a self-closing element or one with a body that runs, across
                // lines, to the first closing tag of the same name.
                Matcher c = Pattern.compile("(?s)<(activity|service|provider|receiver)\\b(?:[^>]*/>|[^>]*>.*?</\\1>)").matcher(m);
                while (c.find()) comps.append(c.group()).append('\n');
                // Packages and res directories are recorded only for AARs that have both a
                // manifest and res.
                if (Files.isDirectory(out.resolve("res"))) {
                    packages.add(attr(m, "package"));
                    resDirs.add(out.resolve("res"));
                }
            }
        }
        // Test AARs contribute classes only, never manifest entries or resources.
        for (String aar : testAars) unpack(Paths.get(aar), work.resolve("aar" + (n++)), testClasses);

        Path appRes = work.resolve("app-res");
        rewriteTree(base.resolve("src/main/res"), appRes);
        // Library res is rewritten in place, while the app's res is copied into the work directory
        // so src/main/res stays untouched.
        for (Path r : resDirs) rewriteTree(r, r);

        // Permissions go just before <application and components just before </application>, with
        // $1 putting the matched tag back.
        String merged = appManifest.replaceFirst("(<application\\b)", perms + "$1")
                .replaceFirst("(</application>)", comps + "$1");
        Path mergedManifest = work.resolve("AndroidManifest.xml");
        Files.writeString(mergedManifest, merged);

        Path gen = target.resolve("generated-sources/r"), apk = target.resolve("resources.ap_");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "--no-version-vectors", "-M", mergedManifest.toString(), "-I", FRAMEWORK, "-S", appRes.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // The app's R is already written by -J, so its package is removed; the LinkedHashSet keeps
        // first-seen order and drops duplicates.
        packages.remove(appPackage);
        packages.addAll(Arrays.asList(EXTRA_R));
        cmd.addAll(List.of("-J", gen.toString(), "--extra-packages", String.join(":", packages), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's output to the build log, and a nonzero exit stops the build.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Being written under test-classes puts this file on the test class path at that resource
        // path.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + mergedManifest + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=" + appPackage + "\n");
    }

    static List<String> readList(Path file) throws IOException {
        List<String> out = new ArrayList<>();
        if (!Files.exists(file)) return out;
        // The file holds paths joined by the platform path separator; a missing file or blank
        // entries yield nothing.
        for (String s : Files.readString(file).trim().split(File.pathSeparator)) if (!s.isBlank()) out.add(s.trim());
        return out;
    }

    static String attr(String xml, String name) {
        // Returns the first match anywhere in the text, or "" when there is none.
        Matcher m = Pattern.compile(Pattern.quote(name) + "\\s*=\\s*\"([^\"]*)\"").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    /** Unzips the AAR into out, and its classes.jar and libs/*.jar into classesDir. */
    static void unpack(Path aar, Path out, Path classesDir) throws IOException {
        // Clearing out first keeps files from an earlier run from lingering.
        deleteTree(out);
        unzip(Files.newInputStream(aar), out);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
        if (Files.isDirectory(out.resolve("libs")))
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(out.resolve("libs"), "*.jar")) { ds.forEach(jars::add); }
        // All jars share classesDir, so a later jar overwrites a same-named entry from an earlier
        // one.
        for (Path jar : jars) unzip(Files.newInputStream(jar), classesDir);
    }

    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                Path f = dir.resolve(e.getName()).normalize();
                // Entries that normalize to a path outside dir are skipped, as are all META-INF
                // entries.
                if (!f.startsWith(dir) || e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) { Files.createDirectories(f); continue; }
                // Parents are created because zips need not contain directory entries.
                Files.createDirectories(f.getParent());
                Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var s = Files.walk(dir)) {
            // Reverse order deletes children before their parents, which Files.delete requires.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }

    /** Copies res from src to dst (may be the same) with the rewrites aapt v1 needs. */
    static void rewriteTree(Path src, Path dst) throws IOException {
        // When src equals dst the rewrite is in place, so deleting would destroy the input.
        if (!src.equals(dst)) deleteTree(dst);
        // A missing source still yields an empty directory, so later -S arguments always name an
        // existing path.
        if (!Files.isDirectory(src)) { Files.createDirectories(dst); return; }
        try (var s = Files.walk(src)) {
            for (Path f : s.toList()) {
                Path t = dst.resolve(src.relativize(f).toString());
                if (Files.isDirectory(f)) { Files.createDirectories(t); continue; }
                if (!f.toString().endsWith(".xml")) { if (!f.equals(t)) Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING); continue; }
                String x = Files.readString(f, StandardCharsets.UTF_8);
                // Covers every values directory, such as values or values-v21.
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    // <id name="x"/> and <id name="x"></id> both become <item type="id"
                    // name="x"/>.
                    x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                         .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                    Matcher m = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>").matcher(x);
                    StringBuilder sb = new StringBuilder();
                    // Inside declare-styleable blocks, the format is stripped from attrs named
                    // android:..., whether it comes after or before the name; e.g. <attr
                    // format="color" name="android:textColor"/> becomes <attr
                    // name="android:textColor"/>.
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(
                            m.group().replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                                    .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1")));
                    m.appendTail(sb);
                    x = sb.toString();
                } else {
                    // In other XML, references written as "@id/x" become "@+id/x", declaring the
                    // id if no resource defines it.
                    x = x.replaceAll("\"@id/", "\"@+id/");
                }
                Files.writeString(t, x, StandardCharsets.UTF_8);
            }
        }
    }
}
