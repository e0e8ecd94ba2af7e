/*
 * Checks Utils: the list converters round-trip, including quotes, and pass null through; toDate
 * parses its pattern and gives null for other text; isWebUrl is tested on a few inputs;
 * readableSize scales bytes by 1024 to one decimal.
 */
package app.iptv.core.common.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void convertersRoundTripAndKeepNull() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://s/1", "a \"quoted\" url"));
        assertEquals(urls, Utils.toUrlList(Utils.fromUrlList(urls)));
        assertNull(Utils.fromUrlList(null));
        assertNull(Utils.toUrlList(null));
        // Formats an instant with the same pattern in the default zone and expects toDate to
        // return the exact milliseconds; that works because the value has no fraction of a second.
        assertEquals(1_700_000_000_000L, Utils.toDate(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(1_700_000_000_000L))).getTime());
        assertNull(Utils.toDate("yesterday"));
        assertNull(Utils.toDate(null));
    }

    @Test
    public void urlCheckAndByteSizes() {
        assertTrue(Utils.isWebUrl("http://lists.example/tv.m3u"));
        assertTrue(Utils.isWebUrl("https://127.0.0.1:8080/a.json"));
        assertFalse(Utils.isWebUrl("not a url"));
        assertFalse(Utils.isWebUrl(null));
        assertEquals("512 B", Utils.readableSize(512));
        // 1536 / 1024 = 1.5 KB; values below 1024 stay plain bytes.
        assertEquals("1.5 KB", Utils.readableSize(1536));
        assertEquals("2.0 MB", Utils.readableSize(2 * 1024 * 1024));
    }
}
