/*
 * Keeps a list of saved cities and opens a forecast page for the one the user taps. The list comes
 * from WeatherDatabase and shows in a ListView through CityListAdapter. A search view in the
 * options menu offers city suggestions, and a picked suggestion is stored in the database and
 * added to the same `cities` list unless that name and territory are already there. Tapping a row
 * builds a WeatherForecastFragment from the row's fields and adds it to the ViewPager2's
 * FragmentTabAdapter. Rows are removed with their trash icon, which deletes from both the database
 * and the list.
 */
package app.weather;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import app.fragments.BaseFragment;
import app.icons.IconIds;
import zf.ShortTextRecord;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.RawIds;
import app.resources.ViewIds;
import app.ui.FragmentTabAdapter;
import app.util.ImageUtils;
import app.util.Logs;


import java.text.MessageFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.evdavan.phivolcs.lib.provider.LocalWeatherSearchCityProvider;
import org.evdavan.phivolcs.lib.ui.search.ActivityGetLocalWeatherForecast;

import weather.db.WeatherDatabase;

public class CitySearchFragment extends BaseFragment {
	/**
	 * Rows from WeatherDatabase as ShortTextRecord values (first = city id, second = city, third =
	 * territory). The adapter is built on this same list, so the suggestion handler's add and sort
	 * show up after notifyDataSetChanged. getLocalCities must return a list that allows add.
	 */
	private List cities;
	private Handler searchHandler;
	private SearchView searchView;

