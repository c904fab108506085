/*
 * Shows a list of volcanoes for one of two periods, chosen with an action-bar spinner: holocene at
 * index 0 and pleistocene otherwise. initData builds the two period entries from the links JSON.
 * The first view creation, spinner selection and swipe refresh all go through startLoad, which
 * cancels a running LoadVolcanoTask and submits a new one. The task either reads a response stored
 * in preferences under the period key or fetches it from the network. It then parses it, stores a
 * non-empty fetched result with an update time, and hands the parsed list to showList, which binds
 * an alphabet-indexed RecyclerView. selectedPosition is shared state: it picks the period for
 * loads, the info dialog and the "type" extra sent when a row opens the detail activity.
 */
package app.volcano;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.fragments.BaseFragment;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.R;
import org.evdavan.phivolcs.lib.ui.ActivityVolcanoOfTheWorldFeature;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.json.JSONObject;

import app.model.Catalog;
import app.model.Item;

import app.model2.TaggedRecord;

import app.util.BundleUtils;
import app.util.DateUtils;
import app.util.FragmentUtils;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.PreferenceUtils;
import app.util.ToastUtils;
import app.util.UiStyles;

import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.ui.FragmentTabAdapter;
import app.ui.MessageDialog;

import app.tabs.VolcanoTabs;

import app.http.HttpUtils;

import app.data.VolcanoParser;

import app.icons.IconIds;

import app.tasks.BackgroundTask;

public class VolcanoOfTheWorldFragment extends BaseFragment implements ClickableSameItemSpinner.OnItemSelectedListener {

    /**
     * The current loader, kept with loadFuture so both can be passed to the task runner's cancel.
     */
    private LoadVolcanoTask loadTask;
    private Future loadFuture;
    /**
     * The two period entries: index 0 holocene, index 1 pleistocene. Each symbol is the list URL
     * handed to startLoad, and the index matches the spinner position and selectedPosition.
     */
    private List volcanoGroups;
    /**
     * The last non-null parsed list. Both the adapter and openVolcanoDetail index into it with row
     * positions.
     */
    private List volcanoes;
    private int selectedPosition = 0;
    private MessageDialog infoDialog;

    /**
     * Holds the fragment only through a WeakReference, so each phase first checks that the
     * fragment is still reachable and attached to an activity. cacheKey is used as the request URL
     * and periodKey as the preference key. When useCache is true the stored response is skipped
     * and a fresh request is made.
     */
    private static class LoadVolcanoTask extends BackgroundTask {
        private final WeakReference<VolcanoOfTheWorldFragment> fragmentRef;
        private String response;
        private List parsedVolcanoes;
        private final String cacheKey;
        private final String periodKey;
        private final boolean useCache;

        LoadVolcanoTask(VolcanoOfTheWorldFragment fragment, String cacheKey, String periodKey, boolean useCache) {
            fragmentRef = new WeakReference<>(fragment);
            this.cacheKey = cacheKey;
            this.periodKey = periodKey;
            this.useCache = useCache;
        }

        @Override
        protected void onPreExecute() {
            VolcanoOfTheWorldFragment fragment = fragmentRef.get();

            if(fragment == null || fragment.getActivity() == null) return;

            if(!useCache) {
                // When useCache is false the stored response for this period is tried first, with
                // "" meaning nothing is stored.
                response = PreferenceUtils.getString(fragment.requireContext(), periodKey, "");
            } else response = "";

            SwipeRefreshLayout refreshLayout = fragment.rootView.findViewById(ViewIds.swipe_refresh);

            // With nothing stored and no network, the load stops here: the spinner ends, a toast
            // is shown, and the task is cancelled through the runner.
            if((response.length() == 0 && !NetworkUtils.isNetworkAvailable(fragment.requireActivity()))) {
                refreshLayout.setRefreshing(false);

                ToastUtils.showLongToast(fragment, fragment.getString(StringIds2.no_internet));
                fragment.getTaskRunner().cancel(fragment.loadFuture, this);
                return;
            }

            // Refreshing is shown and pull-to-refresh disabled, so a second pull can't start while
            // this load runs. onPostExecute re-enables it.
            if(refreshLayout != null) {
                refreshLayout.setRefreshing(true);
                refreshLayout.setEnabled(false);
            }

            // A holocene load that has to fetch marks the parent VolcanoTabs as busy.
            // onPostExecute marks it idle again for holocene.
            if(periodKey.equals("holocene")) {
                if(response.length() == 0) {
                    VolcanoTabs volcanoTabs = (VolcanoTabs) fragment.requireParentFragment();
                    volcanoTabs.setIdle(false);
                }
            }

            fragment.rootView.findViewById(ViewIds.progressbar).setVisibility(View.VISIBLE);

            IndexFastScrollRecyclerView listView = fragment.rootView.findViewById(ViewIds.list);
            // The index bar stays visible only if the list already shows items from an earlier
            // load.
            listView.setIndexBarVisibility(listView.getAdapter() != null &&
                    listView.getAdapter().getItemCount() > 0);
        }

