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
    public final String g(String defaultReturnValue)
    {
        // When h() does not contain i0, the given default comes back unchanged.
        if (h().contains(i0)) {
            return String.valueOf(f(0));
        }

        return defaultReturnValue;
    }

    @Override
    public final void y(String value)
    {
        // A null value stores nothing. A non-numeric one throws NumberFormatException here,
        // because this class does not catch it.
        if (value == null) {
            return;
        }

        x(Integer.valueOf(value));
    }

}
