package com.nortalix.bsplayeran;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

public class BPListPreference extends ListPreference {
    public BPListPreference(Context context) {
        super(context, null);
    }

    public BPListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BPListPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BPListPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    // the value is stored as an int and shown as text
    @Override
    public final String getPersistedString(String defaultReturnValue)
    {
        // When the preferences do not contain the key, the given default comes back unchanged.
        if (getSharedPreferences().contains(getKey())) {
            return String.valueOf(getPersistedInt(0));
        }

        return defaultReturnValue;
    }

    @Override
    public final boolean persistString(String value)
    {
        // A null value stores nothing. A non-numeric one throws NumberFormatException here,
        // because this class does not catch it.
        if (value == null) {
            return false;
        }

        return persistInt(Integer.valueOf(value));
    }

}
