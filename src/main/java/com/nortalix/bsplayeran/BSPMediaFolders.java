/*
 * Hosts one of three content fragments, chosen by the fbrowseR_mode extra: mode 1 a retained
 * FolderListFragment, mode 6 a retained FileListFragment, and any other mode a FileBrowserFragment
 * whose start value, g_gen_par1, depends on the mode. Through updateButtons, the bottom buttons
 * follow what is shown: add and remove for the lists, and OK when the browser is present. Back
 * always sets result 777. In mode 4 it also restores the default-codec preference and applies it
 * to the engine before leaving.
 */
package com.nortalix.bsplayeran;

import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nortalix.bspandroid.free.R;

import unnamed.CodecHelper;
import unnamed.ConfigSource;
import unnamed.ErrorReporter;
import unnamed.FileBrowserFragment;
import unnamed.FileListFragment;
import unnamed.FolderListFragment;
import unnamed.HostActivity;
import unnamed.ThemeSettings;

public class BSPMediaFolders extends HostActivity
{
	/**
	 * Stays 1 when the activity starts without extras.
	 */
	public int mode = 1;

	/**
	 * Read from fbrowseR_filter and passed on to the browser only in mode 5.
	 */
	public String			  filter = null;


	public static final int FL_SELMODE_NONE = 0;


	/**
	 * selBF true shows only the OK button; false shows add and remove and hides OK.
	 */
	public final void updateButtons(boolean selBF)
	{
		findViewById(R.id.addbtn).setVisibility(selBF ? View.GONE : View.VISIBLE);
		findViewById(R.id.rmbtn).setVisibility(selBF ? View.GONE : View.VISIBLE);
		findViewById(R.id.fokbtn).setVisibility(selBF ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void onBackPressed()
	{
		// Set before the back press is handled, so the caller receives 777 whatever the mode.
		setResult(777);

		// mode 4: codec selection
		if (mode == 4)
		{
			// With pdefcodec true, both init and applyDefaultCodec send null for option 21. The
			// running engine is updated only if it is initialized, and then CodecHelper's codecs
			// are cleared.
			BSPMisc.saveBooleanPreference(this,"pdefcodec",true);

			BPlayerEngine engine = ConfigSource.engine;
			if (engine.isInitialized())
				engine.applyDefaultCodec(false);
			CodecHelper.clearCodecs();
		}
		else if (mode == 1)
		{
			// Passes the opposite of whether the browser is present, so with the browser open, add
			// and remove come back as the back press goes through.
			updateButtons(!(getSupportFragmentManager().findFragmentByTag("mf_brwsf") != null));
		}
		super.onBackPressed();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
		// The theme is set before super.onCreate so the inflated views use it; TV mode always gets
		// BSPThemeTV.
		setTheme(uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION ? R.style.BSPThemeTV : ThemeSettings.themeId);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bspmedia_folders);
		// On Android 15 and later, an ErrorReporter built with 4 becomes the insets listener of
		// the root view, if that view is found.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			ViewGroup vgr = findViewById(R.id.bspmfoldmainv);
			if (vgr!=null) {
				ErrorReporter li = new ErrorReporter(4);
				ViewCompat.setOnApplyWindowInsetsListener(vgr,li);
			}
		}

		Intent intent =getIntent();
		String caption = null;
		int selMode = 0;
		// Without extras, selMode stays 0; with extras, it and mode both default to 1.
		if ((intent != null) && (intent.getExtras() != null))
		{
			Bundle extras = intent.getExtras();
			mode = extras.getInt("fbrowseR_mode",1);
			filter = extras.getString("fbrowseR_filter");
			caption = extras.getString("fbrowseR_title");
			selMode = extras.getInt("fbrowseR_pr1",1);
		}
		// An explicit title wins. Otherwise modes 2 and 3 share one fixed title, mode 4 has its
		// own, and other modes keep the activity's title.
		if (caption != null)
			setTitle(caption);
		else if ((mode == 2) || (mode == 3))
		{
			setTitle(R.string.s_choose_folder);
		}
		else if (mode == 4)
		{
			setTitle(R.string.s_select_codec);
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		final int skValue = mode;
		if (skValue == 1)
		{
			// The retained fragment survives recreation and is restored under its tag, so a new
			// one is added only on first creation. Otherwise the buttons are set from whether the
			// browser is also present.
			if (fragmentManager.findFragmentByTag("mf_fldl") == null)
			{

				FolderListFragment mff = new FolderListFragment();
				mff.setRetainInstance(true);
				mff.setArguments(getIntent().getExtras());

				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

				fragmentTransaction.add(R.id.fsbcontent, mff, "mf_fldl");
				fragmentTransaction.commit();
				updateButtons(false);
			}
			else
			{
				if (fragmentManager.findFragmentByTag("mf_brwsf") != null)
				{
					updateButtons(true);
				}
				else
					updateButtons(false);
			}
		}
		else if (skValue == 6)
		{
			// The same first-creation check as mode 1, under the mf_arfrag tag.
			if (fragmentManager.findFragmentByTag("mf_arfrag") == null)
			{
				FileListFragment mff = new FileListFragment();
				mff.setRetainInstance(true);
				mff.setArguments(getIntent().getExtras());
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

				fragmentTransaction.add(R.id.fsbcontent, mff, "mf_arfrag");
				fragmentTransaction.commit();

				updateButtons(false);
			}
			else if (fragmentManager.findFragmentByTag("mf_brwsf") != null)
			{
					updateButtons(true);
			}
			else
			{
					updateButtons(false);
			}
		}
		else
		{
			// Each remaining mode gives the browser its own g_gen_par1: mode 2 the pstartdir2
			// preference or null, mode 3 pssdir1 falling back to the screenshot folder, mode 4 the
			// codec folder, and mode 5 the filter together with the selection mode. Other modes
			// pass none.
			FragmentTransaction fg = fragmentManager.beginTransaction();

			Fragment fileBrowserFragment = new FileBrowserFragment();
			Bundle bndl = new Bundle();
			bndl.putInt("fbrowseR_mode", mode);
			final int ms = mode;
			if (ms == 2)
			{
				String prefKey = "pstartdir2";
				bndl.putString("g_gen_par1", BSPMisc.getStringPreference(this,prefKey,null));
			}
			else if (ms == 3)
			{
				String prefKey = "pssdir1";
				bndl.putString("g_gen_par1", BSPMisc.getStringPreference(this,
						prefKey, BSPMisc.getScreenshotDir(this)));
			}
			else if (ms == 4)
			{
				bndl.putString("g_gen_par1", CodecHelper.codecDir);
			}
			else
			if (ms == 5)
			{
				bndl.putString("g_gen_par1", filter);
				bndl.putInt("fbrowseR_pr1", selMode);
			}
			fileBrowserFragment.setArguments(bndl);
			fileBrowserFragment.setRetainInstance(true);
			fg.add(R.id.fsbcontent, fileBrowserFragment, "mf_brwsf");
			fg.commit();

			// The same visibility as updateButtons(true): only OK is shown while the browser is
			// up.
			findViewById(R.id.addbtn).setVisibility(View.GONE);
			findViewById(R.id.rmbtn).setVisibility(View.GONE);
			findViewById(R.id.fokbtn).setVisibility(View.VISIBLE);
		}
	}
}
