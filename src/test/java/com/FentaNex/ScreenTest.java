/*
 * Checks each screen's WebView page loading and its base-screen behaviour: load errors with retry,
 * the refresh item, back navigation, downloads, geolocation, WebSQL quota, state restore, the
 * title and Up, the content ad, analytics and the window colour. Every test drives the screen
 * through the clients, download listener and menu it installs, and reads the results from
 * Robolectric shadows. Parameters give each screen its title and whether it shows Up. page2 is the
 * same page name inside each screen's own asset folder.
 */
package com.FentaNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.FentaNex.ads.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each screen's page loading and base-screen behaviour, through the clients and menu it sets up. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreenTest {
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Html142519 has no reachable parent and so no Up arrow; Html142522 shows Up back to
        // Html142519.
        return Arrays.asList(new Object[][]{
                {Html142519.class, R.string.Html142519_activity_title, false},
                {Html142522.class, R.string.Html142522_activity_title, true}});
    }

    private final Class<? extends AndromoActivity> screenClass;
    private final int titleId;
    private final boolean showsUp;
    private final String page2;
    private Application app;
    private ActivityController<? extends AndromoActivity> controller;
    private AndromoActivity screen;
    private WebView webView;
    private WebViewClient client;

    public ScreenTest(Class<? extends AndromoActivity> screenClass, int titleId, boolean showsUp) {
        this.screenClass = screenClass;
        this.titleId = titleId;
        this.showsUp = showsUp;
        page2 = "file:///android_asset/" + screenClass.getSimpleName() + "/page2.html";
    }

    @Before
    public void openScreen() {
        app = RuntimeEnvironment.getApplication();
        // setup() runs create through visible, so the menu, clients and ad area are all in place
        // for every test.
        controller = Robolectric.buildActivity(screenClass).setup();
        screen = controller.get();
        webView = screen.findViewById(R.id.webView1);
        client = shadowOf(webView).getWebViewClient();
    }

    private String loaded() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void navigationExtraOpensThatPage() {
        Intent intent = new Intent().putExtra("com.FentaNex.NAVIGATION_PAGE", "/page2.html");
        // A fresh activity is needed because the extra is only read when the screen is created.
        webView = Robolectric.buildActivity(screenClass, intent).setup().get().findViewById(R.id.webView1);
        assertEquals(page2, loaded());
    }

    @Test
    public void loadErrorOfThePageOffersRetry() {
        client.onPageStarted(webView, page2, null);
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; this error is for a stylesheet, not the page that
        // started, so no dialog opens.
        client.onReceivedError(webView, -2, "offline", "https://example.com/style.css");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // An error for the page being loaded replaces it with about:blank and offers a No Internet
        // connection dialog.
        client.onReceivedError(webView, -2, "offline", page2);
        assertEquals("about:blank", loaded());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet connection", shadowOf(dialog).getTitle());
        assertEquals("Retry", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work that the click posted, so the retried load is
        // recorded before the assert.
        ShadowLooper.idleMainLooper();
        assertEquals(page2, loaded());

        client.onReceivedError(webView, -2, "offline", page2);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only dismisses the dialog; the blank page stays.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("about:blank", loaded());
    }

    @Test
    public void refreshShowsProgressAndReloadsTheLastPage() {
        MenuItem refresh = shadowOf(screen).getOptionsMenu().findItem(R.id.refresh);
        assertEquals("Refresh", refresh.getTitle());
        // The first refresh, with no page seen yet, is a plain WebView reload, counted once.
        shadowOf(screen).clickMenuItem(R.id.refresh);
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        client.onPageStarted(webView, page2, null);
        // Starting a page turns the refresh item into its expanded progress view.
        assertTrue(refresh.isActionViewExpanded());
        client.onPageStarted(webView, "about:blank", null);
        // about:blank finishing collapses the progress; the refresh that follows loads page2, the
        // last real page, rather than the blank one.
        client.onPageFinished(webView, "about:blank");
        assertFalse(refresh.isActionViewExpanded());
        shadowOf(screen).clickMenuItem(R.id.refresh);
        assertEquals(page2, loaded());

        ActivityController<? extends AndromoActivity> fresh = Robolectric.buildActivity(screenClass).create();
        WebView loading = fresh.get().findViewById(R.id.webView1);
        // The page starts before the options menu exists; once the screen is visible, the new menu
        // must still show progress for that load.
        shadowOf(loading).getWebViewClient().onPageStarted(loading, page2, null);
        fresh.start().resume().visible();
        assertTrue(shadowOf(fresh.get()).getOptionsMenu().findItem(R.id.refresh).isActionViewExpanded());
    }

    @Test
    public void backGoesThroughHistoryThenCloses() {
        shadowOf(webView).setCanGoBack(true);
        // While the WebView has history, back is consumed and steps back one page without closing
        // the screen.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(screen.isFinishing());

        shadowOf(webView).setCanGoBack(false);
        // Down and up are both dispatched because the activity's default back handling acts on the
        // key-up; goBack stays at one and the screen finishes.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void downloadOpensAViewerElseTheUrl() throws Exception {
        DownloadListener downloads = shadowOf(webView).getDownloadListener();
        String file = "https://example.com/a.pdf";
        // With no resolution check yet, a typed viewer intent carrying both the URL and the MIME
        // type starts.
        downloads.onDownloadStart(file, "agent", "attachment", "application/pdf", 10);
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(file, viewer.getDataString());
        assertEquals("application/pdf", viewer.getType());

        // From here a start must resolve, and the only match is the browser added below.
        shadowOf(app).checkActivities(true);
        // A browser takes https links but no MIME type.
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, links);
        // No app takes application/x-unknown, so the download falls back to viewing the bare URL
        // with no type, which the browser accepts.
        downloads.onDownloadStart(file, "agent", "attachment", "application/x-unknown", 10);
        Intent url = shadowOf(app).getNextStartedActivity();
        assertEquals(file, url.getDataString());
        assertNull(url.getType());
    }

    @Test
    public void locationIsDeniedAtOnce() {
        List<String> answers = new ArrayList<>();
        // The callback is invoked right away with allow false, and there is no prompt.
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com",
                (origin, allow, retain) -> answers.add(origin + " " + allow));
        assertEquals(Arrays.asList("https://example.com false"), answers);
    }

    @Test
    public void webSqlQuotaIsTwiceTheEstimate() {
        long[] quota = {0};
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // The arguments are the url, the database name, current quota 1, estimated size 5,000,000
        // and total quota 0; the new quota is 2 × 5,000,000 = 10,000,000.
        chrome.onExceededDatabaseQuota(page2, "db", 1, 5_000_000, 0, newQuota -> quota[0] = newQuota);
        assertEquals(10_000_000, quota[0]);
    }

    @Test
    public void recreateRestoresTheWebView() {
        shadowOf(webView).pushEntryToHistory(page2);
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        // The view hierarchy state is saved, which is where the WebView's history rides through
        // recreation.
        assertTrue(saved.containsKey("android:viewHierarchyState"));
        controller.recreate();
        WebView restored = controller.get().findViewById(R.id.webView1);
        // After recreate the new WebView reports page2 both as its URL and as its last load, so
        // the saved page is restored rather than the start page being loaded again.
        assertEquals(page2, restored.getUrl());
        assertEquals(page2, shadowOf(restored).getLastLoadedUrl());
    }

    @Test
    public void pauseAndResumeReachTheWebView() {
        controller.pause();
        assertTrue(shadowOf(webView).wasOnPauseCalled());
        controller.resume();
        assertTrue(shadowOf(webView).wasOnResumeCalled());
    }

    @Test
    public void titleAndUpToTheHomeScreen() {
        ActionBar bar = screen.getActionBar();
        assertEquals(app.getString(titleId), bar.getTitle());
        // The Up arrow shows exactly when the parameter says so.
        assertEquals(showsUp, (bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        if (showsUp) {
            // Up from Html142522 goes to its first parent class, Html142519, with CLEAR_TOP, and
            // closes the current screen.
            shadowOf(screen).clickMenuItem(android.R.id.home);
            Intent up = shadowOf(app).getNextStartedActivity();
            assertEquals(Html142519.class.getName(), up.getComponent().getClassName());
            assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void contentAdLoadsOnceTheScreenShows() {
        // create() alone leaves the ad area detached from the window, so AdLoader only registers
        // its attach listener and adds nothing.
        ActivityController<? extends AndromoActivity> fresh = Robolectric.buildActivity(screenClass).create();
        ViewGroup ads = fresh.get().findViewById(R.id.contentAdLayout);
        assertEquals(0, ads.getChildCount());
        // Becoming visible attaches the layout, the delayed load runs, and one banner tagged with
        // the placement appears.
        fresh.start().resume().visible();
        assertEquals(1, ads.getChildCount());
        assertEquals(AdConfig.CONTENT, ads.getChildAt(0).getTag());
        assertTrue(ads.getChildAt(0).isShown());
        // A repeated load replaces the banner rather than adding another, because AdLoader clears
        // the layout first.
        fresh.get().onDelayedAdLoad();
        assertEquals(1, ads.getChildCount());
    }

    @Test
    public void eachResumeReportsAScreenView() {
        // setup() has already resumed once, so pausing and resuming again gives two screen-view
        // log lines.
        controller.pause().resume();
        List<ShadowLog.LogItem> views = ShadowLog.getLogsForTag("Analytics");
        assertEquals(2, views.size());
        assertTrue(views.get(1).msg, views.get(1).msg.contains(app.getString(titleId)));
        // "HTML Archive" is the activity type these screens report for analytics.
        assertTrue(views.get(1).msg, views.get(1).msg.contains("HTML Archive"));
    }

    @Test
    public void windowColourComesFromTheTheme() {
        // The cast holds because the theme's window background resolves to a colour.
        int themed = ((ColorDrawable) screen.getWindow().getDecorView().getBackground()).getColor();
        // The two screens keep the theme colour in fields with different names.
        int held = screen instanceof Html142519 ? ((Html142519) screen).windowColor : ((Html142522) screen).customWindowColor;
        assertEquals(themed, held);
    }
}
