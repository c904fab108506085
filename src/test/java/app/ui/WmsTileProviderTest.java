/*
 * Checks the corners that WmsTileProvider writes into the four %f slots of a URL template. Each
 * test lets the provider fetch from a stub server, and bbox() parses the numbers from the latest
 * request. With true as the second argument, the corners come in degrees, latitude first. With
 * false, they come in Web Mercator metres.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.evdavan.phivolcs.TestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class WmsTileProviderTest {
    private DataServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("server/radar");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Tile 26/14 at zoom 5 covers longitudes 112.5..123.75 and latitudes 11.1784..21.9431. */
    @Test
    public void degreeTemplateGetsTheTileCornersAsLatitudeAndLongitude() {
        assertNotNull(new WmsTileProvider(server.baseUrl() + "radar.png?crs=EPSG:4326&bbox=%f,%f,%f,%f", true)
                .getTile(26, 14, 5));
        double[] bbox = bbox();
        assertEquals(11.1784, bbox[0], 1e-4);
        assertEquals(112.5, bbox[1], 1e-4);
        assertEquals(21.9431, bbox[2], 1e-4);
        assertEquals(123.75, bbox[3], 1e-4);
    }

    @Test
    public void otherTemplatesGetTheTileCornersInMetres() {
        assertNotNull(new WmsTileProvider(server.baseUrl() + "radar.png?bbox=%f,%f,%f,%f", false).getTile(26, 14, 5));
        // One tile's width in metres at zoom 5 is the equator length divided by 2^5 = 32 tiles.
        double edge = 40075016.68557849 / 32;
        double[] bbox = bbox();
        // Metre x grows east from -20037508.34, so column 26 starts 26 widths in; y counts down
        // from the top, so row 14's lower edge lies 15 widths down and its upper edge 14.
        assertEquals(-20037508.34 + 26 * edge, bbox[0], 1);
        assertEquals(20037508.34 - 15 * edge, bbox[1], 1);
        assertEquals(-20037508.34 + 27 * edge, bbox[2], 1);
        assertEquals(20037508.34 - 14 * edge, bbox[3], 1);
    }

    @Test
    public void aTemplateWithoutProtocolGivesNoTile() {
        // A template without a protocol gives null rather than an exception.
        assertNull(new WmsTileProvider("radar.png?bbox=%f,%f,%f,%f", false).getTile(26, 14, 5));
    }

    private double[] bbox() {
        String query = server.requests().get(server.requests().size() - 1).pathAndQuery();
        // Takes the text after bbox= and splits it on commas, so bbox must be the last query
        // parameter or parts[3] will not parse.
        String[] parts = query.substring(query.indexOf("bbox=") + 5).split(",");
        double[] bbox = new double[4];
        for (int i = 0; i < 4; i++) {
            bbox[i] = Double.parseDouble(parts[i]);
        }
        return bbox;
    }
}
