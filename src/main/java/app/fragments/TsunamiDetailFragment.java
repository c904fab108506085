/*
 * Shows one tsunami record passed in the fragment arguments under "tw" as a detail panel in a
 * bottom sheet over a map. onViewCreated wires the bottom sheet and fills the text rows and link
 * list from the record. When the map is ready, onMapsReady parses the same record's coordinate
 * strings into a marker, an info balloon and a camera position. Both paths read the record again
 * from the arguments rather than sharing a field, and both do nothing when the activity or
 * arguments are gone.
 */
package app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;

import java.text.MessageFormat;

import org.evdavan.phivolcs.lib.HostActivity;
import org.evdavan.phivolcs.lib.R;
import org.evdavan.phivolcs.lib.model.TsunamiLinkParcelable;
import org.evdavan.phivolcs.lib.model.TsunamiParcelable;

import app.util.PreferenceUtils;
import app.util.ResourceUtils;
import app.util.BundleUtils;
import app.util.ImageUtils;
import app.util.Logs;

import services.RemoteConfigHelper;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.icons.IconDrawable;
import app.icons.IconIds;

import androidx.appcompat.content.res.AppCompatResources;

public class TsunamiDetailFragment extends BaseMapFragment {

    /**
     * Set in setupBottomSheet during onViewCreated; onResume relies on that having run first,
     * since it dereferences this field without a null check.
     */
    private BottomSheetBehavior bottomSheet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.tsunami_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup bottom sheet
        setupBottomSheet(view);

        // Set details
        bindDetails(view.findViewById(ViewIds.detail));

        // Headers get a darker shade in dark mode so they stand apart from the detail rows.
        boolean darkMode = PreferenceUtils.getBoolean(requireActivity(), "dark_mode", false);
        int headerColor = ContextCompat.getColor(requireActivity(), darkMode ? ColorRes.darkGray : ColorRes.gray);
        ((TextView) view.findViewById(ViewIds.detail_header)).setBackgroundColor(headerColor);
        ((TextView) view.findViewById(ViewIds.param_header)).setBackgroundColor(headerColor);
        ((TextView) view.findViewById(ViewIds.bulletin_header)).setBackgroundColor(headerColor);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen starts with the sheet collapsed, which also restores the
        // button to full size through the slide callback.
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void setupBottomSheet(View view) {
        var fab = (FloatingActionButton) view.findViewById(ViewIds.fab);
        fab.setImageResource(R.drawable.ab_updown);
        bottomSheet = BottomSheetBehavior.from(((CoordinatorLayout) view.findViewById(ViewIds.coordinatorLayout)).findViewById(ViewIds.nestedScrollView));
        bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View view, float slideOffset) {
                // The button shrinks as the sheet opens: offset 0 (collapsed) gives scale 1, 0.5
                // gives half size, 1 (expanded) hides it; zero duration makes it follow the finger
                // directly.
                fab.animate().scaleX(1 - slideOffset).scaleY(1 - slideOffset).setDuration(0).start();
            }

