/*
 * Shows the activity_alagar layout and does nothing else: onCreate only sets the content view.
 */
package com.selvibex.maduraikavalan.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selvibex.maduraikavalan.R;

public class AlagarActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alagar);
    }
}
