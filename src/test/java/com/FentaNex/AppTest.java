/*
 * Checks app-wide wiring under Robolectric: the manifest's launcher screen opens the home page,
 * the home screen keeps navigation extras inside its asset folder, and every Glide module listed
 * in the manifest leaves the builder preferring ARGB_8888. Each page check reads the WebView
 * shadow's last loaded URL rather than rendered content.
 */
package com.FentaNex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The home screen's start page; it is also the expected result whenever a requested page is
     * refused.
     */
    private static final String HOME = "file:///android_asset/Html142519/index.html";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Works only on an activity whose layout holds R.id.webView1; the shadow records the last URL
     * handed to the WebView, whether or not it loaded.
     */
    private static String loaded(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl();
    }

    @Test
    public void launcherScreenOpensTheHomePage() throws Exception {
        // Relies on the manifest declaring a launcher activity; the class name is then loaded by
        // reflection so the test follows whatever screen the manifest names.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(HOME, loaded(Robolectric.buildActivity(screen, launch).setup().get()));
    }

    @Test
    public void homeScreenKeepsPagesInsideItsFolder() {
        // Each row is a page extra and the URL expected: a dot segment that stays inside the
        // folder is passed through as written, while plain, percent-encoded or backslash segments
        // that would climb above it fall back to HOME.
        String[][] pages = {
                {"/sub/../page2.html", "file:///android_asset/Html142519/sub/../page2.html"},
                {"/../../secret", HOME},
                {"/%2E%2E/secret", HOME},
                {"/sub\\..\\..\\secret", HOME}};
        for (String[] page : pages) {
            Intent intent = new Intent().putExtra("com.FentaNex.NAVIGATION_PAGE", page[0]);
            // The first argument is the failure message, so a failing row names the page extra
            // that broke.
            assertEquals(page[0], page[1], loaded(Robolectric.buildActivity(Html142519.class, intent).setup().get()));
        }
    }

    @Test
    public void glideModuleNamedInTheManifestPrefersArgb8888() throws Exception {
        GlideBuilder builder = new GlideBuilder(app);
        for (GlideModule module : new ManifestParser(app).parse()) {
            module.applyOptions(app, builder);
        }
        // The decode format is only held in the builder's private field, so the test reads it by
        // reflection after all modules have applied their options.
        Field decodeFormat = GlideBuilder.class.getDeclaredField("decodeFormat");
        decodeFormat.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.get(builder));
    }
}
