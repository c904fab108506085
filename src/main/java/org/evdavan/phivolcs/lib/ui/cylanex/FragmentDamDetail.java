/*
 * Shows one dam's readings from a DamInformationParcelable argument in a grid of text views. It
 * also adds a chart icon to the menu that opens a chart fragment inside ActivityFragmentHolder
 * under the same title. The argument is read in onViewCreated, after onCreateView has stored
 * rootView.
 */
package org.evdavan.phivolcs.lib.ui.cylanex;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.fragments.BaseFragment;

import java.text.MessageFormat;

import org.evdavan.phivolcs.lib.model.DamInformationParcelable;
import org.evdavan.phivolcs.lib.ui.ActivityFragmentHolder;

import app.icons.IconIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util.ImageUtils;

public class FragmentDamDetail extends BaseFragment {
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		Activity activity = getActivity();
		if(activity == null) return;
		// Turns on the first menu slot and redraws it as a 20-unit chart-line icon.
		MenuItem item = menu.findItem(ViewIds.menu_icon0);
		item.setEnabled(true);
		item.setVisible(true);
		ImageUtils.setIcon(this, IconIds.chart_line_solid, 20.0f, true, false, item);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept in the inherited rootView field so that onViewCreated can look up the text views.
		return (rootView = inflater.inflate(LayoutIds.dam_detail, container, false));
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == ViewIds.menu_icon0) {
			Bundle args = getArguments();
			// With no arguments or no "title", the chart screen gets an empty title.
			String title = args == null ? "" : args.getString("title", "");
			Intent i = new Intent(getActivity(), ActivityFragmentHolder.class);
			// The target fragment is named by a string, so renaming or moving that class means
			// changing this value too.
			i.putExtra("class", "org.evdavan.phivolcs.lib.ui.cylanex.FragmentDamHighChart");
			i.putExtra("new", true);
			i.putExtra("title", title);
			startActivity(i);
		}
		// Returns the superclass result even after starting the chart activity, not true.
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle args = getArguments();
		if(args == null) return;
		DamInformationParcelable p;
		// Android 13 and later use the typed getParcelable; older versions use the untyped
		// overload.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			p = args.getParcelable("dam_information", DamInformationParcelable.class);
		} else {
			p = args.getParcelable("dam_information");
		}
		// Without a parcel the views keep their layout text. Otherwise each reading has two views,
		// suffixed 1 and 2. The two observation-time views each combine two values as "first
		// newline second" through MessageFormat.
		if(p == null) return;
		((TextView) rootView.findViewById(ViewIds.observationTimeDate1)).setText(MessageFormat.format("{0}\n{1}", p.getMobile(), p.getMiddleName()));
		((TextView) rootView.findViewById(ViewIds.observationTimeDate2)).setText(MessageFormat.format("{0}\n{1}", p.getNickname(), p.getFirstName()));
		((TextView) rootView.findViewById(ViewIds.reservoirWaterLevel1)).setText(p.getLastName());
		((TextView) rootView.findViewById(ViewIds.reservoirWaterLevel2)).setText(p.getPrefix());
		((TextView) rootView.findViewById(ViewIds.waterLevelDeviationHr)).setText(p.getPhoto());
		((TextView) rootView.findViewById(ViewIds.waterLevelDeviationAmount)).setText(p.getNote());
		((TextView) rootView.findViewById(ViewIds.normalHighWaterLevel)).setText(p.getFax());
		((TextView) rootView.findViewById(ViewIds.deviationFromNhwl1)).setText(p.getAddress());
		((TextView) rootView.findViewById(ViewIds.deviationFromNhwl2)).setText(p.getPhone());
		((TextView) rootView.findViewById(ViewIds.ruleCurveElevation1)).setText(p.getSuffix());
		((TextView) rootView.findViewById(ViewIds.ruleCurveElevation2)).setText(p.getBirthday());
		((TextView) rootView.findViewById(ViewIds.deviationFromRuleCurve1)).setText(p.getEmail());
		((TextView) rootView.findViewById(ViewIds.deviationFromRuleCurve2)).setText(p.getCity());
		((TextView) rootView.findViewById(ViewIds.gateOpeningGates1)).setText(p.getCompany());
		((TextView) rootView.findViewById(ViewIds.gateOpeningGates2)).setText(p.getDepartment());
		((TextView) rootView.findViewById(ViewIds.gateOpeningMeters1)).setText(p.getJobTitle());
		((TextView) rootView.findViewById(ViewIds.gateOpeningMeters2)).setText(p.getWebsite());
		((TextView) rootView.findViewById(ViewIds.estimateInflow1)).setText(p.getZipCode());
		((TextView) rootView.findViewById(ViewIds.estimateInflow2)).setText(p.getCountry());
		((TextView) rootView.findViewById(ViewIds.estimateOutflow1)).setText(p.getState());
		((TextView) rootView.findViewById(ViewIds.estimateOutflow2)).setText(p.getStreet());
	}
}
