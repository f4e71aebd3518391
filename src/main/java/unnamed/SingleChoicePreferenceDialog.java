package unnamed;

/**
 * A preference dialog with a single-choice list; keeps the clicked entry and button.
 */
public class SingleChoicePreferenceDialog extends BaseDialogFragment {
    public int clickedIndex = -1;
    public int whichButton;
}
