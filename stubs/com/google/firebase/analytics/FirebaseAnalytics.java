package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Analytics service stand-in: keeps the events it is given, in the order given. */
public class FirebaseAnalytics {
    public final List<String> names = new ArrayList<>();
    public final List<Bundle> parameters = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        // A new instance each call, unlike the library's shared instance.
        return new FirebaseAnalytics();
    }

    /** Logs the named event with its parameters. */
    public void logEvent(String name, Bundle params) {
        names.add(name);
        parameters.add(params);
    }
}
