/*
 * Reads a volcano catalog saved as JSON in preferences, shows each volcano as a marker on a map,
 * and opens a detail screen when a marker's info window is tapped. onCreate parses the JSON into a
 * Catalog of Items, sets the title and attaches a MapHostFragment. onMapsReady then installs the
 * info-window adapter and queues marker creation. markerFeatures links each Marker to its Item and
 * is shared by the adapter and the click handler. The map part does nothing if parsing failed.
 */
package org.evdavan.phivolcs.lib.ui;

import app.model.Catalog;
import app.model.Item;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import app.icons.IconIds;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.MapHostFragment;
import app.util.ImageUtils;
import app.util.MapUtils;
import app.util.PreferenceUtils;
import app.util.Logs;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLngBounds;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdavan.phivolcs.lib.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityVolcanoOfTheWorldMap extends AppCompatActivity implements MapHostFragment.OnMapSetupListener, MapClient.OnInfoWindowClickListener {
	private Catalog volcanoGroup;
	private MapHostFragment mapFragment;
	/**
	 * Filled only by addVolcanoMarkers and read by the info-window adapter and onInfoWindowClick;
	 * a marker with no entry gives null, and both readers stop early on null.
	 */
	private final Map markerFeatures = new HashMap<>();
	/**
	 * Any missing key in any feature makes getString throw JSONException, so one incomplete
	 * feature aborts the whole parse; onCreate catches it and leaves volcanoGroup null.
	 */
	private Catalog parseVolcanoGroup(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		Catalog catalog = new Catalog();
		catalog.setName(object.getString("name"));
		JSONArray arr = object.getJSONArray("features");
		for(int i = 0; i < arr.length(); i++) {
			JSONObject obj = arr.getJSONObject(i);
			Item v = new Item();
			v.setShelfCode(obj.getString("id"));
			v.setSortKey(obj.getString("name"));
			// Latitude and longitude are kept as strings in ReturnDate and Renewals;
			// addVolcanoMarkers parses them to doubles and openVolcanoFeature passes them back out
			// under their JSON names.
			v.setReturnDate(obj.getString("latitude"));
			v.setRenewals(obj.getString("longitude"));
			v.setStatus(obj.getString("country"));
			v.setCopyNumber(obj.getString("region"));
			v.setBarcode(obj.getString("last_eruption"));
			v.setCallNumber(obj.getString("volcano_type"));
			v.setSummary(obj.getString("rock_type"));
			v.setNotes(obj.getString("tectonic_setting"));
			v.setHoldCount(obj.getString("elevation"));
			v.setReserveCount(obj.getString("evidence_category"));
			v.setLocation(obj.getString("summary"));
			v.setPublisherName(obj.getString("image"));
			v.setFormat(obj.getString("description"));
			v.setEdition(obj.getString("users"));
			catalog.addItem(v);
		}
		return catalog;
	}
	private void addVolcanoMarkers(MapClient map) {
		// Built once and reused by every marker instead of drawing one bitmap per item.
		Bitmap volcanoMarkerIcon = ImageUtils.drawableToBitmap(ImageUtils.createIconDrawable(this, IconIds.mountain_solid, true, false, 20, ColorRes.red));
		LatLngBounds.Builder cameraViewBuilder = MapKit.newLatLngBoundsBuilder();
		for(Item item : (List<Item>) volcanoGroup.getItems()) {
			// A non-numeric coordinate makes parseDouble throw here, inside the runnable posted
			// from onMapsReady, with no catch around it.
			LatLng position = MapKit.newLatLng(Double.parseDouble(item.getReturnDate()), Double.parseDouble(item.getRenewals()));
			// Every marker position widens the bounds, so the camera move below frames all
			// volcanoes.
			cameraViewBuilder.include(position);
			Marker.Options options = MapKit.newMarkerOptions();
			options.position(position);
			// A 0.5/0.5 anchor centres the round icon on the coordinate instead of standing it on
			// its bottom edge.
			options.anchor(0.5f, 0.5f);
			options.icon(MapKit.getBitmapDescriptorFactory().fromBitmap(volcanoMarkerIcon));
			markerFeatures.put(map.addMarker(options), item);
		}
		int[] dim = MapUtils.getDialogDimensions(this);
		// The camera moves once, after the loop, so the bounds hold every item; the three values
		// from MapUtils are passed as the arguments after the bounds.
		map.moveCamera(MapKit.getCameraUpdateFactory().newLatLngBounds(cameraViewBuilder.build(), dim[0], dim[1], dim[2]));
	}
	/**
	 * Keeps the marker whose info window started the image load, so it can redraw that window when
	 * the image arrives; on error the placeholder stays.
	 */
	private static class MarkerImageCallback implements Callback {
		private final Marker marker;
		MarkerImageCallback(Marker m) {
			marker = m;
		}
		@Override
		public void onSuccess() {
			// Re-show the open info window so the loaded image gets drawn
			if(marker != null && marker.isInfoWindowShown()) {
				marker.hideInfoWindow();
				marker.showInfoWindow();
			}
		}
		@Override
		public void onError() {}
	}
	/**
	 * Copies each Item field into an extra named after its JSON key, except the name, which goes
	 * under "title". A fixed "type" of "holocene" is added.
	 */
	private void openVolcanoFeature(Item item) {
		if(item == null) return;
		Intent intent = new Intent(this, ActivityVolcanoOfTheWorldFeature.class);
		intent.putExtra("title", item.getSortKey());
		intent.putExtra("country", item.getStatus());
		intent.putExtra("region", item.getCopyNumber());
		intent.putExtra("last_eruption", item.getBarcode());
		intent.putExtra("volcano_type", item.getCallNumber());
		intent.putExtra("rock_type", item.getSummary());
		intent.putExtra("tectonic_setting", item.getNotes());
		intent.putExtra("latitude", item.getReturnDate());
		intent.putExtra("longitude", item.getRenewals());
		intent.putExtra("elevation", item.getHoldCount());
		intent.putExtra("evidence_category", item.getReserveCount());
		intent.putExtra("summary", item.getLocation());
		intent.putExtra("image", item.getPublisherName());
		intent.putExtra("description", item.getFormat());
		intent.putExtra("users", item.getEdition());
		intent.putExtra("type", "holocene");
		startActivity(intent);
	}
	@Override
	public void onMapsReady() {
		// With no parsed catalog, no listener, adapter or marker is set up.
		if(volcanoGroup == null) return;
		final MapClient map = mapFragment.getMapClient();
		map.setOnInfoWindowClickListener(this);
		map.setInfoWindowAdapter(new MapClient.InfoWindowAdapter() {
			@Override
			public View getInfoWindow(Marker marker) {
				Item item = (Item) markerFeatures.get(marker);
				// Unknown markers get null, which leaves the window to getInfoContents, and that
				// also returns null.
				if(item == null) return null;
				// Inflated against the decor view only to resolve layout params; attachToRoot is
				// false, so the view is not added to the window.
				View v = getLayoutInflater().inflate(LayoutIds.balloon_volcano_of_the_world, (ViewGroup) getWindow().getDecorView(), false);
				((TextView) v.findViewById(ViewIds.name)).setText(item.getSortKey());
				// An empty image string skips the load, so the ImageView keeps what the layout
				// gives it.
				if(item.getPublisherName().length() > 0) {
					Picasso.with(ActivityVolcanoOfTheWorldMap.this.getApplicationContext())
							.load(item.getPublisherName())
							.placeholder(R.drawable.no_image)
							.into((ImageView) v.findViewById(ViewIds.image), new MarkerImageCallback(marker));
				}
				return v;
			}
			@Override
			public View getInfoContents(Marker arg0) {
				return null;
			}
		});
		// Posting to the main looper runs marker creation and the camera move after onMapsReady
		// has returned, not inside it.
		new Handler(Looper.getMainLooper()).post(() -> addVolcanoMarkers(map));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.map);
		try {
			// On failure volcanoGroup stays null; the title becomes empty and onMapsReady exits at
			// once.
			volcanoGroup = parseVolcanoGroup(PreferenceUtils.getString(this, "data", ""));
		} catch(Exception e) {
			Logs.logError(getClass().getSimpleName(), e);
		}
		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null) {
			// For a catalog named "Volcanoes" with 3 items the title reads "Volcanoes (3)".
			actionBar.setTitle(volcanoGroup == null ? "" : volcanoGroup.getName() + " (" + volcanoGroup.getItems().size() + ')');
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		try {
			mapFragment = MapHostFragment.newInstance();
			getSupportFragmentManager().beginTransaction().replace(ViewIds.map, mapFragment).commit();
			// Forces the commit to finish now, so the fragment is attached before getMapAsync is
			// called on it.
			getSupportFragmentManager().executePendingTransactions();
			// The fragment is passed as its own map callback.
			mapFragment.getMapAsync(mapFragment);
		} catch(Exception e) {
			Logs.logError(getClass().getSimpleName(), e);
		}
	}
	@Override
	public void onInfoWindowClick(Marker marker) {
		Item item = (Item) markerFeatures.get(marker);
		if(item != null) openVolcanoFeature(item);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The Up arrow finishes this activity instead of navigating to a parent.
		if(item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
