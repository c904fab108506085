/*
 * Unit tests of CovidJsonParser on JSON built inside the test: a country feed under "data", and a
 * case summary under T_of_t.cases_summary. They check feed-order ranking, where parsing stops at
 * the first bad entry, and which days the summary keeps.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.covid.CaseSummary;
import app.covid.CountryData;

@RunWith(RobolectricTestRunner.class)
public class CovidJsonParserTest {
    /**
     * Every numeric field is 1 except cases, which is 9. info is appended after the last field, so
     * an empty info leaves out countryInfo.
     */
    private static String country(String name, String info) {
        return "{\"country\":\"" + name + "\",\"continent\":\"Asia\",\"population\":1,\"cases\":9,\"todayCases\":1,"
                + "\"deaths\":1,\"todayDeaths\":1,\"recovered\":1,\"todayRecovered\":1,\"active\":1,\"confirmed\":1,"
                + "\"critical\":1,\"tests\":1,\"casesPerOneMillion\":1,\"deathsPerOneMillion\":1,\"testsPerOneMillion\":1,"
                + "\"recoveredPerOneMillion\":1,\"criticalPerOneMillion\":1,\"activePerOneMillion\":1,"
                + "\"oneCasePerPeople\":1,\"oneDeathPerPeople\":1,\"oneTestPerPeople\":1" + info + "}";
    }

    @Test
    public void countriesAreRankedInFeedOrderUpToTheFirstBadEntry() {
        String info = ",\"countryInfo\":{\"flag\":\"f\",\"iso2\":\"JP\"}";
        // Feed order is Japan, Chile, NoInfo, Peru. NoInfo has no countryInfo, so reading stops
        // there and Peru is dropped though it is complete: two entries. Chile's rank 2 is its feed
        // position, and its flag code "jp" is the shared iso2 "JP" in lower case.
        List<?> countries = CovidJsonParser.parseCountries("{\"data\":[" + country("Japan", info) + ","
                + country("Chile", info) + "," + country("NoInfo", "") + "," + country("Peru", info) + "]}");
        assertEquals(2, countries.size());
        CountryData chile = (CountryData) countries.get(1);
        assertEquals("Chile", chile.getName());
        assertEquals(Integer.valueOf(2), chile.getRank());
        assertEquals("jp", chile.getFlagCode());
    }

    /**
     * For n days the dates are "d1" to "dn", and every number array is 1 to n, so day i's value is
     * i.
     */
    private static String summary(int days) {
        StringBuilder dates = new StringBuilder();
        StringBuilder numbers = new StringBuilder();
        for (int i = 1; i <= days; i++) {
            dates.append(i > 1 ? "," : "").append("\"d").append(i).append('"');
            numbers.append(i > 1 ? "," : "").append(i);
        }
        String n = "[" + numbers + "]";
        return "{\"T_of_t\":{\"cases_summary\":{\"dates\":[" + dates + "],\"new_cases\":" + n + ",\"values\":" + n
                + ",\"doublingtimes\":" + n + ",\"cc_utilization\":" + n + ",\"growth_factor\":" + n + ",\"newT_rolling\":" + n + "}}}";
    }

    @Test
    public void caseSummaryIsTheNewestDayWithTheFiveBeforeIt() {
        // With seven days the newest is d7, whose new cases value is 7. Its regions are the five
        // days before it, d6 down to d2, so d1 is left out.
        CaseSummary newest = CovidJsonParser.parseCaseSummary(summary(7));
        assertEquals("d7", newest.getLabel());
        assertEquals("7", newest.getNewCases());
        assertEquals(5, newest.getRegions().size());
        assertEquals("d6", newest.getRegions().get(0).getLabel());
        assertEquals("d2", newest.getRegions().get(4).getLabel());
        // fewer than six days give no summary
        assertNull(CovidJsonParser.parseCaseSummary(summary(5)));
    }
}
