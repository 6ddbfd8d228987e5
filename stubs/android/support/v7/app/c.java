// Stand-in for the support library's alert dialog under this build's shrunk names, which no
// registry serves: its builder `a` hands on to android.app.AlertDialog.Builder.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class c {
    public static class a {
        private final AlertDialog.Builder builder;

        public a(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /** Sets the title. */
        public a a(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        /** Sets the message. */
        public a b(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /** Sets the positive (OK) button. */
        public a a(DialogInterface.OnClickListener listener) {
            return a(builder.getContext().getText(android.R.string.ok), listener);
        }

        /** Sets the negative (Cancel) button. */
        public a b(DialogInterface.OnClickListener listener) {
            return b(builder.getContext().getText(android.R.string.cancel), listener);
        }

        /** Sets the positive button with its label. */
        public a a(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** Sets the negative button with its label. */
        public a b(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public a a(DialogInterface.OnCancelListener listener) {
            builder.setOnCancelListener(listener);
            return this;
        }

        /** Creates the dialog. */
        public AlertDialog a() {
            return builder.create();
        }
    }
}
