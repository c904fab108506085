/*
 * Turns two JSON payloads into model objects: a chain of case summaries built from the six newest
 * entries of a set of parallel arrays, and a list of per-country statistics. Both methods are
 * static and share no state. Parsing errors are logged through Logs. The summary parser then
 * returns null, and the country parser returns the countries it read before the failure.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.covid.CaseSummary;
import app.covid.CountryData;
import app.util.Logs;
import app.util.TextUtils2;

public abstract class CovidJsonParser {

    /**
     * Reads the object at T_of_t.cases_summary, whose seven arrays are parallel: index i of every
     * array describes the same date. Returns the newest entry with the five entries before it
     * attached, or null when anything fails.
     */
    public static CaseSummary parseCaseSummary(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString)
                    .getJSONObject("T_of_t").getJSONObject("cases_summary");

            JSONArray cc_utilizationA = jsonObject.getJSONArray("cc_utilization");
            JSONArray datesA = jsonObject.getJSONArray("dates");
            JSONArray doublingtimesA = jsonObject.getJSONArray("doublingtimes");
            JSONArray growth_factorA = jsonObject.getJSONArray("growth_factor");
            JSONArray new_casesA = jsonObject.getJSONArray("new_cases");
            JSONArray valuesA = jsonObject.getJSONArray("values");
            JSONArray newT_rollingA = jsonObject.getJSONArray("newT_rolling");

            // itemFirst is the head that gets returned. itemNext is a fresh object for each older
            // entry, and it is only kept through the head's add call.
            CaseSummary itemFirst = null;
            CaseSummary itemNext = null;
            // start from the bottom of the data:
            // take only most recent 6 entries
            for (int i = datesA.length() - 1; i >= datesA.length() - 6; i--) {
                // The loop runs six times, from the last index down to length minus 6. With ten
                // dates it visits 9, 8, 7, 6, 5, 4. With fewer than six dates it reaches a
                // negative index, getString throws, and the method returns null. Each other array
                // must be at least as long as dates for the same reason.
                if (i == datesA.length() - 1) {
                    // The last index holds the newest entry, and that entry becomes the head.
                    itemFirst = new CaseSummary();
                    itemFirst.setDate(datesA.getString(i));
                    itemFirst.setNewCases(new_casesA.getString(i));
                    itemFirst.setValues(valuesA.getString(i));
                    itemFirst.setDoublingTime(doublingtimesA.getString(i));
                    itemFirst.setCcUtilization(cc_utilizationA.getString(i));
                    itemFirst.setGrowthFactor(growth_factorA.getString(i));
                    itemFirst.setNewTRolling(newT_rollingA.getString(i));
                } else {
                    itemNext = new CaseSummary();
                    itemNext.setDate(datesA.getString(i));
                    itemNext.setNewCases(new_casesA.getString(i));
                    itemNext.setValues(valuesA.getString(i));
                    itemNext.setDoublingTime(doublingtimesA.getString(i));
                    itemNext.setCcUtilization(cc_utilizationA.getString(i));
                    itemNext.setGrowthFactor(growth_factorA.getString(i));
                    itemNext.setNewTRolling(newT_rollingA.getString(i));
                    // itemFirst is always set by the first pass, so every older entry reaches add,
                    // in newest-to-oldest order.
                    if (itemFirst != null)
                        itemFirst.add(itemNext);
                }
            }
            return itemFirst;
        } catch (Exception e) {
            // Any parse or index error is logged under the class's simple name, and the caller
            // gets null rather than a partial chain.
            Logs.logError(CovidJsonParser.class.getSimpleName(), e);
            return null;
        }
    }


    /**
     * Builds one CountryData for each element of the top-level data array, in array order.
     */
    public static List parseCountries(String jsonString) {
        List<CountryData> items = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                CountryData item = new CountryData();
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // The element's full JSON text is kept, so fields not copied below stay available
                // to later code.
                item.setRawJson(jsonObject.toString());//extra info

                item.setCountry(jsonObject.getString("country"));
                item.setContinent(jsonObject.getString("continent"));
                // getInt throws when a key is missing or not numeric. That ends the whole loop,
                // and the catch below returns the countries added before that element.
                item.setPopulation(jsonObject.getInt("population"));
                //standard statistics
                item.setCases(jsonObject.getInt("cases"));
                item.setTodayCases(jsonObject.getInt("today" + TextUtils2.capitalizeFirst("cases")));
                item.setDeaths(jsonObject.getInt("deaths"));
                item.setTodayDeaths(jsonObject.getInt("today" + TextUtils2.capitalizeFirst("deaths")));
                item.setRecovered(jsonObject.getInt("recovered"));
                item.setTodayRecovered(jsonObject.getInt("today" + TextUtils2.capitalizeFirst("recovered")));
                item.setActive(jsonObject.getInt("active"));
                item.setConfirmed(jsonObject.getInt("confirmed"));
                item.setCritical(jsonObject.getInt("critical"));
                item.setTests(jsonObject.getInt("tests"));

                item.setCasesPerOneMillion(jsonObject.getInt("casesPerOneMillion"));
                item.setDeathsPerOneMillion(jsonObject.getInt("deathsPerOneMillion"));
                item.setTestsPerOneMillion(jsonObject.getInt("testsPerOneMillion"));
                item.setRecoveredPerOneMillion(jsonObject.getInt("recoveredPerOneMillion"));
                item.setCriticalPerOneMillion(jsonObject.getInt("criticalPerOneMillion"));
                item.setActivePerOneMillion(jsonObject.getInt("activePerOneMillion"));

                item.setOnePerCase(jsonObject.getInt("one" + TextUtils2.capitalizeFirst("case") + "PerPeople"));
                item.setOnePerDeath(jsonObject.getInt("one" + TextUtils2.capitalizeFirst("death") + "PerPeople"));
                item.setOnePerTest(jsonObject.getInt("one" + TextUtils2.capitalizeFirst("test") + "PerPeople"));

                //generate the id
                item.setId(i + 1);

                //extra features, data.countryInfo.({flag, iso2})
                JSONObject jsonObjectExtra = jsonObject.getJSONObject("country" + TextUtils2.capitalizeFirst("info"));
                // Flag and iso2 come from an object nested inside each element. iso2 is
                // lower-cased, so "AB" is stored as "ab".
                item.setFlag(jsonObjectExtra.getString("flag"));
                item.setIso2(jsonObjectExtra.getString("iso2").toLowerCase());

                // The id set above is the element's 1-based position, so the third element gets id
                // 3. Since a failure stops the loop, the ids in the list run 1, 2, 3 and so on
                // with no gaps.
                items.add(item);
            }
        } catch (Exception e) {
            // Errors are only logged here. The method never returns null, and an unparsable string
            // gives an empty list.
            Logs.logError(CovidJsonParser.class.getSimpleName(), e);
        }
        return items;
    }

}
