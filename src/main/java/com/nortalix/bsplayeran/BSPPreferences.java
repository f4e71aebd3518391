/*
 * Hosts the app's settings screens: the activity starts on a headers list, and choosing a header
 * opens a settings fragment for one topic, with the fragment arguments taken from that header's
 * extras. Each topic fragment loads its XML, fills list values from ints kept in shared
 * preferences, and attaches click and change listeners for codec, folder, cache and reset actions.
 * The static settingsChanged flag carries a changed-settings signal across resumes and child
 * results, and becomes result code 2 for the caller. When paused, the activity rebuilds the cache
 * path and stores a hashed login string derived from the saved user id and password.
 */
package com.nortalix.bsplayeran;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;
import com.nortalix.bspandroid.free.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Iterator;
import java.util.SortedMap;

import unnamed.CodecHelper;
import unnamed.CommonUtils;
import unnamed.ConfirmDialogFragment;
import unnamed.ConfigSource;
import unnamed.ErrorReporter;
import unnamed.HostActivity;
import unnamed.ListSummaryProvider;
import unnamed.PrefsHelper;
import unnamed.ThemeSettings;
import unnamed.ValueChangedListener;

public class BSPPreferences extends HostActivity implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
	
    /**
     * One shared summary updater, attached as the change listener to every top-level preference
     * whose key appears in prefKeys.
     */
    public static final ListSummaryProvider listSummaryProvider = new ListSummaryProvider();
    /**
     * Static, so it outlives this activity instance; onCreate clears it, a child result of 2 sets
     * it, and onResume turns it into result 2.
     */
    public static boolean settingsChanged;
    
    public static class BPPrefFragment extends PreferenceFragmentCompat implements ValueChangedListener {
    	
		@Override
		public final void onCreatePreferences(Bundle savedInstanceState, String rkey) {
			BSPPreferences bsppref = (BSPPreferences) getActivity();
			// The arguments come from the header preference's extras in onPreferenceStartFragment,
			// so a fragment created without them fails here; an unmatched key loads no XML and
			// runs only the shared steps below.
			String prefKey = getArguments().getString("prefKey");
			
			if ("general".equals(prefKey)) {
				setPreferencesFromResource(R.xml.pref_general, rkey);
			}
			else if ("prefui".equals(prefKey)) {
				setPreferencesFromResource(R.xml.pref_ui, rkey);
			}
			else if ("gestures".equals(prefKey)) {
				setPreferencesFromResource(R.xml.pref_gestures, rkey);
			}
			else if ("pback".equals(prefKey)) {
				setPreferencesFromResource(R.xml.pref_pback, rkey);
				
				// The "pdropfa" list is shown but kept disabled.
				Preference dropfa = (ListPreference) findPreference("pdropfa");
				if (dropfa != null)
					dropfa.setEnabled(false);
				
				PreferenceGroup prefg = getPreferenceScreen();
				SharedPreferences sh = prefg.getSharedPreferences();
				boolean isdefcodec = sh.getBoolean("pdefcodec", true);
				Preference cpref = findPreference("pdefcodec");
				if (cpref != null)
					cpref.setOnPreferenceClickListener(new DefaultCodecListener(isdefcodec, sh, bsppref));
				cpref = findPreference("pselcustcodec");
				if (cpref != null) {
					// The summary shows the codec currently known to CodecHelper as "name
					// (version)".
					cpref.setSummary(CodecHelper.codecName + " ("+CodecHelper.codecVersion+")");
					cpref.setOnPreferenceClickListener(new PickZipListener(this));
				}
				cpref = findPreference("pselcustcodecurl");
				if (cpref != null)
					cpref.setOnPreferenceClickListener(new CustomCodecUrlListener(this, bsppref));
				cpref = findPreference("prefhwcodec");
				if (cpref != null) {
					cpref.setOnPreferenceChangeListener(new HwCodecChangeListener(this));
					// Each set bit becomes its decimal value as a string, the form the
					// multi-select entries use; 1807 is used when nothing is stored, and a stored
					// 5 would select {"1","4"}.
					int hwcodecs = sh.getInt("videoHWCodecDec", 1807);
					HashSet<String> cm = new HashSet<>();
					if ((hwcodecs & 1) == 1)
						cm.add("1");
					if ((hwcodecs & 2) == 2)
						cm.add("2");
					if ((hwcodecs & 4) == 4)
						cm.add("4");
					if ((hwcodecs & 8) == 8)
						cm.add("8");
					if ((hwcodecs & 0x10) == 16)
						cm.add("16");
					if ((hwcodecs & 0x20) == 32)
						cm.add("32");
					if ((hwcodecs & 0x40) == 64)
						cm.add("64");
					if ((hwcodecs & 0x80) == 128)
						cm.add("128");
					if ((hwcodecs & 0x100) == 256)
						cm.add("256");
					if ((hwcodecs & 0x200) == 512)
						cm.add("512");
					if ((hwcodecs & 0x400) == 1024)
						cm.add("1024");
				    ((MultiSelectListPreference) cpref).setValues(cm);
				}
				cpref = findPreference("temp_advtestpbo");
				if (cpref != null) {
					cpref.setOnPreferenceChangeListener(new TempOptionChangeListener(this));
					// Same bit-to-string mapping over two bits; the default 3 selects both "1" and
					// "2".
					int advopt = sh.getInt("tempopt1", 3);
					HashSet<String> cm = new HashSet<>();
					if ((advopt & 1) == 1)
						cm.add("1");
					if ((advopt & 2) == 2)
						cm.add("2");
				    ((MultiSelectListPreference) cpref).setValues(cm);
				}
				cpref = findPreference("prefsccustar");
				if (cpref != null) {
					cpref.setOnPreferenceClickListener(new CustomArtClickListener(this, bsppref));
				}
				
				//hide the preference and let the adapter refresh the list
				if ((cpref = findPreference("visdetl")) != null && cpref.isVisible()) {
					cpref.setVisible(false);
				}
			}
			else if ("audio".equals(prefKey)) {
				setPreferencesFromResource(R.xml.pref_audio, rkey);
			}
			else if ("subs".equals(prefKey)) {
				setPreferencesFromResource(R.xml.pref_subs, rkey);
				
				ListPreference encl = (ListPreference) findPreference("psubenc1");
				SortedMap<String, Charset> availableEncodings = Charset.availableCharsets();
				int len = availableEncodings.size();
				// One extra slot so index 0 can hold the localized "auto" entry with value "auto";
				// later slots take charset names in the sorted key order of availableCharsets.
				CharSequence[] encents = new CharSequence[len + 1];
				CharSequence[] encvals = new CharSequence[len + 1];
				Iterator<String> iterator = availableEncodings.keySet().iterator();
				int i = 0;
				while(iterator.hasNext()) {
					if (i == 0) {
						encents[i] = getString(R.string.s_auto);
	 					encvals[i] = "auto";
					}
					else {
						encents[i] = iterator.next();
						encvals[i] = encents[i];
					}
					i++;
				}
				encl.setEntries(encents);
				encl.setEntryValues(encvals);
				
				Preference cpref = findPreference("psubsizclr");
				cpref.setOnPreferenceClickListener(new SubtitleStyleClickListener(this));
			}
			else if ("network".equals(prefKey)) {
				setPreferencesFromResource(R.xml.pref_network, rkey);
			}
			else if ("other".equals(prefKey)) {
				setPreferencesFromResource(R.xml.pref_other, rkey);
				
				Preference cpref = findPreference("pclcac");
				cpref.setOnPreferenceClickListener(new ClearCacheClickListener(this, bsppref));
				cpref = findPreference("pclrhist");
				cpref.setOnPreferenceClickListener(new DeleteHistoryClickListener(this, bsppref));
				cpref = findPreference("pclrdb");
				cpref.setOnPreferenceClickListener(new CleanDbClickListener(this, bsppref));
				cpref = findPreference("pclrsettings");
				cpref.setOnPreferenceClickListener(new ResetPrefsListener(this, bsppref));
				cpref = findPreference("ploadfrpref");
				cpref.setOnPreferenceClickListener(new ImportBspDialogListener(this, bsppref));
			}
			
			// From here the steps run for every topic, and each lookup is null-checked because
			// only some XML files define these keys.
			setHasOptionsMenu(true);
			
			// Only the direct children of the screen are scanned, not nested groups, so matching
			// keys inside sub-screens keep their XML summaries.
			PreferenceGroup prefbp = getPreferenceScreen();
			final int pc = prefbp.getPreferenceCount();
			for(int i = 0; i < pc; i++) {
				Preference curpref = prefbp.getPreference(i);
				String key = curpref.getKey();
				if (key != null) {
					for(int ki = 0; ki < bsppref.prefKeys.length; ki++) {
						if (bsppref.prefKeys[ki].equals(key)) {
							// A ListPreference shows its selected entry text and an
							// EditTextPreference its text; when neither yields a value the summary
							// is left as defined in XML.
							curpref.setOnPreferenceChangeListener(listSummaryProvider);
							String value = null;
							if (curpref instanceof ListPreference) {
								CharSequence entry = ((ListPreference)curpref).getEntry();
								if (entry != null) {
									value = entry.toString();
								}
							}
							else if (curpref instanceof EditTextPreference) {
								value = ((EditTextPreference) curpref).getText();
							}
							if (value != null) {
								curpref.setSummary(value);
							}
							// Keys are unique in prefKeys, so the scan stops at the first match.
							break;
						}
					}
				}
			}
			
			Preference cpref;
			cpref = findPreference("pstartdirbr");
			if (cpref != null)
				cpref.setOnPreferenceClickListener(new OpenFoldersListener(this, bsppref));
			cpref = findPreference("pssshdirbr");
			if (cpref != null)
				cpref.setOnPreferenceClickListener(new FolderPickerListener(this));

			cpref = findPreference("prfmedscfolder");
			if (cpref != null)
				cpref.setOnPreferenceClickListener(new BrowseAutoFolderListener(this, bsppref));
			cpref = findPreference("premlastres");
			if (cpref != null)
				cpref.setOnPreferenceClickListener(new ResetPositionListener(bsppref));

			cpref = findPreference("prefvhwdec");
			if (cpref != null) {
				cpref.setOnPreferenceChangeListener(new HwDecodingChangeListener(this));
				// Three bits mapped to "1", "2" and "4"; the default 7 selects all three.
				int hwcodecs = getPreferenceScreen().getSharedPreferences().getInt("videoHWDecoding", 7);
				HashSet<String> cm = new HashSet<>();
				if ((hwcodecs & 1) == 1)
					cm.add("1");
				if ((hwcodecs & 2) == 2)
					cm.add("2");
				if ((hwcodecs & 4) == 4)
					cm.add("4");
			    ((MultiSelectListPreference) cpref).setValues(cm);
			}
			cpref = findPreference("prefvidrendd");
			if (cpref != null) {
				cpref.setOnPreferenceChangeListener(new RendererChangeListener(this));
				int renderer = getPreferenceScreen().getSharedPreferences().getInt("videoRendD", 1);
			    ((ListPreference) cpref).setValue(String.valueOf(renderer));
			    int dix = ((ListPreference) cpref).findIndexOfValue(String.valueOf(renderer));
			    cpref.setSummary(dix >= 0 ? ((ListPreference) cpref).getEntries()[dix] : null);
			}

			// These preferences are taken out of their parent screens whenever those screens exist
			// in the loaded XML.
			PreferenceScreen pscr = (PreferenceScreen) findPreference("prfpbmain");
			if (pscr != null)
				pscr.removePreference(pscr.findPreference("prefsccustar"));
			pscr = (PreferenceScreen) findPreference("prfaudprf");
			if (pscr != null) {
				pscr.removePreference(findPreference("papreampv"));
				pscr.removePreference(findPreference("paud1chdm"));
			}
			pscr = (PreferenceScreen) findPreference("psprefotherprf");
			if (pscr != null) {
				pscr.removePreference(findPreference("ploadfrpref"));
			}
			pscr = (PreferenceScreen) findPreference("prefstrmcat");
			if (pscr != null) {
				pscr.removePreference(findPreference("prfstpreb1"));
			}
		}

		// The subtitle size and colour dialog hands its choice back here.
		@Override
		public final void valueChanged(Object color, Object size, int kind) {
			// Size is stored under "psubsizclrs" and colour under "psubsizclrc"; both arguments
			// must be Integers or the casts throw.
			SharedPreferences.Editor editor = getPreferenceScreen().getSharedPreferences().edit();
			editor.putInt("psubsizclrs", (Integer) size);
			editor.putInt("psubsizclrc", (Integer) color);
			editor.apply();
		}

	    @Override
		public final void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Request 4 is the codec zip pick: on successful install the default-codec flag is
			// cleared, an initialized engine switches codec at once, and a non-cancelable dialog
			// confirms; on failure a toast is shown and the default-codec flag is set back to
			// true.
			if (requestCode == 4) {
				if (resultCode == Activity.RESULT_OK && data != null) {
					Uri zipfileUri = data.getData();
					try {
						InputStream ins;
						ins = getActivity().getContentResolver().openInputStream(zipfileUri);
						if (CodecHelper.installFromZip(getActivity(), ins)) {
							BSPMisc.saveBooleanPreference(getActivity(), "pdefcodec", false);
							BPlayerEngine engine = ConfigSource.engine;
							if (engine.isInitialized())
								engine.applyDefaultCodec(true);

							ConfirmDialogFragment frag = new ConfirmDialogFragment();
							frag.setDialogContent("", getString(R.string.s_codec_set), new FinishCallback(this));
							frag.setCancelable(false);
							frag.show(getParentFragmentManager(), "BPGenDialog1");
						}
						else {
							Toast.makeText(getActivity(), R.string.s_codec_not_set, Toast.LENGTH_LONG).show();
							BSPMisc.saveBooleanPreference(getActivity(), "pdefcodec", true);
						}
						// The stream is closed only after the install attempt returns; an
						// IOException skips both the remaining steps and the close.
						ins.close();
					} catch (IOException e1) {
						//ignored
					}

				}
			}
			else if (requestCode == 3 && resultCode != Activity.RESULT_OK) {
				// A cancelled or failed folder pick turns the switch back off so it does not show
				// a folder that was never granted.
				SwitchPreference cpref = (SwitchPreference) findPreference("pssshdirbr");
				if (cpref != null) {
					cpref.setChecked(false);
				}
			}
			else if (data != null && resultCode == Activity.RESULT_OK) {
				//document provider support
				final Uri treeUri = data.getData();
				// Only the read and write grant bits from the result are kept, which is what
				// takePersistableUriPermission accepts, so access to the tree survives restarts.
				int takeFlags = data.getFlags()
					& (Intent.FLAG_GRANT_READ_URI_PERMISSION
					| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				Activity act = getActivity();
				ContentResolver cr = act.getContentResolver();
				cr.takePersistableUriPermission(treeUri, takeFlags);

				SharedPreferences sh = getPreferenceScreen().getSharedPreferences();
				SharedPreferences.Editor editor = sh.edit();
				// Only request 3 stores the tree URI as "pssdir1"; other successful picks just
				// keep the persisted permission.
				if (editor != null && requestCode == 3) {
					editor.putString("pssdir1", treeUri.toString());
					editor.apply();
				}
			}
		}
    	
    }
    
    public static class HeadersFragment extends PreferenceFragmentCompat {

		@Override
		public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			// The About entry and the privacy policy entry added below share one click listener,
			// and the privacy policy entry is appended after the XML headers under key
			// "prefprivpol".
			setPreferencesFromResource(R.xml.pref_headers, rootKey);
			
		    AboutLinkClickListener onPreferenceTreeClick = new AboutLinkClickListener(this);
		    Preference akprefs = findPreference("prefbpabout");
		    if (akprefs != null) akprefs.setOnPreferenceClickListener(onPreferenceTreeClick);
		    
		    //dynamically add "privacy policy" preference
			PreferenceGroup hd = getPreferenceScreen();
		    final Preference spref = new Preference(getContext(), null);
		    spref.setKey("prefprivpol");
		    String title = spref.getContext().getString(R.string.s_priv_policy);
		    spref.setTitle(title);
			spref.setOnPreferenceClickListener(onPreferenceTreeClick);
			hd.addPreference(spref);
		}
    	
    }

	@Override
	public final boolean onSupportNavigateUp() {
		FragmentManager afm = getSupportFragmentManager();
		// Pops one topic fragment back to the headers when one is open; with an empty back stack
		// the activity finishes instead.
		if (afm.popBackStackImmediate())
			return true;
		this.finish();
		return true;
	}

	/**
	 * Keys whose summaries are kept in step with their value through listSummaryProvider.
	 */
	public final String[] prefKeys = {"pstapact", "pdtapact", "pdtapactl", "pdtapactr", "pswpact",
			"pseeksec", "pbgpb2", "plswpact", "prswpact", "prfbkbtn", "prfbkbtnl1",
			"prfmnbtn", "prfmnbtnl", "pswpact1", "pscrorchg2", "papreampv", "pmaxhist",
			"pctrlstm", "rememberMediaPos", "pdefpbpos", "prefvidzmodel", "prefvidzmodep",
			"pdvidtocutout"};
	@Override
	public final boolean onPreferenceStartFragment(final PreferenceFragmentCompat cfrag,
			Preference pref) {
		final Bundle args = pref.getExtras();
		FragmentManager afm = getSupportFragmentManager();
		Fragment
			fragment = afm.getFragmentFactory().instantiate(getClassLoader(), pref.getFragment());
		fragment.setArguments(args);
		fragment.setTargetFragment(cfrag, 0);
		afm = getSupportFragmentManager();
		final FragmentTransaction transaction = afm.beginTransaction();
		transaction.replace(R.id.bpsettingsf, fragment, null);
		// Adding to the back stack lets up-navigation and the back-stack listener in onCreate
		// return to the headers and restore the title.
		transaction.addToBackStack(null);
		transaction.commit();
		setTitle(pref.getTitle());
		return true;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate so the views created afterwards use it.
		setTheme(ThemeSettings.themeId);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bpsettings);
		// From API 35 an ErrorReporter built with 5 is installed as the window-insets listener on
		// the root view.
		if (Build.VERSION.SDK_INT >= 35) {
			ViewGroup mainContent = (ViewGroup) findViewById(R.id.bpsetrootv);
			if (mainContent != null) {
				ViewGroup rootView = mainContent;
				ErrorReporter insetsListener = new ErrorReporter(5);
				ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);
			}
		}
		
		Intent intent = getIntent();

		
		// A fresh start installs the headers; after recreation the fragment manager restores the
		// fragments, so only the saved title is reapplied.
		if (savedInstanceState == null) {
			FragmentManager afm = getSupportFragmentManager();
			final FragmentTransaction transaction = afm.beginTransaction();
			transaction.replace(R.id.bpsettingsf, new HeadersFragment(), null);
			transaction.commit();
		}
		else {
			setTitle(savedInstanceState.getCharSequence(SETTINGS_ACTIVITY_TITLE));
		}
		FragmentManager afm = getSupportFragmentManager();
		FragmentManager.OnBackStackChangedListener listener = new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				// Back on the headers, the screen gets its own title again.
				if (getSupportFragmentManager().getBackStackEntryCount() == 0)
					setTitle(R.string.s_preferences);
			}
		};
		afm.addOnBackStackChangedListener(listener);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.bpsettb);
		setSupportActionBar(toolbar);
		ActionBar aBar = getSupportActionBar();
		if (aBar != null) aBar.setDisplayHomeAsUpEnabled(true);
		
		if (intent != null) {
			int viewid = intent.getIntExtra("bsppprefcref", 0);
			// When launched with extra "bsppprefcref" set to 99, settingsChanged is not reset and
			// keeps its earlier value.
			if (viewid == 99)
				return;
		}
		
		settingsChanged = false;
	}

	@Override
	public final void onPause() {
		// Clearing the cached path forces initCacheDir to derive it again, so a changed cache
		// setting takes effect on leaving.
		BSPMisc.cachePath = null;
		BSPMisc.initCacheDir(this);
		
		//update hashed b2go pass combined with uid
		SharedPreferences shp = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), MODE_PRIVATE);
		String onlyuserid = shp.getString("pB2GoUserid", "");
		String onlypass = shp.getString("pB2GoPass", "");
		// The password is SHA-256 hashed in the platform default charset, the lowercase hex digest
		// is joined with the user id, and the result is stored as "sB2GoLogin"; empty stored
		// values still yield a digest.
		final HashFunction hf = Hashing.sha256();
		Charset charset = Charset.defaultCharset();
		HashCode hash = hf.hashString(onlypass, charset);
		String onepass = hash.toString();
		onepass = CommonUtils.concat(onepass, onlyuserid);
		SharedPreferences.Editor editor = shp.edit();
		editor.putString("sB2GoLogin", onepass);
		editor.apply();
		super.onPause();
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		// Result 2 tells the caller that settings changed; it is set again on every resume while
		// the flag stays true.
		if (settingsChanged)
			setResult(2);
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A child that reports 2 makes the running service post a status update, then this
		// activity passes result 2 up and closes.
		if (resultCode == 2) {
			if (BPService.isServiceRunning()) {
				BPService service = BPService.runningInstance;
				if (service != null)
					service.postStatusUpdate();
			}
			settingsChanged = true;
			setResult(2);
			finish();
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putCharSequence(SETTINGS_ACTIVITY_TITLE, getTitle());
	}
	
	/**
	 * Bundle key under which onSaveInstanceState keeps the current title for onCreate to restore.
	 */
	private static final String SETTINGS_ACTIVITY_TITLE = "settingsActivityTitle";
	
}
