package com.FentaNex;

import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

/** Builds the URIs handed to intents from the links a page follows. */
public class IntentFactory {
    /** The tel: URI for a number. */
    public static Uri buildUri(String number, int code) {
        // The number is the scheme-specific part, so "+1 555 0100" comes back whole from
        // getSchemeSpecificPart.
        return Uri.fromParts("tel", number, null);
    }

    /** The link as the URI handed to the intent, its scheme normalised. */
    public static Uri rewriteUri(Uri uri, int code) {
        return uri.normalizeScheme();
    }

    /** An intent: link becomes the URI of the intent it encodes; any other link is kept. */
    public static Uri toWebUri(Uri uri) throws URISyntaxException {
        if (!"intent".equalsIgnoreCase(uri.getScheme())) {
            return uri;
        }
        // Throws URISyntaxException on a malformed intent: link; the result is null when the link
        // names no data.
        return Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME).getData();
    }
}
