package com.FentaNex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebView;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String HOME = "file:///android_asset/Html142519/index.html";
    private final Application app = RuntimeEnvironment.getApplication();

    private static String loaded(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl();
    }

    @Test
    public void launcherScreenOpensTheHomePage() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(HOME, loaded(Robolectric.buildActivity(screen, launch).setup().get()));
    }

    @Test
    public void homeScreenKeepsPagesInsideItsFolder() {
        String[][] pages = {
                {"/sub/../page2.html", "file:///android_asset/Html142519/sub/../page2.html"},
                {"/../../secret", HOME},
                {"/%2E%2E/secret", HOME},
                {"/sub\\..\\..\\secret", HOME}};
        for (String[] page : pages) {
            Intent intent = new Intent().putExtra("com.FentaNex.NAVIGATION_PAGE", page[0]);
            assertEquals(page[0], page[1], loaded(Robolectric.buildActivity(Html142519.class, intent).setup().get()));
        }
    }

    @Test
    public void glideModuleNamedInTheManifestPrefersArgb8888() throws Exception {
        Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        f_2 builder = new f_2();
        for (String name : meta.keySet()) {
            if ("GlideModule".equals(meta.getString(name))) {
                ((com.bumptech.glide.d.a) Class.forName(name).getDeclaredConstructor().newInstance()).a(builder);
            }
        }
        assertEquals(a_2.PREFER_ARGB_8888, builder.g);
    }
}
