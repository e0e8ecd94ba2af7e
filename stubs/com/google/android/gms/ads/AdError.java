package com.google.android.gms.ads;

/** Ad service stand-in: an ad error. */
public class AdError {
}
