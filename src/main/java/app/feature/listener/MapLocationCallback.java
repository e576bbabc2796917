package app.feature.listener;

/**
 * Callback for location information.
 */
public interface MapLocationCallback {

    void onLocationUpdate(double latitude, double longitude);

    /**
     * Separate from updates, and no coordinates are passed.
     */
    void onLocationDisabled();
}
