/*
 * Shows a two-tab screen whose pages come from TwoPagerAdapter, keeping a tab strip and a
 * ViewPager in step in both directions. onCreate adds two icon-only tabs first and then builds the
 * adapter from the tab count, so the number of pages follows the tabs added above. Swiping updates
 * the selected tab through TabLayoutOnPageChangeListener, and tapping a tab moves the pager
 * through onTabSelected. Before any of this, the base context is replaced by one built from the
 * saved language.
 */
package com.selvibex.maduraikavalan.main;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import b.t.SharedHelpers;

import app.adapter.TwoPagerAdapter;
import app.core.AppPrefs;
import app.listeners.PoliceOfficersCloseListener;

import com.selvibex.maduraikavalan.R;
import com.google.android.material.tabs.TabLayout;

public class PoliceOfficers extends AppCompatActivity implements TabLayout.OnTabSelectedListener{

    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void attachBaseContext(Context newBase) {
        // The wrapping happens here because attachBaseContext runs before onCreate, so the layout
        // inflated there already goes through the context built for the language stored in
        // AppPrefs.
        super.attachBaseContext(SharedHelpers.localizedContext(newBase,AppPrefs.getLanguage(newBase)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_officers);

        toolbar = findViewById(R.id.policeofficer_toolbar);
        toolbar.setOnClickListener(new PoliceOfficersCloseListener(this));
        tabLayout = (TabLayout)findViewById(R.id.police_tabLayout);
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_profile));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_phone_call));

        viewPager = (ViewPager)findViewById(R.id.police_viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // The tabs must already be added at this point: getTabCount() returns 2 here, and that
        // count is what the adapter receives.
        TwoPagerAdapter pagerAdapter = new TwoPagerAdapter(getSupportFragmentManager(),tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tapped tab selects the page at the same index, for example tab 1 shows page 1; the
        // unselected and reselected callbacks need no work.
        viewPager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
