/*
 * Keeps an edit-text preference's value in shared preferences as an int. Reads turn the stored int
 * back into decimal text, and writes parse the entered text. Text that is not a whole number is
 * not saved, and persistString then returns false.
 */
package com.nortalix.bsplayeran;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

public class BPEditTextPreference extends EditTextPreference {
    public BPEditTextPreference(Context context) {
        super(context, null);
    }

    public BPEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BPEditTextPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BPEditTextPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    // the value is stored as an int and shown as text
    @Override
    public final String getPersistedString(String defaultReturnValue)
    {
        int val = 0;

        // A null or non-numeric default is read as 0 before it goes to getPersistedInt.
        if (defaultReturnValue != null) {
            try {
                val = Integer.parseInt(defaultReturnValue);
            }  catch (NumberFormatException ignored) {}
        }

        // getPersistedInt gives back val when nothing is stored, so a default of "12" with no
        // stored value returns "12", and a default of "abc" returns "0".
        return String.valueOf(getPersistedInt(val));
    }

    @Override
    public final boolean persistString(String value)
    {
        try {
            // A null or non-numeric value throws here and ends in false, and so does text with
            // spaces such as " 12".
            int fv = Integer.valueOf(value);
            return persistInt(fv);
        } catch (NumberFormatException ignored) {}
        return false;
    }

}
