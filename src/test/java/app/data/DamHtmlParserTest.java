/*
 * Checks how the dam-page parser turns HTML into records: the dam table becomes contact records
 * built from groups of four rows, the basin hydro-forecast table becomes settings records with
 * header rows marked, and the basin article yields its first row's content and image. The dam and
 * forecast parsers are also fed input where their target element appears twice or not at all, and
 * the test expects an empty list in those cases.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

import app.contact.ContactRecord;
import app.contact.KeyValue;
import app.contact.SettingsRecord;

public class DamHtmlParserTest {
    /**
     * One dam's block of four single-cell rows, read by position: the second row lands in the
     * mobile field and the fourth in the nickname field.
     */
    private static final String DAM = "<tr><td>A</td></tr><tr><td>d1</td></tr><tr><td>t2</td></tr><tr><td>d2</td></tr>";

    @Test
    public void damTableTakesFourRowsPerDamFromExactlyOneTable() {
        // Two full dam blocks plus one lone trailing row, so the table holds nine rows in all.
        String table = "<table class='dam-table'><tbody>" + DAM + DAM + "<tr><td>B</td></tr></tbody></table>";
        // a last group of fewer than four rows is dropped
        List<ContactRecord> dams = DamHtmlParser.parseDamTable(table);
        assertEquals(2, dams.size());
        assertEquals("d1", dams.get(1).getMobile());
        assertEquals("d2", dams.get(1).getNickname());
        // Doubling the markup gives two matching tables, and the parser returns nothing rather
        // than picking one of them.
        assertTrue(DamHtmlParser.parseDamTable(table + table).isEmpty());
        assertTrue(DamHtmlParser.parseDamTable("404").isEmpty());
    }

    @Test
    public void hydroForecastKeepsHeadersRowsAndSingleLinks() {
        String div = "<div class='basin-hydro-forecast'><table><thead><tr><th>North</th></tr></thead><tbody>"
                + "<tr><td>A</td><td><a href='a.html'>x</a></td></tr>"
                + "<tr><td>B</td><td><a href='b1'>1</a><a href='b2'>2</a></td></tr>"
                + "<tr><td>C only</td></tr></tbody></table></div>";
        List<SettingsRecord> rows = DamHtmlParser.parseHydroForecast(div);
        // Three records come out: the header, row A and row B; the one-cell row "C only" is not
        // kept.
        assertEquals(3, rows.size());
        // The thead cell becomes the first record and is flagged enabled, which marks header rows
        // apart from data rows.
        assertTrue(rows.get(0).isEnabled());
        assertEquals("North", rows.get(0).getLabel());
        // Row A's value cell holds exactly one link, and its href becomes the description.
        assertEquals("a.html", rows.get(1).getDescription());
        // two links in the value cell: the row stays, without a link
        assertEquals("B", rows.get(2).getLabel());
        assertEquals("", rows.get(2).getDescription());
        assertTrue(DamHtmlParser.parseHydroForecast(div + div).isEmpty());
    }

    @Test
    public void basinInfoReadsTheFirstRowOfTheArticle() {
        KeyValue info = DamHtmlParser.parseBasinInfo("<div class='article-content'>"
                + "<div class='row'><div class='basin-content'><b>Up</b></div><div class='basin-image'><img src='m.png'></div></div>"
                + "<div class='row'><div class='basin-content'>second</div></div></div>");
        // The key keeps the inner HTML of the first basin-content block, tags included, and the
        // second row is never read.
        assertEquals("<b>Up</b>", info.getKey());
        assertEquals("m.png", info.getValue());
    }
}
