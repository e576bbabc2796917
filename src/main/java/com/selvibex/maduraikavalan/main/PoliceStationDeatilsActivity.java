/*
 * Displays one police station record passed through Intent extras and lets the user dial either of
 * two numbers or open a web page. The record holds a name, a range, a station number, an officer
 * name and an officer number. onCreate fills the text views once. The two call handlers read the
 * numbers back from those views, so they dial exactly what is displayed.
 */
package com.selvibex.maduraikavalan.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import b.t.SharedHelpers;

import app.core.AppPrefs;
import app.listeners.PoliceStationDetailsCloseListener;

import com.selvibex.maduraikavalan.R;

public class PoliceStationDeatilsActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView nameText;
    public TextView rangeText;
    public TextView stationNumberText,officerNameText,officerNumberText;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(SharedHelpers.localizedContext(newBase,AppPrefs.getLanguage(newBase)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_station_deatils);
        toolbar = (Toolbar) findViewById(R.id.policestation_detail_toolbar);
        toolbar.setOnClickListener(new PoliceStationDetailsCloseListener(this));

        nameText = (TextView) findViewById(R.id.name);
        rangeText = (TextView) findViewById(R.id.range);
        stationNumberText = (TextView)findViewById(R.id.station_no);
        officerNameText = (TextView)findViewById(R.id.of_name);
        officerNumberText = (TextView)findViewById(R.id.st_of_no);

        Intent intent = getIntent();

        // A missing extra gives null, which TextView shows as empty text.
        nameText.setText(intent.getStringExtra("name"));
        rangeText.setText(intent.getStringExtra("range"));
        // The station number view is filled from the of_no extra and the officer number view from
        // the of_cug extra, so callers must use these keys.
        stationNumberText.setText(intent.getStringExtra("of_no"));
        officerNameText.setText(intent.getStringExtra("of_name"));
        officerNumberText.setText(intent.getStringExtra("of_cug"));
    }

    public void CallStationNumber(View view){
        // The cast to String holds because the view was given a String in onCreate. For example,
        // 04522345678 becomes tel:04522345678, and the dialer opens with that number without
        // calling.
        String number = (String) stationNumberText.getText();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+number));
        startActivity(intent);
    }

    public void CallStationOfficerNumber1(View view){
        // Same as CallStationNumber but dials the officer number taken from the of_cug extra.
        String number = (String) officerNumberText.getText();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+number));
        startActivity(intent);
    }

    public void openWebtoall(View view) {
        // Hands a fixed web address to whichever app handles ACTION_VIEW for it.
        Intent intent_webtoall=new Intent(Intent.ACTION_VIEW);
        intent_webtoall.setData(Uri.parse("https://www.developer.example"));
        startActivity(intent_webtoall);
    }

}
