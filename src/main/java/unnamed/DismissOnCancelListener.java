/*
 * Cancel listener that dismisses the cancelled dialog through its DialogInterface.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dlgInterface) {
        dlgInterface.dismiss();
    }
}
