/*
 * Static helpers with no state; each call builds its own Gson or SimpleDateFormat, so no instance
 * is shared between calls.
 */
package app.iptv.core.common.util;

import android.util.Patterns;

import app.channel.StringListTypeToken;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Helpers shared by the app: the type converters of the channels table, URL check and byte sizes.
 */
public final class Utils {

    /** URL list to the JSON text stored in the url column; null stays null. */
    public static String fromUrlList(ArrayList<String> urls) {
        return urls == null ? null : new Gson().toJson(urls);
    }

    /** JSON text of the url column back to the URL list; null stays null. */
    public static ArrayList<String> toUrlList(String json) {
        // The type token supplies the generic list type, so Gson builds String elements.
        return json == null ? null : new Gson().<ArrayList<String>>fromJson(json, new StringListTypeToken().getType());
    }

    /** Text of the last_play_time column (yyyy-MM-dd HH:mm:ss) to a date; null or bad text gives null. */
    public static Date toDate(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Parsed in the device's default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /** True for a web URL. */
    public static boolean isWebUrl(String url) {
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }

    /** Byte count for people: 512 gives "512 B", 1536 gives "1.5 KB". */
    public static String readableSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        // unit is the power of 1024 just under bytes: 5,242,880 gives a log ratio of about 2.2, so
        // unit 2 and "5.0 MB"; the long range keeps unit at most 6, the 'E'.
        int unit = (int) (Math.log(bytes) / Math.log(1024));
        // Formats in the default locale, so the decimal mark can be a comma.
        return String.format("%.1f %sB", bytes / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }
}
