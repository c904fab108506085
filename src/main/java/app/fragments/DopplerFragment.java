/*
 * Shows a weather radar image for a chosen station as a ground overlay on the map. initData reads
 * the station list and feed URL from the links config. Picking a station in the action-bar
 * spinner, or tapping refresh, submits a DopplerLoadTask. That task POSTs a form request, parses
 * the JSON reply into dopplerData, and then calls showOverlay. showOverlay builds the overlay
 * bounds and preloads the image with Glide, and displayOverlay adds it on the main looper.
 * dopplerData and selectedItem are shared by the task and the UI callbacks, and each new load
 * cancels one that is still running.
 */
package app.fragments;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.data.DopplerData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.BitmapDescriptor;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.GroundOverlay;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLngBounds;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.R;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.FragmentUtils;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.MapUtils;
import app.util.NetworkUtils;
import app.util.ToastUtils;

import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StringIds2;

import app.model2.GeoPoint;
import app.model2.Station;

import app.icons.IconIds;
import app.http.HttpUtils;

import app.tasks.BackgroundTask;

/**
 * Doppler weather.
 * 
 * <p>
 * This fragment shows the selected radar image in a ground overlay on the map.
 */

public class DopplerFragment extends BaseMapFragment implements
		ClickableSameItemSpinner.OnItemSelectedListener
{

	/**
	 * Holds the fragment only through a weak reference, so a pending load does not keep a
	 * destroyed fragment alive. Each step returns early once the fragment is gone. The station is
	 * captured at submit time, so a later selection change does not alter this request.
	 */
	private static class DopplerLoadTask extends BackgroundTask
	{

		private final WeakReference<DopplerFragment> fragmentRef;
		private final Station item;

		DopplerLoadTask(DopplerFragment f,Station item)
		{
			fragmentRef = new WeakReference<DopplerFragment>(f);
			this.item = item;
		}

		@Override
		protected Object doInBackground()
		{
			DopplerFragment f = fragmentRef.get();
			if(f == null)
				return null;
			// Cleared first so that every failure path (non-200 code, null body, exception,
			// unparseable JSON) leaves null behind, which onPostExecute turns into the no-data
			// toast.
			f.dopplerData = null;
			// load json
			ResponseBody body = null;
			try
			{
				OkHttpClient client = HttpUtils.createClient().build();
				MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
				// The request value is built from the station code, e.g. code "abc" gives
				// "rd.abc-cmax-rainrate".
				form.addFormDataPart("request","rd." + item.getCode() + "-cmax-rainrate");
				Response resp = client
				        .newCall(HttpUtils.createRequest(f.feedUrl).post(form.build()).build())
				        .execute();
				body = resp.body();
				// Early returns still pass through the finally block below, so the body is closed.
				if(resp.code() != 200)
					return null;
				if(body == null)
					return null;
				// parseDoppler yields null on malformed JSON, so dopplerData stays null in that
				// case as well.
				f.dopplerData = f.parseDoppler(body.string());
			} catch(Exception e)
			{
				Logs.logError(getClass().getSimpleName(),e);
			} finally
			{
				if(body != null)
				{
					try
					{
						body.close();
					} catch(Exception e)
					{
						Logs.logError(getClass().getSimpleName(),e);
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result)
		{
			DopplerFragment f = fragmentRef.get();
			if(f == null)
				return;
			f.setSpinnerEnabled(true);
			f.showProgressDelayed(false);
			// If the data is null but the fragment is detached, the else branch runs; showOverlay
			// then returns at once because isAdded is false.
			if(f.dopplerData == null && f.isAdded() && f.getActivity() != null)
				ToastUtils.showLongToast(f.getActivity(),
				        f.getResources().getString(StringIds2.no_data_available));
			else
				f.showOverlay();
		}

		@Override
		protected void onPreExecute()
		{
			DopplerFragment f = fragmentRef.get();
			if(f == null)
				return;
			// Locks the spinner while loading and clears the map, so the previous station's
			// overlay is gone before the new one arrives.
			f.setSpinnerEnabled(false);
			f.showProgressDelayed(true);
			MapClient map = f.map;
			if(map != null)
				map.clear();
		}

	}

	private ClickableSameItemSpinner spinner;
	/**
	 * The future and task of the latest load are kept so the next request can cancel it while it
	 * is still RUNNING.
	 */
	private Future loadFuture;
	private DopplerLoadTask loadTask;
	/**
	 * Positioned here in showOverlay; the image is attached later in displayOverlay once Glide
	 * delivers it.
	 */
	private GroundOverlay.Options overlayOptions;
	/**
	 * Remembered so onCreateOptionsMenu can restore the spinner position when the menu is rebuilt.
	 */
	private int selectedIndex;
	private String feedUrl;
	private ArrayList items;
	private Station selectedItem;
	private DopplerData dopplerData;


	/**
	 * Turns dopplerData into a map overlay. The bounds come from the parsed points (south-west,
	 * then north-east), and the image is fetched asynchronously. shownData and shownItem snapshot
	 * the state at request time. Glide is told to skip both disk and memory cache, so each refresh
	 * downloads a new image. preload() fetches without a view target, and the listener receives
	 * the drawable.
	 */
	private void showOverlay()
	{
		if(!isAdded() || getActivity() == null || map == null)
			return;
		map.clear();
		if(dopplerData == null)
		{
			ToastUtils.showLongToast(this,
			        getResources().getString(StringIds2.no_data_available) + " "
			                + getResources().getString(StringIds2.msg_pls_try_again),
			        1);
		} else
		{
			LatLngBounds.Builder b = MapKit.newLatLngBoundsBuilder();
			for(GeoPoint gp : dopplerData.getBounds())
				b.include(MapKit.newLatLng(gp.getLatitude(),gp.getLongitude()));
			overlayOptions = MapKit.newGroundOverlayOptions().positionFromBounds(b.build());
			final DopplerData shownData = dopplerData;
			final Station shownItem = selectedItem;
			// load image
			Glide.with(this).load(dopplerData.getImageUrl())
			        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
			        .addListener(new RequestListener<Drawable>()
					{
						@Override
						public boolean onLoadFailed(GlideException e,Object model,
						        Target<Drawable> target,boolean isFirstResource)
						{
							// Posted to the main looper so the toast is shown from the UI thread.
							// Returning false lets Glide keep its default failure handling.
							new Handler(Looper.getMainLooper()).post(() -> showFailureToast());
							return false;
						}

						private void showFailureToast()
						{
							ToastUtils.showShortToast(DopplerFragment.this,
							        getResources().getString(StringIds2.msg_doppler_failed) + " "
							                + getResources().getString(StringIds2.msg_pls_try_again));
						}

						@Override
						public boolean onResourceReady(Drawable resource,Object model,
						        Target<Drawable> target,DataSource dataSource,boolean isFirstResource)
						{
							new Handler(Looper.getMainLooper())
							        .post(() -> displayOverlay(resource));
							return false;
						}

						private void displayOverlay(Drawable resource)
						{
							// Drops a late image if the user picked another station, or a newer
							// load replaced dopplerData, while this image was downloading.
							if(map == null || shownData != dopplerData || shownItem != selectedItem)
								return;
							// show legend
							ImageView legend = mapView.findViewById(ViewIds.legend);
							if(legend != null)
								legend.setVisibility(View.VISIBLE);

							BitmapDescriptor bm = MapKit.getBitmapDescriptorFactory()
							        .fromBitmap(ImageUtils.drawableToBitmap(resource));
							if(bm != null)
							{
								overlayOptions.image(bm);
								GroundOverlay overlay = map.addGroundOverlay(overlayOptions);
								// The camera is fitted to the overlay bounds, widened by
								// MapUtils.ensureMinimumSpan, with cameraPadding around them.
								if(overlay != null)
									map.moveCamera(MapKit.getCameraUpdateFactory().newLatLngBounds(
									        MapUtils.ensureMinimumSpan(overlay.getBounds()),
									        cameraPadding));
							}
						}
					}).preload();
		}

	}

	/**
	 * Expects an object with "result" holding "data", an optional "gif" URL and a "bounds" string.
	 * Any JSONException outside the inner block returns null, including a missing "gif" when the
	 * data lookup also failed.
	 */
	private DopplerData parseDoppler(String json)
	{
		if(json == null)
			return null;
		DopplerData result = null;
		try
		{
			JSONObject obj = new JSONObject(json).getJSONObject("result");
			JSONObject data = obj.getJSONObject("data");
			// If a later field fails to parse, null is returned instead of this object.
			result = new DopplerData();
			boolean found = false;
			try
			{
				// Only the first key of "data" is used. An empty object, or an entry lacking the
				// image field, falls back to "gif".
				if(data.keys().hasNext())
				{
					Iterator<?> iter = data.keys();
					JSONObject oob = data.getJSONObject((String)iter.next());
					result.setImageUrl(oob.getString("output_image_transparent_on_www"));
					found = true;
				}
			} catch(Exception e)
			{
				// falls back to the gif url below
			}
			if(!found)
				result.setImageUrl(obj.getString("gif"));
			// "bounds" is a string that itself holds JSON, hence the second parse. For example
			// s=4, w=116, n=21, e=127 gives the corner points (4,116) and (21,127).
			JSONObject oBound = new JSONObject(obj.getString("bounds"));
			result.addBound(new GeoPoint(oBound.getDouble("s"),oBound.getDouble("w")));
			result.addBound(new GeoPoint(oBound.getDouble("n"),oBound.getDouble("e")));
		} catch(JSONException e)
		{
			Logs.logError(getClass().getSimpleName(),e);
			result = null;
		}
		return result;
	}

	/**
	 * Reads the doppler.pagasa section of the links config. The request URL becomes feedUrl, and
	 * each entry with enabled=true becomes a Station built from its code and name. On an exception
	 * the error is logged, and items keeps whatever stations were added before the failure.
	 */
	@Override
	protected void initData()
	{
		if(getActivity() == null)
			return;
		try
		{
			items = new ArrayList();
			JSONObject obj = new JSONObject(FragmentUtils.getLinks()).getJSONObject("doppler")
			        .getJSONObject("pagasa");
			feedUrl = obj.getJSONObject("request").getString("url");
			JSONArray arr = obj.getJSONArray("items");
			JSONObject item;
			for(int i = 0; i < arr.length(); i++)
			{
				item = arr.getJSONObject(i);
				if(item.getBoolean("enabled"))
				{
					Station st = new Station();
					st.setCode(item.getString("code"));
					st.setLabel(item.getString("name"));
					items.add(st);
				}
			}
		} catch(Exception e)
		{
			Logs.logError(getClass().getSimpleName(),e);
		}
	}

	/**
	 * Clears the map and records the index. A station with code "none" disables refresh and hides
	 * the legend without loading. Any other station shows the legend and, if the network is up,
	 * starts a new load.
	 */
	@Override
	public void onItemSelected(ClickableSameItemSpinner spinner,int index)
	{
		if(map == null)
			return;
		map.clear();
		selectedIndex = index;
		ImageView legend = mapView.findViewById(ViewIds.legend);
		Object item = spinner.getSelectedItem();
		selectedItem = null;
		// Entries that are not Station objects leave selectedItem null, and the method stops
		// there.
		if(item instanceof Station)
			selectedItem = (Station)spinner.getSelectedItem();
		if(selectedItem == null)
			return;
		boolean isNone = selectedItem.getCode().equals("none");
		setItemEnabled(getMenu().findItem(ViewIds.menu_icon3),!isNone,false);
		if(isNone)
		{
			if(legend != null)
			{
				// hide legend
				legend.setVisibility(View.GONE);
			}
			return;
		}
		if(legend != null)
		{
			// show legend
			legend.setVisibility(View.VISIBLE);
		}
		if(!NetworkUtils.isNetworkAvailable(getContext()))
		{
			ToastUtils.showShortToast(this,getString(StringIds2.no_internet));
		} else
		{
			// Only one load runs at a time; a running task is cancelled before its replacement is
			// submitted.
			if(loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING)
				getTaskRunner().cancel(loadFuture,loadTask);
			loadTask = new DopplerLoadTask(this,selectedItem);
			loadFuture = getTaskRunner().submit(loadTask);
		}
	}

	/**
	 * Restyles the legend from the map layout (scale image, hidden until an overlay is shown) and
	 * moves its container from bottom-aligned to centered. Then it defers to the base class and
	 * resets the camera only if a map client exists.
	 */
	@Override
	public void onMapsReady()
	{
		// customize map view layout
		if(mapView != null)
		{
			ImageView legend = mapView.findViewById(ViewIds.legend);
			legend.setBackgroundResource(R.drawable.bg_legend);
			legend.setImageResource(R.drawable.doppler_scale);
			legend.setVisibility(View.GONE);
			FrameLayout container = mapView.findViewById(ViewIds.legend_container);
			container.setBackground(null);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)container
			        .getLayoutParams();
			params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
			params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}
		super.onMapsReady();
		if(map == null)
			return;
		resetCamera();
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu,final MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu,inflater);
		if(getActivity() == null || !isAdded())
			return;
		// spinner
		MenuItem item = menu.findItem(ViewIds.menu_spinner);
		item.setVisible(true);
		// The spinner is the menu item's action view. It is refilled from items and set back to
		// selectedIndex each time the menu is created.
		spinner = (ClickableSameItemSpinner)item.getActionView();
		if(spinner != null && getActivity() != null)
		{
			ArrayAdapter adapter = new ArrayAdapter(getActivity(),
			        LayoutIds.actionbar_spinner_item,items);
			spinner.setAdapter(adapter);
			spinner.setApplySameItemMode(false);
			spinner.setSelection(selectedIndex);
			spinner.setOnSpinnerItemSelectedListener(this,false);
		}
		// refresh
		item = menu.findItem(ViewIds.menu_icon3);
		item.setTitle(StringIds2.refresh);
		item.setVisible(true);
		ImageUtils.setIcon(this,IconIds.sync_solid,18,true,false,item);
		// Refresh is enabled only when a position past the first is selected.
		setItemEnabled(item,selectedIndex > 0,false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,
	        Bundle savedInstanceState)
	{
		mapView = inflater.inflate(LayoutIds.map,container,false);
		return mapView;
	}

	/**
	 * Refresh reloads the current selectedItem, following the same cancel-then-submit rule as a
	 * spinner selection.
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		if(item.getItemId() == ViewIds.menu_icon3 && spinner != null)
		{
			if(!NetworkUtils.isNetworkAvailable(getContext()))
				ToastUtils.showShortToast(this,getString(StringIds2.no_internet));
			else
			{
				if(loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING)
					getTaskRunner().cancel(loadFuture,loadTask);
				loadTask = new DopplerLoadTask(this,selectedItem);
				loadFuture = getTaskRunner().submit(loadTask);
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);
		// A rebuilt menu carries a new spinner, so the loading state is reapplied whenever a task
		// is still running.
		if(loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING)
		{
			setSpinnerEnabled(false);
			showProgressDelayed(true);
		}
	}

	@Override
	public void onViewCreated(final View view,final Bundle savedInstanceState)
	{
		super.onViewCreated(view,savedInstanceState);
	}

}
