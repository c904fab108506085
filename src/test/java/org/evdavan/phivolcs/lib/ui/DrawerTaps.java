/*
 * Test helper that finds a drawer row on the main screen by its visible text and clicks it through
 * the ListView, as a tap would. A missing row fails the test.
 */
package org.evdavan.phivolcs.lib.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.resources.ViewIds;

/** Taps a row of the main screen's drawer, as the user does. */
public final class DrawerTaps {
    private DrawerTaps() {
    }

    public static void tap(Activity main, String text) {
        ListView drawer = main.findViewById(ViewIds.left_drawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter, so the text compared is the text the
            // adapter would show.
            View row = drawer.getAdapter().getView(i, null, drawer);
            if (row instanceof TextView && text.contentEquals(((TextView) row).getText())) {
                // The adapter's own item id is passed, as a real click would send it.
                drawer.performItemClick(row, i, drawer.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no drawer row " + text);
    }
}
