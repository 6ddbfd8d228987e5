// Stand-in for the support library's ContextCompat, which no registry serves under this build's
// names: only the member the app calls, handed on to the Android framework.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
