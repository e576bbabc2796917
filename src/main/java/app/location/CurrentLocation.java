/*
 * Static fields shared by the whole process; both hold 0.0 until a fix is stored.
 */
package app.location;

/**
 * The last good position LocationTracker read from the providers' cached fixes. A coordinate of
 * exactly 0 is never stored, so 0 means "no fix yet".
 */
public class CurrentLocation {
  public static double latitude;
  public static double longitude;
}
