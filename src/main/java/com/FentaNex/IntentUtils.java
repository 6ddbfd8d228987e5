package com.FentaNex;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Starts intents for links: the app's own screens, URLs and sms links.
 */
public class IntentUtils {
    /**
     * Opens an internal link andromo://Screen/page: starts that screen with the page as its
     * navigation extra. False when the app has no such screen.
     */
    public static boolean openUri(Context context, Uri uri) {
        String className = "com.FentaNex." + uri.getHost();
        // Only classes the manifest declares as activities can be started this way.
        if (!isScreen(context, className)) {
            return false;
        }
        Intent intent = new Intent().setClassName(context, className);
        String page = uri.getPath();
        // No path, or "/" alone, means the screen's own home page; any other path is passed on
        // with its leading slash, as "/page2.html".
        if (page != null && !page.isEmpty() && !page.equals("/")) {
            intent.putExtra("com.FentaNex.NAVIGATION_PAGE", page);
        }
        context.startActivity(intent);
        return true;
    }

    /** Views a URL in whatever app handles it; throws ActivityNotFoundException when none does. */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The intent for an sms or smsto link. */
    public static Intent buildIntent(Uri uri, String scheme) {
        // smsto gets SENDTO; sms, and any other scheme, gets VIEW.
        return new Intent("smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
    }

    /** True when the manifest declares the class as an activity of this app. */
    static boolean isScreen(Context context, String className) {
        try {
            // The ComponentName uses this app's package, so another app's activity is never found
            // here.
            context.getPackageManager().getActivityInfo(new ComponentName(context, className), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
