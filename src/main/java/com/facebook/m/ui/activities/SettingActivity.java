/*
 * Hosts SettingFragment as the screen's content.
 */
package com.facebook.m.ui.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The settings screen: it holds the settings fragment.
 */
public class SettingActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new SettingFragment())
                    .commit();
        }
    }
}
