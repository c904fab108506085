/*
 * Shows either an HTML string or a URL in a WebView, with the title and zoom options taken from
 * intent extras.
 */
package org.evdavan.phivolcs.lib.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util.TextUtils2;

public class ActivityWebView extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.webview);
		Bundle i = getIntent().getExtras();
		// Missing extras become an empty bundle, so every lookup below falls back to its default.
		if(i == null) i = new Bundle();
		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(i.getString("title", ""));
		}
		WebView webview = findViewById(ViewIds.webview);
		webview.getSettings().setBuiltInZoomControls(i.getBoolean("built_in_zoom", false));
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview.getSettings().setDisplayZoomControls(i.getBoolean("display_zoom_control", false));
		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setSupportZoom(i.getBoolean("support_zoom", false));
		webview.getSettings().setUseWideViewPort(true);
		// Together with wide viewport and overview mode, this starts the page zoomed out to fit
		// the screen width.
		webview.setInitialScale(1);
		// When both "html" and "url" are present, the HTML wins.
		if(i.containsKey("html")) {
			webview.loadDataWithBaseURL(null, TextUtils2.toSafeString(i.getString("html")), "text/html", "UTF-8", null);
		} else {
			webview.loadUrl(TextUtils2.toSafeString(i.getString("url")));
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
