package com.nortalix.bsplayeran;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.nortalix.bspandroid.free.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.SortedMap;

import unnamed.ai1;
import unnamed.ap0;
import unnamed.bp0;
import unnamed.ci1;
import unnamed.d71;
import unnamed.dp0;
import unnamed.ei1;
import unnamed.g7;
import unnamed.jc2;
import unnamed.m31;
import unnamed.nj0;
import unnamed.qk;
import unnamed.ub1;
import unnamed.w0;
import unnamed.xr0;
import unnamed.zh1;
import unnamed.BackStackListener;
import unnamed.CodecManager;
import unnamed.CommonUtils;
import unnamed.ConfirmDialogFragment;
import unnamed.EngineHolder;
import unnamed.ErrorReporter;
import unnamed.ListSummaryProvider;
import unnamed.SettingsCallback;
import unnamed.ThemeSettings;

public class BSPPreferences extends g7 implements zh1 {
	
    public static final ListSummaryProvider listSummaryProvider = new ListSummaryProvider();
    public static boolean settingsChanged;
    
    public static class BPPrefFragment extends ai1 implements SettingsCallback {
    	
		@Override
		public final void A0(String rkey) {
			BSPPreferences bsppref = (BSPPreferences) B();
			String prefKey = X.getString("prefKey");
			
			if ("general".equals(prefKey)) {
				E0(R.xml.pref_general, rkey);
			}
			else if ("prefui".equals(prefKey)) {
				E0(R.xml.pref_ui, rkey);
			}
			else if ("gestures".equals(prefKey)) {
				E0(R.xml.pref_gestures, rkey);
			}
			else if ("pback".equals(prefKey)) {
				E0(R.xml.pref_pback, rkey);
				
				Preference dropfa = (ListPreference) y0("pdropfa");
				if (dropfa != null)
					dropfa.z();
				
				PreferenceGroup prefg = U0.g;
				SharedPreferences sh = prefg.h();
				boolean isdefcodec = sh.getBoolean("pdefcodec", true);
				Preference cpref = y0("pdefcodec");
				if (cpref != null)
					cpref.X = new DefaultCodecListener(isdefcodec, sh, bsppref);
				cpref = y0("pselcustcodec");
				if (cpref != null) {
					cpref.B(CodecManager.codecName + " ("+CodecManager.codecDetail+")");
					cpref.X = new PickZipListener(this);
				}
				cpref = y0("pselcustcodecurl");
				if (cpref != null)
					cpref.X = new CustomCodecUrlListener(this, bsppref);
				cpref = y0("prefhwcodec");
				if (cpref != null) {
					cpref.G = new HwCodecChangeListener(this);
					// Each bit of the stored int becomes one selected value named by its decimal
					// weight. For example, the default 1807 (0x70F) selects "1", "2", "4", "8",
					// "256", "512" and "1024".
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
				    ((MultiSelectListPreference) cpref).F(cm);
				}
				cpref = y0("temp_advtestpbo");
				if (cpref != null) {
					cpref.G = new TempOptionChangeListener(this);
					// The default 3 selects both "1" and "2".
					int advopt = sh.getInt("tempopt1", 3);
					HashSet<String> cm = new HashSet<>();
					if ((advopt & 1) == 1)
						cm.add("1");
					if ((advopt & 2) == 2)
						cm.add("2");
				    ((MultiSelectListPreference) cpref).F(cm);
				}
				cpref = y0("prefsccustar");
				if (cpref != null) {
					cpref.X = new CustomArtClickListener(this, bsppref);
				}
				
				//hide the preference and let the adapter refresh the list
				if ((cpref = y0("visdetl")) != null && cpref.u0) {
					cpref.u0 = false;
					ci1 adapter = cpref.E0;
					if (adapter != null) {
						Handler handler = adapter.Y;
						m31 syncTask = adapter.Z;
						// The pending sync is removed before it is posted, so at most one refresh
						// stays queued.
						handler.removeCallbacks(syncTask);
						handler.post(syncTask);
					}
				}
			}
			else if ("audio".equals(prefKey)) {
				E0(R.xml.pref_audio, rkey);
			}
			else if ("subs".equals(prefKey)) {
				E0(R.xml.pref_subs, rkey);
				
				ListPreference encl = (ListPreference) y0("psubenc1");
				SortedMap<String, Charset> availableEncodings = Charset.availableCharsets();
				int len = availableEncodings.size();
				CharSequence[] encents = new CharSequence[len + 1];
				CharSequence[] encvals = new CharSequence[len + 1];
				Iterator<String> iterator = availableEncodings.keySet().iterator();
				int i = 0;
				// Slot 0 is filled with "auto" without advancing the iterator, so every charset
				// name lands one index later; the arrays are sized len + 1 for that extra entry.
				while(iterator.hasNext()) {
					if (i == 0) {
						encents[i] = H(R.string.s_auto);
	 					encvals[i] = "auto";
					}
					else {
						encents[i] = iterator.next();
						encvals[i] = encents[i];
					}
					i++;
				}
				encl.H(encents);
				encl.S0 = encvals;
				
				Preference cpref = y0("psubsizclr");
				cpref.X = new SubtitleStyleClickListener(this);
			}
			else if ("network".equals(prefKey)) {
				E0(R.xml.pref_network, rkey);
			}
			else if ("other".equals(prefKey)) {
				E0(R.xml.pref_other, rkey);
				
				Preference cpref = y0("pclcac");
				cpref.X = new ClearCacheClickListener(this, bsppref);
				cpref = y0("pclrhist");
				cpref.X = new DeleteHistoryClickListener(this, bsppref);
				cpref = y0("pclrdb");
				cpref.X = new CleanDbClickListener(this, bsppref);
				cpref = y0("pclrsettings");
				cpref.X = new ResetPrefsListener(this, bsppref);
				cpref = y0("ploadfrpref");
				cpref.X = new ImportBspDialogListener(this, bsppref);
			}
			
			t0();
			
			// Only direct children of the root group are visited; preferences nested in sub-groups
			// are not touched here.
			PreferenceGroup prefbp = U0.g;
			final int pc = prefbp.N0.size();
			for(int i = 0; i < pc; i++) {
				Preference curpref = prefbp.H(i);
				String key = curpref.i0;
				if (key != null) {
					// A preference whose key is listed in prefKeys gets the shared summary
					// provider and starts with its current entry or text as summary. The loop
					// stops at the first match.
					for(int ki = 0; ki < bsppref.prefKeys.length; ki++) {
						if (bsppref.prefKeys[ki].equals(key)) {
							curpref.G = listSummaryProvider;
							String value = null;
							if (curpref instanceof ListPreference) {
								CharSequence entry = ((ListPreference)curpref).G();
								if (entry != null) {
									value = entry.toString();
								}
							}
							else if (curpref instanceof EditTextPreference) {
								value = ((EditTextPreference) curpref).R0;
							}
							if (value != null) {
								curpref.B(value);
							}
							break;
						}
					}
				}
			}
			
			Preference cpref;
			cpref = y0("pstartdirbr");
			if (cpref != null)
				cpref.X = new OpenFoldersListener(this, bsppref);
			cpref = y0("pssshdirbr");
			if (cpref != null)
				cpref.X = new FolderPickerListener(this);

			cpref = y0("prfmedscfolder");
			if (cpref != null)
				cpref.X = new BrowseAutoFolderListener(this, bsppref);
			cpref = y0("premlastres");
			if (cpref != null)
				cpref.X = new ResetPositionListener(bsppref);

			cpref = y0("prefvhwdec");
			if (cpref != null) {
				cpref.G = new HwDecodingChangeListener(this);
				// The default 7 selects "1", "2" and "4".
				int hwcodecs = U0.g.h().getInt("videoHWDecoding", 7);
				HashSet<String> cm = new HashSet<>();
				if ((hwcodecs & 1) == 1)
					cm.add("1");
				if ((hwcodecs & 2) == 2)
					cm.add("2");
				if ((hwcodecs & 4) == 4)
					cm.add("4");
			    ((MultiSelectListPreference) cpref).F(cm);
			}
			cpref = y0("prefvidrendd");
			if (cpref != null) {
				cpref.G = new RendererChangeListener(this);
				int renderer = U0.g.h().getInt("videoRendD", 1);
			    ((ListPreference) cpref).I(String.valueOf(renderer));
			    int dix = ((ListPreference) cpref).F(String.valueOf(renderer));
			    cpref.B(dix >= 0 ? ((ListPreference) cpref).R0[dix] : null);
			}

			PreferenceScreen pscr = (PreferenceScreen) y0("prfpbmain");
			if (pscr != null)
				pscr.I(pscr.G("prefsccustar"));
			pscr = (PreferenceScreen) y0("prfaudprf");
			if (pscr != null) {
				pscr.I(y0("papreampv"));
				pscr.I(y0("paud1chdm"));
			}
			pscr = (PreferenceScreen) y0("psprefotherprf");
			if (pscr != null) {
				pscr.I(y0("ploadfrpref"));
			}
			pscr = (PreferenceScreen) y0("prefstrmcat");
			if (pscr != null) {
				pscr.I(y0("prfstpreb1"));
			}
		}

