package f.t.v;

import android.content.Context;
import android.database.Cursor;
import android.util.Patterns;

import androidx.room.Room;
import androidx.room.util.CursorUtil;

import app.channel.StringListTypeToken;

import com.google.gson.Gson;

import f.v.h_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Helpers shared by the app: the type converters of the channels table, URL check, byte sizes
 * and the Room database builder.
 */
public final class f_2 {

    /** Builder of the Room database of the given class, stored in a file of the given name. */
    public static <T extends h_2> h_2.a<T> q(Context context, Class<T> databaseClass, String name) {
        return new h_2.a<>(Room.databaseBuilder(context, databaseClass, name));
    }

    /** Index of the named column; throws when the cursor has no such column. */
    public static int u(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /** URL list to the JSON text stored in the url column; null stays null. */
    public static String l(ArrayList<String> urls) {
        return urls == null ? null : new Gson().toJson(urls);
    }

    /** JSON text of the url column back to the URL list; null stays null. */
    public static ArrayList<String> U(String json) {
        return json == null ? null : new Gson().<ArrayList<String>>fromJson(json, new StringListTypeToken().getType());
    }

    /** Text of the last_play_time column (yyyy-MM-dd HH:mm:ss) to a date; null or bad text gives null. */
    public static Date V(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /** True for a web URL. */
    public static boolean J(String url) {
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }

    /** Byte count for people: 512 gives "512 B", 1536 gives "1.5 KB". */
    public static String x(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        int unit = (int) (Math.log(bytes) / Math.log(1024));
        return String.format("%.1f %sB", bytes / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }
}
