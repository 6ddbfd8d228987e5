package com.FentaNex.ads;

/** The app's ad placements. */
public enum AdConfig {
    /**
     * Its name is the banner's text ("Ad: CONTENT") and its tag.
     */
    CONTENT
}
