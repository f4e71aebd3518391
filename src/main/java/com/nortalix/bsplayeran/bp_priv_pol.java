/*
 * Shows the s_privpoltxt string as HTML in a TextView with tappable links. The TextView sits in a
 * ScrollView, inside a vertical, horizontally centred LinearLayout built in code rather than
 * inflated.
 */
package com.nortalix.bsplayeran;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nortalix.bspandroid.free.R;

import androidx.core.view.ViewCompat;

import unnamed.ErrorReporter;

public class bp_priv_pol extends Activity {

	public static final int DEFAULT_FLAGS = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout l = new LinearLayout(this); 

		// Only from API level 35 upward does the root get ErrorReporter(1) as its window insets
		// listener.
		if (Build.VERSION.SDK_INT >= 35) {
			ViewCompat.setOnApplyWindowInsetsListener(l, new ErrorReporter(1));
		}

		l.setOrientation(LinearLayout.VERTICAL);
		l.setGravity(Gravity.CENTER_HORIZONTAL);
		boolean bigScreen = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);

		ScrollView sw = new ScrollView(this);
		TextView text = new TextView(this);
		// The text is 18sp on extra-large screens and 14sp elsewhere.
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, bigScreen ? 18 : 14);
		text.setText(Html.fromHtml(getString(R.string.s_privpoltxt)));
		text.setMovementMethod(LinkMovementMethod.getInstance());
		// This padding is in raw pixels, not dp, so it covers less of the screen on denser
		// displays.
		text.setPadding(4, 10, 4, 2);
		sw.addView(text);
		l.addView(sw);

		setContentView(l);
	}

}
