/*
 * Downloads a response body for a URL taken from the fragment arguments and passes it through
 * overridable hooks once the map is ready. reload copies the "url" and "method" arguments into the
 * shared request, checks the network, cancels a running LoadTask, and posts executeTask to the
 * main looper, which submits a fresh LoadTask to the task runner. LoadTask holds the fragment
 * weakly. It shows progress before the fetch, fills data through HttpUtils in the background, then
 * hides progress and either calls onDataShown or shows a no-result toast. Query parameters and
 * headers are applied to the same request object, so they affect a fetch only when set before its
 * task runs.
 */
package app.fragments;

import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.Future;

import app.util.FragmentUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.TextUtils2;
import app.util.ToastUtils;

import app.resources.StringIds2;
import app.resources.ViewIds;

import app.tasks.BackgroundTask;

import app.http.HttpUtils;

import app.model2.TaggedRecord;

import app.icons.IconDrawable;
import app.icons.IconIds;

public class BaseDataFragment extends BaseMapFragment {
    /**
     * Only onMapsReady reads this, and subclasses set it through setLoading; while it is true, the
     * automatic reload on map readiness is skipped.
     */
    private boolean loading;
    /**
     * Reused by every reload, which overwrites the symbol (URL) and note (method) each time, while
     * attributes and extras from setQueryParams and setHeaders persist between fetches.
     */
    private final TaggedRecord request = new TaggedRecord();
    /**
     * Handle for the latest submitted LoadTask, passed back to the task runner when a newer reload
     * cancels it.
     */
    private Future future;
    /**
     * Written by LoadTask on the background thread and null until the first fetch ends, so
     * getDataString and the logging hooks need a finished fetch before they are called.
     */
    private byte[] data;
    private LoadTask loadTask;

    private boolean isLoading() {
        return loading;
    }

    private void executeTask() {
        // loadTask is replaced before submission so that reload and onPrepareOptionsMenu check the
        // status of the newest task.
        loadTask = new LoadTask(this);
        future = getTaskRunner().submit(loadTask);
    }

    @Override
    public void onMapsReady() {
        super.onMapsReady();
        // super.onMapsReady has just copied the client from the map host; without one no fetch
        // starts.
        if (map == null) return;
        if (!isLoading()) {
            reload();
        }
    }

    protected void onPostExecute() {
    }

    protected void onBeforeFetch() {
    }

    protected void onPreExecute() {
    }

    /**
     * Runs inside doInBackground right after data is assigned, whereas onDataShown runs from the
     * task's onPostExecute and only when the body is non-empty.
     */
    protected void onDataFetched() {
        Logs.logInfo(getClass().getSimpleName(), "data = " + new String(data));
    }

    protected void onDataShown() {
        Logs.logInfo(getClass().getSimpleName(), "data = " + new String(data));
    }

    public byte[] getData() {
        return data;
    }

    protected String getDataString() {
        return new String(data);
    }

    public MapClient getMap() {
        return map;
    }

    protected BackgroundTask getTask() {
        return loadTask;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is stored before the attachment check, so optionsMenu is set even when the icon
        // setup is skipped.
        optionsMenu = menu;
        if (!isAdded() || getActivity() == null) return;
        IconDrawable refreshIcon = new IconDrawable(getActivity(), IconIds.sync_solid, true, false);
        refreshIcon.setSize(18f);
        // Relies on the menu built by the superclass containing menu_icon3, which this class uses
        // as the refresh action.
        MenuItem refresh = menu.findItem(ViewIds.menu_icon3);
        refresh.setIcon(refreshIcon);
        refresh.setTitle(StringIds2.refresh);
        refresh.setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == ViewIds.menu_icon3) {
            // After reloading, the item still goes to the superclass, whose result is returned.
            reload();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // status 1: the task is still running
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            // Shows the progress indicator again when the menu is rebuilt while a fetch is
            // running.
            showProgressDelayed(true);
        }
    }

    protected void reload() {
        // Missing arguments give an empty URL and the "get" method; the empty URL then stops the
        // reload below.
        request.setSymbol(getArguments() != null ? getArguments().getString("url", "") : "");
        request.setNote(getArguments() != null ? getArguments().getString("method", "get") : "get");

        if (request.getSymbol().length() == 0) return;

        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showLongToast(this, getString(StringIds2.no_internet));
            return;
        }

        // Only a task still in the RUNNING state is handed to the task runner for cancelling;
        // finished tasks are simply replaced.
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(future, loadTask);
        }

        // executeTask runs from the main looper after the current message, not synchronously
        // inside reload.
        new Handler(Looper.getMainLooper())
                .post(this::executeTask);
    }

    protected void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setQueryParams(Map queryParams) {
        request.setAttributes(queryParams);
    }

    public void setHeaders(Map headers) {
        request.setExtras(headers);
    }

    private static class LoadTask extends BackgroundTask {

        /**
         * A weak reference, so a pending task does not keep the fragment alive; each callback
         * re-reads it and stops when FragmentUtils.isFragmentAdded says the fragment is not added.
         */
        private final WeakReference taskRef;

        LoadTask(BaseDataFragment f) {
            taskRef = new WeakReference<>(f);
        }

        @Override
        protected Object doInBackground() {
            BaseDataFragment f = (BaseDataFragment) taskRef.get();
            if (!FragmentUtils.isFragmentAdded(f)) return null;

            f.onBeforeFetch();

            try {
                // Matches ".kmz" anywhere in the URL without regard to case, so a URL ending in
                // "/Layer.KMZ" takes the KMZ path and everything else goes through
                // HttpUtils.execute with the full request.
                if (TextUtils2.toSafeString(f.request.getSymbol()).toLowerCase().contains(".kmz")) {
                    f.data = TextUtils2.toSafeString(HttpUtils.getKmzRequest(((BaseDataFragment) taskRef.get()).request.getSymbol()))
                            .getBytes();
                } else {
                    f.data = TextUtils2.toSafeString(HttpUtils.execute(f.request)).getBytes();
                }
            } catch (Exception e) {
                // Any failure leaves an empty body, which onPostExecute reports with the no-result
                // toast instead of calling onDataShown.
                f.data = "".getBytes();
                Logs.logError(getClass().getSimpleName(), e);
            }

            f.onDataFetched();

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            BaseDataFragment f = (BaseDataFragment) taskRef.get();
            if (!FragmentUtils.isFragmentAdded(f)) return;

            f.onPostExecute();

            f.showProgressDelayed(false);

            // An empty body, whether from the server or from the error path, counts as no result.
            if (TextUtils2.toSafeString(f.getDataString()).length() == 0) {
                ToastUtils.showLongToast(f.getActivity(), f.getString(StringIds2.no_result));
            } else {
                f.onDataShown();
            }
        }

        @Override
        protected void onPreExecute() {
            BaseDataFragment f = (BaseDataFragment) taskRef.get();
            if (!FragmentUtils.isFragmentAdded(f)) return;

            f.onPreExecute();

            f.showProgressDelayed(true);
        }
    }
}
