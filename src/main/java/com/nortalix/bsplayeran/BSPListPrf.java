/*
 * Shows the user's custom aspect ratios as a list preference. The ratios are read from the shared
 * preference string under "prfcasprc" as '#'-separated "w:h" items. loadPresets parses and
 * validates that string into customRatios, then rebuilds the entries and their index values.
 * Picking an entry through setValue deletes that ratio, writes the shortened list back and
 * reloads.
 */
package com.nortalix.bsplayeran;

import android.content.Context;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import com.nortalix.bspandroid.free.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BSPListPrf extends ListPreference 
{
	private Context ctx;
	private final CharSequence[] ratioPresets = { "", "16:10", "16:9", "4:3", "2.35:1" };
	/**
	 * Validated ratio strings in display order. List index i matches the entry value
	 * String.valueOf(i), which setValue relies on to find the ratio to delete.
	 */
	private List customRatios = new ArrayList();
	
	public BSPListPrf(Context context) {
		this(context,null);
    }
	
	public BSPListPrf(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ctx=context;
        ratioPresets[0]=ctx.getString(R.string.s_original);
        loadPresets(null);
    }
	
	
	/**
	 * addnew is merged only into the in-memory list and is not saved here. It becomes persistent
	 * the next time setValue rewrites the preference.
	 */
	public void loadPresets(String addnew)
	{
		customRatios.clear();
		String strf=PreferenceManager.getDefaultSharedPreferences(ctx).getString("prfcasprc", "");
		if(addnew!=null && addnew.length()>2)
		{
			// Joins with '#' only when something is already stored. For example, stored "16:9"
			// plus "21:9" gives "16:9#21:9", and an empty store plus "21:9" gives "21:9".
			strf+=(strf.length()>1?"#"+addnew:addnew);
		}
		if(strf!=null && strf.length()>2)
		{
			String[] sr=strf.split("#");
			for(String ss:sr)
			{
				String[] tr=ss.split(":");
				if(tr.length==2)
				{
					boolean corfl=false;
					try
					{
					Float fl1=Float.parseFloat(tr[0]);
					Float fl2=Float.parseFloat(tr[1]);
					// Keeps only ratios strictly between 0.1 and 16. For example, 4:3 is 1.33 and
					// is kept, while 1:20 is 0.05 and is dropped; items with non-numeric parts
					// throw and are dropped too.
					if((fl1!=0f && fl2!=0f && (fl1/fl2)<16f && (fl1/fl2)>0.1))
					{
						corfl=true;
					}
					}
					catch(NumberFormatException nf)
					{
					}
					if(corfl)customRatios.add(ss);
				}
			}
		}
		
		CharSequence[] aspectsAll=new CharSequence[customRatios.size()];
		CharSequence[] values=new CharSequence[customRatios.size()];
		int i=0;
		Iterator it=customRatios.iterator();
		while(it.hasNext())
		{
			aspectsAll[i]=(String)it.next();
			values[i]=String.valueOf(i);
			i++;
		}
		setEntries(aspectsAll);
		setEntryValues(values);
	}
	
	/**
	 * The value is read as an entry index, not stored, because super.setValue is never called. A
	 * non-numeric or out-of-range value does nothing.
	 */
	@Override
	public void setValue(String value)
	{
		int rem=-1;
		try
		{
			rem=Integer.parseInt(value);
		}
		catch(NumberFormatException nf)
		{
			rem=-1;
		}
		if(rem>=0 && rem<customRatios.size())
		{
			customRatios.remove(rem);
			String strf="";
			int i=0;
			Iterator it=customRatios.iterator();
			while(it.hasNext())
			{
				String ss=(String)it.next();
				// Rebuilds the '#'-joined string without a leading separator. Removing the last
				// remaining entry saves an empty string.
				strf=(i==0?strf+ss:strf+"#"+ss);
				i++;
			}
			BSPMisc.saveStringPreference(ctx,"prfcasprc",strf);
			loadPresets(null);
		}
	}

}
