/*
 * Loads a flood basin detail page from a "url" argument, parses it into a text and image pair, and
 * shows both inside a pull-to-refresh screen. onViewCreated reads the URL, wires the refresh
 * gesture and starts the first load when "new" is present. Each load runs a LoadTask: onPreExecute
 * checks the network and shows progress, doInBackground fetches and parses the page into
 * floodDetail, and onPostExecute hides progress and calls showDetail. showDetail renders the key
 * as HTML text and loads the value as an image with Glide.
 */
package org.evdavan.phivolcs.lib.ui.cylanex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.fragments.BaseFragment;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.contact.KeyValue;
import app.data.DamHtmlParser;

import app.util.ImageUtils;
import app.util.Logs;
import app.util.FragmentUtils;
import app.util.NetworkUtils;
import app.util.ResourceUtils;
import app.util.ToastUtils;
import app.util.UiStyles;

import app.http.HttpUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import app.icons.IconDrawable;
import app.icons.IconIds;

import app.tasks.BackgroundTask;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

public class FragmentFloodDetail extends BaseFragment {

    /**
     * Set in onViewCreated before any load starts, because the background task reads it.
     */
    private String url;
    /**
     * The key holds HTML text for the detail view and the value is the image source passed to
     * Glide. A later failed load does not clear it.
     */
    private KeyValue floodDetail;
    private LoadTask loadTask;
    private Future loadFuture;


    /**
     * Reaches the fragment only through a WeakReference, so a slow request does not keep a closed
     * fragment alive. Each callback stops unless FragmentUtils.isFragmentAdded accepts the
     * fragment.
     */
    private static class LoadTask extends BackgroundTask {

        private final WeakReference detailRef;



        LoadTask(FragmentFloodDetail detailFragment) {
            detailRef = new WeakReference(detailFragment);
        }

        @Override
        protected java.lang.Object doInBackground() {
            FragmentFloodDetail detailFragment =
                    (FragmentFloodDetail) detailRef.get();

            if (!FragmentUtils.isFragmentAdded(detailFragment)) {
                return null;
            }

            try {
                // The page is fetched off the main thread and parsed right away; any exception is
                // logged below and leaves floodDetail as it was.
                final String response = HttpUtils.getHttpRequest(detailFragment.url);

                if (response == null) {
                    return null;
                } else {
                    detailFragment.floodDetail = DamHtmlParser.parseBasinInfo(response);
                }
            } catch (Exception ex) {
                Logs.logError(getClass().getSimpleName(), ex);
            }

            // The result is always null; onPostExecute learns the outcome only from floodDetail.
            return null;
        }

        @Override
        protected void onPostExecute(java.lang.Object result) {
            FragmentFloodDetail detailFragment =
                    (FragmentFloodDetail) detailRef.get();

            if (!FragmentUtils.isFragmentAdded(detailFragment)) {
                return;
            }

            final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) detailFragment.rootView
                    .findViewById(ViewIds.swipe_refresh);

            // Re-enables the gesture that onPreExecute disabled, so the user can retry.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            }

            ((ProgressBar) detailFragment.rootView.findViewById(ViewIds.progressbar)).setVisibility(View.GONE);

            // Shows a toast when nothing has been parsed yet; otherwise it shows the detail.
            if (detailFragment.floodDetail == null) {
                ToastUtils.showLongToast(detailFragment,
                        detailFragment.getString(StringIds2.no_data_available) + ". " +
                        detailFragment.getString(StringIds2.msg_pls_try_again));
            } else {
                detailFragment.showDetail(detailFragment.floodDetail);
            }
        }

        @Override
        protected void onPreExecute() {
            FragmentFloodDetail detailFragment = (FragmentFloodDetail) detailRef.get();

            if (!FragmentUtils.isFragmentAdded(detailFragment)) {
                return;
            }

            final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) detailFragment.rootView
                    .findViewById(ViewIds.swipe_refresh);

