/*
 * Fetches a volcano bulletin page named by the "url" argument on a background task and shows its
 * title, date and description in an inflated card. The task reads the page, and when it contains
 * one of the remotely configured Tagalog keywords it follows the page's bulletin iframe and parses
 * that page instead. The parsed result goes into the shared bulletin field and is rendered on the
 * main thread. The options menu shares the app link through the Facebook share dialog or a plain
 * send intent, and opens a dialog with a bundled alert signal page chosen by the bulletin's
 * volcano name. A fetch starts on creation only when the "new" argument is present, or when the
 * user swipes to refresh.
 */
package app.volcano;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import app.core.AppConfig;
import app.data.WebPageParser;
import app.fragments.BaseFragment;
import androidx.appcompat.content.res.AppCompatResources;
import app.http.HttpUtils;
import app.icons.IconIds;
import app.model.Name;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import services.RemoteConfigHelper;
import app.tasks.BackgroundTask;
import app.ui.ScrollDialog;
import app.util.AssetReader;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.ResourceUtils;
import app.util.TextUtils2;
import app.util.ToastUtils;
import app.util.UiStyles;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.R;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class VolcanoBulletinFragment extends BaseFragment {

    /**
     * Handle of the submitted task, kept so the task runner can cancel it together with the task.
     */
    private Future future;
    /**
     * Most recent load task; a restart cancels it while it is running and then replaces it.
     */
    private LoadBulletinTask task;
    private String url;
    /**
     * Parsed bulletin, written by the background task on the worker thread and read on the main
     * thread; null until a load succeeds.
     */
    private Name bulletin;
    /**
     * Legend dialog currently shown, kept so opening it again dismisses the earlier one first.
     */
    private ScrollDialog dialog;

    @Override
    public void onDetach() {
        // Cancelling here keeps a running fetch from reaching a fragment that no longer has an
        // activity.
        if (task != null && task.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(future, task);
        }
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.content_with_progress, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Page to fetch; the background task reads this field directly rather than the arguments.
        url = requireArguments().getString("url");

        ProgressBar progressBar = rootView.findViewById(ViewIds.progressbar);
        // Hidden until onPreExecute shows it for a fetch.
        progressBar.setVisibility(View.GONE);

        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(ViewIds.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(
                this::restartBulletinTask
        );
        UiStyles.applyRefreshColors(swipeRefreshLayout);

        ImageView imageView = rootView.findViewById(ViewIds.logo);
        imageView.setImageResource(R.drawable.volcano);

        // force a new query when the fragment is opened with the "new" argument
        if (requireArguments().containsKey("new")) {
            // Removing the flag makes the fetch run only once for these arguments, so a later
            // recreation of the view does not start another query.
            requireArguments().remove("new");
            restartBulletinTask();
        }
    }

    /**
     * Expects the menu to contain menu_icon1 to menu_icon3, since each findItem result is used
     * without a null check. The first two items are the share actions and the third opens the
     * legend.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // menu icons
        MenuItem item = menu.findItem(ViewIds.menu_icon1);
        item.setEnabled(true);
        item.setVisible(true);
        ImageUtils.setIcon(this, IconIds.share_solid, 20.0F, true, false, item);

        item = menu.findItem(ViewIds.menu_icon2);
        item.setEnabled(true);
        item.setVisible(true);
        ImageUtils.setIcon(this, IconIds.share_alt_solid, 18.0F, true, false, item);

        item = menu.findItem(ViewIds.menu_icon3);
        item.setVisible(true);
        item.setTitle(StringIds2.legend);
        item.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.map_legend));
    }

    /**
     * Each branch falls through to the base handler's result, except the legend item, which
     * returns false when the fragment is detached.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == ViewIds.menu_icon1) {
            ShareHashtag.Builder builder = new ShareHashtag.Builder();
            Objects.requireNonNull(AppConfig.getInstance());
            // The quote carries the share message plus the app link, while the content URL is the
            // bulletin page itself; a missing "url" argument gives an empty URI.
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setQuote(getString(StringIds2.share_message) + " " + AppConfig.getInstance().getLink())
                    .setContentUrl(Uri.parse(requireArguments().getString("url", "")))
                    .setShareHashtag(builder.setHashtag("#VolcanoPH").build())
                    .build();
            ShareDialog share = new ShareDialog(this);
            share.show(content);
        }
        else if (item.getItemId() == ViewIds.menu_icon2) {
            // Plain text variant of the share: message, app link and hashtag in one string,
            // offered through the system chooser.
            String s = getString(StringIds2.share_message) + " " + AppConfig.getInstance().getLink();
            Objects.requireNonNull(AppConfig.getInstance());
            s += " #VolcanoPH";
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/*");
            i.putExtra(Intent.EXTRA_SUBJECT, getString(StringIds2.app_name));
            i.putExtra(Intent.EXTRA_TEXT, s);
            startActivity(Intent.createChooser(i, getString(StringIds2.share)));
        }
        else if (item.getItemId() == ViewIds.menu_icon3) {
            // The legend dialog needs an attached activity to inflate and show its view.
            if (!isAdded() || (getActivity() == null)) {
                return false;
            }
            showWebViewDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Used by swipe to refresh and by the "new" argument. A load that is still running is
     * cancelled first so it does not overlap the new one, and the new task and its future replace
     * the stored pair.
     */
    private void restartBulletinTask() {
        if (task != null && task.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(future, task);
        }
        task = new LoadBulletinTask(this);
        future = getTaskRunner().submit(task);
    }

    /**
     * Picks a bundled alert signal page by case-insensitive substring match on the volcano name,
     * testing names in a fixed order so the first match wins. For example, "Mayon Volcano"
     * lowercases to "mayon volcano" and returns the mayon page. If no name matches or the asset
     * read throws, the method returns an empty string.
     */
    private String findVolcanoAsset(String name) {
        try {
            if (name.toLowerCase().contains("bulusan")) {
                return AssetReader.readAssetAsString(requireActivity(), "volcano_alert_signal/bulusan_volcano.html");
            }
            else if (name.toLowerCase().contains("hibok")) {
                return AssetReader.readAssetAsString(requireActivity(), "volcano_alert_signal/hibok-hibok_volcano.html");
            }
            else if (name.toLowerCase().contains("kanlaon")) {
                return AssetReader.readAssetAsString(requireActivity(), "volcano_alert_signal/kanlaon_volcano.html");
            }
            else if (name.toLowerCase().contains("mayon")) {
                return AssetReader.readAssetAsString(requireActivity(), "volcano_alert_signal/mayon_volcano.html");
            }
            else if (name.toLowerCase().contains("pinatubo")) {
                return AssetReader.readAssetAsString(requireActivity(), "volcano_alert_signal/pinatubo_volcano.html");
            }
            else if (name.toLowerCase().contains("taal")) {
                return AssetReader.readAssetAsString(requireActivity(), "volcano_alert_signal/taal_volcano.html");
            }
        }
        catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
        return "";
    }

    /**
     * Returns the src of the iframe with id volcanobulletin; Jsoup gives an empty string when no
     * such element exists.
     */
    private String extractIframeSrc(String html) {
        Document doc = Jsoup.parse(html);

        // extract the value of the 'src' attribute
        return doc.select("iframe#volcanobulletin").attr("src");
    }

    /**
     * Treats patterns as a comma-separated list and reports whether the text contains any entry as
     * a case-sensitive substring. With patterns "a,b" and text "xbx", the second entry matches and
     * the result is true. Entries are not trimmed, so a space after a comma becomes part of the
     * entry.
     */
    private boolean containsKeyword(String text, String patterns) {
        String[] keywords = patterns.split(",");
        for (String p : keywords) {
            if (text.contains(p)) {
                return true;
            }
        }
        return false;
    }

    private void showBulletin(Name bulletin) {
        ImageView imageView = rootView.findViewById(ViewIds.logo);
        if (imageView != null) {
            // The logo stays visible as a placeholder only while there is no bulletin to show.
            imageView.setVisibility((bulletin == null) ? View.VISIBLE : View.GONE);
        }

        if (bulletin == null) {
            return;
        }

        SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(ViewIds.swipe_refresh);
        // onPostExecute re-enables refresh just before calling this method, so this call decides
        // that refresh stays off while a bulletin is on screen.
        swipeRefreshLayout.setEnabled(false);

        FragmentActivity activity = requireActivity();

        LayoutInflater inflater = LayoutInflater.from(activity);
        // The decor view only supplies layout parameters. The card is not attached there; it is
        // added to the content frame below.
        View view = inflater.inflate(LayoutIds.volcano_bulletin, (ViewGroup)activity.getWindow().getDecorView(), false);

        FrameLayout layout = rootView.findViewById(ViewIds.content);
        layout.addView(view);

        TextView textView = view.findViewById(ViewIds.vl_loc_detail_tvTitle);
        // An empty title hides the title row instead of leaving a blank line.
        if (bulletin.getFirstName().length() == 0) {
            textView.setVisibility(View.GONE);
        }
        else {
            textView.setText(bulletin.getFirstName());
        }

        textView = view.findViewById(ViewIds.vl_loc_detail_tvDateTime);
        textView.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(requireActivity(), R.drawable.datetime), null, null, null);
        // The last-name field of the parsed result holds the bulletin's date and time, shown
        // beside a date icon.
        textView.setText(bulletin.getLastName());

        textView = view.findViewById(ViewIds.vl_loc_detail_tvDesc);
        // Sentences are split onto separate lines before the text is rendered as HTML.
        textView.setText(ResourceUtils.fromHtmlText(TextUtils2.addBreaksBetweenSentences(bulletin.getDisplayName())));
    }

    // shows the alert signal page of the bulletin's volcano in a dialog
    private void showWebViewDialog() {
        // Dismissing the previous dialog first keeps only one legend dialog open at a time.
        if (dialog != null) {
            dialog.dismiss();
        }

        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showLongToast(this, getString(StringIds2.no_internet));
            return;
        }

        // A loaded bulletin is required because its name both selects the asset and titles the
        // dialog.
        if (bulletin == null) {
            return;
        }

        try {
            FragmentActivity activity = requireActivity();
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(LayoutIds.webview, (ViewGroup)activity.getWindow().getDecorView(), false);

            WebView webView = view.findViewById(ViewIds.webview);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            // Wide viewport plus overview mode, together with the smallest initial scale, makes
            // the page start zoomed out to the dialog width; disabled zoom keeps it there.
            webView.setInitialScale(1);
            // Content comes from the bundled assets, so a volcano name with no matching asset
            // loads an empty page.
            webView.loadDataWithBaseURL(null, findVolcanoAsset(bulletin.getFirstName()), "text/html", "utf-8", null);

            dialog = new ScrollDialog(activity, bulletin.getFirstName(), view);
            dialog.show();
        }
        catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    /**
     * This class should be static or leaks might occur.
     */
    private static class LoadBulletinTask extends BackgroundTask {

        /**
         * Weak reference so a pending task does not keep the fragment alive. Each callback
         * re-reads it and stops if the fragment or its activity is gone.
         */
        private final WeakReference fragmentRef;

        LoadBulletinTask(VolcanoBulletinFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected Object doInBackground() {
            VolcanoBulletinFragment fragment = (VolcanoBulletinFragment)fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return null;
            }

            try {
                // Runs on the worker thread. A null response returns early and leaves the bulletin
                // field unchanged, and onPostExecute then decides what to show.
                String html = HttpUtils.getHttpRequest(fragment.url);
                if (html == null) {
                    return null;
                }

                // The keyword list is read from remote config as one comma-separated string.
                boolean isTagalog = fragment.containsKeyword(html, RemoteConfigHelper.getString("volcano_bulletin_tagalog_keywords"));
                if (isTagalog) {
                    // For these pages, the content is taken from the page named by the bulletin
                    // iframe's src. That page is then parsed with parseWeatherPage instead of
                    // parseArticle.
                    html = HttpUtils.getHttpRequest(fragment.extractIframeSrc(html));
                }
                // Writes the shared field from the worker thread; an exception is logged and
                // leaves the earlier value in place.
                fragment.bulletin = (isTagalog) ? WebPageParser.parseWeatherPage(html) : WebPageParser.parseArticle(html);
            }
            catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
            // The return value is unused; the outcome travels to onPostExecute through the
            // fragment's bulletin field.
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            VolcanoBulletinFragment fragment = (VolcanoBulletinFragment)fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }

            // Resets both loading indicators set in onPreExecute before choosing between the
            // bulletin and a message.
            SwipeRefreshLayout swipeRefreshLayout = fragment.rootView.findViewById(ViewIds.swipe_refresh);
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            }
            ProgressBar progressBar = fragment.rootView.findViewById(ViewIds.progressbar);
            progressBar.setVisibility(View.GONE);

            // A null bulletin means no load has succeeded so far, so a retry hint is shown instead
            // of a card.
            if (fragment.bulletin == null) {
                ToastUtils.showShortToast(fragment.getActivity(), fragment.getString(StringIds2.no_data_available) + ". " + fragment.getString(StringIds2.msg_pls_try_again));
            }
            else {
                fragment.showBulletin(fragment.bulletin);
            }
        }

        @Override
        protected void onPreExecute() {
            VolcanoBulletinFragment fragment = (VolcanoBulletinFragment)fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }

            SwipeRefreshLayout swipeRefreshLayout = fragment.rootView.findViewById(ViewIds.swipe_refresh);

            // Without a connection, the task cancels itself and also cancels its future through
            // the runner, then stops the refresh spinner and tells the user.
            if (!NetworkUtils.isNetworkAvailable(fragment.requireActivity())) {
                cancel(true);
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.showShortToast(fragment.getActivity(), fragment.getString(StringIds2.no_internet));
                fragment.getTaskRunner().cancel(fragment.future, this);
                return;
            }

            if (swipeRefreshLayout != null) {
                // Refresh is disabled while loading, so a swipe cannot start a second load on top
                // of this one.
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.setEnabled(false);
            }
            ProgressBar progressBar = fragment.rootView.findViewById(ViewIds.progressbar);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
