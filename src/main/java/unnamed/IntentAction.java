/*
 * Carries a single Intent as an IntentAction2, kept in a public final field.
 */
package unnamed;

import android.content.Intent;

public final class IntentAction extends IntentAction2 {

    public final Intent intent;

    public IntentAction(Intent intent, Callback2 callback) {
        this.intent = intent;
    }

    @Override
    public final void validate() {
        if (this.intent != null) {
            throw null;
        }
    }
}