	    @Override
		public final void R(int requestCode, int resultCode, Intent data) {
			super.R(requestCode, resultCode, data);
			// Request 4 returns a picked codec zip. On success the custom codec replaces the
			// default one and a loaded engine is reloaded. On failure "pdefcodec" is set back to
			// true.
			if (requestCode == 4) {
				if (resultCode == Activity.RESULT_OK && data != null) {
					Uri zipfileUri = data.getData();
					try {
						InputStream ins;
						ins = B().getContentResolver().openInputStream(zipfileUri);
						if (CodecManager.installCodec(B(), ins)) {
							BSPMisc.saveBooleanPreference(B(), "pdefcodec", false);
							BPlayerEngine engine = EngineHolder.engine;
							if (engine.isLoaded())
								engine.reload(true);

							ConfirmDialogFragment frag = new ConfirmDialogFragment();
							frag.setDialogContent("", H(R.string.s_codec_set), new FinishCallback(this));
							frag.A0(false);
							frag.B0(o0, "BPGenDialog1");
						}
						else {
							Toast.makeText(B(), R.string.s_codec_not_set, Toast.LENGTH_LONG).show();
							BSPMisc.saveBooleanPreference(B(), "pdefcodec", true);
						}
						ins.close();
					} catch (IOException e1) {
						//ignored
					}

				}
			}
			else if (requestCode == 3 && resultCode != Activity.RESULT_OK) {
				SwitchPreference cpref = (SwitchPreference) y0("pssshdirbr");
				if (cpref != null) {
					cpref.F(false);
				}
			}
			else if (data != null && resultCode == Activity.RESULT_OK) {
				//document provider support
				final Uri treeUri = data.getData();
				// Only the read and write grant bits from the returned intent are kept, because
				// those are the only flags a persistable permission takes.
				int takeFlags = data.getFlags()
					& (Intent.FLAG_GRANT_READ_URI_PERMISSION
					| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				Activity act = B();
				ContentResolver cr = act.getContentResolver();
				cr.takePersistableUriPermission(treeUri, takeFlags);

				SharedPreferences sh = U0.g.h();
				SharedPreferences.Editor editor = sh.edit();
				// The permission is taken for any accepted result, but the tree is stored as
				// "pssdir1" only for request 3.
				if (editor != null && requestCode == 3) {
					editor.putString("pssdir1", treeUri.toString());
					editor.apply();
				}
			}
		}
    	
    }
    
