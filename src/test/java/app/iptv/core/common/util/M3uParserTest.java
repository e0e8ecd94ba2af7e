/*
 * Checks M3uParser on both of its input forms: parseM3u on text with mixed line endings and
 * parseJson on a JSON array, and also that parseJson refuses text that is not JSON.
 */
package app.iptv.core.common.util;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class M3uParserTest {
    @Test
    public void m3uTakesAttributesTitleAndNextUrl() throws Exception {
        List<M3uParser.Entry> entries = new M3uParser().parseM3u("#EXTM3U\r\n"
                + "#EXTINF:-1 tvg-logo=\"http://l/a,b.png\" tvg-country=\"DE\" tvg-language=\"German\" group-title=\"News, World\", Das Erste \r\n"
                + "#EXTVLCOPT:http-user-agent=x\r\n"
                + "http://s/1\r\n"
                + "#EXTINF:-1,\n"
                + "http://s/2\n"
                + "http://s/3\n");
        // Three entries: #EXTVLCOPT lines are skipped, and the bare URL after the second entry's
        // URL still makes an entry of its own, with no name.
        assertEquals(3, entries.size());
        M3uParser.Entry first = entries.get(0);
        // Commas inside quoted values don't end the title; the title is taken after the attributes
        // and trimmed of spaces.
        assertEquals("Das Erste", first.getName());
        assertEquals("http://l/a,b.png", first.logo);
        assertEquals("DE", first.country);
        assertEquals("German", first.language);
        assertEquals("News, World", first.group);
        assertEquals("http://s/1", first.url);
        // "#EXTINF:-1," has an empty title, which gives null rather than an empty name.
        assertNull(entries.get(1).getName());
        assertEquals("http://s/3", entries.get(2).url);
        assertNull(entries.get(2).getName());
    }

    @Test
    public void jsonReadsEntriesAndRefusesOtherText() throws Exception {
        List<M3uParser.Entry> entries = new M3uParser().parseJson(
                "[{\"name\":\"One\",\"url\":\"http://s/1\",\"logo\":null,\"country\":\"FR\",\"language\":\"French\",\"group\":\"G\"}]");
        assertEquals("One", entries.get(0).name);
        assertNull(entries.get(0).logo);
        assertEquals("FR", entries.get(0).country);
        // M3U text must make parseJson throw JSONException rather than return an empty list.
        try {
            new M3uParser().parseJson("#EXTM3U");
            throw new AssertionError("parsed");
        } catch (JSONException expected) {
            // not JSON
        }
    }
}
