/*
 * Shows one web page in a WebView, with the URL taken from the url argument and an optional
 * request header from header_key and header_value. onViewCreated sets up the WebView and its
 * client, registers with ReloadNotifier and loads the page. It loads the bundled error page
 * instead when offline or when there are no arguments. Later loads go through loadPage, either
 * from the refresh item in icon slot 3 or from a ReloadNotifier callback; onDestroy unregisters.
 * The client shows the progress view while a page loads and swaps in the error page when the main
 * frame fails.
 */
package app.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.events.ReloadNotifier;

import java.util.HashMap;

import app.util.ImageUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.TextUtils2;
import app.util.ToastUtils;

import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.icons.IconIds;

@SuppressLint("SetJavaScriptEnabled")
public class WebPageFragment extends BaseFragment implements ReloadNotifier.Listener {

    private HashMap headers;


    /**
     * Loads the page/error.html asset as data with no base URL; a failure to read it is only
     * logged.
     */
    private void showErrorPage(WebView webView) {
        rootView.findViewById(ViewIds.progress)
                .setVisibility(View.GONE);
        try {
            webView.loadDataWithBaseURL(null,
                    TextUtils2.readStream(
                            requireActivity().getAssets().open("page/error.html")),
                    "text/html", "utf-8", null);
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }


    @Override
    public void onReload() {
        // Returns when detached, since ReloadNotifier can call back after the page has left its
        // activity.
        if (!isAdded() || getActivity() == null)
            return;
        reload();
    }


    private void reload() {
        loadPage(false);
    }


    /**
     * notify is true only for the refresh item, so a tap while offline gets a toast and a
     * ReloadNotifier reload stays silent. The headers map from onViewCreated is sent with every
     * load; without arguments the URL is an empty string.
     */
    private void loadPage(boolean notify) {
        if (getActivity() == null || !isAdded())
            return;
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            Bundle bundle = getArguments();
            String url = bundle != null
                    ? TextUtils2.toSafeString(bundle.getString("url"))
                    : "";
            WebView webView = rootView.findViewById(ViewIds.webview);
            webView.loadUrl(url, headers);

        } else if (notify)
            ToastUtils.showLongToast(this,
                    getString(StringIds2.no_internet));
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        optionsMenu = menu;
        MenuItem menuReload = menu.findItem(ViewIds.menu_icon3);
        // super hides icon slot 3; here it is shown as the refresh item, only on Android N (API
        // 24) and later.
        menuReload.setVisible(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
        menuReload.setTitle(StringIds2.refresh);
        ImageUtils.setIcon(this, IconIds.sync_solid,
                18, true, false, menuReload);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.webview, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no reload reaches the fragment as it is torn down.
        ReloadNotifier.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.menu_icon3) {
            loadPage(true);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        WebView webView = rootView.findViewById(ViewIds.webview);
        // JavaScript stays off in the WebView settings while the fragment is paused; onResume
        // turns it back on.
        webView.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        WebView webView = rootView.findViewById(ViewIds.webview);
        webView.getSettings().setJavaScriptEnabled(true);
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ReloadNotifier.getInstance().register(this);
        // A new map per view. It holds at most one header, and a missing header_value gives a null
        // value.
        headers = new HashMap<>();
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("header_key")) {
            headers.put(bundle.getString("header_key"), bundle.getString("header_value"));
        }
        WebView webView = rootView.findViewById(ViewIds.webview);
        // A desktop browser user agent, so sites that vary by user agent send their desktop
        // layout.
        webView.getSettings().setUserAgentString(
                "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/57.0.2987.133 Safari/537.36");
        webView.getSettings().setMinimumFontSize(14);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);//hide android zoom controls
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        webView.setScrollbarFadingEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                rootView.findViewById(ViewIds.progress)
                        .setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                rootView.findViewById(ViewIds.progress)
                        .setVisibility(View.VISIBLE);
            }

            // This overload is called for any failing resource, such as an image, not only the
            // main page. Only a main frame failure replaces the whole page with the error page.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame())
                    showErrorPage(view);
            }
        });

        // Without a network or without arguments, the error page is shown instead of the URL.
        if (!NetworkUtils.isNetworkAvailable(getActivity())
                || bundle == null) {
            showErrorPage(webView);
        } else {
            String url = TextUtils2.toSafeString(bundle.getString("url"));
            webView.loadUrl(url, headers);
        }
    }

}
