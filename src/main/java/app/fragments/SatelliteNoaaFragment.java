/*
 * Shows a satellite image player in a WebView, with the color mode picked from an action bar
 * spinner. initData reads the image base URL and the names file URL from the links JSON and builds
 * colorModes, which onCreateOptionsMenu binds to the spinner. Picking any mode but none submits a
 * LoadChannelTask, which downloads that mode's names file in the background. Its onPostExecute
 * parses the file into imageNames and overlayMap, shows the player and calls renderImages.
 * renderImages builds an HTML page with one image per name, loads it with the app assets as base
 * so the player scripts resolve, and wires the buttons, which drive the page by running
 * javascript: URLs.
 */
package app.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.StringTokenizer;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.json.JSONObject;

import app.util.FragmentUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.PreferenceUtils;
import app.util.ToastUtils;

import app.http.HttpUtils;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.icons.IconDrawable;
import app.icons.IconIds;

import app.ui.TouchHighlightListener;

import app.model2.Station;

import app.tasks.BackgroundTask;

public class SatelliteNoaaFragment extends BaseFragment
        implements ClickableSameItemSpinner.OnItemSelectedListener {

    /**
     * Both are read from the links JSON in initData; himawariUrl prefixes each image name, and
     * noaaTxtUrl is the folder holding the names files.
     */
    private String himawariUrl, noaaTxtUrl;
    /**
     * imageNames holds the image file names in names-file order; colorModes holds Station pairs in
     * spinner order.
     */
    private ArrayList imageNames, colorModes;
    /**
     * The latest download task and its future, kept so that a newer selection can cancel it.
     */
    private LoadChannelTask loadChannelTask;
    private Future loadChannelTaskFuture;
    /**
     * Maps each image name to the list of overlay tokens from the same line.
     */
    private LinkedHashMap overlayMap;




    @SuppressWarnings("unchecked")
    private void parseNameList(String str) {
        imageNames = new ArrayList();
        overlayMap = new LinkedHashMap();
        StringTokenizer st;
        StringTokenizer st_;
        String temp;
        try {
            st = new StringTokenizer(str, "\n");
            ArrayList overlay_list;
            while (st.hasMoreTokens()) {
                temp = st.nextToken();
                String name = temp.substring(0, temp.indexOf("overlay"));
                String overlay = temp.substring(temp.indexOf("overlay=") + "overlay=".length());
                st_ = new StringTokenizer(overlay, ",");
                overlay_list = new ArrayList();
                while (st_.hasMoreTokens())
                    overlay_list.add(st_.nextToken());
                imageNames.add(name);
                overlayMap.put(name, overlay_list);
            }
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }


    /**
     * Any exception, such as rootView still being null before onCreateView, counts as not visible.
     */
    private boolean isPlayerVisible() {
        boolean visible = false;
        try {
            if (rootView.findViewById(ViewIds.player_container)
                    .getVisibility() == View.VISIBLE)
                visible = true;

        } catch (Exception ignored) {
        }

        return visible;
    }


    private static void zoomIn(WebView webView, View v) {
        webView.zoomIn();
    }

    private static void zoomOut(WebView webView, View v) {
        webView.zoomOut();
    }

    /**
     * The javascript: URLs run script in the loaded page; these calls use the jQuery that the page
     * head loads to click its start, prev, next and end links.
     */
    private static void clickStart(WebView webView, View v) {
        webView.loadUrl("javascript:" + "$('a.start').click()");
    }

    private void clickRewind(WebView webView, View v) {
        try {
            webView.loadUrl("javascript:" + "$('a.prev').click()");
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    /**
     * The play/pause state lives in the button's content description. If it reads pause, playback
     * is taken as running, so the icon becomes play and the page's pause() is called; otherwise
     * the reverse happens with play(). The pause(), play() and stop() functions must be defined by
     * the scripts the page loads.
     */
    private void togglePlayPause(
            ImageView playPause, IconDrawable playD,
            WebView webView, IconDrawable pauseD, View v) {
        try {
            if (playPause.getContentDescription()
                    .toString()
                    .equals(getString(StringIds2.pause))) {
                playPause.setImageDrawable(playD);
                playPause.setContentDescription(getString(StringIds2.play));
                webView.loadUrl("javascript:" + "pause()");
            } else {
                playPause.setImageDrawable(pauseD);
                playPause.setContentDescription(getString(StringIds2.pause));
                webView.loadUrl("javascript:" + "play()");
            }
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    /**
     * Stops the page player and resets the button to play, so the next toggle calls play().
     */
    private void stopPlayback(
            WebView webView, ImageView playPause,
            IconDrawable playD, View v) {
        try {
            webView.loadUrl("javascript:" + "stop()");
            playPause.setImageDrawable(playD);
            playPause.setContentDescription(
                    getString(StringIds2.play));
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    private void clickForward(WebView webView, View v) {
        try {
            webView.loadUrl("javascript:" + "$('a.next').click()");
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    private void clickEnd(WebView webView, View v) {
        try {
            webView.loadUrl("javascript:" + "$('a.end').click()");
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    private void renderImages() {
        // Runs only when attached and the player is shown, so a configuration change while the
        // player is hidden does nothing.
        if (isAdded() && isPlayerVisible()) {
            String html;
            // The dark_mode preference, false by default, picks both the page background in theme
            // and the WebView color.
            boolean dark = PreferenceUtils.getBoolean(requireActivity(), "dark_mode", false);
            String theme = dark ? "#2e2e2e" : "#fafafa";
            WebView webView = rootView.findViewById(ViewIds.images);
            webView.setBackgroundColor(ContextCompat.getColor(requireActivity(), dark ? ColorRes.nooa_dark : ColorRes.nooa_light));
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            // LOAD_NO_CACHE makes each render fetch the images again.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setUseWideViewPort(true);
            ZoomControls zoomControls = rootView.findViewById(ViewIds.zoom_controls);
            zoomControls.setOnZoomInClickListener(v ->
                    zoomIn(webView, v));
            zoomControls.setOnZoomOutClickListener(v ->
                    zoomOut(webView, v));

            // The WebView settings and zoom buttons are set before this check, but with no names
            // the player buttons keep whatever listeners a previous render gave them.
            if (imageNames == null || imageNames.isEmpty()) {
                ToastUtils.showToast(this,
                        getString(StringIds2.satellite_failed) + " "
                                + getString(StringIds2.msg_pls_try_again), Toast.LENGTH_LONG);
                return;
            }
            // One list item per name; with himawariUrl "h/" and names a and b this gives <li><img
            // src="h/a"/></li><li><img src="h/b"/></li>.
            StringBuilder builder = new StringBuilder();
            for (Object name : imageNames) {
                builder.append("<li>")
                        .append("<img src=\"")
                        .append(himawariUrl).append(name)
                        .append("\"/>").append("</li>");
            }
            html = "<!DOCTYPE HTML><html>"//has --> imageplayer.css,jquery.min.js,imageplayer.min.js
                    + "<head>"
                    + "<meta name=\"viewport\" content=\"user-scalable=yes, width=device-width\"/>"//zoomable
                    + "<script type=\"text/javascript\" src=\"nooa/jquery.min.js\"></script>"
                    + "<script type=\"text/javascript\" src=\"nooa/imageplayer.min.js\"></script>"
                    + "<script type=\"text/javascript\" src=\"nooa/player.js\"></script>"
                    + "<link rel=\"stylesheet\" href=\"nooa/imageplayer.css\">"
                    + "</head>"
                    + "<body bgcolor=\"" + theme + "\""
                    + " style=\"margin:50; padding:50;\">"
                    + "<ul id=\"image_player\">"//player
                    + builder.toString()
                    + "</ul>"
                    + "</body>"
                    + "</html>";

            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf8", null);
                            } catch (Exception e) {
                                Logs.logError(getClass().getSimpleName(), e);
                            }
                        }
                    });


            // Each render makes new icon drawables and sets new listeners, replacing those from a
            // previous render; the lambdas capture this render's WebView and drawables.
            IconDrawable startD = new IconDrawable(requireActivity(), IconIds.step_backward_solid, true, false);
            startD.setSize(25);
            ImageView start = rootView.findViewById(ViewIds.start);
            start.setImageDrawable(startD);
            start.setOnTouchListener(new TouchHighlightListener());
            start.setOnClickListener(v -> clickStart(webView, v));

            IconDrawable backwardD = new IconDrawable(requireActivity(), IconIds.backward_solid, true, false);
            backwardD.setSize(28);
            ImageView backward = rootView.findViewById(ViewIds.rewind);
            backward.setImageDrawable(backwardD);
            backward.setOnTouchListener(new TouchHighlightListener());
            backward.setOnClickListener(v -> clickRewind(webView, v));

            IconDrawable playD = new IconDrawable(requireActivity(), IconIds.play_solid, true, false);
            playD.setSize(25);
            IconDrawable pauseD = new IconDrawable(requireActivity(), IconIds.pause_solid, true, false);
            pauseD.setSize(25);
            ImageView playPause = rootView.findViewById(ViewIds.playPause);
            // The button starts with the pause icon; togglePlayPause decides by the content
            // description, not by the icon.
            playPause.setImageDrawable(pauseD);
            playPause.setOnTouchListener(new TouchHighlightListener());
            playPause.setOnClickListener(v -> togglePlayPause(
                    playPause, playD, webView, pauseD, v));

            IconDrawable stopD = new IconDrawable(requireActivity(), IconIds.stop_solid, true, false);
            stopD.setSize(25);
            ImageView stop = rootView.findViewById(ViewIds.stop);
            stop.setImageDrawable(stopD);
            stop.setOnTouchListener(new TouchHighlightListener());
            stop.setOnClickListener(v -> stopPlayback(webView, playPause, playD, v));

            IconDrawable forwardD = new IconDrawable(requireActivity(), IconIds.forward_solid, true, false);
            forwardD.setSize(28);
            ImageView forward = rootView.findViewById(ViewIds.forward);
            forward.setImageDrawable(forwardD);
            forward.setOnTouchListener(new TouchHighlightListener());
            forward.setOnClickListener(v -> clickForward(webView, v));

            IconDrawable endD = new IconDrawable(requireActivity(), IconIds.step_forward_solid, true, false);
            endD.setSize(25);
            ImageView end = rootView.findViewById(ViewIds.end);
            end.setImageDrawable(endD);
            end.setOnTouchListener(new TouchHighlightListener());
            end.setOnClickListener(v -> clickEnd(webView, v));
        }
    }



    /**
     * The player container and the logo are always shown opposite each other.
     */
    private void showPlayer(boolean flag) {
        rootView.findViewById(ViewIds.player_container)
                .setVisibility(flag ? View.VISIBLE : View.GONE);
        rootView.findViewById(ViewIds.logo)
                .setVisibility(flag ? View.GONE : View.VISIBLE);
    }


    @Override
    protected void initData() {
        try {
            // The URLs come from the "others" object of the links JSON; if it cannot be read, the
            // error is logged and both URLs stay null.
            JSONObject other_links = new JSONObject(
                    FragmentUtils.getLinks())
                    .getJSONObject("others");
            himawariUrl = other_links.getString("url_noaa_himawari");
            noaaTxtUrl = other_links.getString("url_noaa_txtfiles");
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }

        // Station is used as a plain pair here. The code is the key used in the names file, for
        // example "rb" gives "rb_names.txt", and the label is shown in the spinner. The
        // list order is the spinner order, with "none" at position 0.
        colorModes = new ArrayList();
        Station colorMode = new Station();
        colorMode.setCode("none");
        colorMode.setLabel(getString(StringIds2.none));
        colorModes.add(colorMode);

        colorMode = new Station();
        colorMode.setCode("rb");
        colorMode.setLabel(getString(StringIds2.rainbow));
        colorModes.add(colorMode);

        colorMode = new Station();
        colorMode.setCode("rgb");
        colorMode.setLabel(getString(StringIds2.false_color_rgb));
        colorModes.add(colorMode);

        colorMode = new Station();
        colorMode.setCode("ir4");
        colorMode.setLabel(getString(StringIds2.infrared_channel_4));
        colorModes.add(colorMode);

        colorMode = new Station();
        colorMode.setCode("avn");
        colorMode.setLabel(getString(StringIds2.avn_color_infrared));
        colorModes.add(colorMode);

        colorMode = new Station();
        colorMode.setCode("bd");
        colorMode.setLabel(getString(StringIds2.dvorak_infrared));
        colorModes.add(colorMode);

        colorMode = new Station();
        colorMode.setCode("jsl");
        colorMode.setLabel(getString(StringIds2.js_color_infrared));
        colorModes.add(colorMode);

        colorMode = new Station();
        colorMode.setCode("ft");
        colorMode.setLabel(getString(StringIds2.funktop_color_infrared));
        colorModes.add(colorMode);
    }


    @Override
    public void onItemSelected(ClickableSameItemSpinner spinner, int pos) {
        // pos indexes colorModes because the spinner adapter is built from the same list in the
        // same order.
        if (colorModes == null || colorModes.isEmpty())
            return;

        Station colorMode = (Station) colorModes.get(pos);
        // none only hides the player and submits no download.
        if (colorMode.getCode().equals("none")) {
            showPlayer(false);
            return;
        }

        // A task still running is cancelled through the shared runner before the new one is
        // submitted, so a quick change of mode does not leave two downloads going.
        if (loadChannelTask != null && loadChannelTask.getStatus() == BackgroundTask.RUNNING)
            getTaskRunner().cancel(loadChannelTaskFuture, loadChannelTask);
        loadChannelTask = new LoadChannelTask(this, colorMode);
        loadChannelTaskFuture = getTaskRunner().submit(loadChannelTask);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the page and button wiring with the current dark_mode setting.
        renderImages();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem menuItem = menu.findItem(ViewIds.menu_spinner);
        // super hides the spinner unless the arguments have spinner_sticky; this page always shows
        // it.
        menuItem.setVisible(true);
        ClickableSameItemSpinner spinner = (ClickableSameItemSpinner) menuItem.getActionView();
        if (!isAdded() || spinner == null)
            return;

        // The adapter and listener are set only when initData built the modes.
        if (colorModes != null && !colorModes.isEmpty()) {
            spinner.setAdapter(
                    new ColorModeAdapter(
                            requireActivity(), LayoutIds.actionbar_spinner_item, colorModes));

            spinner.setApplySameItemMode(false);
            spinner.setOnSpinnerItemSelectedListener(this, false);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.satellite_nooa, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The logo is shown until a mode has been downloaded.
        showPlayer(false);
    }


    /**
     * Static and holding the fragment only through a WeakReference, so a pending task does not
     * keep a closed page alive; each callback returns when the fragment is gone.
     */
    private static class LoadChannelTask extends BackgroundTask {
        private final WeakReference activityRef;
        private final Station colorMode;

        LoadChannelTask(SatelliteNoaaFragment context, Station colorMode) {
            activityRef = new WeakReference<>(context);
            this.colorMode = colorMode;
        }

        @Override
        protected Object doInBackground() {
            SatelliteNoaaFragment f = ((SatelliteNoaaFragment) activityRef.get());
            if (f == null)
                return null;

            try {
                // The names file URL is noaaTxtUrl, a slash, the mode code and "_names.txt"; for
                // ir4 that is noaaTxtUrl/ir4_names.txt. Any failure returns null, which
                // parseNameList turns into an empty list.
                String str = HttpUtils.getHttpRequest(
                        f.noaaTxtUrl + "/" + colorMode.getCode() + "_names.txt");
                return str;
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object obj) {
            SatelliteNoaaFragment f = ((SatelliteNoaaFragment) activityRef.get());
            if (f == null)
                return;
            // Hides the progress marker that onPreExecute turned on.
            f.showProgressDelayed(false);
            // Cleared before parsing, so a failed download leaves an empty list and
            // renderImages shows the failure toast.
            f.imageNames = new ArrayList();
            f.parseNameList((String) obj);
            f.showPlayer(true);
            f.renderImages();
        }

        @Override
        protected void onPreExecute() {
            SatelliteNoaaFragment f = ((SatelliteNoaaFragment) activityRef.get());
            if (f == null)
                return;

            WebView webView = (WebView) f.rootView.findViewById(ViewIds.images);
            webView.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);

            if (!NetworkUtils
                    .isNetworkAvailable(f.requireActivity())) {
                f.showPlayer(false);
                f.getTaskRunner().cancel(f.loadChannelTaskFuture, this);
                ToastUtils.showLongToast(f, f.getString(StringIds2.no_internet));
                return;
            }

            f.showProgressDelayed(true);
        }
    }


    /**
     * Lists color modes by their label. The row layout's root must be a TextView
     * because convertView is cast to one.
     */
    private class ColorModeAdapter extends ArrayAdapter {

        @SuppressWarnings("unchecked")
        ColorModeAdapter(Context context, int textViewResourceId, ArrayList objects) {
            super(context, textViewResourceId, objects);
        }


        @Override
        @SuppressWarnings("deprecation")
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // When detached, requireActivity would throw, so the plain ArrayAdapter row is used
            // instead. Only drop-down rows get labels here; the closed spinner uses ArrayAdapter's
            // own getView.
            if (!isAdded()) {
                try {
                    return super.getDropDownView(position, convertView, parent);
                } catch (Exception e) {
                    Logs.logError(getClass().getSimpleName(), e);
                }
            }

            // A recycled row is reused; otherwise a new one is inflated from the same row layout.
            if (convertView == null)
                convertView = requireActivity()
                        .getLayoutInflater()
                        .inflate(LayoutIds.actionbar_spinner_item, parent, false);

            Station colorMode = (Station) getItem(position);
            if (colorMode != null) {
                TextView tv = (TextView) convertView;
                tv.setText(colorMode.getLabel());
            }


            return convertView;
        }
    }

}