    public static class HeadersFragment extends ai1 {

		@Override
		public final void A0(String rootKey) {
			E0(R.xml.pref_headers, rootKey);
			
		    AboutLinkClickListener onPreferenceTreeClick = new AboutLinkClickListener(this);
		    Preference akprefs = y0("prefbpabout");
		    if (akprefs != null) akprefs.X = onPreferenceTreeClick;
		    
		    //dynamically add "privacy policy" preference
			PreferenceGroup hd = U0.g;
		    final Preference spref = new Preference(D(), null);
		    spref.i0 = "prefprivpol";
		    if (spref.o0 && TextUtils.isEmpty("prefprivpol")) {
		    	if (TextUtils.isEmpty(spref.i0)) {
		    		ErrorReporter.report("Preference does not have a key assigned.");
		    		return;
		    	}
		    	spref.o0 = true;
		    }
		    String title = spref.h.getString(R.string.s_priv_policy);
		    // The title is assigned and change-notified only when it differs from the current one.
		    if (!TextUtils.equals(title, spref.Z)) {
		    	spref.Z = title;
		    	spref.k();
		    }
			spref.X = onPreferenceTreeClick;
			hd.F(spref);
		}
    	
    }

	@Override
	public final boolean F() {
		nj0 afm = B();
		if (afm.Q(-1, 0))
			return true;
		this.finish();
		return true;
	}

	/**
	 * Keys whose list or text preferences show their current value as summary.
	 */
	public final String[] prefKeys = {"pstapact", "pdtapact", "pdtapactl", "pdtapactr", "pswpact",
			"pseeksec", "pbgpb2", "plswpact", "prswpact", "prfbkbtn", "prfbkbtnl1",
			"prfmnbtn", "prfmnbtnl", "pswpact1", "pscrorchg2", "papreampv", "pmaxhist",
			"pctrlstm", "rememberMediaPos", "pdefpbpos", "prefvidzmodel", "prefvidzmodep",
			"pdvidtocutout"};
	@Override
	public final boolean k(final ai1 cfrag,
			Preference pref) {
		final Bundle args = pref.d();
		nj0 afm = B();
		androidx.fragment.app.b
			fragment = afm.F().a(pref.k0);
		fragment.s0(args);
		fragment.v0(cfrag);
		afm = B();
		final qk transaction = new qk(afm);
		transaction.i(R.id.bpsettingsf, fragment, null);
		transaction.c(null);
		transaction.e(false);
		setTitle(pref.Z);
		return true;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		setTheme(ThemeSettings.themeId);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bpsettings);
		if (Build.VERSION.SDK_INT >= 35) {
			ViewGroup mainContent = (ViewGroup) findViewById(R.id.bpsetrootv);
			if (mainContent != null) {
				ViewGroup rootView = mainContent;
				ErrorReporter insetsListener = new ErrorReporter(5);
				jc2.u(rootView, insetsListener);
			}
		}
		
