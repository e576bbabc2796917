/*
 * Drives the address-type spinner on the locked-house form. MyLocation shows the manual location
 * layout. CurrentLocation first requires filled date and proof fields, a chosen police station,
 * location permission and an enabled GPS provider; only then does it request GPS updates and, when
 * no coordinates are held yet, take the last known fix. Both choices end by showing the address
 * save button, while the AddressType placeholder hides the layout and the button.
 */
package app.listeners;

import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.main.LockedHouse;
import android.content.Context;

public class LocationSourceSelectedListener implements AdapterView.OnItemSelectedListener {
    public final LockedHouse house;
    public final Spinner spinner;

    public LocationSourceSelectedListener(LockedHouse house, Spinner spinner) {
        this.house = house;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
        // index maps straight into addressTypes, so the spinner must be built from that array in
        // the same order.
        house.addressType = this.house.addressTypes[index];
        if (house.addressType.equals(this.house.getResources().getString(R.string.MyLocation))) {
            this.house.myLocationLayout.setVisibility(View.VISIBLE);
        } else if (this.house.addressType.equals(this.house.getResources().getString(R.string.CurrentLocation))) {
            this.house.myLocationLayout.setVisibility(View.GONE);
            if (!this.house.dataHelper.areFieldsFilled(new EditText[]{this.house.startDate, this.house.endDate, this.house.proofNumber})) {
                Toast.makeText(this.house.getApplicationContext(), this.house.getResources().getString(R.string.EnterAllfields), Toast.LENGTH_SHORT).show();
                // Resetting the spinner to entry 0 undoes the CurrentLocation choice when a
                // precondition fails.
                this.spinner.setSelection(0);
                return;
            }
            // connected is set by PoliceStationSelectedListener once a station other than the
            // placeholder is chosen.
            if (!this.house.connected) {
                Toast.makeText(this.house.getApplicationContext(), this.house.getResources().getString(R.string.SelectPoliceStation), Toast.LENGTH_SHORT).show();
                this.spinner.setSelection(0);
                return;
            }
            if (!this.house.hasLocationPermission()) {
                // Returns without resetting the spinner, so CurrentLocation stays selected while
                // permission is requested, and the save button is not shown.
                LockedHouse.requestLocationAccess(this.house);
                return;
            }
            this.house.locationManager = (LocationManager) this.house.context.getSystemService(Context.LOCATION_SERVICE);
            boolean isGpsEnable = false;
            // Any exception from the provider check is swallowed, and GPS is then treated as
            // disabled.
            try {
                isGpsEnable = this.house.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception e) {
            }
            if (isGpsEnable) {
                this.house.locationManager = (LocationManager) this.house.getSystemService(Context.LOCATION_SERVICE);
                this.house.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0.0f, LockedHouse.getLocationListener(this.house));
                // Coordinates come from the last known fix only when both are still empty strings.
                // If there is no fix, updates are requested again with the same listener.
                if (this.house.latitude.equals("") && house.longitude.equals("")) {
                    Location lastKnownLocation = this.house.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (lastKnownLocation != null) {
                        house.longitude = String.valueOf(lastKnownLocation.getLongitude());
                        house.latitude = String.valueOf(lastKnownLocation.getLatitude());
                    } else {
                        this.house.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0.0f, LockedHouse.getLocationListener(this.house));
                    }
                }
            } else {
                // With GPS off, the choice is undone and the user is offered the location
                // settings. The No button only closes the dialog.
                this.spinner.setSelection(0);
                AlertDialog.Builder builder = new AlertDialog.Builder(this.house.context);
                // title
                builder.setTitle(this.house.getResources().getString(R.string.LocationisNotEnable));
                // message
                builder.setMessage(this.house.getResources().getString(R.string.Wanttoenable));
                builder.setPositiveButton(this.house.getResources().getString(R.string.Yes), new LocationSettingsClickListener(this));
                builder.setNegativeButton(this.house.getResources().getString(R.string.No), null);
                builder.show();
            }
        } else {
            if (house.addressType.equals(this.house.getResources().getString(R.string.AddressType))) {
                this.house.myLocationLayout.setVisibility(View.GONE);
                this.house.addressSaveButton.setVisibility(View.GONE);
            }
            // Every other entry returns here, so only MyLocation, or a CurrentLocation that passed
            // all checks, reaches the save button below.
            return;
        }
        this.house.addressSaveButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
