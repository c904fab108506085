/*
 * Shows the statistics of one country, read from a JSON string passed in the fragment arguments.
 * onViewCreated calls buildStats, which fills the header text views, starts a Glide load of the
 * flag image and returns the StatItem rows that StatsAdapter lays out in a staggered grid.
 * countryName, set inside buildStats, forms the preference key that the pin menu item reads and
 * toggles, so it stays null until buildStats has reached it. The flag request is kept in
 * flagTarget until the view is destroyed. The grid's scroll position goes through
 * onSaveInstanceState and back into onViewCreated.
 */
package app.covid;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.fragments.BaseFragment;
import app.icons.IconDrawable;
import app.icons.IconIds;
import model.StatItem;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import events.CountryPinBus;
import app.ui.FragmentTabAdapter;
import app.util.BundleUtils;
import app.util.DateUtils;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.PreferenceUtils;
import app.util.ResourceUtils;
import app.util.ScreenSizes;
import app.util.TextUtils2;
import app.util.ToastUtils;
import services.RemoteConfigHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class CovidDetailFragment extends BaseFragment {
    /**
     * Read back from the country text view after it is set, so the pin key "ncov " + countryName
     * matches the name on screen; null if buildStats never got that far.
     */
    private String countryName;
    /**
     * Handle of the submitted flag request; it stays null when buildStats fails before the request
     * is built, which is why onDestroyView checks it.
     */
    private FutureTarget<Drawable> flagTarget;

    // Build stats from JSON args
    private ArrayList buildStats() {
        // Needs rootView, so it may only run after onCreateView. Without arguments it returns an
        // empty list. A JSON error such as a missing key is logged in the catch, and the method
        // then returns the rows added before the failure, so the list can be partial while header
        // views set earlier keep their text.
        ArrayList stats = new ArrayList();
        Bundle bundle = getArguments();
        if (bundle == null) {
            return stats;
        }
        try {
            // A missing "json" argument becomes the empty string, which JSONObject rejects, so
            // control goes straight to the catch with an empty list.
            JSONObject json = new JSONObject(TextUtils2.toSafeString(bundle.getString("json", "")));
            // This nested object supplies only iso2 for the flag URL, but it is read first, so if
            // it is absent no header view is filled.
            JSONObject info = json.getJSONObject("country" + TextUtils2.capitalizeFirst("info"));

            TextView view = rootView.findViewById(ViewIds.country);
            view.setText(json.getString("country"));
            countryName = view.getText().toString();
            ((TextView) rootView.findViewById(ViewIds.continent)).setText(MessageFormat.format("{0}: {1}", getString(StringIds2.continent), json.getString("continent")));
            ((TextView) rootView.findViewById(ViewIds.rank)).setText(bundle.getString("rank"));
            // "updated" is read as epoch milliseconds; the Calendar turns it into a Date for the
            // "MMMM d, yyyy h:mm a" pattern.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(json.getLong("updated"));
            ((TextView) rootView.findViewById(ViewIds.last_updated)).setText(MessageFormat.format("{0}: {1}", getString(StringIds2.last_update), DateUtils.formatDate(calendar.getTime(), "MMMM d, yyyy h:mm a")));

            ImageView icon = rootView.findViewById(ViewIds.flag);
            // submit() loads into a FutureTarget rather than into the ImageView, so the listener
            // has to set the drawable itself. The URL comes from the remote config template with
            // the lower-cased iso2 code put in place of {0}; for example, "PH" becomes "ph".
            flagTarget = Glide
                    .with(requireActivity())
                    .asDrawable()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .load(MessageFormat.format(RemoteConfigHelper.getString("flag_icon_countries_url"), info.getString("iso2").toLowerCase()))
                    .listener(new RequestListener<Drawable>() {
                        private void setImage(ImageView view, @Nullable Drawable drawable) {
                            view.setImageDrawable(drawable);
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide; the flag view
                            // keeps whatever it showed before.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return handleReady(drawable, model, target, dataSource, isFirstResource);
                        }

                        public boolean handleReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The post moves the view update onto the main thread, whichever
                            // thread Glide calls the listener on; returning false still lets the
                            // resource reach the future target.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                setImage(icon, drawable);
                            });
                            return false;
                        }
                    })
                    .submit();

            // Each row gets a localized name, a value formatted with %,d and an icon id; the order
            // of the adds is the order in the grid. With grouping, 12345 shows as "12,345".
            StatItem stat = new StatItem();
            stat.setName(getString(StringIds2.new_cases));
            // getInt fails when the key is missing, which ends the list at this row.
            stat.setValue(String.format("%,d", json.getInt("today" + TextUtils2.capitalizeFirst("cases"))));
            stat.setIcon(IconIds.user_plus_solid);
            stats.add(stat);

            StatItem stat1 = new StatItem();
            stat1.setName(getString(StringIds2.new_deaths));
            stat1.setValue(String.format("%,d", json.getInt("today" + TextUtils2.capitalizeFirst("deaths"))));
            stat1.setIcon(IconIds.skull_solid);
            stats.add(stat1);

            StatItem stat2 = new StatItem();
            stat2.setName(getString(StringIds2.new_recovered));
            stat2.setValue(String.format("%,d", json.getInt("today" + TextUtils2.capitalizeFirst("recovered"))));
            stat2.setIcon(IconIds.user_clock_solid);
            stats.add(stat2);

            StatItem stat3 = new StatItem();
            stat3.setName(getString(StringIds2.active));
            stat3.setValue(String.format("%,d", json.getInt("active")));
            stat3.setIcon(IconIds.user_lock_solid);
            stats.add(stat3);

            StatItem stat4 = new StatItem();
            stat4.setName(getString(StringIds2.total_cases));
            stat4.setValue(String.format("%,d", json.getInt("cases")));
            stat4.setIcon(IconIds.users_solid);
            stats.add(stat4);

            StatItem stat5 = new StatItem();
            stat5.setName(getString(StringIds2.total_deaths));
            stat5.setValue(String.format("%,d", json.getInt("deaths")));
            stat5.setIcon(IconIds.skull_solid);
            stats.add(stat5);

            StatItem stat6 = new StatItem();
            stat6.setName(getString(StringIds2.recovered));
            stat6.setValue(String.format("%,d", json.getInt("recovered")));
            stat6.setIcon(IconIds.user_clock_solid);
            stats.add(stat6);

            StatItem stat7 = new StatItem();
            stat7.setName(getString(StringIds2.confirmed_cases));
            stat7.setValue(String.format("%,d", json.getInt("confirmed")));
            stat7.setIcon(IconIds.user_check_solid);
            stats.add(stat7);

            StatItem stat8 = new StatItem();
            stat8.setName(getString(StringIds2.critical));
            stat8.setValue(String.format("%,d", json.getInt("critical")));
            stat8.setIcon(IconIds.exclamation_triangle_solid);
            stats.add(stat8);

            StatItem stat9 = new StatItem();
            stat9.setName(getString(StringIds2.cases_1m));
            // Per-million figures may arrive as decimals; org.json getInt truncates them, so
            // 1234.7 shows as "1,234".
            stat9.setValue(String.format("%,d", json.getInt("casesPerOneMillion")));
            stat9.setIcon(IconIds.users_solid);
            stats.add(stat9);

            StatItem stat10 = new StatItem();
            stat10.setName(getString(StringIds2.one_case_people));
            stat10.setValue(String.format("%,d", json.getInt("one" + TextUtils2.capitalizeFirst("case") + "PerPeople")));
            stat10.setIcon(IconIds.users_solid);
            stats.add(stat10);

            StatItem stat11 = new StatItem();
            stat11.setName(getString(StringIds2.critical_1m));
            stat11.setValue(String.format("%,d", json.getInt("criticalPerOneMillion")));
            stat11.setIcon(IconIds.exclamation_triangle_solid);
            stats.add(stat11);

            StatItem stat12 = new StatItem();
            stat12.setName(getString(StringIds2.deaths_1m));
            stat12.setValue(String.format("%,d", json.getInt("deathsPerOneMillion")));
            stat12.setIcon(IconIds.skull_solid);
            stats.add(stat12);

            StatItem stat13 = new StatItem();
            stat13.setName(getString(StringIds2.one_death_people));
            stat13.setValue(String.format("%,d", json.getInt("one" + TextUtils2.capitalizeFirst("death") + "PerPeople")));
            stat13.setIcon(IconIds.skull_solid);
            stats.add(stat13);

            StatItem stat14 = new StatItem();
            stat14.setName(getString(StringIds2.recovered_1m));
            stat14.setValue(String.format("%,d", json.getInt("recoveredPerOneMillion")));
            stat14.setIcon(IconIds.user_clock_solid);
            stats.add(stat14);

            StatItem stat15 = new StatItem();
            stat15.setName(getString(StringIds2.tests));
            stat15.setValue(String.format("%,d", json.getInt("tests")));
            stat15.setIcon(IconIds.user_tag_solid);
            stats.add(stat15);

            StatItem stat16 = new StatItem();
            stat16.setName(getString(StringIds2.tests_1m));
            stat16.setValue(String.format("%,d", json.getInt("testsPerOneMillion")));
            stat16.setIcon(IconIds.user_tag_solid);
            stats.add(stat16);

            StatItem stat17 = new StatItem();
            stat17.setName(getString(StringIds2.one_test_people));
            stat17.setValue(String.format("%,d", json.getInt("one" + TextUtils2.capitalizeFirst("test") + "PerPeople")));
            stat17.setIcon(IconIds.user_tag_solid);
            stats.add(stat17);
        } catch (Exception e) {
            // The exception is only logged, and the partial list is still returned.
            Logs.logError(getClass().getSimpleName(), e);
        }
        return stats;
    }

    private static void scrollToTop(RecyclerView view) {
        // Used from a posted runnable, so the jump happens after the adapter and layout manager
        // are attached.
        view.scrollToPosition(0);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // menu_icon2 is the pin toggle. Its icon state comes from whether the preference key
        // exists, the same flag the toggle code passes when it changes the key.
        MenuItem item = menu.findItem(ViewIds.menu_icon2);
        item.setVisible(true);
        item.setTitle(StringIds2.pin);
        ImageUtils.setIcon(this, IconIds.bookmark, 18, PreferenceUtils.contains(requireActivity(), "ncov " + countryName), false, item);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept for buildStats, the menu handler and onSaveInstanceState, which all
        // look views up through it.
        return rootView = inflater.inflate(LayoutIds.covid_tracker_detail, container, false);
    }

    @Override
    public void onDestroyView() {
        if (flagTarget != null) {
            // Clearing the target cancels an unfinished load and releases the drawable before the
            // view goes away; nulling it keeps a later call from clearing it twice.
            Glide.with(requireContext().getApplicationContext()).clear(flagTarget);
            flagTarget = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Inserts a CovidPhFragment at tab index 2 of the host ViewPager2 and switches to it. The
        // pager is found from the top of the view hierarchy because it lies outside this
        // fragment's layout.
        if (item.getItemId() == ViewIds.menu_icon1) {
            ViewPager2 viewPager = rootView.getRootView().findViewById(ViewIds.viewPager);
            FragmentTabAdapter adapter = (FragmentTabAdapter) viewPager.getAdapter();
            if (adapter != null) {
                adapter.addFragmentAt(new CovidPhFragment(), 2);
                viewPager.setCurrentItem(2);
            }
        } else if (item.getItemId() == ViewIds.menu_icon2) {
            // The existence of the preference key is the pinned state. Each toggle updates the
            // key, the icon and the toast, and sends the country name to CountryPinBus.
            if (PreferenceUtils.contains(requireActivity(), "ncov " + countryName)) {
                PreferenceUtils.remove(requireActivity(), "ncov " + countryName);
                ImageUtils.setIcon(this, IconIds.bookmark, 18, false, false, item);
                ToastUtils.showLongToast(this, "Unpinned.");
                CountryPinBus.getInstance().unpin(countryName);
            } else {
                PreferenceUtils.putBoolean(requireActivity(), "ncov " + countryName, true);
                ImageUtils.setIcon(this, IconIds.bookmark, 18, true, false, item);
                ToastUtils.showLongToast(this, "Pinned to top.");
                CountryPinBus.getInstance().pin(countryName);
            }
        }
        // super is called for every item, including handled ones, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The layout manager state is saved under "scroll_state", which onViewCreated reads back.
        RecyclerView recyclerView = rootView.findViewById(ViewIds.recycler_view);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            outState.putParcelable("scroll_state", layoutManager.onSaveInstanceState());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs here because buildStats looks up views through rootView, which onCreateView has
        // just set.
        ArrayList stats = buildStats();
        // Three columns on normal-size screens, two otherwise.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(ScreenSizes.isNormalScreen(requireActivity()) ? 3 : 2, StaggeredGridLayoutManager.VERTICAL);
        RecyclerView recyclerView = rootView.findViewById(ViewIds.recycler_view);
        recyclerView.setAdapter(new StatsAdapter(requireActivity(), stats));
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // The grid jumps to the top when the "new" argument is present or no scroll state was
        // saved; otherwise the saved state is restored. Removing "new" makes only the first
        // creation with that flag force the top. For example, a fresh open with "new" starts at
        // the top, and a later rotation restores the saved position.
        if (requireArguments().containsKey("new") || savedInstanceState == null || !savedInstanceState.containsKey("scroll_state")) {
            requireArguments().remove("new");
            // Posted so the scroll runs after the adapter and layout manager have been set and
            // laid out.
            new Handler(Looper.getMainLooper()).post(() -> scrollToTop(recyclerView));
        } else {
            Parcelable scrollState = BundleUtils.getParcelable(savedInstanceState, "scroll_state", Parcelable.class);
            // After reading, the saved bundle is emptied of every key, not just "scroll_state".
            savedInstanceState.clear();
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.onRestoreInstanceState(scrollState);
            }
        }
    }

    /**
     * Binds the list built by buildStats, one view type, and casts each element to StatItem.
     */
    private static class StatsAdapter extends RecyclerView.Adapter {
        private final Context context;
        private final ArrayList stats;

        public StatsAdapter(Context context, ArrayList stats) {
            this.context = context;
            this.stats = stats;
        }

        /**
         * Only icon ids above zero draw an icon, at size 30 and tinted with the theme text color;
         * for any other id the ImageView is left as the recycled holder had it.
         */
        public void bindStat(StatViewHolder viewHolder, int i) {
            StatItem stat = (StatItem) stats.get(i);
            viewHolder.nameView.setText(stat.getName());
            viewHolder.valueView.setText(stat.getValue());
            if (stat.getIcon() > 0) {
                IconDrawable icon = new IconDrawable(context, stat.getIcon(), true, false);
                icon.setSize(30);
                icon.setColor(ContextCompat.getColor(context, ResourceUtils.getThemeTextColor(context)));
                viewHolder.iconView.setImageDrawable(icon);
            }
        }

        @NonNull
        @Override
        public StatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent for its layout params but not attached, because
            // RecyclerView attaches item views itself.
            return new StatViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(LayoutIds.covid_tracker_detail_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return stats.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindStat(((StatViewHolder) holder), position);
        }

        /**
         * Caches the three child views once, so binding does no lookups.
         */
        static class StatViewHolder extends RecyclerView.ViewHolder {
            final TextView nameView;
            final TextView valueView;
            final ImageView iconView;

            StatViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(ViewIds.stat_name);
                valueView = itemView.findViewById(ViewIds.stat);
                iconView = itemView.findViewById(ViewIds.icon);
            }
        }
    }
}
