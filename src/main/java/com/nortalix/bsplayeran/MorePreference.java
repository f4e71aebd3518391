package com.nortalix.bsplayeran;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.Preference;

/**
 * A preference that picks several languages from a list: langType 0 for subtitles, 2 for audio.
 */
public class MorePreference extends Preference {
    public int langType;
    public TypedArray entryArray;

    public MorePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The stored languages are shown as the summary.
    public final void refreshValue(int kind) {
        setSummary(getSharedPreferences().getString(getKey(), ""));
    }

    public final void reload() {
        notifyChanged();
    }
}
