/*
 * Creates a SQLite database through SQLiteOpenHelper at version 1 with seven tables: local cities,
 * weather cities with their daily and hourly forecasts, and tide cities with each day's sun and
 * moon times and that day's tide entries. SQLiteOpenHelper calls onCreate only when the database
 * file does not exist yet, so a change to these statements reaches only fresh installs.
 */
package weather.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the weather tables. WeatherDatabase reads the city and forecast tables with
 * "select *" by column position, so the column order here is the one those reads expect.
 */
public class WeatherDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "weather.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which changes no table, so new columns
     * would need statements there as well.
     */
    private static final int DATABASE_VERSION = 1;

    public WeatherDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No primary key or unique constraint here, so the same id can be stored more than once.
        db.execSQL("CREATE TABLE local_cities_weather (id TEXT, city TEXT, province TEXT)");
        db.execSQL("CREATE TABLE cities_weatherbug (id INTEGER PRIMARY KEY AUTOINCREMENT, location_id TEXT, city TEXT, "
                + "country TEXT, latitude REAL, longitude REAL, last_update TEXT, territory TEXT)");
        // The forecast tables have no key of their own, so several rows for one city_id and date
        // can coexist.
        db.execSQL("CREATE TABLE forecasts_weatherbug (city_id INTEGER, date TEXT, day_detail TEXT, day_summary TEXT, "
                + "day_icon_code TEXT, night_detail TEXT, night_summary TEXT, night_icon_code TEXT, day_temp REAL, night_temp REAL)");
        db.execSQL("CREATE TABLE hourly_forecasts_weatherbug (city_id INTEGER, date TEXT, icon TEXT, forecast TEXT, wind TEXT, "
                + "temperature REAL, feels_like REAL, humidity REAL, dew_point REAL)");
        // Here city_id is TEXT, while the weather forecast tables hold city_id as INTEGER.
        db.execSQL("CREATE TABLE cities_tide_forecast (id INTEGER PRIMARY KEY AUTOINCREMENT, city_id TEXT, city TEXT, "
                + "country TEXT, city_url_id TEXT, last_update TEXT)");
        db.execSQL("CREATE TABLE tide_daily_info_forecasts (id INTEGER PRIMARY KEY AUTOINCREMENT, city_id TEXT, date TEXT, "
                + "sunrise TEXT, sunset TEXT, moonrise TEXT, moonset TEXT)");
        // Tide entries carry no id; several rows can share one daily_info_id.
        db.execSQL("CREATE TABLE tide_daily_entry_forecasts (daily_info_id INTEGER, tide TEXT, time TEXT, height TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }
}