        @Override
        protected Object doInBackground() {

            VolcanoOfTheWorldFragment fragment = fragmentRef.get();

            if(fragment == null || fragment.getActivity() == null) return null;

            try {
                // A fetch happens when useCache is true or nothing was stored. Otherwise the
                // stored text is parsed in the else branch without being saved again.
                if(useCache || response.length() == 0) {
                    response = HttpUtils.getHttpRequest(cacheKey);

                    // A null response leaves parsedVolcanoes null, so onPostExecute keeps the
                    // previous list.
                    if(response == null) return null;

                    parsedVolcanoes = VolcanoParser
                            .parseVolcanoes(response);

                    // save result
                    if(!parsedVolcanoes.isEmpty()) {
                        PreferenceUtils.putString(
                                fragment.requireContext(), periodKey, response);
                        // The time is saved under periodKey plus "_update", for example
                        // "holocene_update", which showInfoDialog reads back.
                        PreferenceUtils.putString(
                                fragment.requireContext(), periodKey + "_update",
                                DateUtils.formatDate(new Date(),
                                        "MMMM d, yyyy hh:mma"));

                        Map countries = new HashMap<>();
                        for(final Item volcano : (List<Item>) parsedVolcanoes) {
                            final Catalog volcanoGroups;

                            if(countries.containsKey(volcano.getStatus())) {
                                volcanoGroups = (Catalog) countries.get(volcano.getStatus());
                            } else {
                                volcanoGroups = new Catalog();
                                volcanoGroups.setName(volcano.getStatus());

                                countries.put(volcanoGroups.getName(), volcanoGroups);
                            }

                            if(volcanoGroups != null) volcanoGroups.addItem(volcano);
                        }

                        final List groupedVolcanoes = new ArrayList(countries.values());

                        Collections.sort(groupedVolcanoes, (o1, o2) -> compareByName((Catalog) o1, (Catalog) o2));

                        for(final Catalog countryGrouped : (List<Catalog>) groupedVolcanoes) {
                            countryGrouped.sortItems();
                        }
                    }
                } else {
                    parsedVolcanoes = VolcanoParser
                            .parseVolcanoes(response);
                }
            } catch(Exception e) {
                // Any failure in fetching or parsing is only logged. The method still returns
                // null, and onPostExecute then keeps whatever list it already had if nothing was
                // parsed.
                Logs.logError(getClass().getSimpleName(), e);
            }

            return null;
        }

        private static int compareByName(Catalog o1, Catalog o2) {
            return o1.getName().compareTo(o2.getName());
        }

