/*
 * Hosts a WebView that shows a bundled asset page, restored browsing state or a default URL from
 * resources, and decides where each link the page opens should go. onCreate configures the view
 * and installs ChromeClient, which answers geolocation prompts and storage quota requests, and
 * PageClient, which routes URLs, drives the loading indicator and shows the offline dialog.
 * PageClient.handleUrl picks a branch by URI scheme: it either hands the URI to another app
 * through an intent or lets the WebView load it, and it records the outcome in lastUrl so that a
 * later about:blank navigation can replay it. pageUrl, loading and refreshItem are shared by the
 * page callbacks and the options menu, so refresh targets the last real page and progress shows
 * even when the menu is built mid-load. A geolocation prompt parks its callback in geoCallback and
 * geoOrigin until onRequestPermissionsResult answers request code 1.
 */
package com.FentaNex;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.FentaNex.ads.AdConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Html142522 extends AndromoActivity {

    /**
     * Requested together under request code 1. onRequestPermissionsResult grants location only if
     * every entry in grantResults is granted.
     */
    private static String[] permissionsLocation = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    WebView webView;
    MenuItem refreshItem;
    /**
     * -1 means not resolved yet, and onCreate then replaces it with the theme's window color.
     */
    int customWindowColor = -1;

    /**
     * The last non-blank URL a page started loading. Refresh reloads it, and showOfflineDialog
     * compares a failing URL against it to recognise a failure of the main page.
     */
    private String pageUrl;
    private int savedIndex = -1;
    /**
     * When false, sms and smsto links are rewritten and opened externally, and URLs matching no
     * scheme branch skip the external-routing branch of handleUrl.
     */
    private boolean handleIntentUrls = true;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so onCreateOptionsMenu can show the
     * indicator for a load that began before the menu existed.
     */
    private boolean loading = false;
    /**
     * When false, every geolocation prompt is denied at once and the WebView's geolocation setting
     * is left untouched.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives built-in zoom, zoom support, overview mode and the wide viewport together,
     * so a page is either fully zoomable or not at all.
     */
    private boolean zoomEnabled = true;

    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
    /**
     * Pending WebView geolocation callback, kept while the runtime permission request is open. It
     * is cleared after onRequestPermissionsResult answers it.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The color is resolved from the theme only while the field still holds the -1 marker.
        if (customWindowColor == -1) {
            customWindowColor = ThemeResolver.getWindowColor(this);
        }

        setToolbarTitle(R.string.Html142522_activity_title);

        // The sync manager must exist before onPause, onResume and onPageFinished call
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(this);
        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database path is built from the package name, so each installed app keeps its own
        // web databases.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // Mixed-content mode and third-party cookies are set only on API 21 and later, where these
        // calls exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Plugins are switched on only above API 7.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON); 
        }

        // Zoom is still allowed by gesture even when enabled, because the on-screen zoom buttons
        // are hidden on the next line.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Watch for download events
        webView.setDownloadListener(new DownloadListener() {
            // A download is offered to any app that handles its URL and MIME type together. If
            // none does, the bare URL is passed to IntentUtils.openUrl instead.
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(viewIntent);
                } catch (ActivityNotFoundException ignored) {
                    IntentUtils.openUrl(webView.getContext(),
                            url);
                }
            }
        });

        // retrieve page path from the intent
        String pagePath = "";
        Intent sourceIntent = getIntent();
        if (sourceIntent != null) {
            // getStringExtra returns null when the extra is absent, which is why the load check
            // below tests for null as well as empty.
            pagePath = sourceIntent.getStringExtra("com.FentaNex.NAVIGATION_PAGE");
        }

        // load page
        if (pagePath != null && !pagePath.equals("")) {
            String path = "file:///android_asset/Html142522" + pagePath;
            webView.loadUrl(path);
        } else if (savedInstanceState != null) {
            // An explicit page path wins over saved state. History saved by onSaveInstanceState is
            // restored only when no path was passed.
            webView.restoreState(savedInstanceState);
        } else {
            // With neither a path nor saved state, the start URL comes from a string resource.
            webView.loadUrl(getString(R.string.Html142522_webview_content));
        }

        // The content ad goes into contentAdLayout, and onDelayedAdLoad repeats the same call when
        // the ad load is deferred.
        AdLoader.loadAd(this,
                findViewById(R.id.contentAdLayout),
                AdConfig.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        // refreshItem is kept so that showLoadingIndicator can expand its action view as a
        // progress indicator.
        refreshItem = menu.findItem(R.id.refresh);
        // If a page started loading before the menu was inflated, the earlier showLoadingIndicator
        // call did nothing because refreshItem was null, so the indicator is caught up here.
        if (loading) {
            showLoadingIndicator();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        AdLoader.loadAd(this,
                findViewById(R.id.contentAdLayout),
                AdConfig.CONTENT);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Html142522_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "HTML Archive";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // The static helper decides whether the parent activity can be reached for the "material"
        // style.
        return helper.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();  
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // The Back key first walks back through WebView history. Only when no history is left
            // does the superclass handle the key.
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh loads pageUrl rather than calling reload(), so a page that was replaced by
        // about:blank after a failure is fetched again. reload() is used only when no real page
        // has started yet.
        if (item.getItemId() == R.id.refresh) {
            if (webView != null) {
                if (pageUrl != null) {
                    webView.loadUrl(pageUrl);
                } else {
                    webView.reload();
                }
            }
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stop background animations, etc.
        invokeWebViewMethod("onPause");

        // Cookie syncing stops while the activity is paused and restarts in onResume.
        CookieSyncManager.getInstance().stopSync();  
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only a code-1 result that arrives while a geolocation prompt is pending is handled here.
        // Every other result goes to the superclass.
        if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Did we get the permissions? We want all to be true!
        boolean allPermissionsGranted = grantResults.length > 0;
        // An empty grantResults array, as from an interrupted request, counts as a denial because
        // the flag starts as length > 0.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false;
                break;
            }
        }

        // Inform webpage
        geoCallback.invoke(geoOrigin, allPermissionsGranted, false);
        // Both fields are cleared so that a later result cannot answer a stale prompt.
        geoCallback = null;
        geoOrigin = null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resume any paused background animations, etc.
        invokeWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();  
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {  
        super.onSaveInstanceState(outState);
        // The superclass saves the view hierarchy; WebView state goes into the same bundle.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    /**
     * Calls a public no-argument WebView method by name through reflection. A null webView is
     * skipped, and a missing method or a failure inside it is ignored.
     */
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
        }
    }

    /**
     * Expands the refresh item's action view as a progress indicator, and onPageFinished collapses
     * it again. Nothing happens before the menu exists.
     */
    protected final void showLoadingIndicator() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }
    
    private final class ChromeClient extends WebChromeClient {

        /**
         * The new quota ignores currentQuota and totalUsedQuota. For example, an estimate of
         * 3,000,000 bytes grants a 6,000,000-byte quota.
         */
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Allow twice the estimated database size
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // If geolocation is disabled, the prompt is denied. If it is enabled and both
            // permissions are held, it is allowed. Otherwise the callback is stored and the system
            // request is made, preceded by an explanation dialog when the system asks for one. The
            // false third argument means the WebView does not remember the decision for this
            // origin.
            if (geolocationEnabled) {
                // Location Permission not granted yet?
                if (ContextCompat.checkSelfPermission(Html142522.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(Html142522.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Save callback
                    geoCallback = callback;
                    // The origin is stored alongside the callback because
                    // onRequestPermissionsResult must pass both back to the WebView.
                    geoOrigin = origin;

                    // Should we show an explanation why the permission is required?
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Html142522.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(Html142522.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // The explanation text comes from resources and is shown before the system
                        // permission prompt.
                        String msg = getString(R.string.location_permission_request);

                        // Setup a dialog
                        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK opens the system prompt, whose answer arrives in
                                // onRequestPermissionsResult. Cancel denies the page immediately.
                                switch (which) {
                                    case Dialog.BUTTON_POSITIVE:
                                        // Request the permissions
                                        ActivityCompat.requestPermissions(Html142522.this,
                                                Html142522.permissionsLocation,
                                                1);
                                        break;

                                    case Dialog.BUTTON_NEGATIVE:
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        // Dismissing the dialog without a button also denies the page, so the
                        // WebView prompt is always answered.
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(Html142522.this);
                        builder.setMessage(msg);
                        builder.setPositiveButton(android.R.string.ok, clickListener);
                        builder.setNegativeButton(android.R.string.cancel, clickListener);
                        builder.setOnCancelListener(cancelListener);
                        builder.create().show();
                    } else {
                        // When no explanation is needed, the system prompt is requested directly
                        // with the same code 1.
                        ActivityCompat.requestPermissions(Html142522.this,
                                Html142522.permissionsLocation,
                                1);
                    }
                } else {
                    // permission already granted
                    callback.invoke(origin, true, false);
                }
            } else {
                // With geolocation disabled, the page is refused without asking the user.
                callback.invoke(origin, false, false);
            }
        }

    }

    private final class PageClient extends WebViewClient {
        /**
         * The last URL that was handled or loaded, starting empty. The about:blank branch of
         * handleUrl reopens or reloads it.
         */
        String lastUrl = "";

        /**
         * Failures whose URL differs from pageUrl, such as a subresource, are ignored. A main-page
         * failure swaps in a blank page and offers Retry, which loads pageUrl again.
         */
        private void showOfflineDialog(final WebView view, String failedUrl) {
            // Show offline dialog only if the main page could not be loaded
            if (pageUrl != null && pageUrl.equals(failedUrl)) {
                // onPageStarted leaves pageUrl unchanged for about:blank, so Retry and refresh
                // still target the failed page. onPageFinished then clears history so Back does
                // not return to the blank page.
                view.loadUrl("about:blank");
                AlertDialog.Builder builder = new AlertDialog.Builder(Html142522.this);
                builder.setTitle("No Internet connection");
                builder.setMessage("Please check your connection and try again.");
                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (pageUrl != null) {
                            view.loadUrl(pageUrl);
                        }

                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                });

                builder.create().show();
            }
        }

        /**
         * Records lastUrl before trying to launch. Any exception from building or starting the
         * intent shows a toast and returns false.
         */
        private boolean openExternalUri(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent launchIntent = IntentUtils.buildIntent(uri, scheme);
                startActivity(launchIntent);
                return true;
            } catch (Exception ignored) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Returns true when the WebView must not load the URI itself because it was handed
         * elsewhere or dropped, and false to let it load. Branches are tested in order and the
         * first match wins; for example, a mailto URI never reaches the handleIntentUrls branch.
         */
        private boolean handleUrl(final WebView view, Uri uri) {
            // Retrieve URI scheme
            String scheme = uri.getScheme();
            String url = uri.toString();
            // Internal URIs are opened through IntentUtils.openUri and are consumed even when
            // opening fails, which shows a toast.
            if (UriUtils.isInternalUri(uri)) {
                if (!IntentUtils.openUri(Html142522.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // ACTION_DIAL only fills in the dialer, so the user still confirms the call.
                String telNumber = UriUtils.getPhoneNumber(uri);
                startIntent(Intent.ACTION_DIAL, IntentFactory.buildUri(telNumber, 5432), R.string.dialer_not_available);
                return true;

            } else if (!handleIntentUrls && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                // This branch runs only when handleIntentUrls is false. Otherwise sms and smsto
                // links fall through to the handleIntentUrls branch below.
                Uri intentUri = IntentFactory.rewriteUri(uri, 5432);
                openExternalUri(intentUri, scheme);
                return true;

            } else if ("mailto".equals(scheme)) {
                // mailto, geo, market and vnd.youtube links each go to ACTION_VIEW with a
                // rewritten URI and their own failure toast.
                startIntent(Intent.ACTION_VIEW, IntentFactory.rewriteUri(uri, 5418), R.string.no_email_clients_configured);
                return true;

            } else if ("geo".equals(scheme)) {
                startIntent(Intent.ACTION_VIEW, IntentFactory.rewriteUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;

            } else if ("market".equals(scheme)) {
                startIntent(Intent.ACTION_VIEW, IntentFactory.rewriteUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;  
                
            } else if ("vnd.youtube".equals(scheme)) {
                startIntent(Intent.ACTION_VIEW, IntentFactory.rewriteUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;  

            } else if (handleIntentUrls) {
                // webUri is declared outside the try block so the catch can tell whether the
                // conversion succeeded before the failure.
                Uri webUri = null;
                try {
                    // A URI the WebView can load stays in the WebView, and anything else is
                    // converted to a web URI and opened externally.
                    if (UriUtils.loadsInWebView(uri)) {
                        // Continue loading the URL in the WebView
                        lastUrl = url;
                        return false;
                    }
                    webUri = IntentFactory.toWebUri(uri);
                    url = webUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), url);
                    } catch (ActivityNotFoundException ignored) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = url;
                    return true;
                } catch (Exception ignored) {
                    // The toast is chosen by how far handling got: a loadable URI shows an
                    // abbreviated display URL, and a converted URI shows the converted form and
                    // returns early. Every path through the catch consumes the URL.
                    if (UriUtils.loadsInWebView(uri)) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url,
                                        UriUtils.abbreviate(UriUtils.getDisplayUrl(uri)))
                                , Toast.LENGTH_SHORT).show();
                    } else if (webUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(webUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                        return true;
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    }
                }
                // url holds the converted form only if toWebUri succeeded before the failure, and
                // the original string otherwise.
                lastUrl = url;
                return true;

            } else if ("file:///android_asset/webkit/".equals(url)) {
                // This branch is reached only when handleIntentUrls is false, and it lets this
                // asset URL load normally.
                return false;

            } else if ("about:blank".equalsIgnoreCase(url)) {
                // Re-handle the last URL if it had a special scheme, otherwise reload it
                Uri lastUri = Uri.parse(lastUrl);
                boolean doReopen = false;
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    // The replay list covers the externally handled schemes plus one more custom
                    // scheme. A match sends lastUri back through handleUrl, which relaunches the
                    // same external handler.
                    doReopen = ("andromo".equals(lastScheme)
                            || "tel".equals(lastScheme)
                            || "mailto".equals(lastScheme)
                            || "geo".equals(lastScheme)
                            || "market".equals(lastScheme)
                            || "vnd.youtube".equals(lastScheme)
                            || "sms".equals(lastScheme)
                            || "smsto".equals(lastScheme));
                }
                if (doReopen) {
                    handleUrl(view, lastUri);
                } else {
                    // When lastUrl is an ordinary page, the blank navigation is turned into
                    // loading that page again.
                    view.loadUrl(lastUrl);
                }
                return true;

            } else {
                // No custom mapping, just go with the default behaviour which is loading the URL in
                // the WebView.
                lastUrl = url;
                return false;
            }
        }

        /**
         * Records the target in lastUrl before launching. A failedToastId of 0 suppresses the
         * failure toast, and the method returns whether the activity started.
         */
        private boolean startIntent(String action, Uri uri, int failedToastId) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception ignored) {
                // Send a friendly message to user
                if (failedToastId != 0) {
                    Toast.makeText(getApplicationContext(), failedToastId, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        @Override
        public void onLoadResource(WebView view, String url) {

        }

        /**
         * Collapses the indicator and flushes cookies to storage once the page finishes loading.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // Hide refresh progress indicator
            loading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }

            CookieSyncManager.getInstance().sync();

            // Keep "about:blank" pages out of the WebView's history
            if (url.equals("about:blank")) {
                // Clear history
                view.clearHistory();
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Show refresh progress indicator
            if (!url.equals("about:blank")) {
                // about:blank is excluded so pageUrl keeps pointing at the real page after the
                // offline dialog blanks the view.
                pageUrl = url;
            }
            loading = true;
            showLoadingIndicator();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String url) {
            // The older error callback reports the failing URL directly, and showOfflineDialog
            // decides whether it was the main page.
            showOfflineDialog(view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This callback also fires for subresources, so the request URL is passed on for
            // comparison against pageUrl.
            showOfflineDialog(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload passes the parsed URI straight to handleUrl.
            return handleUrl(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed without loading, and that value is recorded in
            // lastUrl.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }
            Uri uri = Uri.parse(url);
            return handleUrl(view, uri);
        }
    }
}
