/*
 * Shows bundled HTML pages in a WebView inside a toolbar activity and routes every link the page
 * opens. onCreate configures the WebView and installs ChromeClientHandler, which handles storage
 * quota and geolocation prompts, and LinkWebViewClient, which handles page events and links. It
 * then loads a page chosen from an intent extra, saved state or a string resource. The two clients
 * share the activity's reloadUrl, isLoading and refreshItem, so the refresh action, the load-error
 * dialog and the menu animation all follow the current main page. A pending geolocation request
 * waits in geoCallback and geoOrigin until onRequestPermissionsResult answers it under request
 * code 1.
 */
package com.FentaNex;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.Menu;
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

/**
 * Lifecycle callbacks forward pause and resume to the WebView and to cookie syncing, so page
 * scripts and cookie writes follow the activity's visible state.
 */
public class Html142519 extends AndromoActivity {
  /**
   * Answers WebView requests that need the host app: database storage quota and geolocation
   * permission.
   */
  private final class ChromeClientHandler
      extends WebChromeClient {
    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
      // Grants twice the estimated size, so a database estimated at 5 MB gets a 10 MB quota, which
      // leaves room to grow before the next request.
      quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
      // With geolocationEnabled false, every origin is denied at once. Otherwise a page gets
      // location only when both permissions are already held, and the third argument false means
      // the answer is not remembered for the origin.
      if (geolocationEnabled) {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(Html142519.this, locationPermissions[0]) == PackageManager.PERMISSION_GRANTED
            && android.support.v4.content.ContextCompat.checkSelfPermission(Html142519.this, locationPermissions[1]) == PackageManager.PERMISSION_GRANTED) {
          callback.invoke(origin, true, false);
        } else {
          // The callback and origin are stored so that onRequestPermissionsResult or the dialog
          // below can answer the page after the asynchronous request ends. A newer prompt
          // overwrites an older pending one.
          geoCallback = callback;
          geoOrigin = origin;
          // When the system asks for a rationale, the message is shown first and the request is
          // made only after OK. Cancel or dismissing the dialog denies the page.
          if (ActivityCompat.shouldShowRequestPermissionRationale(Html142519.this, locationPermissions[0]) ||
              ActivityCompat.shouldShowRequestPermissionRationale(Html142519.this, locationPermissions[1])) {
            String message = Html142519.this.getString(R.string.location_permission_request);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                  case DialogInterface.BUTTON_POSITIVE:
                    // Request code 1 is the value onRequestPermissionsResult checks to send the
                    // result back to geoCallback.
                    ActivityCompat.requestPermissions(Html142519.this, locationPermissions, 1);
                    break;
                  case DialogInterface.BUTTON_NEGATIVE:
                    geoCallback.invoke(geoOrigin, false, false);
                    break;
                }
              }
            };
            new AlertDialog.Builder(Html142519.this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                  @Override
                  public void onCancel(DialogInterface dialog) {
                    geoCallback.invoke(geoOrigin, false, false);
                  }
                })
                .create()
                .show();
          } else {
            ActivityCompat.requestPermissions(Html142519.this, locationPermissions, 1);
          }
        }
      } else {
        callback.invoke(origin, false, false);
      }
    }
  }

  /**
   * Tracks page loads for the refresh UI and the error dialog, and decides which links stay in the
   * WebView. lastUrl holds the most recent link handled, which the about:blank branch of handleUrl
   * uses to retry.
   */
  private final class LinkWebViewClient
      extends WebViewClient {
    String lastUrl = "";

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      // Ends the loading state and collapses the action view that startRefreshAnimation expanded.
      isLoading = false;
      if (refreshItem != null) {
        android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
      }

      // Writes cookies set by the page to storage. CookieSyncManager.createInstance in onCreate
      // must run before this.
      CookieSyncManager.getInstance().sync();
      // The blank page is shown after a load error, so clearing history keeps Back from returning
      // to it.
      if (url.equals("about:blank")) {
        view.clearHistory();
      }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      // reloadUrl keeps the last real page, so Retry and the refresh action reload it instead of
      // the blank error page.
      if (!url.equals("about:blank")) {
        reloadUrl = url;
      }
      isLoading = true;
      startRefreshAnimation();
    }

    private void showLoadError(final WebView view, String failedUrl) {
      // Only a failure of the page recorded as reloadUrl opens the dialog; failed images or
      // scripts on that page do not. The WebView switches to about:blank so its built-in error
      // page is hidden.
      if (reloadUrl != null && reloadUrl.equals(failedUrl)) {
        view.loadUrl("about:blank");
        AlertDialog.Builder builder = new AlertDialog.Builder(Html142519.this);
        builder.setTitle("No Internet connection");
        builder.setMessage("Please check your connection and try again.");
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            if (reloadUrl != null) {
              // Reads reloadUrl when Retry is tapped, not when the dialog opened.
              view.loadUrl(reloadUrl);
            }
          }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
        builder.create().show();
      }
    }

    @Override
    public void onReceivedError(final WebView view, int errorCode, String description, String failedUrl) {
      showLoadError(view, failedUrl);
    }

    /**
     * Newer-API variant of the callback. Both overloads go through showLoadError, so the main-page
     * check applies to each.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      showLoadError(view, request.getUrl().toString());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      return super.shouldInterceptRequest(view, url);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // An empty or null link is consumed, so the WebView does nothing.
      if (url == null || url.equals("")) {
        lastUrl = url;
        return true;
      }

      return handleUrl(view, Uri.parse(url));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return handleUrl(view, request.getUrl());
    }

    /**
     * Returns true when the link is handled here and the WebView must not load it, or false to let
     * the WebView load it. The checks run in a fixed order: internal URIs, tel, sms/smsto (only
     * when externalLinks is false), mailto, geo, market and vnd.youtube, then the externalLinks
     * branch. That branch returns on every path, so the asset-root and about:blank checks are
     * reached only when externalLinks is false.
     */
    private boolean handleUrl(WebView view, Uri uri) {
      String scheme = uri.getScheme();
      String url = uri.toString();

      // A false result from IntentUtils.openUri shows a toast naming the link. The link is
      // consumed either way.
      if (UriUtils.isInternalUri(uri)) {
        if (!IntentUtils.openUri(Html142519.this, uri)) {
          Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
        }
        lastUrl = uri.toString();
        return true;
      }
      if ("tel".equals(scheme)) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        launchIntentWithFallback(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getPhoneNumber(uri), 5432), R.string.dialer_not_available);
        return true;
      }
      // When externalLinks is true, sms and smsto skip this step and go to the externalLinks
      // branch below.
      if (!externalLinks
          && ("smsto".equals(scheme) || "sms".equals(scheme))) {

        launchExternalUri(IntentFactory.rewriteUri(uri, 5432), scheme);
        return true;
      }
      if ("mailto".equals(scheme)) {
        launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.rewriteUri(uri, 5418), R.string.no_email_clients_configured);
        return true;
      }
      if ("geo".equals(scheme)) {
        launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.rewriteUri(uri, 5418), R.string.no_app_found_to_open_map_location);
        return true;
      }
      if ("market".equals(scheme)) {
        launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.rewriteUri(uri, 5432), R.string.no_app_found_to_open_market_link);
        return true;
      }
      if ("vnd.youtube".equals(scheme)) {
        launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.rewriteUri(uri, 5383), R.string.no_app_found_to_open_url);
        return true;
      }
      // Links accepted by UriUtils.loadsInWebView stay in the WebView. Any other link is converted
      // by IntentFactory.toWebUri and passed to IntentUtils.openUrl.
      if (externalLinks) {
        Uri targetUri;
        Uri webUri;
        String destUrl = null;
        try {
          if (UriUtils.loadsInWebView(uri)) {
            lastUrl = url;
            return false;
          }
          webUri = null;
          try {
            webUri = IntentFactory.toWebUri(uri);
            destUrl = webUri.toString();
            try {
              IntentUtils.openUrl(view.getContext(), destUrl);
            } catch (ActivityNotFoundException e) {
              Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            lastUrl = destUrl;
            return true;
          } catch (Exception ex2) {
            targetUri = webUri;
          }
        } catch (Exception ex) {
          targetUri = null;
        }
        // Chooses the toast text: an abbreviated display URL, the converted URI (which is also
        // recorded as lastUrl), or the original link.
        if (UriUtils.loadsInWebView(uri)) {
          Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.abbreviate(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
        } else if (targetUri != null) {
          Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(targetUri)), Toast.LENGTH_SHORT).show();
          lastUrl = destUrl;
          return true;
        } else {
          Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
        }
        lastUrl = url;
        return true;
      }

      if ("file:///android_asset/webkit/".equals(url)) {
        return false;
      }

      if ("about:blank".equalsIgnoreCase(url)) {

        // A blank page after a custom-scheme link: retry that link instead of showing the blank page
        Uri lastUri = Uri.parse(lastUrl);
        // customSchemed is true only when lastUrl's scheme is in this list, which covers the
        // schemes handled above plus andromo.
        boolean customSchemed = false;
        if (lastUri != null) {
          String lastSchemes = lastUri.getScheme();
          customSchemed = "andromo".equals(lastSchemes)
              || "tel".equals(lastSchemes)
              || "mailto".equals(lastSchemes)
              || "geo".equals(lastSchemes)
              || "market".equals(lastSchemes)
              || "vnd.youtube".equals(lastSchemes)
              || "sms".equals(lastSchemes)
              || "smsto".equals(lastSchemes);
        }
        if (customSchemed) {
          handleUrl(view, lastUri);
          return true;
        }
        // Any other previous link is reloaded in place of the blank page.
        view.loadUrl(lastUrl);
        return true;
      }
      // An ordinary link is recorded and left for the WebView to load.
      lastUrl = url;
      return false;
    }

    /**
     * lastUrl is set before launching, so a later about:blank navigation can dispatch this link
     * again. Any exception from building or starting the intent becomes a toast and a false
     * result.
     */
    private boolean launchExternalUri(Uri uri, String scheme) {
      lastUrl = uri.toString();
      try {
        Intent intent = IntentUtils.buildIntent(uri, scheme);
        startActivity(intent);
      } catch (Exception ex) {
        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
        return false;
      }
      return true;
    }

    /**
     * An errorMsgId of 0 suppresses the toast. The intent carries only the action and the URI, so
     * any app that handles that pair can receive it.
     */
    private boolean launchIntentWithFallback(String action, Uri targetUri, int errorMsgId) {
      lastUrl = targetUri.toString();
      try {
        final Intent intent = new Intent(action, targetUri);
        startActivity(intent);
      } catch (Exception ex) {
        if (errorMsgId != 0) {
          Toast.makeText(getApplicationContext(), errorMsgId, Toast.LENGTH_SHORT).show();
        }
        return false;
      }
      return true;
    }
  }

  WebView webView;
  /**
   * -1 means not yet resolved; onCreate replaces it with the theme's window color.
   */
  int windowColor = -1;
  MenuItem refreshItem;
  /**
   * URL of the current main page, used by showLoadError, Retry and the refresh action.
   */
  private String reloadUrl;
  private int statusBarColor = -1;
  /**
   * Selects the externalLinks branch of handleUrl and also decides whether sms links go to
   * launchExternalUri.
   */
  private boolean externalLinks = true;
  private boolean isLoading = false;
  /**
   * Drives all five zoom and viewport settings applied in onCreate.
   */
  private boolean zoomEnabled = true;

  /**
   * Also gates setGeolocationEnabled in onCreate, so pages reach the prompt only when this is
   * true.
   */
  private boolean geolocationEnabled = false;
  private GeolocationPermissions.Callback geoCallback = null;
  private String geoOrigin = null;

  /**
   * Both entries are checked and requested together: index 0 is fine location and index 1 is
   * coarse location.
   */
  private static String[] locationPermissions = new String[]{
      Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
  };

  // Checks that a path relative to the asset root never leaves its first folder.
  private static boolean staysInsideAssetFolder(String relativePath) {
    // Counts folder depth from the asset root. "Html142519/a/../b.html" goes 1, 2, 1, 2 and
    // passes, while "Html142519/../x" drops to 0 at the ".." and fails, as does any path that
    // climbs above its first folder.
    int depth = 0;
    // Decoding first means percent-encoded separators and dots are counted too. Both slash and
    // backslash split segments, and empty or "." segments from doubled slashes are skipped.
    for (String segment : Uri.decode(relativePath).split("[/\\\\]")) {
      if (segment.isEmpty() || segment.equals(".")) {
        continue;
      }
      if (segment.equals("..")) {
        if (--depth < 1) {
          return false;
        }
      } else {
        depth++;
      }
    }
    return true;
  }

  // Invokes a no-argument WebView method by name, ignoring any failure.
  private void callWebViewMethod(String name) {
    if (webView != null) {
      try {
        // getMethod finds only public methods. A missing method, an access failure or an exception
        // thrown inside the call is ignored, and the WebView stays as it was.
        Method method = WebView.class.getMethod(name);
        method.invoke(webView);
      } catch (NoSuchMethodException ignore) {
      } catch (IllegalAccessException ignore) {
      } catch (InvocationTargetException ignore) {
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Other requests, and results that arrive with no pending geolocation callback, go to the
    // superclass.
    if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    } else {
      boolean granted = true;
      // Location is granted only if every requested permission was granted. An empty result, as
      // when the request is interrupted, denies it.
      if (grantResults.length > 0) {
        for (int grantResult : grantResults) {
          if (grantResult != PackageManager.PERMISSION_GRANTED) {
            granted = false;
            break;
          }
        }
      } else {
        granted = false;
      }
      geoCallback.invoke(geoOrigin, granted, false);
      // Clearing the pending pair sends later code-1 results to the superclass until a new prompt
      // stores a callback.
      geoCallback = null;
      geoOrigin = null;
    }
  }

  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Html142519_activity_title);
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.webview_main);
  }

  @Override
  protected boolean isDetailActivity() {
    return false;
  }

  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  @Override
  public String[] getParentClassNamesArray() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected boolean isParentReachable() {
    return reachabilityHelper.isReachable(this, "material");
  }

  @Override
  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "HTML Archive";
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Resolved here only while the field still holds the -1 default.
    if (windowColor == -1) {
      windowColor = ThemeResolver.getWindowColor(this);
    }
    setToolbarTitle(R.string.Html142519_activity_title);

    // Must run before any CookieSyncManager.getInstance call in the page and lifecycle callbacks.
    CookieSyncManager.createInstance(this);
    webView = findViewById(R.id.webView1);
    // The clients are installed before any load, so the first page already triggers onPageStarted
    // and link routing.
    webView.setWebChromeClient(new ChromeClientHandler());
    if (geolocationEnabled) {
      webView.getSettings().setGeolocationEnabled(true);
    }
    webView.setWebViewClient(new LinkWebViewClient());
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setLightTouchEnabled(true);
    webView.getSettings().setDatabaseEnabled(true);
    // Database files go under the app's private data directory, built from the package name.
    webView.getSettings().setDatabasePath(
        "/data/data/" + getPackageName() + "/databases/");
    webView.getSettings().setDomStorageEnabled(true);
    // On Lollipop and later, HTTPS pages may load some insecure content, and cross-site cookies
    // are accepted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
      webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }
    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    // Pinch zoom stays available while the on-screen zoom buttons are hidden.
    webView.getSettings().setDisplayZoomControls(false);
    webView.getSettings().setSupportZoom(zoomEnabled);
    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    webView.getSettings().setUseWideViewPort(zoomEnabled);
    // A download goes to an app registered for its URL and MIME type. If none exists, the URL is
    // passed to IntentUtils.openUrl.
    webView.setDownloadListener(new DownloadListener() {
      public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mimetype);
        try {
          startActivity(intent);
        } catch (ActivityNotFoundException ex) {
          IntentUtils.openUrl(webView.getContext(), url);
        }
      }
    });

    String pagePath = "";
    Intent intent = getIntent();
    if (intent != null) {
      // Optional page path appended to the Html142519 asset folder.
      pagePath = intent.getStringExtra("com.FentaNex.NAVIGATION_PAGE");
    }

    // Without a page path, saved history is restored or, on a fresh start, the default content
    // string is loaded. With a path, the asset loads only if staysInsideAssetFolder accepts it;
    // otherwise the default content loads. A page path causes saved state to be ignored.
    if (pagePath == null || pagePath.equals("")) {
      if (savedInstanceState != null) {
        webView.restoreState(savedInstanceState);
      } else {
        webView.loadUrl(getString(R.string.Html142519_webview_content));
      }
    } else if (staysInsideAssetFolder("Html142519" + pagePath)) {
      webView.loadUrl("file:///android_asset/Html142519" + pagePath);
    } else {
      webView.loadUrl(getString(R.string.Html142519_webview_content));
    }
    AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.CONTENT);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.webview_options_menu, menu);
    refreshItem = menu.findItem(R.id.refresh);
    // The menu can be built after loading has begun, so the spinner starts here if a load is in
    // progress.
    if (isLoading) {
      startRefreshAnimation();
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
    AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.CONTENT);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back steps through WebView history before leaving the activity.
    if (keyCode == KeyEvent.KEYCODE_BACK
        && webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.refresh:
        if (webView != null) {
          // Loading reloadUrl recovers from the blank error page, which reload() would only show
          // again.
          if (reloadUrl != null) {
            webView.loadUrl(reloadUrl);
          } else {
            webView.reload();
          }
        }
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pauses page work and cookie syncing while the activity is hidden; onResume reverses both
    // steps.
    callWebViewMethod("onPause");
    CookieSyncManager.getInstance().stopSync();
  }

  /**
   * Does nothing until onCreateOptionsMenu has set refreshItem.
   */
  protected final void startRefreshAnimation() {
    if (refreshItem != null) {
      android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    callWebViewMethod("onResume");
    CookieSyncManager.getInstance().startSync();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves WebView history for restoreState in onCreate, which uses it only when no page path
    // extra is given.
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

  /**
   * Shared by all instances to answer isParentReachable.
   */
  private static AndromoActivity.ActivityHelper reachabilityHelper = new AndromoActivity.ActivityHelper();
}
