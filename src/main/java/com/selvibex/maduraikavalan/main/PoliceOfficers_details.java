/*
 * Displays one officer entry passed in through Intent extras and lets the user dial any of its
 * three numbers or open a web page. onCreate copies the range and header text into views. For each
 * of the office, station and officer numbers, it either fills the value view or hides that
 * number's label when the extra is an empty string. The three dial handlers read the number back
 * from those value views, so they dial whatever onCreate placed there.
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
import app.listeners.PoliceOfficersDetailsCloseListener;

import com.selvibex.maduraikavalan.R;

public class PoliceOfficers_details extends AppCompatActivity {
    public Toolbar toolbar;
    /**
     * Each number has a separate label view and value view, so an empty number can hide its label
     * on its own.
     */
    public TextView rangeText,aspHeaderText,officerNumberText,stationNumberText,officeNumberText, officerNumberLabel,stationNumberLabel,officeNumberLabel;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(SharedHelpers.localizedContext(newBase,AppPrefs.getLanguage(newBase)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_officers_details);
        toolbar = (Toolbar) findViewById(R.id.division_toolbar);
        toolbar.setOnClickListener(new PoliceOfficersDetailsCloseListener(this));

        rangeText = (TextView) findViewById(R.id.range);

        officerNumberLabel = (TextView) findViewById(R.id.text_officer_mo_no);
        stationNumberLabel = (TextView) findViewById(R.id.text_station_mo_no);
        officeNumberLabel = (TextView) findViewById(R.id.text_office_no);

        officerNumberText = (TextView) findViewById(R.id.officer_mo_no);
        stationNumberText = (TextView) findViewById(R.id.station_mo_no);
        aspHeaderText = (TextView)findViewById(R.id.asp_header);
        officeNumberText = (TextView)findViewById(R.id.office_number);

        Intent intent = getIntent();

        rangeText.setText(intent.getStringExtra("Range"));
        aspHeaderText.setText(intent.getStringExtra("type"));

        // Hide the label of every number that was not supplied
        if(intent.getStringExtra("Office_No").equals("")){
            // Only the label is hidden here; setText is skipped, so the value view keeps whatever
            // text it had when the layout was inflated.
            officeNumberLabel.setVisibility(View.GONE);
        }else {
            officeNumberText.setText(intent.getStringExtra("Office_No"));
        }

        // Each of the three number extras must be present: getStringExtra returns null for a
        // missing key, and calling equals on null throws NullPointerException during onCreate.
        if(intent.getStringExtra("station_mo_no").equals("")){
            stationNumberLabel.setVisibility(View.GONE);
        }else {
            stationNumberText.setText(intent.getStringExtra("station_mo_no"));
        }

        if(intent.getStringExtra("officer_mo_no").equals("")){
            officerNumberLabel.setVisibility(View.GONE);
        }else {
            officerNumberText.setText(intent.getStringExtra("officer_mo_no"));
        }

    }

    public void Officer_no(View view){
        // The number is read back from the view filled in onCreate, not from the Intent. For
        // example, a value of 9876543210 becomes the URI tel:9876543210, and ACTION_DIAL opens the
        // dialer with it filled in without placing the call.
        String number = (String) officerNumberText.getText();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+number));
        startActivity(intent);
    }

    public void Station_no(View view){
        // Works like Officer_no but uses the station mobile number shown in stationNumberText.
        String number = (String) stationNumberText.getText();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+number));
        startActivity(intent);
    }

    public void CallOfficeNumber_Officers(View view){
        // Works like Officer_no but uses the office number, which is set only when the Office_No
        // extra was not empty.
        String number = (String) officeNumberText.getText();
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
