package com.google.android.gms.ads;

/** Ad service stand-in: the error of a failed ad load. */
public class LoadAdError extends AdError {
}
