/*
 * Downloads one earthquake report page, parses it into a QuakeReport and renders it, then offers
 * sharing and a map view. onViewCreated reads the page address from the "url" argument and wires
 * pull-to-refresh to startLoading. startLoading submits a LoadEarthquakeTask: its onPreExecute,
 * doInBackground and onPostExecute toggle the refresh spinner and progress bar, fetch and parse
 * the HTML, and hand the report to showDetails. The report lives in the fragment's earthquake
 * field, which the share items and showEarthquakeOnMap read later, so those actions do nothing
 * until a load has produced one. The map action wraps the report in a one-item Site list and opens
 * it as a page of the surrounding ViewPager2.
 */
package app.earthquake;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import app.fragments.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.R;
import org.evdavan.phivolcs.lib.model.MapEarthquakeInfoParcelable;

import app.util.TextUtils2;
import app.util.FormatUtils;
import app.util.NetworkUtils;
import app.util.UiStyles;
import app.util.ImageUtils;
import app.util.ResourceUtils;
import app.util.ToastUtils;
import app.util.Logs;

import app.resources.StringIds2;
import app.resources.ViewIds;
import app.resources.LayoutIds;

import app.quake.QuakeReport;
import app.quake.Site;

import app.icons.IconDrawable;
import app.icons.IconIds;

import app.http.HttpUtils;
import app.data.EarthquakeHtmlParser;
import app.ui.FragmentTabAdapter;

import app.tasks.BackgroundTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import app.core.AppConfig;

public class EarthquakeDetailFragment extends BaseFragment {

    /**
     * Page address taken from the "url" argument in onViewCreated; the loader fetches it and
     * showDetails derives the map image's folder from it.
     */
    private String url;
    /**
     * Written by the background task from the parsed page and read by showDetails, the share
     * actions and showEarthquakeOnMap; null until a load has produced a report.
     */
    private QuakeReport earthquake;

    /**
     * Runner handle for the current loadTask; the two are passed together whenever a running load
     * is cancelled.
     */
    private Future loadFuture;
    private LoadEarthquakeTask loadTask;

    /**
     * Holds the fragment only through a WeakReference, so a pending download does not keep a
     * detached fragment reachable; each callback re-checks that the fragment and its activity
     * still exist before touching views.
     */
    private static class LoadEarthquakeTask extends BackgroundTask {

        private final WeakReference fragmentRef;

        LoadEarthquakeTask(EarthquakeDetailFragment fragment) {
            fragmentRef = new WeakReference(fragment);
        }

