/*
 * Adds nothing to the appcompat builder; its only constructor hands the context straight to the
 * superclass.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's name for androidx.appcompat.app.AlertDialog.Builder.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {
    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
