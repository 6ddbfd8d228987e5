package com.FentaNex;

import android.content.Context;
import android.util.TypedValue;

public class ThemeResolver {
    /** The theme's window background colour (the app's theme gives a colour, not a drawable). */
    public static int getWindowColor(Context context) {
        TypedValue value = new TypedValue();
        // True follows references down to the final value.
        context.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
        // data holds the ARGB colour only when the attribute resolves to a colour.
        return value.data;
    }
}
