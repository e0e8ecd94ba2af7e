/*
 * Captures the generic type ArrayList<String> so Gson can convert string lists.
 */
package app.channel;

import java.util.ArrayList;

public final class StringListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<String>> { }
