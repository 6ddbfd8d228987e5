package com.FentaNex;

import android.content.Context;
import android.util.TypedValue;

public class ThemeResolver {
    /** The theme's window background colour. */
    public static int getWindowColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        // A drawable background: its colour is the theme's background colour.
        context.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        return value.data;
    }
}