		Intent intent = getIntent();

		
		// The headers fragment is added only on a fresh start. After recreation the fragments come
		// back on their own and only the saved title must be restored.
		if (savedInstanceState == null) {
			nj0 afm = B();
			final qk transaction = new qk(afm);
			transaction.i(R.id.bpsettingsf, new HeadersFragment(), null);
			transaction.e(false);
		}
		else {
			setTitle(savedInstanceState.getCharSequence(SETTINGS_ACTIVITY_TITLE));
		}
		nj0 afm = B();
		BackStackListener listener = new BackStackListener(this);
		// The listener list is created on first use.
		if (afm.l == null)
			afm.l = new ArrayList<>();
		afm.l.add(listener);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.bpsettb);
		G(toolbar);
		ub1 aBar = E();
		if (aBar != null) aBar.L(true);
		
		if (intent != null) {
			int viewid = intent.getIntExtra("bsppprefcref", 0);
			// Opening with extra 99 returns before the reset below, so settingsChanged keeps its
			// earlier value.
			if (viewid == 99)
				return;
		}
		
		settingsChanged = false;
	}

	@Override
	public final void onPause() {
		// Clearing cachePath before initCacheDir makes the cache directory get computed again from
		// the current settings.
		BSPMisc.cachePath = null;
		BSPMisc.initCacheDir(this);
		
		//update hashed b2go pass combined with uid
		SharedPreferences shp = getSharedPreferences(ei1.c(this), MODE_PRIVATE);
		String onlyuserid = shp.getString("pB2GoUserid", "");
		String onlypass = shp.getString("pB2GoPass", "");
		final d71 hf = dp0.a;
		Charset charset = Charset.defaultCharset();
		int hashBytes = hf.k0;
		MessageDigest prototype = hf.j0;
		w0 hasher;
		newHasher: {
			// Cloning the prototype digest avoids a new lookup. If cloning fails, a fresh instance
			// of the same algorithm is made. That lookup cannot normally fail, because the name
			// comes from an existing digest.
			if (hf.l0) {
				try {
					MessageDigest cloned = (MessageDigest) prototype.clone();
					hasher = new w0(cloned, hashBytes);
					break newHasher;
				} catch (CloneNotSupportedException e) {
					//fall back to a new instance
				}
			}
			String algorithm = prototype.getAlgorithm();
			MessageDigest instance;
			try {
				instance = MessageDigest.getInstance(algorithm);
			} catch (NoSuchAlgorithmException e) {
				throw new AssertionError(e);
			}
			hasher = new w0(instance, hashBytes);
		}
		MessageDigest digest = (MessageDigest) hasher.c;
		byte[] input = onlypass.getBytes(charset);
		xr0.g("Cannot re-use a Hasher after calling hash() on it", !hasher.a);
		digest.update(input, 0, input.length);
		xr0.g("Cannot re-use a Hasher after calling hash() on it", !hasher.a);
		hasher.a = true;
		int hashLength = hasher.b;
		bp0 hash;
		// When the requested length is shorter than the digest, the digest is truncated to that
		// many bytes.
		if (hashLength == digest.getDigestLength()) {
			hash = new ap0(digest.digest());
		} else {
			hash = new ap0(Arrays.copyOf(digest.digest(), hashLength));
		}
		String onepass = hash.toString();
		onepass = CommonUtils.combine(onepass, onlyuserid);
		SharedPreferences.Editor editor = shp.edit();
		editor.putString("sB2GoLogin", onepass);
		editor.apply();
		// The superclass call runs last, after the new value is queued with apply().
		super.onPause();
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		// Result 2 tells the caller that settings changed.
		if (settingsChanged)
			setResult(2);
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A child settings screen that reports a change passes result 2 on, refreshes the running
		// service's status, and closes this screen too.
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
	 * The same key is used to save the title and to restore it in onCreate.
	 */
	private static final String SETTINGS_ACTIVITY_TITLE = "settingsActivityTitle";
	
}
