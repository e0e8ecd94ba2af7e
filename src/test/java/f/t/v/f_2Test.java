package f.t.v;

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
public class f_2Test {
    @Test
    public void convertersRoundTripAndKeepNull() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://s/1", "a \"quoted\" url"));
        assertEquals(urls, f_2.U(f_2.l(urls)));
        assertNull(f_2.l(null));
        assertNull(f_2.U(null));
        assertEquals(1_700_000_000_000L, f_2.V(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(1_700_000_000_000L))).getTime());
        assertNull(f_2.V("yesterday"));
        assertNull(f_2.V(null));
    }

    @Test
    public void urlCheckAndByteSizes() {
        assertTrue(f_2.J("http://lists.example/tv.m3u"));
        assertTrue(f_2.J("https://127.0.0.1:8080/a.json"));
        assertFalse(f_2.J("not a url"));
        assertFalse(f_2.J(null));
        assertEquals("512 B", f_2.x(512));
        assertEquals("1.5 KB", f_2.x(1536));
        assertEquals("2.0 MB", f_2.x(2 * 1024 * 1024));
    }
}
