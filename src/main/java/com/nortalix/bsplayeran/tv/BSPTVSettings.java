/*
 * Builds the TV settings screens from one preference xml, either whole or starting at one sub
 * screen chosen by key, and wires listeners for that screen. Navigating to a screen or to the root
 * starts a new SettingsFrag with the same xml and the screen key (or no key) as "root".
 * onCreatePreferences reads these arguments, copies values kept in shared preferences as int bit
 * masks or comma-separated strings into the multi-select and list items, and attaches listeners.
 * Clicks on some keys open activities, reset stored positions, open a file picker for a codec
 * archive or ask for a codec URL. The picker's result returns as request 4 to onActivityResult,
 * which installs the codec and releases open media in the engine.
 */
package com.nortalix.bsplayeran.tv;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceAccess;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPApplication;
import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BPlayerEngine;
import com.nortalix.bsplayeran.BSPMediaFolders;
import com.nortalix.bsplayeran.BSPMisc;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.SortedMap;

import unnamed.AlertDialogBuilder;
import unnamed.BaseSettingsFragment;
import unnamed.Checks;
import unnamed.CodecHelper;
import unnamed.ConfirmDialogFragment;
import unnamed.ConfigSource;

public class BSPTVSettings extends BaseSettingsFragment {

	@Override
	public final void onNavigateToScreen(PreferenceScreen preferenceScreen) {
		// The clicked screen's key becomes the root of the next fragment, so only that sub screen
		// of pref_tv_all is inflated.
		String rootkey = preferenceScreen.getKey();
			Fragment nextFragment = new SettingsFrag();

			Bundle args = new Bundle();
			args.putInt("preferenceResource",  R.xml.pref_tv_all);
			args.putString("root",   rootkey);

			nextFragment.setArguments(args);
			startPreferenceFragment(nextFragment);
	}

	@Override
	public final boolean onPreferenceStartFragment(
			PreferenceFragmentCompat caller, Preference pref) {
		// Reports the request as not handled.
		return false;
	}

	@Override
	public final void onNavigateToRoot() {
		Fragment nextFragment = new SettingsFrag();

		Bundle args = new Bundle();
		args.putInt("preferenceResource",  R.xml.pref_tv_all);
		// A null root makes onCreatePreferences inflate the full layout instead of one screen.
		args.putString("root", null);
		
		nextFragment.setArguments(args);
		startPreferenceFragment(nextFragment);
	}

	public static class SettingsFrag extends PreferenceFragmentCompat {

		// preferences whose summary shows their current value
		public final String[] summaryKeys = {"pstapact", "pdtapact", "pdtapactl", "pdtapactr", "pswpact", "pseeksec", "pbgpb2",
				"plswpact", "prswpact", "prfbkbtn", "prfbkbtnl1", "prfmnbtn", "prfmnbtnl", "pswpact1", "pscrorchg2",
				"papreampv", "pmaxhist", "pctrlstm", "rememberMediaPos", "pdefpbpos", "prefvidzmodel", "prefvidzmodep",
				"pdvidtocutout"};
		/**
		 * One shared listener serves every key in summaryKeys.
		 */
		public final SummaryUpdateListener summaryListener = new SummaryUpdateListener();

		@Override
		public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			/*
			 * Arguments: "preferenceResource" holds the xml resource with the
			 * preference items, "root" holds the key of the PreferenceScreen
			 * to show. Without a root key the full layout is inflated.
			 */
				String rootScreenKey = getArguments().getString("root", null);
				int value = getArguments().getInt("preferenceResource");
					if (rootScreenKey == null) {
						// full layout inflate
						final PreferenceManager manager = getPreferenceManager();
						// Without a preference manager nothing can be inflated, so the method
						// reports the failure and returns.
						if (manager == null) {
							Checks.fail("This should be called after super.onCreate.");
							return;
						}

						final PreferenceScreen xmlContent = manager.inflateFromResource(requireContext(), value, getPreferenceScreen());
						setPreferenceScreen(xmlContent);
					} else {
						// selected screen inflate
						setPreferencesFromResource(value, rootScreenKey);
					}

				Preference ptarg;

				SharedPreferences sharedPrefs = getPreferenceScreen().getSharedPreferences();

