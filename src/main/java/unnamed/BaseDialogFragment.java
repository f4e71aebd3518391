package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * The app's name for androidx.fragment.app.DialogFragment.
 */
public class BaseDialogFragment extends DialogFragment {
}
