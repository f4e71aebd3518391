/*
 * Dialog click handler that saves a chosen sort order. It encodes the selection and checkbox state
 * as one int and writes it to the default shared preferences under a key picked by sort type. It
 * then copies the value into a BSPMisc static field, closes the dialog, and notifies the host.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import com.nortalix.bsplayeran.BSPMain_new;
import com.nortalix.bsplayeran.BSPMisc;

public final class SortOrderClickListener implements DialogInterface.OnClickListener {
  public final FragmentActivity context;
  public final CheckBox checkBox;
  public final int[] sortOrder;
  public final int sortType;
  public final ConfigBuilder callback;

  public SortOrderClickListener(int[] iArr, CheckBox checkBox, FragmentActivity context, int i, ConfigBuilder callback) {
    this.sortOrder = iArr;
    this.checkBox = checkBox;
    this.context = context;
    this.sortType = i;
    this.callback = callback;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    // A missing choice (-1) counts as 0. For example, choice 3 is stored as 103 with the box
    // unchecked and as 3 with it checked.
    int i2 = sortOrder[0] == -1 ? 0 : sortOrder[0];
    // Unchecked box stores the order with an offset of 100
    if (!checkBox.isChecked()) {
      i2 += 100;
    }
    Context context = this.context;
    SharedPreferences prefs = context.getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(context), 0);
    if (prefs != null) {
      SharedPreferences.Editor edit = prefs.edit();
      if (edit != null) {
        // Types 1000 and 1001 share one key, and unknown types fall back to the same key as type
        // 1.
        switch (this.sortType) {
          case 0:
            edit.putInt("rsortordpl", i2);
            break;
          case 1:
            edit.putInt("rsortordv", i2);
            break;
          case 2:
            edit.putInt("rsortorda", i2);
            break;
          case 1000:
            edit.putInt("rsortordfb", i2);
            break;
          case 1001:
            edit.putInt("rsortordfb", i2);
            break;
          default:
            edit.putInt("rsortordv", i2);
            break;
        }
        // commit writes synchronously, so the value is saved before the static field is set.
        edit.commit();
      }
    }
    switch (this.sortType) {
      case 0:
        BSPMisc.zeroStatusValue = i2;
        break;
      case 1:
        BSPMisc.defaultStatusValue = i2;
        break;
      case 2:
        BSPMisc.secondStatusValue = i2;
        break;
      case 1000:
        BSPMisc.fallbackValue = i2;
        break;
      case 1001:
        BSPMisc.fallbackValue = i2;
        break;
      default:
        BSPMisc.defaultStatusValue = i2;
        break;
    }
    dialogInterface.dismiss();
    // The callback's host is cast to BSPMain_new, so it must be one. With no callback, the click
    // only saves and dismisses.
    if (this.callback != null) {
      BSPMain_new host = (BSPMain_new) this.callback.host;
      host.notifyScanListeners(1, 0);
    }
  }
}