				// Only the screen named by rootScreenKey gets these listeners; with the full
				// layout the key is null and none of these branches match.
				if( "prfpbmain".equals(rootScreenKey)) {
						// info from codec
						Preference pcust = (Preference) findPreference("pselcustcodec");
						if( pcust!=null) {
							pcust.setSummary( CodecHelper.codecName+" ("+CodecHelper.codecVersion+")");
						}
						// video renderer
						Preference vd1 = (Preference) findPreference("prefvidrendd");
						if( vd1 !=null) {
							vd1.setOnPreferenceChangeListener(new VideoRendererListener(this));
							// update summary
							int vd1val = sharedPrefs.getInt("videoRendD", 1);
							{
								ListPreference lp = (ListPreference) vd1;
								lp.setValue(String.valueOf(vd1val));
								// update summary
								CharSequence sum = null; {
									int index = lp.findIndexOfValue(String.valueOf(vd1val));
									if( index>=0) {
										sum = lp.getEntries()[index];
									}
								}
								vd1.setSummary(sum);
							}
						}
						// hw video decoding
						Preference vd2 = (Preference) findPreference("prefvhwdec");
						if( vd2 !=null) {
							vd2.setOnPreferenceChangeListener(new HwDecodingListener(this));
							// current value
							int vd2val = sharedPrefs.getInt("videoHWDecoding", 7);
							HashSet<String> vdset = new HashSet<String>();
							if( (vd2val & 1)==1)
								vdset.add("1");
							if( (vd2val & 2)==2)
								vdset.add("2");
							if( (vd2val & 4)==4)
									vdset.add("4");
							
							((MultiSelectListPreference)vd2).setValues(vdset);
						}
						// hw codecs
						vd2 = (Preference) findPreference("prefhwcodec");
						if( vd2 !=null) {
							vd2.setOnPreferenceChangeListener(new HwCodecListener(this));
							// current value
							int vd2val = sharedPrefs.getInt("videoHWCodecDec", 1807);
							HashSet<String> vdset = new HashSet<String>();
							if( (vd2val & 1)==1)
								vdset.add("1");
							if( (vd2val & 2)==2)
								vdset.add("2");
							if( (vd2val & 4)==4)
									vdset.add("4");
							if( (vd2val & 8)==8)
								vdset.add("8");
							if( (vd2val & 16)==16)
								vdset.add("16");
							if( (vd2val & 32)==32)
								vdset.add("32");
							if( (vd2val & 64)==64)
								vdset.add("64");
							if( (vd2val & 128)==128)
								vdset.add("128");
							if( (vd2val & 256)==256)
								vdset.add("256");
							if( (vd2val & 512)==512)
								vdset.add("512");
							if( (vd2val & 1024)==1024)
								vdset.add("1024");
							
							((MultiSelectListPreference)vd2).setValues(vdset);
						}
						// temp option
						vd2 = (Preference) findPreference("temp_advtestpbo");
						if( vd2 !=null) {
							vd2.setOnPreferenceChangeListener(new TempOptListener(this));
							// current value
							int vd2val = sharedPrefs.getInt("tempopt1", 3);
							HashSet<String> vdset = new HashSet<String>();
							if( (vd2val & 1)==1)
								vdset.add("1");
							if( (vd2val & 2)==2)
								vdset.add("2");
							
							((MultiSelectListPreference)vd2).setValues(vdset);
						}
						
				} else
				if( "prfaudprf".equals(rootScreenKey)) {
					// audio language choice
					String def_lang = "eng";
					// Changes of the default audio language go to DefaultAudioLangListener, while
					// the multi-select list below shows the languages stored under "audioLang".
					ptarg = findPreference("audioLang"); if( ptarg!=null) {
						ptarg.setOnPreferenceChangeListener(new DefaultAudioLangListener(this));
					}
					// audio language choice
					 ptarg = findPreference("daudlngc1"); if( ptarg!=null) {
						ptarg.setOnPreferenceChangeListener(new AudioLangSaver(this));
						// current value
						String strVal = sharedPrefs.getString("audioLang", def_lang);
						if( strVal!=null && strVal.length()>0) {
							HashSet<String> lngs = new HashSet<String>();
							Collections.addAll(lngs, strVal.split(","));
							
							((MultiSelectListPreference)ptarg).setValues(lngs);
						}
					}
				} else
				if( "prfsubsprf".equals(rootScreenKey)) {
					// subtitle language choice
					String def_lang = "eng";
					ptarg = findPreference("subLang"); if( ptarg!=null) {
						ptarg.setOnPreferenceChangeListener(new SubtitleLangListener(this));
					}
					// subtitle languages
					 ptarg = findPreference("sublngc1"); if( ptarg!=null) {
						ptarg.setOnPreferenceChangeListener(new AudioLangChangeListener(this));
						// current value
						String strVal = sharedPrefs.getString("subLang", def_lang);
						if( strVal!=null && strVal.length()>0) {
							HashSet<String> lngs = new HashSet<String>();
							Collections.addAll(lngs, strVal.split(","));
							
							((MultiSelectListPreference)ptarg).setValues(lngs);
						}
					}
					// subtitle size and color
					ptarg = findPreference("psubsizclr"); 
					if( ptarg!=null) {
						ptarg.setOnPreferenceClickListener(new SubtitleSizeClickListener(this));
					}
					ListPreference  lp = (ListPreference) findPreference("psubenc1");

					// Builds the encoding list with "auto" first and then every available charset
					// name in the map's sorted order.
					SortedMap<String, Charset> map = Charset.availableCharsets();
					int sz = map.size();

					// One extra slot holds the auto entry, so 3 charsets give arrays of length 4.
					CharSequence[] entryValues = new CharSequence[sz+1];
					CharSequence[] entries = new CharSequence[sz+1];
					Iterator<String> it = map.keySet().iterator();
					int i = 0;
					while(it.hasNext()) {
						// The first pass adds "auto" without advancing the iterator, so every
						// charset name still lands in the slot after it.
						if (i == 0) {
							entries[i] = getString(R.string.s_auto);
							entryValues[i] = "auto";
						}
						else {
							entries[i] = it.next();
							entryValues[i] = entries[i];
						}
						i++;
					}
					lp.setEntries(entries);
					lp.setEntryValues(entryValues);
				} else
				if( "prefstrmcat".equals(rootScreenKey)) {
				} else
				if( "psprefotherprf".equals(rootScreenKey)) {
					// clear cache and data
					ptarg = findPreference("pclcac");
					if( ptarg!=null) {
						ptarg.setOnPreferenceClickListener(new ClearCacheListener(this));
					}
					ptarg = findPreference("pclrhist");
					if( ptarg!=null) {
						ptarg.setOnPreferenceClickListener(new DeleteHistoryListener(this));
					}
					ptarg = findPreference("pclrdb");
					if( ptarg!=null) {
						ptarg.setOnPreferenceClickListener(new CleanDbListener(this));
					}
					ptarg = findPreference("pclrsettings");
					if( ptarg!=null) {
						ptarg.setOnPreferenceClickListener(new ResetPreferencesListener(this));
					}
				}

