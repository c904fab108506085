/*
 * Shows one month as a grid of day numbers with a moon image under each, using per-day values that
 * MoonPhaseCalculator computes for the displayed month, and opens a day popup with computed moon
 * data. `calendar` always points at the first of the displayed month, and `calculator`'s arrays
 * are refilled for that month by refreshCalendar; every drawing path reads them by day-of-month
 * minus one. The month changes through the options menu, a horizontal drag on the root view, or
 * day stepping inside the popup. A tap is recorded by a moon cell's listener on ACTION_DOWN and
 * acted on by the root view's listener on ACTION_UP. onViewCreated must create the views,
 * calculator and calendar before onResume, and applyWeekdayLabels sets weekStartOffset before
 * refreshCalendar uses it.
 */
package app.fragments;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.evdavan.phivolcs.lib.util.comp.moon.MoonDayView;
import org.evdavan.phivolcs.lib.util.comp.moon.MoonPhaseCalculator;

import app.util.DateUtils;
import app.util.FormatUtils;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.PreferenceUtils;
import app.util.ResourceUtils;

import app.resources.ColorRes;
import app.resources.DimenIds;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.ui.PagerDialog;

import events.CalendarChangeNotifier;

import app.icons.IconIds;

public class MoonPhaseFragment extends BaseFragment
        implements CalendarChangeNotifier.Listener, PagerDialog.OnSwipeListener{

	/**
	 * Parallel to moonViews: index i in both arrays is the same grid cell.
	 */
	private TextView[] dayLabels;
	private MoonDayView[] moonViews;
	/**
	 * First day of the displayed month; refreshCalendar resets the day to 1, so adding months
	 * never clamps the day.
	 */
	private GregorianCalendar calendar;
	/**
	 * Holds the per-day arrays for the month last passed to calculate().
	 */
	private MoonPhaseCalculator calculator;
	/**
	 * The most recently opened popup; onPageSwiped clicks its buttons.
	 */
	private PagerDialog detailDialog;
	/**
	 * Created on the first animated swipe and reused after that, cancelled if still running.
	 */
	private ValueAnimator swipeAnimator;

	private boolean darkMode;
	/**
	 * 0 when weeks start on Sunday, 1 when they start on Monday, set from the "week_monday"
	 * preference.
	 */
	private int weekStartOffset;
	/**
	 * Year of the displayed month after refreshCalendar's clamping; copied into touchedYear on
	 * touch.
	 */
	private int currentYear;

	/**
	 * Day and year of the moon cell under the last ACTION_DOWN; 0 means no cell, and the root
	 * listener resets both after each ACTION_UP.
	 */
	private int touchedDay;
	private int touchedYear;

	/**
	 * 42 cell ids; their index order is the order in which refreshCalendar fills consecutive days,
	 * seven per row.
	 */
	private static final int[] dayLabelIds = {ViewIds.dayNumberLabel00, ViewIds.dayNumberLabel01,
			ViewIds.dayNumberLabel02, ViewIds.dayNumberLabel03, ViewIds.dayNumberLabel04, ViewIds.dayNumberLabel05,
			ViewIds.dayNumberLabel06, ViewIds.dayNumberLabel10, ViewIds.dayNumberLabel11, ViewIds.dayNumberLabel12,
			ViewIds.dayNumberLabel13, ViewIds.dayNumberLabel14, ViewIds.dayNumberLabel15, ViewIds.dayNumberLabel16,
			ViewIds.dayNumberLabel20, ViewIds.dayNumberLabel21, ViewIds.dayNumberLabel22, ViewIds.dayNumberLabel23,
			ViewIds.dayNumberLabel24, ViewIds.dayNumberLabel25, ViewIds.dayNumberLabel26, ViewIds.dayNumberLabel30,
			ViewIds.dayNumberLabel31, ViewIds.dayNumberLabel32, ViewIds.dayNumberLabel33, ViewIds.dayNumberLabel34,
			ViewIds.dayNumberLabel35, ViewIds.dayNumberLabel36, ViewIds.dayNumberLabel40, ViewIds.dayNumberLabel41,
			ViewIds.dayNumberLabel42, ViewIds.dayNumberLabel43, ViewIds.dayNumberLabel44, ViewIds.dayNumberLabel45,
			ViewIds.dayNumberLabel46, ViewIds.dayNumberLabel50, ViewIds.dayNumberLabel51, ViewIds.dayNumberLabel52,
			ViewIds.dayNumberLabel53, ViewIds.dayNumberLabel54, ViewIds.dayNumberLabel55, ViewIds.dayNumberLabel56};

	private static final int[] moonViewIds = {ViewIds.moonDayView00, ViewIds.moonDayView01,
			ViewIds.moonDayView02, ViewIds.moonDayView03, ViewIds.moonDayView04, ViewIds.moonDayView05,
			ViewIds.moonDayView06, ViewIds.moonDayView10, ViewIds.moonDayView11, ViewIds.moonDayView12,
			ViewIds.moonDayView13, ViewIds.moonDayView14, ViewIds.moonDayView15, ViewIds.moonDayView16,
			ViewIds.moonDayView20, ViewIds.moonDayView21, ViewIds.moonDayView22, ViewIds.moonDayView23,
			ViewIds.moonDayView24, ViewIds.moonDayView25, ViewIds.moonDayView26, ViewIds.moonDayView30,
			ViewIds.moonDayView31, ViewIds.moonDayView32, ViewIds.moonDayView33, ViewIds.moonDayView34,
			ViewIds.moonDayView35, ViewIds.moonDayView36, ViewIds.moonDayView40, ViewIds.moonDayView41,
			ViewIds.moonDayView42, ViewIds.moonDayView43, ViewIds.moonDayView44, ViewIds.moonDayView45,
			ViewIds.moonDayView46, ViewIds.moonDayView50, ViewIds.moonDayView51, ViewIds.moonDayView52,
			ViewIds.moonDayView53, ViewIds.moonDayView54, ViewIds.moonDayView55, ViewIds.moonDayView56};

	/**
	 * Returns today's day of month only when `month` has the same month and year as now; the -1
	 * otherwise never equals a day number, so nothing is highlighted.
	 */
	private int todayDayOfMonth(GregorianCalendar month) {
		Calendar now = new GregorianCalendar();
		boolean sameMonth = ((now.get(Calendar.MONTH) == month.get(Calendar.MONTH))
				&& (now.get(Calendar.YEAR) == month.get(Calendar.YEAR)));
		return sameMonth ? now.get(Calendar.DAY_OF_MONTH) : -1;
	}

	/**
	 * Asks the platform for the default locale's best ordering of a four-digit year and a full
	 * month name.
	 */
	private String datePattern() {
		return DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyyMMMM");
	}

	private int resolveColor(int colorId) {
		// Falls back to white when the fragment has no activity.
		return getActivity() == null ? Color.WHITE : ContextCompat.getColor(getActivity(), colorId);
	}

	/*
	Builds an HTML summary of the moon's age, distance, ecliptic coordinates and zodiac sign for the given date.
	*/
	private String buildDetailHtml(Calendar cal) {
		// Without a context no labels can be loaded, so the popup text is empty.
		if (getContext() == null) {
			return "";
		}

		int y = cal.get(Calendar.YEAR);
		int m = cal.get(Calendar.MONTH);
		int d = cal.get(Calendar.DAY_OF_MONTH);
		// Integer division makes (12 - (m + 1)) / 10 equal 1 only for January and February, so
		// those months count as part of the previous year.
		int julianYear = (int) ((double) y - (12 - (m + 1)) / 10);
		// Renumbers months so March is 0 and February is 11; for example m = 2 gives 12, which
		// becomes 0.
		int julianMonth = m + 10;
		if (julianMonth >= 12) {
			julianMonth = m - 2;
		}
		int julianDayNumber = (int) Math.floor(365.25 * (julianYear + 4712))
				+ (int) Math.floor(30.6 * julianMonth + 0.5) + d + 59;
		// Past this day number a Gregorian correction is applied; for year 2000 it subtracts
		// floor(0.75 * 69) - 38 = 13. Trace for March 1, 2000: floor(365.25 * 6712) = 2451558,
		// plus 0, 1 and 59 gives 2451618, minus 13 gives 2451605.
		if (julianDayNumber > 2299160) {
			julianDayNumber -= (int) Math.floor(0.75 * (julianYear / 100 + 49)) - 38;
		}

		double j = julianDayNumber;
		// Each cycle below offsets the day number, divides by a period and keeps the fraction in
		// [0, 1), which is then scaled to days, radians or degrees.
		double cyclePhase = fractionOfCycle((j - 2451550.1) / 29.530588853);
		double age = (cyclePhase * 29.53);
		double pd = (fractionOfCycle((j - 2451562.2) / 27.55454988) * 2.0 * Math.PI);
		double dist = 60.4 - (3.3 * Math.cos(pd))
				- (0.6 * Math.cos(2.0 * cyclePhase * 2.0 * Math.PI - pd))
				- (0.5 * Math.cos(2.0 * cyclePhase * 2.0 * Math.PI));
		double lat = 5.1 * Math.sin(fractionOfCycle((j - 2451565.2) / 27.212220817) * 2.0 * Math.PI);
		// The correction terms add or subtract at most 8.3 degrees, so the sum can fall slightly
		// below 0 or above 360.
		double lon = (fractionOfCycle((j - 2451555.8) / 27.321582241) * 360.0)
				+ 6.3 * Math.sin(pd)
				+ 1.3 * Math.sin(2.0 * cyclePhase * 2.0 * Math.PI - pd)
				+ 0.7 * Math.sin(2.0 * cyclePhase * 2.0 * Math.PI);

		String zodiac = "";
		// Thresholds are tested in ascending order and the first match wins; negative values and
		// those from 348.58 upward both give pisces.
		if (lon < 33.18) {
			zodiac = getContext().getString(StringIds2.pisces);
		} else if (lon < 51.16) {
			zodiac = getContext().getString(StringIds2.aries);
		} else if (lon < 93.44) {
			zodiac = getContext().getString(StringIds2.taurus);
		} else if (lon < 119.48) {
			zodiac = getContext().getString(StringIds2.gemini);
		} else if (lon < 135.30) {
			zodiac = getContext().getString(StringIds2.cancer);
		} else if (lon < 173.34) {
			zodiac = getContext().getString(StringIds2.leo);
		} else if (lon < 224.17) {
			zodiac = getContext().getString(StringIds2.virgo);
		} else if (lon < 242.57) {
			zodiac = getContext().getString(StringIds2.libra);
		} else if (lon < 271.26) {
			zodiac = getContext().getString(StringIds2.scorpio);
		} else if (lon < 302.49) {
			zodiac = getContext().getString(StringIds2.sagittarius);
		} else if (lon < 311.72) {
			zodiac = getContext().getString(StringIds2.capricorn);
		} else if (lon < 348.58) {
			zodiac = getContext().getString(StringIds2.aquarius);
		} else {
			zodiac = getContext().getString(StringIds2.pisces);
		}

		double node = lon;
		// Only the displayed longitude is wrapped; the sign was chosen from the unwrapped value,
		// and values above 360 give pisces either way.
		if (node > 360) {
			node -= 360;
		}

		return getContext().getString(StringIds2.age)
				+ ": " + FormatUtils.formatDecimal(age, 2) + "<br/>"
				+ getContext().getString(StringIds2.distance_earth_radii)
				+ ": " + FormatUtils.formatDecimal(dist, 2) + "<br/>"
				+ getContext().getString(StringIds2.ecliptic_lat_deg)
				+ ": " + FormatUtils.formatDecimal(lat, 2) + "<br/>"
				+ getContext().getString(StringIds2.ecliptic_lon_deg)
				+ ": " + FormatUtils.formatDecimal(node, 2) + "<br/>"
				+ getContext().getString(StringIds2.zodiac) + ": " + zodiac;
	}

	private String phaseName(double moonAge, int moonPhase) {
		if (getContext() == null) {
			return "";
		}
		String phase = getContext().getString(StringIds2.new_moon);
		// A non-negative second argument selects one of four exact-phase names, and any other
		// non-negative value keeps the new-moon default.
		if (moonPhase >= 0) {
			switch (moonPhase) {
			case 0:
				phase = getContext().getString(StringIds2.new_moon);
				break;
			case 1:
				phase = getContext().getString(StringIds2.first_quarter);
				break;
			case 2:
				phase = getContext().getString(StringIds2.full_moon);
				break;
			case 3:
				phase = getContext().getString(StringIds2.last_quarter);
				break;
			}
		} else if (moonAge >= 1.0 && moonAge < 2.0) {
			phase = getContext().getString(StringIds2.waxing_gibbous);
		} else if (moonAge >= 2.0 && moonAge < 3.0) {
			phase = getContext().getString(StringIds2.waning_gibbous);
		} else if (moonAge >= 3.0 && moonAge < 4.0) {
			phase = getContext().getString(StringIds2.waning_crescent);
		} else {
			phase = getContext().getString(StringIds2.waxing_crescent);
		}
		return phase;
	}

	private boolean rememberTouchedDay(int dayNumber, View view, MotionEvent event) {
		// Only records the cell; the popup is opened by the root view's listener on ACTION_UP,
		// which reads these fields.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchedDay = dayNumber;
			touchedYear = currentYear;
		}
		// Returning false leaves the event unconsumed by this cell's listener.
		return false;
	}

	private void showPreviousDay(Calendar dayCal, MoonDayView moonDayView, TextView detail,
			TextView phase, View view) {
		int oldMonth = dayCal.get(Calendar.MONTH);
		// Mutates the Calendar captured by the popup's button listeners, so repeated clicks keep
		// stepping from the day last shown.
		dayCal.add(Calendar.DAY_OF_MONTH, -1);
		// Crossing a month boundary, e.g. March 1 back to February 28 or 29, moves the grid to the
		// new month; refreshCalendar recalculates the arrays before they are indexed with the new
		// day.
		if (oldMonth != dayCal.get(Calendar.MONTH)) {
			calendar.setTime(dayCal.getTime());
			refreshCalendar();
		}
		moonDayView.setPhase(calculator.phaseValues[dayCal.get(Calendar.DAY_OF_MONTH) - 1],
				calculator.exactPhases[dayCal.get(Calendar.DAY_OF_MONTH) - 1]);
		detailDialog.setTitle(DateUtils.formatDate(dayCal.getTime(), "MMMM d, yyyy"));
		detail.setText(ResourceUtils.fromHtmlText(buildDetailHtml(dayCal)));
		// Recomputes the displayed month's values before the phase name is read from the arrays.
		calculator.calculate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
		phase.setText(phaseName(calculator.phaseValues[dayCal.get(Calendar.DAY_OF_MONTH) - 1],
				calculator.exactPhases[dayCal.get(Calendar.DAY_OF_MONTH) - 1]).toUpperCase());
	}

	private void showNextDay(Calendar dayCal, MoonDayView moonDayView, TextView detail,
			TextView phase, View view) {
		// Same steps as showPreviousDay, moving one day forward; for example January 31 becomes
		// February 1 and the grid redraws February.
		int oldMonth = dayCal.get(Calendar.MONTH);
		dayCal.add(Calendar.DAY_OF_MONTH, 1);
		if (oldMonth != dayCal.get(Calendar.MONTH)) {
			calendar.setTime(dayCal.getTime());
			refreshCalendar();
		}
		moonDayView.setPhase(calculator.phaseValues[dayCal.get(Calendar.DAY_OF_MONTH) - 1],
				calculator.exactPhases[dayCal.get(Calendar.DAY_OF_MONTH) - 1]);
		detailDialog.setTitle(DateUtils.formatDate(dayCal.getTime(), "MMMM d, yyyy"));
		detail.setText(ResourceUtils.fromHtmlText(buildDetailHtml(dayCal)));
		calculator.calculate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
		phase.setText(phaseName(calculator.phaseValues[dayCal.get(Calendar.DAY_OF_MONTH) - 1],
				calculator.exactPhases[dayCal.get(Calendar.DAY_OF_MONTH) - 1]).toUpperCase());
	}

	private double fractionOfCycle(double cycleValue) {
		// The result always lies in [0, 1), negative input included: -0.25 - floor(-0.25) = -0.25
		// + 1 = 0.75.
		double diff = cycleValue - Math.floor(cycleValue);
		if (diff < 0.0) {
			diff += 1.0;
		}
		return diff;
	}

	private class SwipeListener extends GestureDetector.SimpleOnGestureListener {

		/**
		 * Horizontal drag distance in pixels from the gesture's first touch, positive when
		 * dragging right; read and reset by the root listener on ACTION_UP.
		 */
		private int offset = 0;

		private int getOffset() {
			return offset;
		}

		private void resetOffset() {
			offset = 0;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			try {
				// The base view is moved by the full distance since the down event, so it follows
				// the finger; any exception is logged and the scroll is still reported handled.
				offset = (int) (e2.getX() - e1.getX());
				rootView.findViewById(ViewIds.baseview).setX(offset);
			} catch (Exception ex) {Logs.logError(getClass().getSimpleName(), ex);}
			return true;
		}
	}

	private void refreshCalendar() {
		if (!isAdded()) {
			return;
		}

		currentYear = calendar.get(Calendar.YEAR);
		// Dates before 1923 are replaced by January 1, 1923.
		if (currentYear < 1923) {
			calendar.set(1923, 0, 1);
		}

		// When MoonPhaseCalculator.getSizeOfTimet() is below 8, years after 2037 are set to 2037.
		if ((MoonPhaseCalculator.getSizeOfTimet() < 8) && (currentYear > 2037)) {
			calendar.set(Calendar.YEAR, 2037);
		}
		currentYear = calendar.get(Calendar.YEAR);

		updateMonthTitle(calendar);

		// compute the phases of the displayed month
		calculator.calculate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);

		// set first of month
		int curDefaultMonth = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
		// Read before the day is set to 1, so the current month's length is used.
		int daysInCurrentMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		calendar.set(Calendar.DAY_OF_MONTH, curDefaultMonth);

		// column of the first day, counted from the first day of the week
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs 1 (Sunday) to 7, and adding 7 keeps the result non-negative: a Sunday
		// with a Monday start gives (0 - 1 + 7) % 7 = 6, the last column; a Wednesday gives 2.
		int nthWeek = ((dayOfWeek - 1) - weekStartOffset + 7) % 7;

		// hide cells before the first day
		int index = 0;
		// At most 6 leading blanks plus 31 days reach index 37, inside the 42 cells.
		while (index < nthWeek) {
			dayLabels[index].setVisibility(View.INVISIBLE);
			moonViews[index].setVisibility(View.INVISIBLE);
			index++;
		}

		int todaysDay = todayDayOfMonth(calendar);

		// fill in the days of the month, highlighting today
		while (curDefaultMonth <= daysInCurrentMonth) {
			// Only today's cell gets a gray background; every other filled cell is reset to
			// transparent, since cells are reused across months.
			dayLabels[index].setBackgroundColor(todaysDay == curDefaultMonth ? resolveColor(
					darkMode ? ColorRes.darkerGray : ColorRes.darkGray) : Color.TRANSPARENT);
			dayLabels[index].setText(String.valueOf(curDefaultMonth));
			dayLabels[index].setVisibility(View.VISIBLE);
			moonViews[index].setBackgroundColor(todaysDay == curDefaultMonth ? resolveColor(
					darkMode ? ColorRes.darkerGray : ColorRes.darkGray) : Color.TRANSPARENT);
			moonViews[index].setPhase(calculator.phaseValues[curDefaultMonth - 1],
					calculator.exactPhases[curDefaultMonth - 1]);
			moonViews[index].setVisibility(View.VISIBLE);
			final int day = curDefaultMonth;
			// Each cell's listener captures its own day number, replaced on every redraw.
			moonViews[index].setOnTouchListener((view, event) -> rememberTouchedDay(day, view,
					event));

			curDefaultMonth++;
			index++;
		}

		// hide cells after the end of the month
		while (index < dayLabels.length) {
			dayLabels[index].setVisibility(View.INVISIBLE);
			moonViews[index].setVisibility(View.INVISIBLE);
			index++;
		}
	}

	private void findDayLabels() {
		if (!isAdded() || (getActivity() == null)) {
			return;
		}

		dayLabels = new TextView[dayLabelIds.length];
		int index = 0;
		while (index < dayLabels.length) {
			dayLabels[index] = rootView.findViewById(dayLabelIds[index]);

			// Colors depend on darkMode, so onViewCreated reads that preference before calling
			// this.
			dayLabels[index].setTextColor(ContextCompat.getColor(getActivity(),
					darkMode ? ColorRes.white : ColorRes.black));

			index++;
		}
	}

	private void findMoonViews() {
		moonViews = new MoonDayView[moonViewIds.length];
		int index = 0;
		while (index < moonViewIds.length) {
			moonViews[index] = rootView.findViewById(moonViewIds[index]);
			index++;
		}
	}

	private void applyWeekdayLabels() {
		if (!isAdded() || (getActivity() == null)) {
			return;
		}

		TextView tv;
		String[] weekdaysName;
		int[] weekdayLabelIds = {ViewIds.sundayLabel, ViewIds.mondayLabel, ViewIds.tuesdayLabel,
				ViewIds.wednesdayLabel, ViewIds.thursdayLabel, ViewIds.fridayLabel, ViewIds.saturdayLabel};

		// read preferences
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		boolean startOnMonday = prefs.getBoolean("week_monday", false);
		// Must run before refreshCalendar, which reads weekStartOffset to place the first day.
		weekStartOffset = startOnMonday ? 1 : 0;

		weekdaysName = DateFormatSymbols.getInstance().getShortWeekdays();
		int index = 0;
		while (index < 7) {
			tv = rootView.findViewById(weekdayLabelIds[index]);
			// getShortWeekdays is indexed 1 (Sunday) to 7, hence the +1. With a Monday start,
			// column 0 gets index 2 (Monday) and column 6 gets index 1 (Sunday); the label views
			// are columns, not fixed weekdays.
			tv.setText(weekdaysName[((index + weekStartOffset) % 7) + 1]);
			tv.setAllCaps(true);

			tv.setTextColor(ContextCompat.getColor(getActivity(),
					darkMode ? ColorRes.white : ColorRes.black));

			index++;
		}
	}

	private void applySouthernRotation() {
		if (!isAdded() || (getActivity() == null)) {
			return;
		}

		boolean southern = PreferenceManager.getDefaultSharedPreferences(getActivity())
				.getBoolean("southern_hemisphere", false);
		for (MoonDayView view : moonViews) {
			// Applied to every grid cell; showDayPopup applies the same rotation to the popup's
			// moon.
			view.setRotation(southern ? 180f : 0f);
		}
	}

	private void resetToToday() {
		calendar = new GregorianCalendar();
		// Today's month, set to its first day to keep `calendar`'s day-1 invariant.
		calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
	}

	private void showDayPopup(int dayOfMonth, int yearOfCal) {
		if (!isAdded() || (getActivity() == null)) {
			return;
		}

		// Starts from the current time, then takes the displayed month, the tapped day and the
		// year recorded at touch.
		Calendar dayCal = Calendar.getInstance();
		dayCal.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
		dayCal.set(Calendar.DATE, dayOfMonth);
		dayCal.set(Calendar.YEAR, yearOfCal);
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context
				.LAYOUT_INFLATER_SERVICE);
		View page = inflater.inflate(LayoutIds.moon_phase_detail,
				(ViewGroup) getActivity().getWindow().getDecorView(), false);
		MoonDayView moonDayView = (MoonDayView) page.findViewById(ViewIds.moon);
		// The arrays hold the displayed month, which matches because the day comes from a grid
		// cell.
		moonDayView.setPhase(calculator.phaseValues[dayOfMonth - 1],
				calculator.exactPhases[dayOfMonth - 1]);

		moonDayView.setRotation(PreferenceManager.getDefaultSharedPreferences(getActivity())
				.getBoolean("southern_hemisphere", false) ? 180f : 0f);

		TextView phase = (TextView) page.findViewById((ViewIds.phase_name));
		phase.setTypeface(phase.getTypeface(), Typeface.BOLD);
		phase.setText(phaseName(calculator.phaseValues[dayOfMonth - 1],
				calculator.exactPhases[dayOfMonth - 1]).toUpperCase());
		TextView detail = (TextView) page.findViewById(ViewIds.detail);
		detail.setText(ResourceUtils.fromHtmlText(this.buildDetailHtml(dayCal)));

		// `this` receives page swipes; the field is replaced on every popup.
		detailDialog = new PagerDialog(getContext(),
				DateUtils.formatDate(dayCal.getTime(), "MMMM d, yyyy"), page, this);

		detailDialog.show();

		// Both listeners share dayCal, moonDayView and the text views, so the popup is updated in
		// place.
		detailDialog.getPreviousButton().setOnClickListener((view) -> showPreviousDay(dayCal,
				moonDayView, detail, phase, view));

		detailDialog.getNextButton().setOnClickListener((view) -> showNextDay(dayCal,
				moonDayView, detail, phase, view));
	}

	private void updateMonthTitle(GregorianCalendar c) {
		if (!isAdded()) {
			return;
		}

		String datePattern = datePattern();
		TextView tv = rootView.findViewById(ViewIds.month);
		if (tv != null) {
			tv.setText(DateFormat.format(datePattern, c));
		}
	}

	@Override
	public void onPageSwiped(boolean forward) {
		// A forward swipe clicks the previous-day button and a backward swipe the next-day button.
		if (forward) {
			detailDialog.getPreviousButton().performClick();
		} else {
			detailDialog.getNextButton().performClick();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		MenuItem item;

		// prev month
		item = menu.findItem(ViewIds.menu_icon1);
		// menu_icon1 is the previous-month item; onOptionsItemSelected moves back one month for
		// it.
		item.setTitle(getString(StringIds2.previous_month));
		item.setVisible(true);
		ImageUtils.setIcon(this, IconIds.arrow_left_solid,
				18, true, false, item);

		// next month
		item = menu.findItem(ViewIds.menu_icon2);
		item.setTitle(getString(StringIds2.next_month));
		item.setVisible(true);
		ImageUtils.setIcon(this, IconIds.arrow_right_solid,
				18, true, false, item);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutIds.moon_phases, container, false);
		// Paired with unregister in onDestroy.
		CalendarChangeNotifier.getInstance().register(this);
		return rootView;
	}

	@Override
	public void onDestroy() {
		CalendarChangeNotifier.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int menuIconItem1 = ViewIds.menu_icon1;
		int menuIconItem2 = ViewIds.menu_icon2;

		if (item.getItemId() == menuIconItem1) {
			// Adding a month to day 1 never clamps the day, so the grid stays aligned.
			calendar.add(Calendar.MONTH, -1);
			refreshCalendar();
		} else if (item.getItemId() == menuIconItem2) {
			calendar.add(Calendar.MONTH, +1);
			refreshCalendar();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Weekday labels first, since they set weekStartOffset for refreshCalendar; all three need
		// the views from onViewCreated.
		applyWeekdayLabels();
		applySouthernRotation();
		refreshCalendar();
	}

	// the fragment's current state
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only year and month are saved; the day is always 1 and is rebuilt as 1 on restore.
		outState.putInt("year", calendar.get(Calendar.YEAR));
		outState.putInt("month", calendar.get(Calendar.MONTH));
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Read before findDayLabels, which colors the labels with it.
		darkMode = PreferenceUtils.getBoolean(getContext(),
				"dark_mode", false);

		findDayLabels();
		findMoonViews();
		calculator = new MoonPhaseCalculator();

		SwipeListener swipeListener = new SwipeListener();
		final GestureDetector gestureDetector = new GestureDetector(getActivity(), swipeListener);
		// Long presses are disabled so a held finger reaches ACTION_UP as a tap or a drag.
		gestureDetector.setIsLongpressEnabled(false);

		if (savedInstanceState != null) {
			// restore the previous view of the fragment
			int year = savedInstanceState.getInt("year");
			int month = savedInstanceState.getInt("month");
			calendar = new GregorianCalendar(year, month, 1);
		} else {
			resetToToday();
		}

		// enable swiping through months
		rootView.setOnTouchListener(new View.OnTouchListener() {
			private boolean dragging = false;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every event goes to the detector first, so SwipeListener's offset is current
				// when ACTION_UP is handled.
				gestureDetector.onTouchEvent(event);

				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					dragging = true;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// A non-zero drag, or an ACTION_UP with no moon cell recorded, is handled as a
					// swipe; only a touch that began on a cell without dragging opens the popup.
					if ((dragging && swipeListener.getOffset() != 0) || touchedDay <= 0 || touchedYear <= 0) {
						View v2 = rootView.findViewById(ViewIds.baseview);
						int xOffset = swipeListener.getOffset();
						int scrollThreshold = getResources().getDimensionPixelSize(
								DimenIds.scroll_thresh);
						// Below the threshold the base view snaps back. Above it, dragging right
						// gives the previous month and dragging left the next.
						if (Math.abs(xOffset) > scrollThreshold) {
							int monthOffset = xOffset > 0 ? -1 : 1;

							calendar.add(Calendar.MONTH, monthOffset);
							refreshCalendar();

							if (swipeAnimator != null) {
								swipeAnimator.cancel();
							} else {
								swipeAnimator = new ValueAnimator();
								swipeAnimator.setDuration(100);

								// animator update listeners
								swipeAnimator.addUpdateListener((anim) -> setViewAnimatedX(v2, anim));
							}
							int xWidth = v2.getWidth();
							// The new month slides in from a full width off-screen on the drag
							// side, e.g. from -width to 0 after a right drag, over 100 ms.
							swipeAnimator.setIntValues(xOffset > 0 ? -xWidth : xWidth, 0);
							swipeAnimator.start();
						} else {
							v2.setX(0);
						}
						swipeListener.resetOffset();
					} else {
						showDayPopup(touchedDay, touchedYear);
					}
					// Cleared so a later touch outside the cells takes the swipe path.
					touchedDay = 0;
					touchedYear = 0;
					dragging = false;
				}
				// Consuming every event keeps the MOVE and UP events of the gesture coming to this
				// listener.
				return true;
			}

			private void setViewAnimatedX(View view, ValueAnimator animator) {
				// The animator runs on int values from setIntValues, so the cast holds.
				int value = (Integer) animator.getAnimatedValue();
				view.setX(value);
			}
		});
	}

	@Override
	public void onOptionChanged() {
		// Only logs; the displayed month is not changed here.
		Logs.logInfo(getClass().getSimpleName(), "Change option called");
	}
}