        @Override
        protected void onPostExecute(Object result) {
            final VolcanoOfTheWorldFragment fragment = fragmentRef.get();

            if(fragment == null || fragment.getActivity() == null) return;

            // This undoes onPreExecute's refresh state, re-enabling pull-to-refresh.
            final SwipeRefreshLayout refreshLayout = fragment.rootView.findViewById(ViewIds.swipe_refresh);
            if(refreshLayout != null) {
                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(true);
            }

            // hide progressbar
            fragment.rootView.findViewById(ViewIds.progressbar).setVisibility(View.GONE);

            if(periodKey.equals("holocene")) {
                final VolcanoTabs volcanoTabs = (VolcanoTabs) fragment.requireParentFragment();
                volcanoTabs.setIdle(true);

                // update local tab
                final View tabsView = volcanoTabs.requireView();
                // After a holocene load with useCache true, the sibling page at index 1 of the
                // parent's pager is cast to VolcanoCountryFragment and told to reload.
                if(useCache) {
                    ViewPager2 tabs = tabsView.findViewById(ViewIds.viewPager);
                    FragmentTabAdapter adapter = (FragmentTabAdapter) tabs.getAdapter();
                    if(adapter != null) {
                        VolcanoCountryFragment fragment1 = (VolcanoCountryFragment) adapter.getFragment(1);
                        fragment1.reload();
                    }
                }
            }

            // A null result keeps the earlier list. showList then redraws whatever list the
            // fragment holds.
            if(parsedVolcanoes != null) fragment.volcanoes = parsedVolcanoes;
            fragment.showList();
        }
    }

    /**
     * Only a task still in RUNNING status is cancelled before the new one is submitted. The url
     * becomes the task's request URL and periodKey its preference key.
     */
    private void startLoad(String url, String periodKey, boolean cache) {
        if(loadTask != null &&
                loadTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(loadFuture, loadTask);
        }

        loadTask = new LoadVolcanoTask(this, url, periodKey, cache);
        loadFuture = getTaskRunner().submit(loadTask);
    }

    private void openVolcanoDetail(int position) {
        // A null parent means the view is no longer attached, so the click is ignored.
        if(rootView.getParent() == null) return;

        if(volcanoes == null || volcanoes.isEmpty()) return;
        final Item item = (Item) volcanoes.get(position);

        if(item == null) return;

        Logs.logInfo(getClass().getSimpleName(),
                "pos: " + position + ", volcano: " + item.getSortKey());

        // Each extra key names what the detail activity reads. The Item getter paired with each
        // key (for example getStatus for "country") must stay in step with how VolcanoParser fills
        // Item.
        Intent i = new Intent(requireActivity(), ActivityVolcanoOfTheWorldFeature.class);
        i.putExtra("title", item.getSortKey());
        i.putExtra("country", item.getStatus());
        i.putExtra("region", item.getCopyNumber());
        i.putExtra("last_eruption", item.getBarcode());
        i.putExtra("volcano_type", item.getCallNumber());
        i.putExtra("rock_type", item.getSummary());
        i.putExtra("tectonic_setting", item.getNotes());
        i.putExtra("latitude", item.getReturnDate());
        i.putExtra("longitude", item.getRenewals());
        i.putExtra("elevation", item.getHoldCount());
        i.putExtra("evidence_category", item.getReserveCount());
        i.putExtra("summary", item.getLocation());
        i.putExtra("image", item.getPublisherName());
        i.putExtra("description", item.getFormat());
        i.putExtra("users", item.getEdition());

        String type = "holocene";
        // The detail page learns the period from selectedPosition: 0 sends "holocene", anything
        // else "pleistocene".
        if(selectedPosition != 0) type = "pleistocene";
        i.putExtra("type", type);

        startActivity(i);
    }

    /**
     * Binds volcano rows from the list passed in and supplies the letter sections used by the
     * fast-scroll index bar.
     */
    private class VolcanoListAdapter extends RecyclerView.Adapter implements SectionIndexer {
        private final List volcanoItems;
        private final int itemLayoutId;
        private List sectionPositions;

        VolcanoListAdapter(List volcanoItems, int itemLayoutId) {
            this.volcanoItems = volcanoItems;
            this.itemLayoutId = itemLayoutId;
        }

        @NonNull
        @Override
        public VolcanoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VolcanoViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            VolcanoViewHolder viewHolder = (VolcanoViewHolder) holder;
            bindItem(viewHolder, position);
        }

        public void bindItem(VolcanoViewHolder holder, int position) {
            Item item = (Item) volcanoItems.get(position);
            holder.nameView.setText(item.getSortKey());
            holder.locationView.setText(item.getStatus());
            // Clearing any earlier Glide request and resetting to no_image stops a recycled holder
            // from showing another row's picture while the new one loads.
            Glide.with(requireContext()).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.no_image);

