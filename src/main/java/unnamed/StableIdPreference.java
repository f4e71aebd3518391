/*
 * Preference subclass holding a public stableId, which its e() override returns. Its o() override
 * calls the superclass o() and then sets the holder's dividerAllowed to false.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public final class StableIdPreference extends Preference {
    public long stableId;

    @Override
    public final long e() {
        return this.stableId;
    }

    @Override
    public final void o(PreferenceRowHolder holder) {
        super.o(holder);
        holder.dividerAllowed = false;
    }

    public StableIdPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
