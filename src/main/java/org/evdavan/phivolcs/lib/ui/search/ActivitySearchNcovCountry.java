/*
 * Activity that closes itself as soon as it is created, showing nothing.
 */
package org.evdavan.phivolcs.lib.ui.search;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ActivitySearchNcovCountry extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        finish();
    }
}