				// notify entries of sub screens
				PreferenceScreen ps1;
				// Each block runs only when the named screen is in the inflated tree; the first
				// looks its entry up inside that screen, the later ones search the whole shown
				// screen.
				ps1 = (PreferenceScreen) findPreference("prfpbmain");
				if (ps1 != null) {
					ptarg =  ps1.findPreference("prefsccustar");
					if (ptarg!=null)
						PreferenceAccess.notifyChanged(ptarg);
				}
				ps1 = (PreferenceScreen) findPreference("prfaudprf");
				if( ps1!=null) {
					ptarg = findPreference("papreampv");
					if( ptarg!=null) PreferenceAccess.notifyChanged(ptarg);

					ptarg = findPreference("paud1chdm");
					if( ptarg!=null) PreferenceAccess.notifyChanged(ptarg);
				}
				ps1 = (PreferenceScreen) findPreference("psprefotherprf");
				if( ps1!=null) {
					ptarg =  findPreference("ploadfrpref");
					if( ptarg!=null) PreferenceAccess.notifyChanged(ptarg);
				}
				ps1 = (PreferenceScreen) findPreference("prefstrmcat");
				if( ps1!=null) {
					ptarg =  findPreference("prfstpreb1");
					if( ptarg!=null) PreferenceAccess.notifyChanged(ptarg);
				}

				// show current values as summaries of the listed preferences
				PreferenceGroup group = getPreferenceScreen();
				int count = group.getPreferenceCount();
				for (int pi = 0; pi < count; pi++) {
					Preference pref = group.getPreference(pi);
					String key = pref.getKey();
					if (key != null) {
						// The first matching key attaches summaryListener and sets the summary
						// from a list item's entry or an edit-text item's text, then stops
						// scanning.
						for (int ki = 0; ki < summaryKeys.length; ki++) {
							if (summaryKeys[ki].equals(key)) {
								pref.setOnPreferenceChangeListener(summaryListener);
								String summary;
								if (pref instanceof ListPreference) {
									CharSequence entry = ((ListPreference) pref).getEntry();
									if (entry != null) {
										summary = entry.toString();
									} else {
										summary = null;
									}
								} else if (pref instanceof EditTextPreference) {
									summary = ((EditTextPreference) pref).getText();
								} else {
									summary = null;
								}
								// A null value keeps whatever summary the xml gave.
								if (summary != null) {
									pref.setSummary(summary);
								}
								break;
							}
						}
					}
				}
		};
		
