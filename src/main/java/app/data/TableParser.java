/*
 * Builds route entries from a JSON array of arrays and tide tables from an HTML page parsed with
 * jsoup, reading cells by position in both. parseTideTables uses the caller's CSS selectors,
 * placing one table from the first tideElement match before up to maxTables tables from
 * tableElement matches, then logs every table.
 */
package app.data;

import bg.RouteEntry;
import bg.TideEntry;
import bg.TideTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import app.util.Logs;

public abstract class TableParser {
	/**
	 * Each inner array maps positions 0, 1 and 2 to code, name and value, ignoring later
	 * positions. Any exception, such as an element that is not an array, stops the loop and
	 * returns the routes gathered so far.
	 */
	public static List parseRouteRows(final String page) {
		final List routes = new ArrayList();
		try {
			final JSONArray json = new JSONArray(page);
			for (int i=0; i < json.length(); i++) {
				final JSONArray item = json.getJSONArray(i);
				final RouteEntry route = new RouteEntry();
				for (int k=0; k < item.length(); k++) {
					switch (k) {
					case 0: {
						route.setCode(item.getString(k));
						break;
						}
					case 1: {
						route.setName(item.getString(k));
						break;
						}
					case 2: {
						route.setValue(item.getString(k));
						break;
						}
					}
				}
				// A route with an empty value is dropped, so ["A1","North",""] adds nothing.
				if (route.getValue().length() > 0) {
					routes.add(route);
				}
			}
		} catch (final Exception e) {
			Logs.logError(TableParser.class.getSimpleName(), e);
		}
		return routes;
	}

	/**
	 * Unlike parseRouteRows this method has no catch, so exceptions from jsoup or from a selector
	 * reach the caller.
	 */
	public static List parseTideTables(final String page, final int maxTables,
									   final String tideElement, final String tableElement) {
		final List tides = new ArrayList();
		final Document doc = Jsoup.parse(page);
		final Elements tables = doc.select(tideElement);
		// Only the first tideElement match is used; rows under its tbody with no matched cells are
		// skipped, and this table carries entries but no sunrise, sunset or moon times.
		if (!tables.isEmpty()) {
			final Elements rows = tables.get(0).select("tbody tr");
			final TideTable table = new TideTable();
			final List<TideEntry> list = new ArrayList<TideEntry>();
			for (int i=0; i < rows.size(); i++) {
				final Elements cells = rows.get(i).select("");
				if (!cells.isEmpty()) {
					final TideEntry entry = new TideEntry();
					for (int k=0; k < cells.size(); k++) {
						final Element cell = cells.get(k);
						switch (k) {
						case 0: {
							entry.setTide(cell.text());
							break;
							}
						case 1: {
							entry.setTime(cell.text());
							break;
							}
						case 2: {
							entry.setHeight(cell.text());
							break;
							}
						}
					}
					list.add(entry);
				}
			}
			table.setEntries(list);
			tides.add(table);
		}
		final Elements tideTables = doc.select(tableElement);
		// With 5 matches and maxTables 2 only the first two are read; maxTables 0 reads none, and
		// a negative value never matches, so all are read.
		for (int j=0; j < tideTables.size(); j++) {
			if (j == maxTables) {
				break;
			}
			final Element td = tideTables.get(j);
			final TideTable table2 = new TideTable();
			// The first nested table supplies the tide rows; every later one sets sunrise, sunset,
			// moonSet and moonRise by cell position, so the last one's values win for the cells it
			// reaches.
			final Elements nestedNodes = td.select("table");
			for (int l=0; l < nestedNodes.size(); l++) {
				if (l == 0) {
					final List<TideEntry> list2 = new ArrayList<TideEntry>();
					final Elements rows2 = nestedNodes.get(l).select("");
					for (final Element row : rows2) {
						final Elements cells2 = row.select("");
						if (!cells2.isEmpty()) {
							final TideEntry entry2 = new TideEntry();
							for (int m=0; m < cells2.size(); m++) {
								final Element cell2 = cells2.get(m);
								switch (m) {
								case 0: {
									entry2.setTide(cell2.text());
									break;
									}
								case 1: {
									entry2.setTime(cell2.text());
									break;
									}
								case 2: {
									entry2.setHeight(cell2.text());
									break;
									}
								}
							}
							list2.add(entry2);
						}
					}
					table2.setEntries(list2);
				} else {
					final Elements newCells2 = nestedNodes.get(l).select("");
					for (int m=0; m < newCells2.size(); m++) {
						switch (m) {
						case 0: {
							table2.setSunrise(newCells2.get(m).text());
							break;
							}
						case 1: {
							table2.setSunset(newCells2.get(m).text());
							break;
							}
						case 2: {
							table2.setMoonSet(newCells2.get(m).text());
							break;
							}
						case 3: {
							table2.setMoonRise(newCells2.get(m).text());
							break;
							}
						}
					}
				}
			}
			tides.add(table2);
		}
		// Logging only; getDate is printed though this method sets no date.
		final Iterator<?> iterator = tides.iterator();
		while (iterator.hasNext()) {
			final TideTable dailyTide = (TideTable)iterator.next();
			Logs.logInfo(TableParser.class.getSimpleName(), "Tide entries:");
			for (final TideEntry tideEntry : (List<TideEntry>) dailyTide.getEntries()) {
				Logs.logInfo(TableParser.class.getSimpleName(), "tide: " + tideEntry.getTide());
				Logs.logInfo(TableParser.class.getSimpleName(), "time: " + tideEntry.getTime());
				Logs.logInfo(TableParser.class.getSimpleName(), "height: " + tideEntry.getHeight());
				Logs.logInfo(TableParser.class.getSimpleName(), "***************");
			}
			Logs.logInfo(TableParser.class.getSimpleName(), "--------------------------------");
			Logs.logInfo(TableParser.class.getSimpleName(), "date: " + dailyTide.getDate());
			Logs.logInfo(TableParser.class.getSimpleName(), "" + dailyTide.getSunrise());
			Logs.logInfo(TableParser.class.getSimpleName(), "" + dailyTide.getSunset());
			Logs.logInfo(TableParser.class.getSimpleName(), "moonRise: " + dailyTide.getMoonRise());
			Logs.logInfo(TableParser.class.getSimpleName(), "moonSet: " + dailyTide.getMoonSet());
			Logs.logInfo(TableParser.class.getSimpleName(), "--------------------------------");
		}
		return tides;
	}
}
