/*
 * Follows links through the WebViewClient that each screen installs, calling
 * shouldOverrideUrlLoading directly and checking what comes back. A true result means the screen
 * handled the link itself, and false means the WebView should load it. The started intent is
 * popped from the application shadow, and toasts are read from ShadowToast. Links fall into five
 * groups: internal andromo links, links for known apps, web and file links, any other scheme, and
 * the empty URL.
 */
package com.FentaNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Links followed in each screen, through the WebViewClient that its onCreate sets. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LinkTest {
    private static final String PAGE = "com.FentaNex.NAVIGATION_PAGE";

    /**
     * Each test runs once per screen class, and the class name becomes the test name.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][]{{Html142519.class}, {Html142522.class}});
    }

    private final Class<? extends AndromoActivity> screenClass;
    private Application app;
    private WebView webView;
    private WebViewClient client;

    public LinkTest(Class<? extends AndromoActivity> screenClass) {
        this.screenClass = screenClass;
    }

    @Before
    public void openScreen() {
        app = RuntimeEnvironment.getApplication();
        // setup() takes the screen through create, start, resume and visible, so the client is
        // already installed when it is read.
        webView = Robolectric.buildActivity(screenClass).setup().get().findViewById(R.id.webView1);
        client = shadowOf(webView).getWebViewClient();
    }

    /**
     * Returns the client's answer: true means the screen consumed the link, false means the
     * WebView should load it.
     */
    private boolean follow(String url) {
        return client.shouldOverrideUrlLoading(webView, url);
    }

    /**
     * Pops the next started intent, or null when none is queued; each call consumes one, so every
     * follow is checked once.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void internalLinksStartTheirScreen() throws Exception {
        assertTrue(follow("andromo://Html142522/page2.html"));
        Intent intent = started();
        assertEquals(Html142522.class.getName(), intent.getComponent().getClassName());
        assertEquals("/page2.html", intent.getStringExtra(PAGE));

        String home;
        try (InputStream in = app.getAssets().open("Html142519/index.html")) {
            home = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Takes the first andromo link written in the home page's HTML, so the test breaks if that
        // page stops linking to Html142522.
        Matcher link = Pattern.compile("href=\"(andromo:[^\"]*)\"").matcher(home);
        assertTrue(link.find());
        assertEquals("andromo://Html142522", link.group(1));
        assertTrue(follow(link.group(1)));
        intent = started();
        assertEquals(Html142522.class.getName(), intent.getComponent().getClassName());
        // A link with no path opens the screen without any page extra.
        assertFalse(intent.hasExtra(PAGE));

        // An unknown screen is still consumed: nothing starts and the failure toast quotes the
        // link.
        assertTrue(follow("andromo://Nowhere"));
        assertNull(started());
        assertEquals(app.getString(R.string.failed_to_open_url, "andromo://Nowhere"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appLinksOpenTheirAppOrTellWhyNot() {
        // The dial intent keeps the number with its spaces as the URI's scheme-specific part.
        assertTrue(follow("tel:+1 555 0100"));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+1 555 0100", dial.getData().getSchemeSpecificPart());

        // Each of these is passed on unchanged as the data of an ACTION_VIEW intent.
        String[] links = {"mailto:a@example.com", "geo:48.85,2.35", "market://details?id=x", "vnd.youtube:abc"};
        for (String link : links) {
            assertTrue(follow(link));
            Intent view = started();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link, view.getDataString());
        }

        // From here on, starting an activity that nothing resolves throws
        // ActivityNotFoundException, which sends each link into its own failure path.
        shadowOf(app).checkActivities(true);
        // noApp[i] pairs with toasts[i]; the youtube link has no specific message and gets the
        // generic one.
        String[] noApp = {"tel:1", links[0], links[1], links[2], links[3]};
        int[] toasts = {R.string.dialer_not_available, R.string.no_email_clients_configured,
                R.string.no_app_found_to_open_map_location, R.string.no_app_found_to_open_market_link,
                R.string.no_app_found_to_open_url};
        for (int i = 0; i < noApp.length; i++) {
            assertTrue(follow(noApp[i]));
            assertEquals(noApp[i], app.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void webLinksStayInTheWebView() {
        for (String link : new String[]{"http://example.com/", "https://example.com/a", "file:///android_asset/Html142519/index.html"}) {
            // All three schemes return false so the WebView loads them in place; the check after
            // the loop confirms that none of them started an intent.
            assertFalse(link, follow(link));
        }
        assertNull(started());
    }

    @Test
    public void otherLinksGoToAnotherApp() {
        assertTrue(follow("whatsapp://send?text=hi"));
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("whatsapp://send?text=hi", intent.getDataString());

        // An intent: link is unwrapped, so what is viewed is the https URI it encodes, not the
        // intent: URI.
        assertTrue(follow("intent://example.com/x#Intent;scheme=https;end"));
        assertEquals("https://example.com/x", started().getDataString());

        // The X.y=1 token is one that Intent.parseUri rejects, so nothing starts and the failure
        // toast names the whole link.
        String malformed = "intent://example.com/x#Intent;scheme=https;X.y=1;end";
        assertTrue(follow(malformed));
        assertNull(started());
        assertEquals(app.getString(R.string.failed_to_open_url, malformed), ShadowToast.getTextOfLatestToast());

        // With no app resolving whatsapp:, the link is still consumed and the generic no-app toast
        // shows.
        shadowOf(app).checkActivities(true);
        assertTrue(follow("whatsapp://send?text=hi"));
        assertEquals(app.getString(R.string.no_app_found_to_open_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyUrlIsConsumed() {
        // Recorded before following the link, to prove that the empty URL triggers no load at all.
        String loaded = shadowOf(webView).getLastLoadedUrl();
        assertTrue(follow(""));
        assertNull(started());
        assertEquals(loaded, shadowOf(webView).getLastLoadedUrl());
    }
}
