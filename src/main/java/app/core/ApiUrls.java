package app.core;

/**
 * Endpoint addresses shared across screens. Some end with a slash and some do not, so anything
 * appended to them must account for which.
 */
public class ApiUrls {

  /**
   * The one setting that points every portal and voice host at a local server: the system property
   * {@code maduraikavalan.server}, e.g. {@code http://127.0.0.1:8080}. Unset, nothing is rewritten.
   */
  public static String localServer() {
    return System.getProperty("maduraikavalan.server");
  }

  /** Volley's URL rewriter: swaps the scheme and host for the local server when it is set. */
  public static String rewrite(String url) {
    String server = localServer();
    return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
  }

  /**
   * Starts empty; being static, every reader in the process sees the same value.
   */
  public static String token = "";
  public static String newsUrl = "https://api.vendor.example/policeportal/news/";
  public static String chatUrl = "https://api.vendor.example/policeportal/chat";
  public static String validNewsUrl = "https://api.vendor.example/policeportal/validnews/";
  public static String dashboardUrl = "https://api.vendor.example/policeportal/dashboard/";
  public static String helplineUrl = "https://api.vendor.example/policeportal/helpline/";
  public static String selfScreeningUrl = "https://api.vendor.example/policeportal/selfscreening/";
  public static String testCenterUrl = "https://api.vendor.example/policeportal/testcenter/";
  public static String screeningCountUrl = "https://api.vendor.example/policeportal/screeningcount";

  public static String quarantineNotificationUrl = "https://api.vendor.example/policeportal/quanotification";
  public static String quarantineUrl = "https://api.vendor.example/policeportal/quarantine";


  public static String areaUrl = "https://api.vendor.example/policeportal/area";
  public static String receiverUrl = "https://api.vendor.example/policeportal/receiver";
  /**
   * Path segments are used exactly as spelled; changing one changes the endpoint requested.
   */
  public static String donorUrl = "https://api.vendor.example/policeportal/donar";
  public static String volunteerUrl = "https://api.vendor.example/policeportal/volunteer";
  public static String updateAreaUrl = "https://api.vendor.example/policeportal/updatearea";
  public static String receiverListUrl = "https://api.vendor.example/policeportal/receiverlist";
  public static String donorListUrl = "https://api.vendor.example/policeportal/donarlist";


}
