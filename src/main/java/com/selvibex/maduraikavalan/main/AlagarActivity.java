package com.selvibex.maduraikavalan.main;

import android.os.Bundle;

import b.a.a.n;

import com.selvibex.maduraikavalan.R;

/**
 * Screen that only shows the activity_alagar layout and adds no behaviour of its own.
 */
public class AlagarActivity extends n {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alagar);
    }
}
