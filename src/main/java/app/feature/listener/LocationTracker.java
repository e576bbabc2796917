/*
 * Starts location updates for an activity that also implements MapLocationCallback, and seeds the
 * shared CurrentLocation coordinates from the last known fix. The constructor registers one
 * LocationUpdateListener with the network provider, takes the better of the last GPS and network
 * fixes, and in some branches adds GPS updates to the same listener. Later fixes go to
 * callback.onLocationUpdate, and any provider being turned off goes to
 * callback.onLocationDisabled. locationRequested becomes true only when registration finishes
 * without a SecurityException.
 */
package app.feature.listener;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import app.location.CurrentLocation;

public class LocationTracker {

  /**
   * The callback must also be an Activity, because the constructor casts it to reach the location
   * service.
   */
  public MapLocationCallback callback;
  public boolean gpsEnabled = false;
  public boolean networkEnabled = false;

  public boolean locationRequested;

  public LocationManager locationManager;
  public LocationListener locationListener;

  public LocationTracker( MapLocationCallback callbackHandler )
  {
    callback = callbackHandler;

    try
    {
      // A callback that is not an Activity throws ClassCastException here, and the catch below
      // does not handle it.
      locationManager = (LocationManager) ( (Activity) callback ).getSystemService( Context.LOCATION_SERVICE );
      locationListener = new LocationUpdateListener();
      // Network updates with zero minimum time and distance are registered before any fix is
      // checked, so they stay active whichever branch follows.
      locationManager.requestLocationUpdates( LocationManager.NETWORK_PROVIDER, 0, 0, locationListener );
      gpsEnabled = locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER );
      networkEnabled = locationManager.isProviderEnabled( LocationManager.NETWORK_PROVIDER );

      Location gpsLocation = null;
      if( gpsEnabled )
      {
        gpsLocation = locationManager.getLastKnownLocation( LocationManager.GPS_PROVIDER );
      }
      Location networkLocation = null;
      if( networkEnabled )
      {
        networkLocation = locationManager.getLastKnownLocation( LocationManager.NETWORK_PROVIDER );
      }

      // With both fixes available, keep the one with the smaller accuracy radius
      if( gpsLocation != null && networkLocation != null )
      {
        float gpsAccuracy = gpsLocation.getAccuracy();
        float networkAccuracy = networkLocation.getAccuracy();

        // Accuracy is a radius in metres, so the larger value is the worse fix; with GPS at 30 and
        // network at 12 the network fix wins, and a tie keeps GPS.
        if( gpsAccuracy > networkAccuracy )
        {
          // A zero coordinate counts as unset, so CurrentLocation keeps its earlier value on that
          // axis.
          if( networkLocation.getLatitude() != 0.0 )
          {
            CurrentLocation.latitude = networkLocation.getLatitude();
          }
          if( networkLocation.getLongitude() != 0.0 )
          {
            CurrentLocation.longitude = networkLocation.getLongitude();
          }
        }
        else
        {
          if( gpsLocation.getLatitude() != 0.0 )
          {
            CurrentLocation.latitude = gpsLocation.getLatitude();
          }
          if( gpsLocation.getLongitude() != 0.0 )
          {
            CurrentLocation.longitude = gpsLocation.getLongitude();
          }
        }
      }
      else if( gpsLocation != null )
      {
        // With only a GPS fix, GPS updates are added to the same listener.
        locationManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 0, 0, locationListener );
        if( gpsLocation.getLatitude() != 0.0 )
        {
          CurrentLocation.latitude = gpsLocation.getLatitude();
        }
        if( gpsLocation.getLongitude() != 0.0 )
        {
          CurrentLocation.longitude = gpsLocation.getLongitude();
        }
      }
      else if( networkLocation != null )
      {
        // When only a network fix exists, GPS updates are still added to the listener.
        locationManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 0, 0, locationListener );
        if( networkLocation.getLatitude() != 0.0 )
        {
          CurrentLocation.latitude = networkLocation.getLatitude();
        }
        if( networkLocation.getLongitude() != 0.0 )
        {
          CurrentLocation.longitude = networkLocation.getLongitude();
        }
      }

      locationRequested = true;
    }
    catch( SecurityException se )
    {
      se.printStackTrace();
    }
  }

  /**
   * Adds GPS updates to the listener made in the constructor; it relies on the constructor having
   * got past getSystemService, because otherwise locationManager is null.
   */
  public void startGpsUpdates()
  {
    try
    {
      locationManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 0, 0, locationListener );
      locationRequested = true;
    }
    catch( SecurityException se )
    {
      se.printStackTrace();
    }
  }

  /**
   * As an inner class, it reaches the tracker's callback directly.
   */
  public class LocationUpdateListener implements LocationListener {

    public LocationUpdateListener()
    {
      LocationUpdateListener.class.getSimpleName();
    }

    @Override
    public void onLocationChanged(Location location) {
      // Arguments go longitude first, then latitude.
      callback.onLocationUpdate( location.getLongitude(), location.getLatitude() );
    }

    @Override
    public void onStatusChanged( String provider, int status, Bundle extras )
    {
    }

    @Override
    public void onProviderEnabled( String provider )
    {
    }

    @Override
    public void onProviderDisabled( String provider )
    {
      // Any provider being turned off is reported, whichever provider it is.
      callback.onLocationDisabled();
    }

  }
}