            @Override
            public void onStateChanged(@NonNull View view, int i) {
                // do nothing
            }
        });
    }

    private void bindDetails(View newView) {

        // Runs only while attached with arguments; otherwise the layout keeps its default text and
        // no links are added.
        if (getActivity() != null && getArguments() != null) {

            var context = (AppCompatActivity) getActivity();
            var ab = context.getSupportActionBar();
            if (ab != null) ab.setDisplayHomeAsUpEnabled(true);

            ((HostActivity) context).setDrawerLocked(true);

            Bundle args = getArguments();
            if (args == null) return;
            var tw = BundleUtils.getParcelable(args, "tw", TsunamiParcelable.class);
            if (tw == null) return;

            IconDrawable indicator = ImageUtils.createIconDrawable(getActivity(), IconIds.question_circle_solid, true, false, 16, "#f8ca24");

            // The date may lack AM or PM; mark such dates with an indicator icon.
            var datetime = (TextView) newView.findViewById(ViewIds.date_time);
            datetime.setText(tw.getRawDate());
            datetime.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getActivity(), R.drawable.datetime), null,
                    tw.getRawDate().contains("AM") || tw.getRawDate().contains("PM") ? null : indicator, null);

            var location = (TextView) newView.findViewById(ViewIds.location);
            location.setText(tw.getTimeZone());

            var depth = (TextView) newView.findViewById(ViewIds.depth);
            // The depth row shows the record's getCityName value, and the magnitude row below
            // shows getPostalCode; the labels come from string resources, the values as stored.
            depth.setText(MessageFormat.format("{0}: {1}", getString(StringIds2.depth), tw.getCityName()));

            var magnitude = (TextView) newView.findViewById(ViewIds.magnitude);
            magnitude.setText(MessageFormat.format("{0}: {1}", getString(StringIds2.magnitude), tw.getPostalCode()));

            IconDrawable compass = ImageUtils.createIconDrawable(getActivity(), IconIds.compass, true, false, 22, "#d35342");

            var latitude = (TextView) newView.findViewById(ViewIds.latitude);
            // Coordinate strings may carry HTML markup, so they go through fromHtmlText; both rows
            // share the same compass drawable instance.
            latitude.setText(MessageFormat.format("{0}: {1}", getString(StringIds2.latitude), ResourceUtils.fromHtmlText(tw.getStateName())));
            latitude.setCompoundDrawablesRelativeWithIntrinsicBounds(compass, null, null, null);

            var longitude = (TextView) newView.findViewById(ViewIds.longitude);
            longitude.setText(MessageFormat.format("{0}: {1}", getString(StringIds2.longitude), ResourceUtils.fromHtmlText(tw.getCountryName())));
            longitude.setCompoundDrawablesRelativeWithIntrinsicBounds(compass, null, null, null);

            // Links
            var linksLayout = (LinearLayout) newView.findViewById(ViewIds.links);
            var links = tw.getLinks();
            // A null list adds nothing at all, while an empty list adds one message row in its
            // place.
            if (links != null) {
                int index;
                if (links.size() == 0) {
                    // No usable links: show a message instead.
                    var linkTextView = new TextView(getActivity());
                    linkTextView.setPadding(5, 10, 5, 10);
                    linkTextView.setText(getString(StringIds2.err_msg_mixed_links));
                    linkTextView.setTextSize(18f);
                    linksLayout.addView(linkTextView);
                } else {
                    // Walks from the last link to the first, so the rows appear in reverse of the
                    // list order.
                    for (index = (links.size() - 1); index >= 0; index--) {
                        try {
                            // Any failure building one row, including a failed cast, is logged and
                            // skips only that link.
                            var link = (TsunamiLinkParcelable) links.get(index);
                            var linkTextView = new TextView(getActivity());
                            linkTextView.setText(link.getKey());
                            linkTextView.setGravity(Gravity.CENTER_VERTICAL);
                            linkTextView.setIncludeFontPadding(false);
                            linkTextView.setCompoundDrawablePadding(10);
                            linkTextView.setPadding(12, 12, 12, 12);
                            linkTextView.setTextSize(16f);
                            linkTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Links with empty text stay inert; otherwise the URL is the
                                    // remote-config prefix followed directly by the link text,
                                    // with no separator added.
                                    if (null != getActivity() && link.getText().length() != 0) {
                                        String tsunamiUrl = RemoteConfigHelper.getString("tsunami_url_path");
                                        try {
                                            final Intent intent =
                                                    new Intent(Intent.ACTION_VIEW, Uri.parse(tsunamiUrl + link.getText()));
                                            // Opening the link is skipped when no installed app
                                            // can handle the view intent, so no
                                            // ActivityNotFoundException is thrown.
                                            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                                                startActivity(intent);
                                            }
                                        } catch (Exception e) {
                                            Logs.logError(getClass().getSimpleName(), e);
                                        }
                                    }
                                }
                            });
                            IconDrawable download = ImageUtils.createIconDrawable(getActivity(), IconIds.download_solid, true, false, 18, "#4482B4");
                            linkTextView.setCompoundDrawablesWithIntrinsicBounds(download, null, null, null);
                            linkTextView.setCompoundDrawablePadding(20);
                            linksLayout.addView(linkTextView);
                        } catch (Exception e) {
                            Logs.logError(getClass().getSimpleName(), e);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onMapsReady() {
        super.onMapsReady();

        // map comes from BaseMapFragment and may still be null here; in that case no marker or
        // camera move happens.
        if (getActivity() == null || getArguments() == null || map == null) return;

        var tw = BundleUtils.getParcelable(getArguments(), "tw", TsunamiParcelable.class);
        if (tw == null) return;

        // Create map marker. A southern or western value, signed or ending in S or W, is negative.
        float latitude = Float.parseFloat(tw.getStateName().replaceAll("[^\\d.-]", ""));
        // Everything except digits, dots and minus signs is stripped before parsing, e.g. "14.5 N"
        // becomes 14.5 and "120.9 W" becomes 120.9, negated below to -120.9. A value left without
        // a parsable number makes parseFloat throw, and nothing here catches it.
        float longitude = Float.parseFloat(tw.getCountryName().replaceAll("[^\\d.-]", ""));
        var myLatLng = MapKit.newLatLng(
                tw.getStateName().trim().endsWith("S") ? -Math.abs(latitude) : latitude,
                tw.getCountryName().trim().endsWith("W") ? -Math.abs(longitude) : longitude
        );

        Marker.Options options = MapKit.newMarkerOptions();
        options.icon(MapKit.getBitmapDescriptorFactory().fromResource(R.drawable.my_location));
        // Centres the icon on the point instead of resting its bottom edge there.
        options.anchor(0.5f, 0.5f);
        options.position(myLatLng);

        // Set info window adapter
        map.setInfoWindowAdapter(new MapClient.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                if (null == getActivity()) return null;
                View mContents = getActivity().getLayoutInflater().inflate(LayoutIds.balloon, (ViewGroup) getActivity().getWindow().getDecorView(), false);
                var bubble = (TextView) mContents.findViewById(ViewIds.balloon);
                bubble.setText(ResourceUtils.fromHtmlText("<b>" + getString(StringIds2.location) + ":</b> " + tw.getTimeZone() + "<br/><b>" + getString(StringIds2.coordinates) + ":</b> " + tw.getStateName() + ", " + tw.getCountryName()));
                return mContents;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        // Show map marker
        Marker marker = map.addMarker(options);
        // Opens the balloon at once so the details show without a tap.
        if (null != marker) marker.showInfoWindow();

        // Set cam position (center marker)
        map.moveCamera(MapKit.getCameraUpdateFactory().newLatLngZoom(myLatLng, 10));
    }

}
