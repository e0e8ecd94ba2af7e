/*
 * Turns playlist text into Entry objects holding name, URL, logo, group, country and language. The
 * M3U parser walks the lines once, keeping at most one pending entry that an #EXTINF line opens
 * and the next URL line completes. The JSON parser maps each array object straight to an entry.
 * Callers choose which parser fits the text.
 */
package app.iptv.core.common.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the channel entries of a playlist, in M3U or in JSON.
 */
public class M3uParser {
    /**
     * Matches key="value" pairs, where the key uses word characters and hyphens; group 1 is the
     * key and group 2 the value.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    /**
     * Each #EXTINF line starts an entry: its tvg-logo, tvg-country, tvg-language and group-title
     * attributes, and the title after the last attribute's comma as the name. The next line that
     * is not a comment is the entry's URL; a URL with no #EXTINF before it makes a nameless entry.
     */
    public List<Entry> parseM3u(String text) throws IOException {
        List<Entry> entries = new ArrayList<>();
        Entry entry = null;
        BufferedReader reader = new BufferedReader(new StringReader(text));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            line = line.trim();
            if (line.startsWith("#EXTINF")) {
                entry = new Entry();
                Matcher attribute = ATTRIBUTE.matcher(line);
                // Without attributes, the title's comma is searched from the colon; without a
                // colon, from the start (see the max below).
                int end = line.indexOf(':');
                while (attribute.find()) {
                    // Remembering where the last attribute ends keeps commas inside quoted values
                    // out of the title search.
                    end = attribute.end();
                    String value = attribute.group(2);
                    // Other keys are ignored; if a key repeats, its last value wins.
                    switch (attribute.group(1)) {
                        case "tvg-logo": entry.logo = value; break;
                        case "tvg-country": entry.country = value; break;
                        case "tvg-language": entry.language = value; break;
                        case "group-title": entry.group = value; break;
                    }
                }
                // For #EXTINF:-1 tvg-logo="a.png" group-title="News",BBC One the search starts
                // after "News" and finds the comma, so the name is "BBC One".
                int comma = line.indexOf(',', Math.max(end, 0));
                String title = comma < 0 ? "" : line.substring(comma + 1).trim();
                // A missing or blank title leaves the name null rather than empty.
                entry.name = title.isEmpty() ? null : title;
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                if (entry == null) {
                    entry = new Entry();
                }
                entry.url = line;
                entries.add(entry);
                // Resetting here means a second #EXTINF before any URL replaces the first, and
                // that first entry is dropped.
                entry = null;
            }
        }
        return entries;
    }

    /**
     * A JSON array of objects with the keys name, url, logo, group, country and language.
     */
    public List<Entry> parseJson(String text) throws JSONException {
        // Throws if the text is not a JSON array or an element is not an object.
        JSONArray array = new JSONArray(text);
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Entry entry = new Entry();
            entry.name = string(object, "name");
            entry.url = string(object, "url");
            entry.logo = string(object, "logo");
            entry.group = string(object, "group");
            entry.country = string(object, "country");
            entry.language = string(object, "language");
            entries.add(entry);
        }
        return entries;
    }

    private static String string(JSONObject object, String key) throws JSONException {
        // isNull is true for a missing key and for JSON null, so both give a null field instead of
        // an exception.
        return object.isNull(key) ? null : object.getString(key);
    }

    public static class Entry {
        public String name;
        public String url;
        public String logo;
        public String group;
        public String country;
        public String language;

        public String getName() {
            return name;
        }
    }
}
