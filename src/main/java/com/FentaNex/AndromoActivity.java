package com.FentaNex;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

/**
 * Base of the app's screens: sets up the content and the action bar, takes Up to the parent
 * screen and reports each screen view. The screens supply the hooks below.
 */
public abstract class AndromoActivity extends Activity {

    /**
     * Called first in onCreate, before the action bar is set up.
     */
    protected abstract void setContentView();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isToolbarEnabled();

    /**
     * Entry 0 is the screen Up starts, so it must be non-empty for screens that are not detail
     * screens.
     */
    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isParentReachable();

    protected abstract boolean getHandleCustomWindowColor();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        ActionBar actionBar = getActionBar();
        // Null when the theme gives the window no action bar; then nothing is set.
        if (actionBar != null) {
            if (isToolbarEnabled()) {
                actionBar.show();
                // Up shows only when a parent screen can be reached.
                actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
            } else {
                actionBar.hide();
            }
        }
    }

    protected void setToolbarTitle(int titleId) {
        setTitle(titleId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stand-in for the analytics service: the screen view is one log line.
        Log.i("Analytics", "Screen view: " + getActivityTitleForAnalytics() + " (" + getActivityTypeForAnalytics() + ")");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only Up is handled here; every other item gets the superclass's answer.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // A detail screen only finishes and returns to what started it.
        if (!isDetailActivity()) {
            Intent parent = new Intent().setClassName(this, getParentClassNamesArray()[0]);
            // CLEAR_TOP brings an existing instance of the parent forward and closes the screens
            // above it, rather than stacking a new copy.
            startActivity(parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        // Runs on both paths, so Up always closes this screen.
        finish();
        return true;
    }

    /** Called back by AdLoader once the ad area can take an ad. */
    public void onDelayedAdLoad() {
    }

    public static class ActivityHelper {
        /** True when the activity's parent classes name a screen of this app other than itself. */
        public boolean isReachable(AndromoActivity activity, String style) {
            // An empty array gives false.
            for (String className : activity.getParentClassNamesArray()) {
                // Skips the activity's own class, and names the manifest does not declare.
                if (!className.equals(activity.getClass().getName()) && IntentUtils.isScreen(activity, className)) {
                    return true;
                }
            }
            return false;
        }
    }
}
