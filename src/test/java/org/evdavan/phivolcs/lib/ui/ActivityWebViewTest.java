/*
 * Robolectric test that starts ActivityWebView twice. The first run passes a title and a url
 * extra, and the second adds an html extra. Each run checks the action bar title or what the
 * WebView was asked to load.
 */
package org.evdavan.phivolcs.lib.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class ActivityWebViewTest {

    @Test
    public void showsTheUrlOrTheHtmlItIsGiven() {
        Intent url = new Intent(RuntimeEnvironment.getApplication(), ActivityWebView.class)
                .putExtra("title", "Report").putExtra("url", "http://127.0.0.1/report.html");
        ActivityWebView page = Robolectric.buildActivity(ActivityWebView.class, url).setup().get();
        // The "title" extra becomes the action bar title.
        assertEquals("Report", page.getSupportActionBar().getTitle());
        assertEquals("http://127.0.0.1/report.html",
                shadowOf((WebView) page.findViewById(ViewIds.webview)).getLastLoadedUrl());

        // "html" wins over "url"
        Intent html = new Intent(url).putExtra("html", "<p>Alert</p>");
        page = Robolectric.buildActivity(ActivityWebView.class, html).setup().get();
        // The html is loaded through loadDataWithBaseURL, whose data field holds it as given.
        assertEquals("<p>Alert</p>",
                shadowOf((WebView) page.findViewById(ViewIds.webview)).getLastLoadDataWithBaseURL().data);
    }
}
