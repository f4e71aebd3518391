package unnamed;

import com.nortalix.bsplayeran.BSPPreferences;

/**
 * The dialog that imports the free edition's settings (tag "BSPImpDialog"). The free build removes
 * its preference, so it is only declared here with the screen it reports to.
 */
public class ImportSettingsDialog extends BaseDialogFragment {
    public BSPPreferences activity;
}
