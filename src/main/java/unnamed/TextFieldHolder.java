/*
 * Keeps a final reference to the single EditText passed in at construction.
 */
package unnamed;

import android.widget.EditText;

public class TextFieldHolder {
    public final EditText view;

    public TextFieldHolder(EditText view) {
        this.view = view;
    }
}