            // With no network, the task is cancelled itself and through the runner holding
            // loadFuture, the pull spinner is cleared, and a toast gives the reason.
            if (!NetworkUtils.isNetworkAvailable(detailFragment.requireActivity())) {
                cancel(true);
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.showLongToast(detailFragment, detailFragment.getString(StringIds2.no_internet));
                detailFragment.getTaskRunner().cancel(detailFragment.loadFuture, this);

                return; // Return
            }

            // The gesture is disabled during the load so a second pull cannot overlap it.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.setEnabled(false);
            }

            ((ProgressBar) detailFragment.rootView.findViewById(ViewIds.progressbar)).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inFlater,
            ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = inFlater.inflate(LayoutIds.content_with_progress,
                container, false);

        return rootView;
    }

    @Override
    public void onDetach() {
        // 1: the task is still running
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            // Stops a running load when the fragment leaves its activity.
            getTaskRunner().cancel(loadFuture, loadTask);
        }

        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before startLoad below; requireArguments throws if the fragment has no
        // arguments.
        url = requireArguments().getString("url");

        final ProgressBar pb = (ProgressBar) rootView.findViewById(ViewIds.progressbar);
        pb.setVisibility(View.GONE);

        final SwipeRefreshLayout swipeRefreshLayout = view
                .findViewById(ViewIds.swipe_refresh);

        swipeRefreshLayout.setOnRefreshListener(() -> startLoad());
        UiStyles.applyRefreshColors(swipeRefreshLayout);

        final ImageView logo = (ImageView) rootView.findViewById(ViewIds.logo);

        ImageUtils.setIconWithColor(getContext(),
                IconIds.house_flood_solid, 30f, true, false,
                logo, ColorRes.list_arrow);

        // The "new" flag is consumed once, so a recreated view does not reload; later loads come
        // from pull-to-refresh.
        if (requireArguments().containsKey("new")) {
            requireArguments().remove("new");
            startLoad();
        }
    }



    private void startLoad() {
        // Cancels the previous task first, so only one load runs and loadFuture matches loadTask.
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(loadFuture, loadTask);
        }

        loadTask = new LoadTask(this);
        loadFuture = getTaskRunner().submit(loadTask);
    }


    private void showDetail(final KeyValue detail) {
        final ImageView logo = (ImageView) rootView.findViewById(ViewIds.logo);
        if (logo != null) {
            logo.setVisibility(detail ==  null ? View.VISIBLE : View.GONE);
        }

        if (detail == null) {
            return; // Return
        }

        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView
                .findViewById(ViewIds.swipe_refresh);
        // onPostExecute enabled the gesture just before this call; disabling it here stops
        // refreshes once the detail is shown.
        swipeRefreshLayout.setEnabled(false);

        // The decor view only supplies layout params; the view is attached to the content frame
        // instead.
        final View detailView = LayoutInflater.from(requireActivity())
                .inflate(LayoutIds.flood_detail,
                        (ViewGroup) requireActivity().getWindow().getDecorView(), false);
        ((FrameLayout) rootView.findViewById(ViewIds.content)).addView(detailView);

        ((TextView) detailView.findViewById(ViewIds.detail))
                .setText(ResourceUtils.fromHtmlText(detail.getKey()));

        // The map icon is shown while the image loads, and the red exclamation icon is shown if
        // loading fails.
        final IconDrawable facingError = ImageUtils.createIconDrawable(
                requireActivity(), IconIds.exclamation_circle_solid, true, false, 50, "#f24c4e");

        final IconDrawable mapIcon = ImageUtils.createIconDrawable(
                requireActivity(), IconIds.map_marked_solid, true, false, 50, "#4ca5dc");

        final ImageView imageView = (ImageView) detailView.findViewById(ViewIds.image);
        Glide.with(this)
                .load(detail.getValue())
                .apply(new RequestOptions().placeholder(mapIcon).error(facingError))
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(imageView);
    }
}
