/*
 * Builds the about screen in code. A vertical root holds a logo, a clickable banner, a version
 * line and a scrolling HTML text with the description, the external libraries with their licences,
 * and a build marker. On a TV the root gets a light grey background and the banner becomes
 * focusable. LinkMovementMethod makes the links in the HTML tappable.
 */
package com.nortalix.bsplayeran;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nortalix.bspandroid.free.R;

import unnamed.ClickDispatcher2;
import androidx.core.view.ViewCompat;

import unnamed.ErrorReporter;

public class bsp_about extends Activity {

	public static final int DEFAULT_FLAGS = 0;

	public LinearLayout root;

	/**
	 * Converts dp to pixels rounded to the nearest value; for example 15dp at density 1.5 gives
	 * 22.5 + 0.5, which truncates to 23.
	 */
	public final int dpToPx(int dp) {
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
		// TV mode is read from UiModeManager, and a null manager counts as not a TV.
		boolean isTVBOX = (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION);

		root = new LinearLayout(this);

		// Only from API level 35 upward does the root get ErrorReporter(2) as its window insets
		// listener.
		if (Build.VERSION.SDK_INT >= 35) {
			ViewCompat.setOnApplyWindowInsetsListener(root, new ErrorReporter(2));
		}

		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER_HORIZONTAL);

		if (isTVBOX) {
			// light grey background on TV
			root.setBackgroundColor(0xFFDDDDDD);
		}

		// BEGIN logo
		ImageView banim = new ImageView(this);
		banim.setImageResource(2131230968);
		banim.setAdjustViewBounds(true);
		banim.setLayoutParams( new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) );
		banim.setPadding(0, 5, 0, 10);
		root.addView(banim);
		// END logo

		// BEGIN banner

		ImageView banType3 = new ImageView(this);
		if (isTVBOX) {
			// on TV the banner image has to be focusable
			banType3.setFocusable(true);
			banType3.setFocusableInTouchMode(true);
		}
		// BSPMisc supplies the banner's image resource for this context, and ClickDispatcher2
		// handles its clicks.
		banType3.setImageResource(BSPMisc.getAdBannerResId(this));
		banType3.setAdjustViewBounds(true);
		banType3.setLayoutParams( new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) );
		banType3.setPadding(0, 12, 0, 12);
		banType3.setOnClickListener(new ClickDispatcher2(27, this));

		root.addView(banType3);

		// END banner



		// BEGIN Ver
		boolean bigScreen = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);

		TextView text = new TextView(this);
		// Text sizes grow by 4sp on extra-large screens: 19 against 15 here and 18 against 14 for
		// the text below.
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, bigScreen ? 19 : 15);
		// The numbers are printed in hex, so after the s_bplayernf_doc text the line reads "v3.25
		// Build 254".
		String ver = getString(R.string.s_bplayernf_doc) + " " + "v" + Integer.toHexString(3) + "." + Integer.toHexString(37) + " Build " + Integer.toHexString(596);
		text.setText(ver);
		// Left and right padding scale with density, while top and bottom are raw pixels.
		text.setPadding(dpToPx(10), 12, dpToPx(5), 15);
		root.addView(text);
		// END Ver

		ScrollView sw = new ScrollView(this);
		text = new TextView(this);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, bigScreen ? 18 : 14);
		StringBuilder info;

		// The two about strings are joined, then the library paragraph is appended as HTML markup.
		info = new StringBuilder(getString(R.string.s_about_doc) + getString(R.string.s_about_free))
			.append("<p>External libraries used:<br>");

		info.append("<a href=\"http://ffmpeg.org\">FFmpeg</a> licensed under the <a href=\"http://www.gnu.org/licenses/old-licenses/lgpl-2.1.html\">LGPLv2.1</a> and its source can be downloaded <a href=\"http://www.videoapp.example/android/source/\">here</a>.<br>")
		.append("<a href=\"http://www.surina.net/soundtouch/\">SoundTouch</a> licensed under the <a href=\"http://www.gnu.org/licenses/lgpl-2.1.txt\">LGPLv2.1</a><br>")
		.append("<a href=\"http://jcifs.samba.org\">JCIFS</a> licensed under the <a href=\"http://www.gnu.org/licenses/lgpl-2.1.txt\">LGPLv2.1</a></p>");

		// End of external libraries used

		// Build marker
		info.append("<br>B:20260825");

		// The whole string is parsed as HTML in one pass.
		text.setText(Html.fromHtml(info.toString()));
		text.setMovementMethod(LinkMovementMethod.getInstance());

		text.setPadding(dpToPx(10), dpToPx(15), dpToPx(10), 0);
		sw.addView(text);
		// Only this text scrolls; the logo, banner and version line stay fixed above it.
		root.addView(sw);

		setContentView(root);
	}

}
