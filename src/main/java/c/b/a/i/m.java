/*
 * Static helpers covering main-thread checks, size validation, hash combining, hex encoding,
 * null-filtering copies, bitmap byte sizes and null-aware equality. Each hash helper takes the
 * running hash and returns hashCode*31 plus the value's share, so callers fold in fields by
 * feeding each result into the next call.
 */
package c.b.a.i;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;

import c.b.a.c.c.r;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

public final class m {
    /**
     * Lowercase hex digits, indexed by nibble value 0 to 15.
     */
    public static final char[] a = "0123456789abcdef".toCharArray();
    // shared output buffer for a(byte[]), guarded by synchronizing on it
    public static final char[] b = new char[64];

    public static boolean c() {
        // A thread without a Looper gets null from myLooper(), so this returns false for it.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean b() {
        return !c();
    }

    public static void a() {
        if (!c()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    // positive sizes and Integer.MIN_VALUE are accepted
    public static boolean b(int width, int height) {
        // For example, (100, Integer.MIN_VALUE) passes, while (0, 100) and (-1, 5) fail.
        return (width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE);
    }

    public static int a(float value) {
        // Uses the float's raw bits, so 0.0f gives 0+527 = 527, and -0.0f, whose bits differ,
        // gives a different hash.
        return Float.floatToIntBits(value) + 527;
    }

    public static int a(int value, int hashCode) {
        // For example, a(5, 10) = 10*31+5 = 315; large values wrap with int overflow.
        return hashCode * 31 + value;
    }

    public static int a(boolean value, int hashCode) {
        return hashCode * 31 + (value ? 1 : 0);
    }

    public static int a(Object value, int hashCode) {
        // A null value contributes 0, the same as false in the boolean overload.
        return hashCode * 31 + (value == null ? 0 : value.hashCode());
    }

    public static String a(byte[] bytes) {
        String hex;
        // The lock keeps concurrent callers from writing into the shared buffer before the String
        // has copied it.
        synchronized (b) {
            char[] hexChars = b;
            for (int j = 0; j < bytes.length; ++j) {
                // Masking turns the signed byte into 0 to 255, so -1 becomes 255 and encodes as
                // "ff".
                int v = bytes[j] & 255;
                hexChars[j * 2] = a[v >>> 4];
                hexChars[j * 2 + 1] = a[v & 15];
            }
            // The String is built from all 64 buffer chars, which exactly 32 input bytes fill (two
            // chars per byte, high nibble first).
            hex = new String(hexChars);
        }
        return hex;
    }

    public static <T> Queue<T> a(int size) {
        return new ArrayDeque<>(size);
    }

    public static <T> List<T> a(Collection<T> collection) {
        // Returns a new list with the nulls dropped and the input left unchanged; the capacity is
        // the full input size even when nulls are skipped.
        List<T> result = new ArrayList<>(collection.size());
        for (T element : collection) {
            if (element != null) {
                result.add(element);
            }
        }

        return result;
    }

    @TargetApi(19)
    public static int a(Bitmap bitmap) {
        // A recycled bitmap throws IllegalStateException, with its dimensions and config in the
        // message.
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap + "[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] " + bitmap.getConfig());
        }
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            return bitmap.getAllocationByteCount();
        } catch (NullPointerException e) {
            // If getAllocationByteCount throws NullPointerException, the size falls back to row
            // bytes times height.
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }

    public static int a(int width, int height, Bitmap.Config config) {
        int pixelCount = width * height;
        // A null config is sized as ARGB_8888; any config not listed below also keeps 4 bytes per
        // pixel.
        Bitmap.Config nonNullConfig = config == null ? Bitmap.Config.ARGB_8888 : config;
        int bytesPerPixel = 4;
        switch (nonNullConfig) {
            case ALPHA_8:
                bytesPerPixel = 1;
                break;
            case RGB_565:
            case ARGB_4444:
                bytesPerPixel = 2;
                break;
            case RGBA_F16:
                bytesPerPixel = 8;
                break;
            default:
                break;
        }

        // For example, 100x50 at RGB_565 gives 5000*2 = 10000 bytes; very large dimensions
        // overflow int.
        return pixelCount * bytesPerPixel;
    }

    public static boolean a(Object first, Object second) {
        if (first == null) {
            return second == null;
        } else {
            // When first is an r, its a(second) decides equality instead of equals().
            return first instanceof r ? ((r) first).a(second) : first.equals(second);
        }
    }

    public static boolean b(Object first, Object second) {
        // Plain null-safe equality, without the special case for r.
        return first == null ? second == null : first.equals(second);
    }
}