            // An image is requested only when the URL is non-empty; otherwise the row keeps
            // no_image.
            if(item.getPublisherName().length() > 0) {
                Glide.with(requireContext())
                        .load(item.getPublisherName())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.no_image)
                        .error(R.drawable.no_image)
                        .listener(new RequestListener<Drawable>() {

                            @Override
                            public boolean onResourceReady(@NonNull Drawable resource,
                                                           Object model,
                                                           Target<Drawable> target,
                                                           @NonNull DataSource dataSource,
                                                           boolean isFirstResource) {
                                // Returning false also lets Glide place the image into the view
                                // through into(). The listener additionally posts the image to the
                                // main thread.
                                setLayoutBackground(resource);
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                        Target<Drawable> target,
                                                        boolean isFirstResource) {
                                return false;
                            }

                            private void setLayoutBackground(final Drawable drawable) {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(() -> applyImage(holder, drawable));
                            }

                            private void applyImage(VolcanoViewHolder holder2,
                                                    final Drawable drawable) {
                                // The image is applied only if the holder is still bound to the
                                // position this request was made for, so a holder recycled
                                // meanwhile doesn't get the wrong picture.
                                if(holder2.getBindingAdapterPosition() == position)
                                    holder2.imageView.setImageDrawable(drawable);
                            }

                        }).into(holder.imageView);
            }
        }

        @Override
        public int getItemCount() {
            return volcanoItems.size();
        }

        @Override
        public int getSectionForPosition(int arg0) {
            return 0;
        }

        /**
         * Collects the uppercased first letter of each sort key in list order, along with the
         * first position where each letter appears. For example, "Apo", "Ayaw", "Banahaw" give
         * sections A and B at positions 0 and 2. A letter that reappears later is not added again.
         */
        @Override
        public Object[] getSections() {
            List sectionLetters = new ArrayList(26);
            sectionPositions = new ArrayList(26);

            int size = volcanoItems.size();
            for(int i = 0; i < size; i++) {
                String section = String.valueOf(
                        ((Item) volcanoItems.get(i))
                                .getSortKey()
                                .charAt(0))
                        .toUpperCase();

                if(!sectionLetters.contains(section)) {
                    sectionLetters.add(section);
                    sectionPositions.add(i);
                }
            }
            return sectionLetters.toArray(new String[0]);
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // Reads positions filled by getSections, so getSections must have run before this is
            // called.
            return (int) sectionPositions.get(sectionIndex);
        }

        class VolcanoViewHolder extends RecyclerView.ViewHolder {
            final TextView nameView;
            final TextView locationView;
            final ImageView imageView;

            VolcanoViewHolder(View view) {
                super(view);
                nameView = view.findViewById(ViewIds.name);
                locationView = view.findViewById(ViewIds.location);
                imageView = view.findViewById(ViewIds.image);

                view.setOnClickListener(_v -> onItemClick(_v));
            }

            private void onItemClick(View view) {
                // The clicked position indexes the fragment's volcanoes list, which is the same
                // list this adapter was built from.
                openVolcanoDetail(getAbsoluteAdapterPosition());
            }
        }
    }

    /**
     * Used by swipe refresh. Passing true makes the task skip the stored response and always fetch
     * the selected period again.
     */
    private void reloadCurrent() {
        startLoad(((TaggedRecord) volcanoGroups.get(selectedPosition))
                .getSymbol(), selectedPosition == 0 ?
                "holocene" : "pleistocene", true);
    }

    /**
     * Shows each period's label in the spinner dropdown. The closed spinner uses ArrayAdapter's
     * default view.
     */
    private class PeriodSpinnerAdapter extends ArrayAdapter {
        PeriodSpinnerAdapter(Context context, int resource, List countries) {
            super(context, resource, countries);
        }

        @Override
        public View getDropDownView(int position, View view, @NonNull ViewGroup parent) {
            if(view == null) {
                view = requireActivity()
                        .getLayoutInflater()
                        .inflate(LayoutIds.actionbar_spinner_item, parent, false);
            }

            final TaggedRecord item = (TaggedRecord) getItem(position);
            if(item != null) {
                TextView txtView = (TextView) view;
                if(txtView != null) txtView.setText(item.getLabel());
            }

            return view;
        }
    }

    private static void scrollToTop(IndexFastScrollRecyclerView listView) {
        final RecyclerView.LayoutManager manager = listView.getLayoutManager();
        if(manager != null) manager.scrollToPosition(0);
    }

    /**
     * An empty or missing list leaves the current display unchanged. Past this guard the list is
     * non-empty, so the logo ends up hidden.
     */
    private void showList() {
        if(volcanoes == null || volcanoes.isEmpty()) return;

        final ImageView logoView = rootView.findViewById(ViewIds.logo);
        if(logoView != null)
            logoView.setVisibility(volcanoes.size() == 0 ?
                    View.VISIBLE : View.GONE);

        final IndexFastScrollRecyclerView listView = rootView.findViewById(ViewIds.list);
        // A fresh layout manager and adapter are set on every call. The divider is added only
        // once, by checking the decoration count.
        listView.setLayoutManager(new LinearLayoutManager(requireContext()));
        listView.setIndexBarVisibility(!volcanoes.isEmpty());
        if(listView.getItemDecorationCount() == 0)
            listView.addItemDecoration(new DividerItemDecoration(
                    requireContext(), LinearLayoutManager.VERTICAL));
        listView.setAdapter(new VolcanoListAdapter(volcanoes,
                LayoutIds.volcanos_of_the_world_list_item));
        // The scroll to the top is posted so it runs after the new adapter has been laid out.
        listView.post(() -> scrollToTop(listView));
    }

    /**
     * Fills the action-bar spinner only once both the options menu and the period entries exist.
     */
    private void setupSpinner() {
        if(!isAdded() || getActivity() == null) return;

        final Menu menu = getMenu();
        if(menu == null) return;

        if(volcanoGroups != null && volcanoGroups.size() > 0) {
            final MenuItem spinnerMenuItem = menu.findItem(ViewIds.menu_spinner);
            spinnerMenuItem.setVisible(true);
            final ClickableSameItemSpinner spinner = (ClickableSameItemSpinner)
                    spinnerMenuItem.getActionView();

            if(spinner != null) {
                if(getActivity() != null) {
                    spinner.setAdapter(new PeriodSpinnerAdapter(getActivity(),
                            LayoutIds.actionbar_spinner_item,
                            volcanoGroups));
                    spinner.setApplySameItemMode(false);
                    // The current period is selected before this fragment is registered as the
                    // selection listener.
                    spinner.setSelection(selectedPosition);
                    spinner.setOnSpinnerItemSelectedListener(this, false);
                }
            }
        }
    }

    private void showInfoDialog() {
        // Any open info dialog is dismissed first, so only one is shown at a time.
        if(infoDialog != null) {
            infoDialog.dismiss();
        }

        final String period = selectedPosition == 0 ?
                getString(StringIds2.holocene) : getString(StringIds2.pleistocene);

        // Reads the time the task saved under "holocene_update" or "pleistocene_update"; it is
        // empty before a successful fetch.
        final String lastUpdate = PreferenceUtils.getString(requireContext(),
                (selectedPosition == 0 ?
                        "holocene" : "pleistocene") + "_" + "update", "");

        final String info = getString(StringIds2.info_volcanos_of_the_world) +
                "<br/><br/>" + period + " " +
                getString(StringIds2.last_update) + ": " +
                lastUpdate;

        infoDialog = new MessageDialog(requireActivity(),
                getString(StringIds2.info), info);
        infoDialog.show();
    }

    /**
     * Builds the two period entries in index order. If the JSON lacks a key, the exception is
     * logged and volcanoGroups may hold fewer entries.
     */
    @Override
    protected void initData() {
        if(getActivity() == null) return;
        try {
            JSONObject tabJson = new JSONObject(FragmentUtils.getLinks()).getJSONObject("volcano");

            volcanoGroups = new ArrayList();

            // holocene
            final TaggedRecord holoceneGroup = new TaggedRecord();
            holoceneGroup.setLabel(getString(StringIds2.holocene));
            // The symbol carries the list URL that startLoad receives.
            holoceneGroup.setSymbol(tabJson.getString("holocene_list"));
            holoceneGroup.setNote("get");
            volcanoGroups.add(holoceneGroup);

            // pleistocene
            final TaggedRecord pleistoceneGroup = new TaggedRecord();
            pleistoceneGroup.setLabel(getString(StringIds2.pleistocene));
            pleistoceneGroup.setSymbol(tabJson.getString("pleistocene_list"));
            pleistoceneGroup.setNote("get");
            volcanoGroups.add(pleistoceneGroup);
        } catch(Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(LayoutIds.recycler_view_with_alphabet_index_and_progress,
                container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // hide progressbar
        final ProgressBar progressBar = rootView.findViewById(ViewIds.progressbar);
        progressBar.setVisibility(View.GONE);

        final SwipeRefreshLayout swipeRefreshLayout = view.findViewById(ViewIds.swipe_refresh);

        // Pull-to-refresh always refetches the selected period via reloadCurrent.
        swipeRefreshLayout.setOnRefreshListener(this::reloadCurrent);

        UiStyles.applyRefreshColors(swipeRefreshLayout);

        // set logo
        final ImageView logo = rootView.findViewById(ViewIds.logo);
        logo.setImageResource(R.drawable.volcano);

        // When a saved scroll state exists, it is restored and the bundle cleared, and no load is
        // started in that case.
        if(savedInstanceState != null &&
                savedInstanceState.containsKey("list_view_state")) {
            final IndexFastScrollRecyclerView listView = rootView.findViewById(ViewIds.list);
            final LinearLayoutManager manager = (LinearLayoutManager) listView.getLayoutManager();
            if(manager != null) {
                manager.onRestoreInstanceState(
                        BundleUtils.getParcelable(
                                savedInstanceState, "list_view_state", Bundle.class));
                savedInstanceState.clear();
            }
        } else if(volcanoGroups != null && !volcanoGroups.isEmpty() &&
                (volcanoes == null || volcanoes.isEmpty())) {
            // First load when nothing is shown yet. useCache is true only if no holocene response
            // is stored. For example, with holocene stored but pleistocene not, and pleistocene
            // selected, useCache is false, the stored response is "", and doInBackground still
            // fetches.
            startLoad(((TaggedRecord) volcanoGroups
                            .get(selectedPosition)).getSymbol(), selectedPosition == 0 ? "holocene" : "pleistocene",
                    !PreferenceUtils.contains(requireContext(), "holocene"));
        } else {
            // A list already loaded, for example after the view is recreated, is redrawn without a
            // new load.
            showList();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // populate spinner dropdown menu
        setupSpinner();

        // set info icon
        final MenuItem mi = menu.findItem(ViewIds.menu_icon2);
        mi.setEnabled(true);
        mi.setVisible(true);
        mi.setTitle(StringIds2.info);
        ImageUtils.setIcon(this, IconIds.info_circle_solid, 20f,
                true, false, mi);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId() == ViewIds.menu_icon2) {
            // The info item opens the dialog, and the call still falls through to the superclass.
            showInfoDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(ClickableSameItemSpinner spinner, int position) {
        if(!isAdded()) return;

        // The new position is stored first, because startLoad's period key and later detail and
        // info requests read it.
        selectedPosition = position;

        startLoad(((TaggedRecord) volcanoGroups
                        .get(position)).getSymbol(), selectedPosition == 0 ?
                        "holocene" : "pleistocene",
                false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if(rootView != null) {
            final IndexFastScrollRecyclerView listView = rootView.findViewById(ViewIds.list);
            final LinearLayoutManager manager = (LinearLayoutManager) listView.getLayoutManager();
            // Only the list's scroll position is saved; onViewCreated restores it under the same
            // key.
            if(manager != null)
                outState.putParcelable("list_view_state", manager.onSaveInstanceState());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        // A running load is cancelled before the fragment detaches.
        if(loadTask != null &&
                loadTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(loadFuture, loadTask);
        }
        super.onDetach();
    }

}
