/*
 * Displays one police station record from Intent extras, with three dialable numbers and a link to
 * a web page. onCreate fills six text views once from the keys name, range, st_no, ph_no, of_name
 * and st_of_no. Each call handler reads its number back from a filled view and opens the dialer
 * with it. As a result, the screen shows and dials the same values.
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
import app.listeners.PoliceStationDetails2CloseListener;

import com.selvibex.maduraikavalan.R;

public class PoliceStationDetailsActivity2 extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView nameText;
    public TextView rangeText;
    /**
     * stationNumberText holds the st_no extra, phoneNumberText holds ph_no and
     * stationOfficerNumberText holds st_of_no.
     */
    public TextView stationNumberText,phoneNumberText,officerNameText,stationOfficerNumberText;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(SharedHelpers.localizedContext(newBase,AppPrefs.getLanguage(newBase)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_station_details2);
        // No casts are needed because findViewById infers the target view type from the field it
        // is assigned to.
        toolbar = findViewById(R.id.policestation_detail_toolbar);
        toolbar.setOnClickListener(new PoliceStationDetails2CloseListener(this));

        nameText = findViewById(R.id.name);
        rangeText = findViewById(R.id.range);
        stationNumberText = findViewById(R.id.station_no);
        phoneNumberText = findViewById(R.id.ph_no);
        officerNameText = findViewById(R.id.of_name);
        stationOfficerNumberText = findViewById(R.id.st_of_no);

        Intent intent = getIntent();

        // A missing extra gives null, which TextView shows as empty text.
        nameText.setText(intent.getStringExtra("name"));
        rangeText.setText(intent.getStringExtra("range"));
        stationNumberText.setText(intent.getStringExtra("st_no"));
        phoneNumberText.setText(intent.getStringExtra("ph_no"));
        officerNameText.setText(intent.getStringExtra("of_name"));
        stationOfficerNumberText.setText(intent.getStringExtra("st_of_no"));


    }

    public void CallStationNumber(View view){
        // Dials the st_no value. For example, 2345678 becomes tel:2345678, and ACTION_DIAL only
        // opens the dialer without calling.
        String number = (String) stationNumberText.getText();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+number));
        startActivity(intent);
    }

    public void CallStationOfficerNumber(View view){
        // Despite its name, this handler dials the ph_no value shown in phoneNumberText.
        String number = (String) phoneNumberText.getText();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+number));
        startActivity(intent);
    }

    public void CallStationOfficerNumber1(View view){
        // Dials the st_of_no value shown in stationOfficerNumberText.
        String number = (String) stationOfficerNumberText.getText();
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
