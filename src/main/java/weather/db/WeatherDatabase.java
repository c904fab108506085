/*
 * Keeps one shared SQLite connection and uses it to store three kinds of city records: local
 * cities, tide cities with daily info rows and per-day tide entries, and weather cities with daily
 * and hourly forecasts. getInstance creates the single instance, whose constructor opens the
 * writable database through the helper, and every other method works on that handle. The save
 * methods write a city row and all of its child rows in one transaction, reusing two compiled
 * insert statements for every row. The query methods rebuild the object tree with nested cursors,
 * one level per table. Most methods return without effect, or return an empty list, when the
 * database did not open.
 */
package weather.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import bg.RouteEntry;
import bg.TideEntry;
import bg.TideTable;

import model.CityWeather;
import model.DailyForecast;
import model.HourlyForecast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.util.DateUtils;
import app.util.Logs;
import zf.ShortTextRecord;

public class WeatherDatabase
  {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static WeatherDatabase instance = null;
    /**
     * Stays null if the first getWritableDatabase call threw, which is why most methods check it
     * before touching the database.
     */
    private SQLiteDatabase database;
    /**
     * Created once and reused if openDatabase runs again, so a reopen goes through the same
     * helper.
     */
    private WeatherDbHelper wlh;

    /**
     * Private, so callers must go through getInstance and share one connection.
     */
    private WeatherDatabase(Context context)
      {
        openDatabase(context);
      }  // Constructor


    /**
     * Removes the daily and hourly forecast rows that belong to the city's generated row id but
     * leaves the city row itself; deleteWeatherbugCity calls this before it deletes the city row.
     */
    private void deleteWeatherbugForecasts(CityWeather city)
      {
        if (database == null)
            return;
        database.execSQL("DELETE FROM forecasts_weatherbug WHERE city_id = " + city.getId());
        database.execSQL("DELETE FROM hourly_forecasts_weatherbug WHERE city_id = " + city.getId());
      }  // deleteWeatherbugForecasts


    /**
     * Only the first call's context is used to open the database; on later calls the argument is
     * ignored and the existing instance is returned.
     */
    public static WeatherDatabase getInstance(Context context)
      {
        if (instance == null)
            instance = new WeatherDatabase(context);
        return instance;
      }  // getInstance


    /**
     * Any open handle is closed first, so reopening never leaves two live connections. If
     * getWritableDatabase throws, the error is logged and database keeps its previous value, which
     * is null when this runs from the constructor.
     */
    private void openDatabase(Context context)
      {
        if (database != null && database.isOpen())
            database.close();
        if (wlh == null)
            wlh = new WeatherDbHelper(context);
        try
          {
            database = wlh.getWritableDatabase();
          }
        catch (Exception e)
          {
            Logs.logError(getClass().getSimpleName(), e);
          }
      } // openDatabase


    /**
     * The row's id is the record's own first value rather than a generated key, and second and
     * third become city and province; getLocalCities reads them back in the same positions.
     */
    public void insertLocalCity(ShortTextRecord city)
      {
        ContentValues cv = new ContentValues();
        cv.put("id", city.getFirst());
        cv.put("city", city.getSecond());
        cv.put("province", city.getThird());
        database.insert("local_cities_weather", null, cv);
      }  // insertLocalCity


    /**
     * Same as saveTideCity with isNew true: a new city row is inserted and its generated id is
     * written back onto the entry.
     */
    public void insertTideCity(RouteEntry city)
      {
        saveTideCity(city, true);
      }


    // isNew inserts the city row; otherwise its stored daily info and entries are replaced
    public void saveTideCity(RouteEntry city, boolean isNew)
      {
        if (database == null)
            return;
        // Both statements are compiled once per call and reused for every daily table and entry;
        // the finally block closes them even when the save fails.
        SQLiteStatement stmt2 = database.compileStatement("INSERT INTO tide_daily_info_forecasts(city_id, date, sunrise, sunset, moonrise, moonset) "
                + "VALUES(?, ?, ?, ?, ?, ?)");
        SQLiteStatement stmt3 = database.compileStatement("INSERT INTO tide_daily_entry_forecasts(daily_info_id, tide, time, height) "
                + "VALUES(?, ?, ?, ?)");
        database.beginTransaction();
        try
          {
            long city_id;
            if (isNew)
              {
                ContentValues cv = new ContentValues();
                cv.put("city_id", city.getCityId());
                cv.put("city", city.getCity());
                cv.put("country", city.getCountry());
                cv.put("city_url_id", city.getCityUrlId());
                cv.put("last_update", DateUtils.formatIso(city.getLastUpdate()));
                // insert returns the new row id, or -1 if the row could not be inserted, and setId
                // stores that value on the entry either way.
                city_id = database.insert("cities_tide_forecast", null, cv);
                city.setId(city_id);
              }
            else
              {
                // On this path the entry's text city_id is parsed as a number, for example "1234"
                // becomes 1234. A value that is not a decimal int throws here, which skips
                // setTransactionSuccessful, so nothing is changed.
                city_id = Integer.parseInt(city.getCityId());
                // These statements run inside the transaction, so a later insert failure rolls them
                // back.
                database.execSQL("UPDATE cities_tide_forecast set last_update = '" + DateUtils.formatIso(new Date())
                        + "' WHERE city_id = " + city.getCityId());
                // Entries must be removed before the daily rows, because this subquery finds them
                // through the tide_daily_info_forecasts rows that the next statement deletes.
                database.execSQL("DELETE FROM tide_daily_entry_forecasts WHERE daily_info_id in (SELECT id FROM tide_daily_info_forecasts WHERE city_id = "
                        + city.getCityId() + ")");
                database.execSQL("DELETE FROM tide_daily_info_forecasts WHERE city_id = " + city_id);
              }
            // The whole save is in the transaction. If any statement throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back every change
            // made by this call.
            // A city with no tables stores only the city row and gets no daily rows.
            for (TideTable table : (List<TideTable>) city.getForecasts())
              {
                // Clearing the bindings drops the previous table's values before the new ones are
                // bound.
                stmt2.clearBindings();
                // Daily rows are linked by the city's text city_id, not by the generated row id
                // that insert returned.
                stmt2.bindString(1, city.getCityId());
                stmt2.bindString(2, table.getDate());
                stmt2.bindString(3, table.getSunrise());
                stmt2.bindString(4, table.getSunset());
                stmt2.bindString(5, table.getMoonrise());
                stmt2.bindString(6, table.getMoonset());
                // The id returned for the new daily row becomes daily_info_id for every tide entry
                // of this table.
                long daily_info_id = stmt2.executeInsert();
                for (TideEntry entry : (List<TideEntry>) table.getEntries())
                  {
                    stmt3.clearBindings();
                    stmt3.bindLong(1, daily_info_id);
                    stmt3.bindString(2, entry.getTide());
                    stmt3.bindString(3, entry.getTime());
                    stmt3.bindString(4, entry.getHeight());
                    stmt3.executeInsert();
                  }
              }
            database.setTransactionSuccessful();
          }
        catch (Exception e)
          {
            // The exception is logged and not rethrown, so the caller is not told that the save
            // was rolled back.
            Logger.getLogger(WeatherDatabase.class.getSimpleName()).log(Level.SEVERE, null, e);
          }
        finally
          {
            // Without the success flag, endTransaction discards every statement run since
            // beginTransaction.
            if (database != null)
                database.endTransaction();
            stmt2.close();
            stmt3.close();
          }
      }  // saveTideCity


    public void insertWeatherbugCity(CityWeather city)
      {
        saveWeatherbugCity(city, true);
      }


    /**
     * Same shape as saveTideCity, but every row is keyed by the generated row id. A new city gets
     * a row inserted, while an update stamps last_update with the current time and clears both
     * forecast tables before they are rewritten.
     */
    public void saveWeatherbugCity(CityWeather city, boolean isNew)
      {
        if (database == null)
            return;
        SQLiteStatement smtDF = database.compileStatement("INSERT INTO forecasts_weatherbug (city_id, date, day_detail, day_summary, day_icon_code, " +
                "night_detail, night_summary, night_icon_code, day_temp, night_temp) " +
                "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        SQLiteStatement smtHF = database.compileStatement("INSERT INTO hourly_forecasts_weatherbug (city_id, date, icon, forecast, wind, temperature, " +
                "feels_like, humidity, dew_point) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)");
        database.beginTransaction();
        try
          {
            long city_id;
            if (isNew)
              {
                ContentValues cv = new ContentValues();
                cv.put("location_id", city.getLocationId());
                cv.put("city", city.getCity()); 
                cv.put("country", city.getCountry());
                cv.put("territory", city.getTerritory());
                cv.put("latitude", city.getLatitude());
                cv.put("longitude", city.getLongitude());
                // A new row takes its last_update from the city object, whereas the update path
                // below stamps the current time instead.
                cv.put("last_update", DateUtils.formatIso(city.getLastUpdate()));
                city_id = database.insert("cities_weatherbug", null, cv);
                city.setId(city_id);
              }
            else
              {
                // The update path needs getId to hold the row id from an earlier insert or query,
                // because all three statements match on it.
                city_id = city.getId();
                database.execSQL("update cities_weatherbug set last_update = '" + DateUtils.formatIso(new Date()) + "' where id = " + city_id);
                database.execSQL("delete from forecasts_weatherbug where city_id = " + city_id);
                database.execSQL("delete from hourly_forecasts_weatherbug where city_id = " + city_id);
              }
            // ---store the daily and hourly forecasts---
            // A null list is skipped. On the update path the old forecasts are already deleted, so
            // the city is left with none of that kind.
            if (city.getDailyForecasts() != null)
              {
                for (DailyForecast df : (ArrayList<DailyForecast>) city.getDailyForecasts())
                  {
                    // The city's row id is written back onto each forecast object before binding,
                    // so the in-memory list carries the same key as the stored rows.
                    df.setCityId(city_id);
                    smtDF.clearBindings();
                    smtDF.bindLong(1, df.getCityId());
                    smtDF.bindString(2, df.getDate());
                    smtDF.bindString(3, df.getDayDetail());
                    smtDF.bindString(4, df.getDaySummary());
                    smtDF.bindString(5, df.getDayIconCode());
                    smtDF.bindString(6, df.getNightDetail());
                    smtDF.bindString(7, df.getNightSummary());
                    smtDF.bindString(8, df.getNightIconCode());
                    smtDF.bindDouble(9, df.getDayTemp());
                    smtDF.bindDouble(10, df.getNightTemp());
                    // execute is used rather than executeInsert because the new forecast row's id
                    // is never needed.
                    smtDF.execute();
                  }
              }
            if (city.getHourlyForecasts() != null)
              {
                for (HourlyForecast hf : (ArrayList<HourlyForecast>) city.getHourlyForecasts())
                  {
                    // Hourly rows are keyed the same way as daily rows, so
                    // deleteWeatherbugForecasts removes both kinds with the same city row id.
                    hf.setCityId(city_id);
                    smtHF.clearBindings();
                    smtHF.bindLong(1, hf.getCityId());
                    smtHF.bindString(2, hf.getDate());
                    smtHF.bindString(3, hf.getIcon());
                    smtHF.bindString(4, hf.getForecast());
                    smtHF.bindString(5, hf.getWind());
                    smtHF.bindDouble(6, hf.getTemperature());
                    smtHF.bindDouble(7, hf.getFeelsLike());
                    smtHF.bindDouble(8, hf.getHumidity());
                    smtHF.bindDouble(9, hf.getDewPoint());
                    smtHF.execute();
                  }
              }
            database.setTransactionSuccessful();
          }
        catch (Exception e)
          {
            Logger.getLogger(WeatherDatabase.class.getSimpleName()).log(Level.SEVERE, null, e);
          }
        finally
          {
            if (database != null)
                database.endTransaction();
            smtDF.close();
            smtHF.close();
          }
      }  // saveWeatherbugCity


    public void deleteLocalCity(ShortTextRecord city)
      {
        if (database == null)
            return;
        // The id is passed as a bound argument, matching the key that insertLocalCity stored from
        // getFirst.
        database.execSQL("DELETE FROM local_cities_weather WHERE id = ?", new Object[] { city.getFirst() });
      } // deleteLocalCity


    /**
     * The city row is matched by its generated row id, while the daily info and entry rows are
     * matched by the text city_id. Entries go first because their subquery depends on the daily
     * rows, and the three statements are not wrapped in a transaction.
     */
    public void deleteTideCity(RouteEntry city)
      {
        if (database == null)
            return;
        database.execSQL("DELETE FROM cities_tide_forecast WHERE id = " + city.getId());
        database.execSQL("DELETE FROM tide_daily_entry_forecasts WHERE daily_info_id in (select id FROM tide_daily_info_forecasts WHERE city_id = ?)",
                new Object[] { city.getCityId() });
        database.execSQL("DELETE FROM tide_daily_info_forecasts WHERE city_id = ?", new Object[] { city.getCityId() });
      }


    public void deleteWeatherbugCity(CityWeather city)
      {
        if (database == null)
            return;
        // Forecasts are deleted before the city row, and all of them are keyed by the same
        // generated row id.
        deleteWeatherbugForecasts(city);
        database.execSQL("DELETE FROM cities_weatherbug WHERE id = " + city.getId());
      } // deleteWeatherbugCity


    public ArrayList getTideCities()
      {
        // An id of 0 selects every tide city, each with its daily tables and entries loaded.
        return queryTideCities(0, true);
      }


    /**
     * An id above 0 limits the result to that one row, while 0 or a negative id returns every row
     * ordered by city name. When includeSubelements is false, each city still gets an empty
     * forecast list rather than null.
     */
    public ArrayList queryTideCities(long id, boolean includeSubelements)
      {
        ArrayList cities = new ArrayList();
        if (database == null)
            return cities;

        String sql = "select * from cities_tide_forecast " + (id > 0 ? ("where id = " + id) : "") + " order by city";
        Cursor c1 = database.rawQuery(sql, null);
        while (c1.moveToNext())
          {
            RouteEntry city = new RouteEntry();
            // Values are read by column position, so this depends on the table's column order: id,
            // city_id, city, country, city_url_id and then last_update.
            city.setId(c1.getInt(0));
            city.setCityId(c1.getString(1));
            city.setCity(c1.getString(2));
            city.setCountry(c1.getString(3));
            city.setCityUrlId(c1.getString(4));
            city.setLastUpdate(DateUtils.parseIsoOrDisplayDate(c1.getString(5), true));
            ArrayList<TideTable> forecasts = new ArrayList<TideTable>();
            if (includeSubelements)
              {
                // One query runs per city and one more per daily row, so 3 cities with 7 days each
                // run 1 + 3 + 21 = 25 queries.
                Cursor c2 = database.rawQuery("select id, date, sunrise, sunset, moonrise, moonset from tide_daily_info_forecasts where city_id = "
                             + city.getCityId(), null);
                while (c2.moveToNext())
                  {
                    TideTable forecast = new TideTable();
                    forecast.setId(c2.getLong(0));
                    forecast.setDate(c2.getString(1));
                    forecast.setSunrise(c2.getString(2));
                    forecast.setSunset(c2.getString(3));
                    forecast.setMoonrise(c2.getString(4));
                    forecast.setMoonset(c2.getString(5));
                    Cursor c3 = database.rawQuery("select tide, time, height from tide_daily_entry_forecasts where daily_info_id = " + forecast.getId(), null);
                    // Entries are collected in the order the query returns them and attached to
                    // their table before that table is added to the city.
                    ArrayList dailyForecasts = new ArrayList();
                    while (c3.moveToNext())
                      {
                        TideEntry df = new TideEntry();
                        df.setTide(c3.getString(0));
                        df.setTime(c3.getString(1));
                        df.setHeight(c3.getString(2));
                        dailyForecasts.add(df);
                      }
                    c3.close();
                    forecast.setEntries(dailyForecasts);
                    forecasts.add(forecast);
                  }
                c2.close();
              }
            city.setForecasts(forecasts);
            cities.add(city);
          }
        c1.close();
        return cities;
      }  // queryTideCities


    /**
     * If no row matches, the current time is returned. If several rows share the location id, the
     * last one read wins.
     */
    public Date getLastUpdate(String locationID)
      {
        Date lastUpdate = new Date();
        String sql = "select last_update from cities_weatherbug where location_id = ?";
        Cursor c1 = database.rawQuery(sql, new String[] { locationID });
        while (c1.moveToNext())
          {
            lastUpdate = DateUtils.parseIsoOrDisplayDate(c1.getString(0), true);
          }
        c1.close();
        return lastUpdate;
      }


    /**
     * Columns 0 to 2 come back as first, second and third in the same order that insertLocalCity
     * wrote them, sorted by city and then province.
     */
    public List getLocalCities()
      {
        List cities = new ArrayList();
        if (database != null)
          {
            Cursor c = database.rawQuery("select * from local_cities_weather order by city, province", null);
            while (c.moveToNext())
              {
                ShortTextRecord str = new ShortTextRecord();
                str.setFirst(c.getString(0));
                str.setSecond(c.getString(1));
                str.setThird(c.getString(2));
                cities.add(str);
              }
            c.close();
          }  // if
        return cities;
      }  // getLocalCities


    public ArrayList getWeatherbugCities()
      {
        // Returns every weather city with both its daily and its hourly forecasts loaded.
        return queryWeatherbugCities(0, true, false);
      }


    public ArrayList getWeatherbugCities(long id, boolean withDailyForecast)
      {
        // Passes false for onlyFirstForecast, so every daily row is loaded whenever
        // withDailyForecast is true.
        return queryWeatherbugCities(id, withDailyForecast, false);
      }


    // The stored city of this row id with its forecasts, or null when there is none.
    public CityWeather loadSavedData(long id)
      {
        ArrayList cities = queryWeatherbugCities(id, true, false);
        return cities.isEmpty() ? null : (CityWeather) cities.get(0);
      }


    /**
     * withDailyForecast controls the loading of both daily and hourly forecasts. onlyFirstForecast
     * keeps just the first daily row the query returns, but all hourly rows are still loaded.
     */
    public ArrayList queryWeatherbugCities(long id, boolean withDailyForecast, boolean onlyFirstForecast)
      {
        ArrayList cities = new ArrayList();
        if (database == null)
            return cities;

        String sql = "select * from cities_weatherbug " + (id > 0 ? ("where id = " + id) : "") + " order by city";

        Cursor c1 = database.rawQuery(sql, null);
        while (c1.moveToNext())
          {
            CityWeather city = new CityWeather();
            city.setId(c1.getInt(0));
            city.setLocationId(c1.getString(1));
            city.setCity(c1.getString(2));
            city.setCountry(c1.getString(3));
            // Columns are read by position, so latitude and longitude are expected at 4 and 5,
            // last_update at 6 and territory at 7; this order differs from the order the insert
            // sets them, and only the table's own order matters here.
            city.setLatitude(c1.getDouble(4));
            city.setLongitude(c1.getDouble(5));
            city.setLastUpdate(DateUtils.parseIsoOrDisplayDate(c1.getString(6), true));
            city.setTerritory(c1.getString(7));

            if (withDailyForecast)
              {
                Cursor c2 = database.rawQuery("select * from forecasts_weatherbug where city_id = " + city.getId(), null);
                while (c2.moveToNext())
                  {
                    DailyForecast forecast = new DailyForecast();
                    forecast.setCityId(c2.getLong(0));
                    forecast.setDate(c2.getString(1));
                    forecast.setDayDetail(c2.getString(2));
                    forecast.setDaySummary(c2.getString(3));
                    forecast.setDayIconCode(c2.getString(4));
                    forecast.setNightDetail(c2.getString(5));
                    forecast.setNightSummary(c2.getString(6));
                    forecast.setNightIconCode(c2.getString(7));
                    forecast.setDayTemp(c2.getInt(8));
                    forecast.setNightTemp(c2.getInt(9));
                    city.addDailyForecast(forecast);
                    // Leaving the loop after the first row still reaches c2.close below, so the
                    // cursor is released either way.
                    if (onlyFirstForecast)
                        break;
                  }
                c2.close();
                // hourly forecasts
                Cursor c3 = database.rawQuery("select * from hourly_forecasts_weatherbug where city_id = " + city.getId(), null);
                while (c3.moveToNext())
                  {
                    HourlyForecast hf = new HourlyForecast();
                    hf.setCityId(c3.getLong(0));  // city id
                    hf.setDate(c3.getString(1));  // date
                    hf.setIcon(c3.getString(2));  // icon
                    hf.setForecast(c3.getString(3));  // forecast
                    hf.setWind(c3.getString(4));  // wind
                    hf.setTemperature(c3.getDouble(5));  // temp
                    hf.setFeelsLike(c3.getDouble(6));  // feels_like
                    hf.setHumidity(c3.getDouble(7));  // humidity
                    hf.setDewPoint(c3.getDouble(8));  // dew_point
                    city.addHourlyForecast(hf);
                  }
                // Each city's cursors are closed before the next city row is read, so at most
                // three cursors are open at once.
                c3.close();
              }
            cities.add(city);
          }
        c1.close();
        return cities;
      }  // queryWeatherbugCities
  }