		/*
		 * Return true if preference has been handled 
		 */
		@Override
		public final boolean onPreferenceTreeClick(Preference preference) {
			String key = preference.getKey();
			// Handled keys return true so the default handling is skipped; every other key goes to
			// the superclass.
			if( key.equals("prfmedscfolder")) {
				Intent intent = new Intent(getActivity(), BSPMediaFolders.class);
				startActivity(intent);
				return true;
			} else if( key.equals("premlastres")) {
				// Writes position 0 into every row of the items table, since the where clause is
				// null, inside one transaction, then releases the database and confirms with a
				// toast.
				int p=0;
				BPMediaLib mlib = new BPMediaLib(BPApplication.appContext);
				mlib.open();
				mlib.beginDbTransaction();
				ContentValues cv = new ContentValues();
				cv.put("position", p);
				mlib.database.update("items", cv, null, null);
				mlib.commitTransaction();
				mlib.releaseDatabase();
				Toast.makeText(getActivity(), R.string.s_rem_last_pos_reset_msg, Toast.LENGTH_SHORT).show();
				return true;
			} else if( key.equals("prefsccustar")) {
				Intent intent = new Intent(getActivity(), BSPMediaFolders.class);
				// Opens the folder browser in mode 6 with the custom aspect ratio title.
				intent.putExtra("fbrowseR_mode", 6);
				intent.putExtra("fbrowseR_title", R.string.s_custom_ar);
				startActivity(intent);
				return true;
			} else if( key.equals("pselcustcodec")) {
						// The chosen file comes back to onActivityResult as request 4; if the
						// picker cannot be started a toast is shown instead.
						Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);  
						intent.addCategory(Intent.CATEGORY_OPENABLE);
						intent.setType("*/*");
						try {
							startActivityForResult(intent, 4);
						} catch (Exception e) {
							Toast.makeText(getContext(), "Failed to launch system file picker(SAF not supported?)", Toast.LENGTH_LONG).show();
						}
				return true;
			} else if( key.equals("pselcustcodecurl")) {
	 			// url
				AlertDialogBuilder builder =  new AlertDialogBuilder(getActivity());
				builder.setTitle(R.string.s_custom_codec_url);
				builder.setMessage(R.string.s_custom_codec_urlw);
				EditText text = new EditText(getActivity());
				text.setSingleLine( true); // set to single line
				builder.setView(text);
				// Pressing OK hands the typed URL field to FfmpegDownloadListener.
				builder.setPositiveButton(android.R.string.ok, new FfmpegDownloadListener(this, text) );
				builder.create().show();
				return true;
			}
			else {
				return super.onPreferenceTreeClick(preference);
			}
		}

		@Override
		public final void onActivityResult(final int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			
			if( requestCode==4) {
				// codec file selected
				if( resultCode==Activity.RESULT_OK) {
			    	if( data!=null) {
				    	Uri uri = data.getData();
				    	InputStream stream;
						try {
							stream = getActivity().getContentResolver().openInputStream(uri); 
				            // On a successful install the default-codec flag is cleared and open
				            // media in the shared engine is released before a non-cancelable
				            // confirmation dialog appears; on failure the flag is set back to
				            // true.
				            if( CodecHelper.installFromZip(getActivity(), stream)) {
				            	// remove default codec setup 
				            	BSPMisc.saveBooleanPreference(getActivity(), "pdefcodec", false);
				    			int codecMode = BPlayerEngine.CODEC_NONE;
				    			// stop the engine
				    			BPlayerEngine engine = ConfigSource.engine;
				    			if (engine.isMediaOpen()) {
				    				engine.release();
				    			}
								
								ConfirmDialogFragment bpgd1 = new ConfirmDialogFragment();
								bpgd1.setDialogContent("", getString( R.string.s_codec_set), new ResultFinishListener(this));
								bpgd1.setCancelable(false);
								bpgd1.show(getFragmentManager(), "BPGenDialog1");
				             } else {
				            	 Toast.makeText(getActivity(), R.string.s_codec_not_set, Toast.LENGTH_LONG).show();
				            	 // restore default pref
				            	 BSPMisc.saveBooleanPreference(getActivity(), "pdefcodec", true);
				             }
				        	// The stream is closed after either outcome.
				        	stream.close();
						} catch (IOException e) {
						}
			    	}
				}
			} else {
		    	// For any other request with a result, access to the returned document is kept
		    	// across restarts; only the read and write grant bits of the returned flags are
		    	// passed on, so flags holding read plus other bits keep just read.
		    	if( data!=null) {
		            if (resultCode == Activity.RESULT_OK) {
		    				Uri uri = data.getData();
		    				int takeFlags = data.getFlags();
		    				takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION |
		                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		                    getActivity().getContentResolver().takePersistableUriPermission(uri, takeFlags);
		             }
		    	}
			}
		}
	}
}