        @Override
        protected Object doInBackground() {
            // Stays null: the parsed report is handed over through fragment.earthquake, not
            // through the task result, and onPostExecute checks that field instead.
            Object result = null;

            EarthquakeDetailFragment fragment = (EarthquakeDetailFragment)
                    fragmentRef.get();

            if (fragment != null && fragment.getActivity() != null) {
                String url = fragment.url;

                try {
                    // Runs off the main thread; a null body returns early and leaves any earlier
                    // report in earthquake untouched.
                    String html = HttpUtils.getHttpRequest(url);

                    if (html == null) {
                        return null;
                    }

                    // A parse that throws is only logged, so onPostExecute then sees whatever
                    // earthquake held before, which is null on a first load.
                    fragment.earthquake = EarthquakeHtmlParser
                            .parseLocalDetail(html);
                } catch (Exception e) {
                    Logs.logError(getClass().getSimpleName(), e);
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            EarthquakeDetailFragment fragment = (EarthquakeDetailFragment) fragmentRef.get();

            if (fragment != null && fragment.getActivity() != null) {
                // Turns pull-to-refresh back on, since onPreExecute disabled it for the duration
                // of the load.
                SwipeRefreshLayout swipeRefreshLayout = fragment.rootView
                        .findViewById(ViewIds.swipe_refresh);

                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(true);
                }

                ProgressBar progressBar = fragment.rootView
                        .findViewById(ViewIds.progressbar);
                progressBar.setVisibility(View.GONE);

                // A null report means the fetch returned nothing or parsing failed on a first
                // load, so the user gets a try-again toast instead of an empty layout.
                if (fragment.earthquake == null) {
                    ToastUtils.showLongToast(fragment, fragment.getString(StringIds2.no_data_available)
                            + ". "
                            + fragment.getString(StringIds2.msg_pls_try_again));
                } else {
                    fragment.showDetails(fragment.earthquake);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            EarthquakeDetailFragment fragment = (EarthquakeDetailFragment) fragmentRef.get();

            if (fragment != null && fragment.getActivity() != null) {
                SwipeRefreshLayout swipeRefreshLayout = fragment.rootView
                        .findViewById(ViewIds.swipe_refresh);

                // Without a network the task is cancelled before any request, the spinner is reset
                // and the future is cancelled through the task runner as well.
                if (!NetworkUtils.isNetworkAvailable(fragment.requireActivity())) {
                    cancel(true);
                    swipeRefreshLayout.setRefreshing(false);
                    ToastUtils.showLongToast(
                            fragment, fragment.getString(StringIds2.no_internet));
                    fragment.getTaskRunner().cancel(fragment.loadFuture, this);

                    return;
                }

                // Disabling the layout while the spinner shows keeps the user from pulling again
                // until onPostExecute re-enables it.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                    swipeRefreshLayout.setEnabled(false);
                }

                ProgressBar progressBar = fragment.rootView
                        .findViewById(ViewIds.progressbar);
                progressBar.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Cancels a load that is still RUNNING before submitting a new one, so only the newest task
     * writes earthquake and updates the views; called on pull-to-refresh and once from
     * onViewCreated when the "new" argument is set.
     */
    private void startLoading() {
        if ((loadTask != null) && (loadTask.getStatus() == BackgroundTask.RUNNING)) {
            getTaskRunner().cancel(loadFuture, loadTask);
        }

        loadTask = new LoadEarthquakeTask(this);
        loadFuture = getTaskRunner().submit(loadTask);
    }

    private void onMapClick(View v) {
        showEarthquakeOnMap();
    }

    /**
     * Hides the logo placeholder, adds the inflated report layout into the content frame, fills
     * its labels from the report, loads the map picture and lists the report's entries. Any
     * exception is logged and leaves whatever was already added on screen.
     */
    private void showDetails(QuakeReport earthquake) {
        if (earthquake == null) {
            return;
        }

        try {
            ImageView logo = rootView.findViewById(ViewIds.logo);
            if (logo != null) {
                logo.setVisibility(View.GONE);
            }
            SwipeRefreshLayout swipeRefreshLayout =
                    rootView.findViewById(ViewIds.swipe_refresh);
            // This runs after onPostExecute re-enabled refresh, so a displayed report ends with
            // pull-to-refresh switched off.
            swipeRefreshLayout.setEnabled(false);
            LayoutInflater inflater = LayoutInflater.from(requireActivity());
            // The decor view is passed only for layout parameters (attach is false); the view is
            // attached to the content frame on the next line.
            View detailView = inflater.inflate(
                    LayoutIds.earthquake_local_detail,
                    (ViewGroup) requireActivity().getWindow().getDecorView(),
                    false
            );
            ((FrameLayout) rootView.findViewById(ViewIds.content)).addView(detailView);
            TextView label = detailView.findViewById(
                    ViewIds.earthquake_local_detail_tvDateTime
            );
            label.setText(earthquake.getTitle());
            label = detailView.findViewById(
                    ViewIds.earthquake_local_detail_tvLocation
            );
            label.setText(ResourceUtils.fromHtmlText(earthquake.getTimestamp()));
            TextView tvDepth = detailView.findViewById(
                    ViewIds.earthquake_local_detail_tvDepth
            );
            tvDepth.setText(earthquake.getLocation());
            TextView tvOrigin = detailView.findViewById(
                    ViewIds.earthquake_local_detail_tvOrigin
            );
            tvOrigin.setText(earthquake.getDepth());
            TextView tvMagnitude = detailView.findViewById(
                    ViewIds.earthquake_local_detail_tvMagnitude
            );
            tvMagnitude.setText(earthquake.getIntensity());
            TextView tvExpectingDamage = detailView.findViewById(
                    ViewIds.earthquake_local_detail_tvExpectingDamage
            );
            tvExpectingDamage.setText(earthquake.getMagnitude());
            TextView tvExpectingAftershocks = detailView.findViewById(
                    ViewIds.earthquake_local_detail_tvExpectingAftershocks
            );
            tvExpectingAftershocks.setText(earthquake.getCoordinates());
            TextView tvIssuedOn = detailView.findViewById(
                    ViewIds.earthquake_local_detail_tvIssuedOn
            );
            tvIssuedOn.setText(earthquake.getFelt());
            TextView tvPreparedBy = detailView.findViewById(
                    ViewIds.earthquake_local_detail_tvPreparedBy
            );
            tvPreparedBy.setText(earthquake.getSource());
            String baseUrl = TextUtils2.toSafeString(url.replace('\\', '/'));

            try {
                baseUrl = TextUtils2.toSafeString(baseUrl.substring(0, baseUrl.lastIndexOf("/") + 1));
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }

            if (baseUrl.length() > 0 && baseUrl.contains("/")) {
                ImageView imageView = detailView.findViewById(
                        ViewIds.earthquake_local_detail_ivMap
                );
                // Tapping the picture opens the same map page as the view-map menu item.
                imageView.setOnClickListener(this::onMapClick);
                IconDrawable errorIcon = ImageUtils.createIconDrawable(requireActivity(),
                        IconIds.exclamation_circle_solid, true, false, 50, "#f24c4e");
                IconDrawable placeholderIcon = ImageUtils.createIconDrawable(requireActivity(),
                        IconIds.map_marked_solid, true, false, 50, "#4ca5dc");
                // Glide shows the blue map-marker icon while loading and the red exclamation icon
                // on failure; SIZE_ORIGINAL keeps the downloaded image at its full pixel size.
                Glide.with(this).applyDefaultRequestOptions(new RequestOptions()
                                .placeholder(placeholderIcon).error(errorIcon)).load(baseUrl
                        + earthquake.getStatus()).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(imageView);
            }

            ArrayList arrayList = earthquake.getEntries();

            if (arrayList != null) {
                // An empty list gets one upper-cased localized "none" entry so the section is not
                // blank; the entry is added to the report's own list.
                if (arrayList.isEmpty()) {
                    arrayList.add(getResources().getString(
                            StringIds2.none).toUpperCase(
                            Locale.getDefault()));
                }

                // One circle icon, built once, serves as the bullet drawn at the start of every
                // row.
                IconDrawable bitmap = ImageUtils.createIconDrawable(requireActivity(),
                        IconIds.circle_solid,
                        true, false, 15, "#4ca5dc");
                LinearLayout linearLayout = detailView.findViewById(
                        ViewIds.eq_loc_detail_llReportedIntensities
                );
                Iterator iterator = arrayList.iterator();

                while (iterator.hasNext()) {
                    String string = (String) iterator.next();
                    // Entries holding only &nbsp; and whitespace are skipped.
                    if (string.replaceAll("&nbsp;", "").trim().equals("")) {
                        continue;
                    }
                    // Each non-blank entry becomes one TextView row whose text is parsed as HTML.
                    TextView textView = new TextView(getActivity());
                    textView.setText(ResourceUtils.fromHtmlText(string));
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setCompoundDrawablePadding(15);
                    textView.setPadding(5, 15, 5, 15);
                    textView.setTextSize(16);
                    textView.setCompoundDrawablesWithIntrinsicBounds(bitmap, null, null, null);
                    linearLayout.addView(textView);
                }
            }
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    /**
     * Parses the coordinates from the report, builds an HTML label and a
     * MapEarthquakeInfoParcelable, and opens it in the pager's map page. Text with no comma or
     * dash makes substring throw; that is logged and no page is shown.
     */
    private void showEarthquakeOnMap() {
        if (earthquake != null && isAdded()) {
            try {
                // The text reads "latitude, longitude - place".
                int separatorIndex = earthquake.getTimestamp().indexOf(",");
                // For "12.5, 125.3 - Place" the comma is at index 4, so latitude is "12.5",
                // longitude is " 125.3 " between the comma and the dash, and the address is
                // "Place"; both numbers go through normalizeDecimal with "." before
                // Double.parseDouble.
                String latitude = FormatUtils.normalizeDecimal(earthquake.getTimestamp()
                        .substring(0, separatorIndex), ".");
                String longitude = FormatUtils.normalizeDecimal(earthquake
                        .getTimestamp().substring(separatorIndex + 1,
                                        earthquake.getTimestamp().indexOf("-")),
                        ".");
                String address = earthquake.getTimestamp().substring(
                        earthquake.getTimestamp().indexOf("-") + 1).trim();
                // The intensity text, parsed as a float, appears as magnitude in the label and is
                // stored as the site's elevation, which EarthquakeMapFragment uses to choose the
                // pin and to filter markers.
                float elevation = Float.parseFloat(FormatUtils
                        .normalizeDecimal(earthquake.getIntensity(), "."));
                String label = "<b>" + getString(StringIds2.time)
                        + ":</b> " + earthquake.getTitle();
                label += "<br/><b>" + getString(StringIds2.magnitude)
                        + ":</b> " + elevation;
                label += "<br/><b>" + getString(StringIds2.latitude)
                        + ":</b> " + latitude + ", <b>"
                        + getString(StringIds2.longitude)
                        + ":</b> " + longitude;
                Site site = new MapEarthquakeInfoParcelable();
                site.setAddress(address);
                site.setLatitude(Double.parseDouble(latitude));
                site.setLongitude(Double.parseDouble(longitude));
                site.setLabel(label);
                site.setElevation(elevation);

                ArrayList earthquakes;

                earthquakes = new ArrayList();
                earthquakes.add(site);
                // Looked up from the root of the view hierarchy because the pager belongs to the
                // hosting screen, not to this fragment's layout.
                ViewPager2 viewPager =
                        rootView.getRootView().findViewById(ViewIds.viewPager);
                FragmentTabAdapter adapter = (FragmentTabAdapter) viewPager.getAdapter();

                if (adapter != null) {
                    // The map page is added only once; later calls move to the existing page.
                    if (adapter.getItemCount() <= 2) {
                        Fragment fragment = EarthquakeMapFragment.newInstance(earthquakes);
                        adapter.addFragment(fragment);
                    }
                    // Moves to the third page, where the map page sits once the adapter holds
                    // three pages.
                    viewPager.setCurrentItem(2);
                }
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
        }
    }

    /**
     * Shows and sets icons on three menu items: two share actions and a view-map action; only the
     * third is null-checked before use.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item1 = menu.findItem(ViewIds.menu_icon1);
        item1.setEnabled(true);
        item1.setVisible(true);
        ImageUtils.setIcon(this,
                IconIds.share_solid, 20,
                true, false, item1);
        MenuItem item2 = menu.findItem(ViewIds.menu_icon2);
        item2.setEnabled(true);
        item2.setVisible(true);
        ImageUtils.setIcon(this,
                IconIds.share_alt_solid, 18,
                true, false, item2);
        MenuItem item3 = menu.findItem(ViewIds.menu_icon3);

        if (item3 != null) {
            item3.setVisible(true);
            item3.setEnabled(true);
            item3.setTitle(StringIds2.view_map);
            ImageUtils.setIcon(this,
                    IconIds.map_solid, 20, true,
                    false, item3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
                LayoutIds.content_with_progress, container, false);

        return rootView;
    }

    @Override
    public void onDetach() {
        // Cancels a load that is still running so the download does not continue after the
        // fragment leaves its activity.
        if ((loadTask != null) && (loadTask.getStatus() == BackgroundTask.RUNNING)) {
            getTaskRunner().cancel(loadFuture, loadTask);
        }

        super.onDetach();
    }

    /**
     * Both share items build a text of magnitude, location text, a share message and the app link,
     * and return true without acting until a report exists. After a handled item the method still
     * returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String messageToShare;

        if (item.getItemId() == ViewIds.menu_icon1) { // Facebook
            if (earthquake == null) {
                return true;
            }

            messageToShare = String.format("%s %s ", getString(StringIds2.magnitude), earthquake.getIntensity())
                    + earthquake.getTimestamp() + " " + getString(StringIds2.share_message)
                    + " " + AppConfig.getInstance().getLink();
            // ShareDialog takes the message as a quote, the resolved "url" argument as the link
            // and the hashtag as a separate field; the other share path appends the hashtag to the
            // text instead.
            ShareLinkContent shareLinkContent =
                    new ShareLinkContent.Builder()
                    .setQuote(messageToShare)
                    .setContentUrl(Uri.parse(HttpUtils.resolveUrl(requireArguments().getString("url", ""))))
                            .setShareHashtag(
                                    new ShareHashtag.Builder()
                                            .setHashtag("#EarthquakePH")
                                            .build()
                            )
                    .build();
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.show(shareLinkContent);
        } else if (item.getItemId() == ViewIds.menu_icon2) { // Others
            if (earthquake == null) {
                return true;
            }

            messageToShare = String.format("%s %s ", getString(StringIds2.magnitude), earthquake.getIntensity())
                    + earthquake.getTimestamp() + " "
                    + getString(StringIds2.share_message) + " "
                    + AppConfig.getInstance().getLink()
                    + " #EarthquakePH";
            // A text ACTION_SEND wrapped in a chooser lets the user pick any receiving app.
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/*");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(StringIds2.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, messageToShare);

            startActivity(Intent
                    .createChooser(sendIntent, getString(StringIds2.share)));
        } else if (item.getItemId() == ViewIds.menu_icon3) {
            showEarthquakeOnMap();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before startLoading runs, because the loader and showDetails both read the
        // url field.
        url = requireArguments().getString("url");
        ProgressBar progressBar = rootView.findViewById(ViewIds.progressbar);
        progressBar.setVisibility(View.GONE);
        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(ViewIds.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this::startLoading);
        UiStyles.applyRefreshColors(swipeRefreshLayout);
        ImageView logo = rootView
                .findViewById(ViewIds.logo);
        logo.setImageResource(R.drawable.earthquake);

        // Loads automatically only when "new" is present and removes it, so a fragment recreated
        // with the same arguments does not reload by itself; otherwise loading waits for a
        // pull-to-refresh.
        if (requireArguments().containsKey("new")) {
            requireArguments().remove("new");
            startLoading();
        }
    }

}
