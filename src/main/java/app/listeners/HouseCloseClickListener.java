/*
 * Click listener that closes the locked-house screen by calling finish on the LockedHouse activity
 * it holds.
 */
package app.listeners;

import android.view.View;

import com.selvibex.maduraikavalan.main.LockedHouse;

public class HouseCloseClickListener implements View.OnClickListener {
    public final LockedHouse house;

    public HouseCloseClickListener(LockedHouse house) {
        this.house = house;
    }

    @Override
    public void onClick(View view) {
        this.house.finish();
    }
}
