package com.nortalix.bsplayeran.tv;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.nortalix.bspandroid.free.R;

import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.SearchSupportFragment;

public class BSPTVSearchAct extends FragmentActivity {

	public SearchSupportFragment searchFrag;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_BSP_TVPreferences);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tv_search);

		searchFrag = (SearchSupportFragment) getSupportFragmentManager().findFragmentById(R.id.bsp_searchf);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
			Log.v("BSPTVSearchAct", "onActivityResult requestCode="+requestCode+" resultCode="+resultCode+" data="+data);
			// Request code 1 is the speech recognition request; only a successful result carries
			// recognised text.
			if(requestCode==1 && resultCode==RESULT_OK) {
				// apply the first speech recognition result as search query
				SearchSupportFragment frag = searchFrag;
				// The recognizer returns its candidates as a list; only the first entry becomes
				// the query.
				ArrayList<String> results = data.getStringArrayListExtra("android.speech.extra.RESULTS");
				if (results != null && results.size() > 0) {
					String query = results.get(0);
					if (query != null) {
						// A query has already arrived, so the fragment clears its flag and cancels any
						// pending automatic start of recognition.
						frag.setSearchQuery(query, false);
					}
				}
			}
			// Every result, including the handled speech result, is still passed on to the base
			// class.
			super.onActivityResult(requestCode, resultCode, data);
	}
}
