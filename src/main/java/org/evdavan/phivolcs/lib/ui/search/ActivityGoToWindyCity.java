/*
 * Finishes itself straight from onCreate, so launching it shows nothing and runs no work.
 */
package org.evdavan.phivolcs.lib.ui.search;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityGoToWindyCity extends AppCompatActivity {
	// override methods
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
