package com.google.android.gms.ads;

/** Ad service stand-in: an ad request and its builder. */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    /**
     * The library's builder has options; this one has none.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