	private void loadCityList() {
		// rootView is set in onCreateView, so this runs only after the view exists and while the
		// fragment is attached.
		if ((rootView == null) || (getActivity() == null) || !isAdded()) return;
		final var emptyView = rootView.findViewById(ViewIds.emptyView);
		emptyView.setVisibility(View.VISIBLE);
		final var emptyImage = (LottieAnimationView) emptyView.findViewById(ViewIds.list_view_empty_image);
		emptyImage.setAnimation(RawIds.lottie_weather);
		// Tapping the empty-state animation opens the toolbar search, so the empty list leads the
		// user to add a city.
		emptyImage.setOnClickListener(this::onEmptyImageClick);
		final var emptyError = (TextView) emptyView.findViewById(ViewIds.list_view_empty_error);
		emptyError.setText(getString(StringIds2.add_city));
		emptyError.setVisibility(View.VISIBLE);
		final var listview = (ListView) rootView.findViewById(ViewIds.list_city_weather);
		// The ListView shows emptyView by itself while the adapter holds no rows.
		listview.setEmptyView(emptyView);
		cities = WeatherDatabase.getInstance(getActivity()).getLocalCities();
		listview.setAdapter(new CityListAdapter(getActivity(), LayoutIds.local_city_weather_item, cities));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Moves the pager to index 1. It is posted to the main looper, so it runs after this
			// click handler has returned and the page has been added.
			private static void scrollToFirstPage(final ViewPager2 viewPager2) {
				viewPager2.setCurrentItem(1);
			}

			@Override
			public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
				// Ignores clicks once the list view has been detached from its parent.
				if (rootView.getParent() == null) return;
				Logs.logInfo(getClass().getSimpleName(), "pos: " + position + ", cityId: " + ((ShortTextRecord) cities.get(position)).getFirst() + ", city: " + ((ShortTextRecord) cities.get(position)).getSecond() + ", territory: " + ((ShortTextRecord) cities.get(position)).getThird());
				try {
					// Collapses any open search before the forecast page is shown.
					if (searchView != null) searchView.setIconified(true);
					final var bundle = new Bundle();
					// WeatherForecastFragment reads these keys in onViewCreated. "new" makes it
					// fetch once, and "location" is shown as "city, territory".
					bundle.putString("cityid", ((ShortTextRecord) cities.get(position)).getFirst());
					bundle.putString("location", ((ShortTextRecord) cities.get(position)).getSecond() + ", " + ((ShortTextRecord) cities.get(position)).getThird());
					bundle.putBoolean("new", true);
					final Fragment fragment = new WeatherForecastFragment();
					fragment.setArguments(bundle);
					final var viewPager2 = (ViewPager2) rootView.getRootView().findViewById(ViewIds.viewPager);
					final var adapter = (FragmentTabAdapter) viewPager2.getAdapter();
					// Without a pager adapter the new fragment is dropped and the page does not
					// change.
					if (adapter == null) return;
					adapter.addFragment(fragment);
					new Handler(Looper.getMainLooper()).post(() -> scrollToFirstPage(viewPager2));
				} catch (final Exception e) {
					Logs.logError(getClass().getSimpleName(), e);
				}
			}
		});
	}

	/**
	 * optionsMenu is null until the menu has been created, and then the tap does nothing.
	 */
	private void onEmptyImageClick(final View view) {
		if (optionsMenu == null) return;
		final var item = optionsMenu.findItem(ViewIds.menu_icon1);
		final var searchView = (SearchView) item.getActionView();
		if (searchView != null) searchView.setIconified(false);
	}

	/**
	 * Losing focus collapses the search view back to its icon.
	 */
	private void onSearchFocusChanged(final View view, final boolean hasFocus) {
		if (!hasFocus) searchView.setIconified(true);
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		final var item = menu.findItem(ViewIds.menu_icon1);
		item.setVisible(true);
		item.setTitle(StringIds2.search);
		ImageUtils.setIcon(this, IconIds.search_solid, 20.0F, true, false, item);
		try {
			if (isAdded()) {
				// The decor view is passed only as the parent for layout params. With attachToRoot
				// false the inflated view goes only to the menu item.
				item.setActionView(requireActivity().getLayoutInflater().inflate(LayoutIds.search_view, (ViewGroup) requireActivity().getWindow().getDecorView(), false));
				final var searchManager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);
				searchView = (SearchView) item.getActionView();
				if ((searchView == null) || (getActivity() == null)) return;
				// Suggestions come from the searchable configuration registered for
				// ActivityGetLocalWeatherForecast.
				searchView.setSearchableInfo(searchManager.getSearchableInfo(new ComponentName(getActivity(), ActivityGetLocalWeatherForecast.class)));
				searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
					// Sets a static flag on the suggestion provider. The delayed task below is the
					// only place it is set.
					private static void enableProviderFlag() {
						LocalWeatherSearchCityProvider.queryReady = true;
					}

					@Override
					public boolean onQueryTextChange(final String query) {
						// Each call drops any pending flag update and schedules a new one 300 ms
						// later, so a burst of calls sets queryReady only once; the query is then
						// sent again so the provider answers it. The handler is created lazily on
						// the main looper.
						if (searchHandler != null) searchHandler.removeCallbacksAndMessages(null);
						else searchHandler = new Handler(Looper.getMainLooper());
						searchHandler.postDelayed(() -> {
							enableProviderFlag();
							searchView.setQuery(query, false);
						}, 300L);
						// Returning false lets SearchView do its default action and show
						// suggestions.
						return false;
					}

					@Override
					public boolean onQueryTextSubmit(final String newText) {
						return false;
					}
				});
				// Focus loss goes to onSearchFocusChanged, which collapses the view.
				searchView.setOnQueryTextFocusChangeListener((view, hasFocus) -> onSearchFocusChanged(view, hasFocus));
				searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
					@Override
					public boolean onSuggestionSelect(final int position) {
						return false;
					}

					@Override
					public boolean onSuggestionClick(final int position) {
						// Returning true tells SearchView the click is handled, so it launches no
						// search intent of its own.
						if (!isAdded()) return true;
						final var cursor = searchView.getSuggestionsAdapter().getCursor();
						// Column 1 is read at the clicked row. If it holds the no_result text,
						// nothing is added.
						if ((cursor == null) || (cursor.getCount() == 0) || !cursor.moveToPosition(position) || cursor.getString(1).equals(getString(StringIds2.no_result))) return true;
						if (cursor.moveToPosition(position)) {
							// Columns 2, 3 and 4 fill id, city and territory, in the same order as
							// the list rows.
							final var cityRec = new ShortTextRecord();
							cityRec.setFirst(cursor.getString(2));
							cityRec.setSecond(cursor.getString(3));
							cityRec.setThird(cursor.getString(4));
							searchView.setQuery("", false);
							searchView.setIconified(true);
							// Duplicates are matched on city and territory, not on id. A match has
							// already cleared and collapsed the search, but nothing is inserted.
							for (final Object obj : cities) {
								final var city = (ShortTextRecord) obj;
								if (city.getSecond().equals(cityRec.getSecond()) && city.getThird().equals(cityRec.getThird())) return true;
							}
							WeatherDatabase.getInstance(requireContext()).insertLocalCity(cityRec);
							cities.add(cityRec);
							// Keeps the list ordered by city, then territory, because the new row
							// was appended at the end.
							Collections.sort(cities, new CityComparator());
							final var listview = (ListView) rootView.findViewById(ViewIds.list_city_weather);
							if (listview.getAdapter() != null) ((CityListAdapter) listview.getAdapter()).notifyDataSetChanged();
						}
						return true;
					}
				});
				// Hides the overflow item while the search view is expanded, and the close
				// listener below shows it again.
				searchView.setOnSearchClickListener(view -> {
					final var overflow = menu.findItem(ViewIds.menu_overflow);
					if (overflow != null) overflow.setVisible(false);
				});
				searchView.setOnCloseListener(() -> {
					final var overflow = menu.findItem(ViewIds.menu_overflow);
					if (overflow != null) overflow.setVisible(true);
					// Returning false lets SearchView run its normal collapse.
					return false;
				});
				final EditText editText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
				// Consumes every Enter key event, both down and up, so a hardware Enter does not
				// reach the text field.
				editText.setOnKeyListener((view, keyCode, event) -> event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
			}
		} catch (final Exception e) {
			Logs.logError(getClass().getSimpleName(), e);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutIds.local_city_weather, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadCityList();
	}

	private class CityListAdapter extends ArrayAdapter {
		CityListAdapter(final Context context, final int resource, final List objects) {
			super(context, resource, objects);
		}

		/**
		 * ArrayAdapter.remove also takes the record out of `cities`, which backs this adapter, and
		 * refreshes the list.
		 */
		private void removeCity(final ShortTextRecord record, final View view) {
			WeatherDatabase.getInstance(getActivity()).deleteLocalCity(record);
			remove(record);
		}

		@Override
		public View getView(final int position, View view, final ViewGroup parent) {
			// A recycled row view is reused, and only a null one is inflated.
			if (view == null) view = requireActivity().getLayoutInflater().inflate(LayoutIds.local_city_weather_item, parent, false);
			final var textRecord = (ShortTextRecord) getItem(position);
			if (textRecord != null) {
				((TextView) view.findViewById(ViewIds.city)).setText(MessageFormat.format("{0}, {1}", textRecord.getSecond(), textRecord.getThird()));
				final var trash = (ImageView) view.findViewById(ViewIds.trash);
				// The listener is set again on each bind, so a recycled row deletes the record it
				// now shows.
				trash.setOnClickListener(v -> removeCity(textRecord, v));
				ImageUtils.setIconWithColor(CitySearchFragment.this, IconIds.trash_alt_solid, 23.0F, true, false, trash, ColorRes.list_trash);
				final var arrow = (ImageView) view.findViewById(ViewIds.view);
				ImageUtils.setIconWithColor(CitySearchFragment.this, IconIds.chevron_right_solid, 25.0F, true, false, arrow, ColorRes.list_arrow);
			}
			return view;
		}
	}

	/**
	 * Orders by city name, then territory. With equal city names, territories "B" and "A" put "A"
	 * first.
	 */
	public static class CityComparator implements Comparator {
		public int compareCities(final ShortTextRecord object1, final ShortTextRecord object2) {
			int ret = object1.getSecond().compareTo(object2.getSecond());
			if (ret == 0) ret = object1.getThird().compareTo(object2.getThird());
			return ret;
		}

		@Override
		public int compare(final Object object1, final Object object2) {
			return compareCities((ShortTextRecord) object1, (ShortTextRecord) object2);
		}
	}
}
