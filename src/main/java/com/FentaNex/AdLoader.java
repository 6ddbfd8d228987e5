// Stand-in for the ad network, which is not rebuilt: it shows one plain banner placeholder for
// the placement once the ad area is on screen.
package com.FentaNex;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.FentaNex.ads.AdConfig;

/**
 * Shows the banner for a placement once its layout is attached to a window; until then it only
 * waits for the attach.
 */
public class AdLoader {
    public static void loadAd(final AndromoActivity activity, LinearLayout layout, AdConfig placement) {
        if (!layout.isAttachedToWindow()) {
            // Not on screen yet (as in onCreate): the activity loads again once it is attached.
            layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    // Removed before the callback, so the activity is called once, not on every
                    // later re-attach.
                    view.removeOnAttachStateChangeListener(this);
                    // The activity decides whether to call loadAd again, now that the layout is
                    // attached.
                    activity.onDelayedAdLoad();
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            });
            return;
        }
        TextView banner = new TextView(activity);
        banner.setText("Ad: " + placement);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.DKGRAY);
        banner.setGravity(android.view.Gravity.CENTER);
        // The placement as the view's tag lets callers find which placement a banner shows.
        banner.setTag(placement);
        // Clears the layout first, so loading again still leaves exactly one banner.
        layout.removeAllViews();
        // 50 dp in pixels: at density 2.0 that is 100 px; the cast drops any fraction.
        layout.addView(banner, LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * activity.getResources().getDisplayMetrics().density));
        layout.setVisibility(View.VISIBLE);
    }
}
