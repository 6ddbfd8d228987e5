/*
 * Launches the screen named in the manifest's launcher intent, with the same lookup AppTest uses,
 * and prints its title, loaded page, menu titles and ad area to standard output.
 */
package com.FentaNex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app: the manifest's launcher screen, run in Robolectric, and prints what it holds.
 * Not a test (it asserts nothing); run it with mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass fails fast if the launcher class is not an Activity.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("Screen:  " + screen.getName());
        System.out.println("Title:   " + activity.getActionBar().getTitle());
        System.out.println("Page:    " + shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
        // The options menu exists only because setup() made the activity visible.
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu:    " + menu.getItem(i).getTitle());
        }
        ViewGroup ads = activity.findViewById(R.id.contentAdLayout);
        // The first child is read as a TextView only when the area is shown; a hidden area prints
        // "hidden" and no child is touched.
        System.out.println("Ad area: " + (ads.isShown() ? "shows \"" + ((TextView) ads.getChildAt(0)).getText() + "\"" : "hidden"));
    }
}
