package com.FentaNex;

import android.net.Uri;

public class UriUtils {
    /**
     * Length of the shortened text, counting the ellipsis.
     */
    private static final int MAX_DISPLAY_LENGTH = 50;

    /** Links to the app's own screens: andromo://Screen/page. */
    public static boolean isInternalUri(Uri uri) {
        return "andromo".equalsIgnoreCase(uri.getScheme());
    }

    /** The link decoded, for messages. */
    public static String getDisplayUrl(Uri uri) {
        // %20 becomes a space; the result is for display, not for loading.
        return Uri.decode(uri.toString());
    }

    /** http, https and file links load in the WebView itself. */
    public static boolean loadsInWebView(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme);
    }

    /** A long address shortened for a toast. */
    public static String abbreviate(String url) {
        // A 60-character URL becomes its first 49 characters plus "…", 50 in all.
        return url.length() <= MAX_DISPLAY_LENGTH ? url : url.substring(0, MAX_DISPLAY_LENGTH - 1) + "\u2026";
    }

    /** The number of a tel: link. */
    public static String getPhoneNumber(Uri uri) {
        // For tel:+1%20555 this is "+1 555", decoded.
        return uri.getSchemeSpecificPart();
    }
}
