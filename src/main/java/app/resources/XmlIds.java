/*
 * Holds one public static int per XML name, such as settings, backup and the searchable_ entries,
 * as non-final fields that any code can read or overwrite.
 */
package app.resources;

/** Xml ids. */
public abstract class XmlIds
{
    public static int backup = 2132148224;

    public static int file_paths = 2132148226;

    public static int searchable_city_payong_pagasa = 2132148229;

    public static int searchable_city_tide_forecast = 2132148230;

    public static int searchable_city_windy = 2132148231;

    public static int searchable_country_covid = 2132148232;

    public static int searchable_local_city_weather = 2132148233;

    public static int searchable_province_payong_pagasa = 2132148234;

    public static int searchable_world_city_weather = 2132148235;

    public static int settings = 2132148236;
}
