/*
 * Moves the end icon section onto the EditText that the TextInputLayout currently holds. It
 * detaches the text watcher and the icon handler's focus listener from the previous field. It then
 * attaches the watcher to the new field and tells the icon handler about it.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/** Attaches the EditText of the TextInputLayout to the end icon section. */
public final class EditTextAttacher {
    public final EndIconSection owner;

    public EditTextAttacher(EndIconSection owner) {
        this.owner = owner;
    }

    public final void attachToLayout(TextInputLayout textInputLayout) {
        EndIconSection endIconDelegate = owner;
        EndIconTextWatcher textWatcher = endIconDelegate.textWatcher;
        // Returns early when the field is unchanged, including when both are null, so listeners
        // are never added twice.
        if (endIconDelegate.editText == textInputLayout.getEditText()) {
            return;
        }

        TextView previousEditText = endIconDelegate.editText;
        if (previousEditText != null) {
            previousEditText.removeTextChangedListener(textWatcher);
            // Clears the focus listener only if it is still the icon handler's, leaving any other
            // listener on the old field in place.
            if (endIconDelegate.editText.getOnFocusChangeListener()
                    == endIconDelegate.getIconHandler().getFocusChangeListener()) {
                endIconDelegate.editText.setOnFocusChangeListener(null);
            }
        }
        EditText editText = textInputLayout.getEditText();
        // The new field is stored before the handler is notified, so the handler and
        // applyIconHandler see the current field, even when it is null.
        endIconDelegate.editText = editText;
        if (editText != null) {
            editText.addTextChangedListener(textWatcher);
        }
        endIconDelegate.getIconHandler().onEditTextAttached(endIconDelegate.editText);
        endIconDelegate.applyIconHandler(endIconDelegate.getIconHandler());
    }
}
