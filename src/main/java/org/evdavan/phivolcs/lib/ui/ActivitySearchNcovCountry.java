/*
 * Closes itself immediately after the base onCreate runs, setting no layout and doing no other
 * work.
 */
package org.evdavan.phivolcs.lib.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ActivitySearchNcovCountry extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

}
