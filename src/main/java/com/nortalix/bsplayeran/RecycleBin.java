/*
 * Keeps a TwoWayView's item views for reuse. At relayout, scrapActiveViews moves the views in
 * activeViews into scrap lists. There is one list per view type when viewTypeCount is above 1,
 * otherwise only currentScrapViews. Views with transient state go into transientStateViews, keyed
 * by adapter position, and views with a negative type are not recycled. scrapActiveViews then
 * trims each typed list to the length of activeViews, while clear empties every list through the
 * parent's removal helpers. viewTypeCount, scrapViews and currentScrapViews must be set before
 * these methods run.
 */
package com.nortalix.bsplayeran;

import android.view.View;

import java.util.ArrayList;

import unnamed.SparseMarkers;
import unnamed.SparseObjectArray;

public final class RecycleBin
{
    /**
     * Views from the last layout; slot j belongs to adapter position firstActivePosition + j.
     */
    public View[] activeViews;
    /**
     * Scrap lists indexed by LayoutParams.viewType. The trimming loop in scrapActiveViews reads
     * viewTypeCount of them, so they must exist even when viewTypeCount is 1.
     */
    public ArrayList[] scrapViews;
    public int viewTypeCount;
    public int firstActivePosition;
    /**
     * The only scrap list used for adding and clearing when viewTypeCount is 1.
     */
    public ArrayList currentScrapViews;
    /**
     * Views with transient state, keyed by adapter position; created on first use.
     */
    public SparseObjectArray transientStateViews;

    public final TwoWayView parent;

    public RecycleBin(TwoWayView parent)
    {
        this.parent = parent;
        this.activeViews = new View[0];
    }

    /**
     * Prefers a scrap view last used at the same position, because it likely needs the least
     * rebinding. Otherwise it takes the last view, which avoids shifting the list. With scrap
     * positions [3, 7, 9], asking for 7 returns the middle view and asking for 5 returns the one
     * at 9. An empty list gives null.
     */
    public static View getScrapView(int position, ArrayList scrapViews)
    {
        int size = scrapViews.size();
        if(size > 0)
        {
            int i;
            for(i = 0; i < size; i++)
            {
                View view = (View)scrapViews.get(i);
                if(((TwoWayView.LayoutParams)view.getLayoutParams()).scrapPosition == position)
                {
                    scrapViews.remove(i);
                    return view;
                }
            }
            return (View) scrapViews.remove(size - 1);
        }
        return null;

    }

    public final void addScrapView(View view, int position)
    {
        TwoWayView.LayoutParams layoutParams = (TwoWayView.LayoutParams)view.getLayoutParams();
        // A view without layout params is not added to any list.
        if(layoutParams != null)
        {
            layoutParams.scrapPosition = position;
            int viewType = layoutParams.viewType;
            boolean scrapHasTransientState = view.hasTransientState();
            // A negative type is never reused. A view with transient state is kept aside by
            // position so that the state survives; either way it skips the scrap lists.
            if(viewType < 0 || scrapHasTransientState)
            {
                if(scrapHasTransientState)
                {
                    if(transientStateViews == null)
                    {
                        transientStateViews = new SparseObjectArray();
                    }
                    transientStateViews.put(position, view);
                }
                return;
            }

            if(viewTypeCount == 1)
            {
                currentScrapViews.add(view);
            }
            else
            {
                scrapViews[viewType].add(view);
            }

            // The delegate is cleared so a reused view does not keep the accessibility behaviour
            // of its previous item.
            view.setAccessibilityDelegate(null);
        }
    }

    public final void clear()
    {
        int typeCount = viewTypeCount;
        TwoWayView parent = this.parent;
        if(typeCount == 1)
        {
            ArrayList scrap = currentScrapViews;
            int size = scrap.size();
            for(int i=0; i < size; ++i)
            {
                // With size fixed and the list shrinking by one each pass, size - 1 - i is always
                // the current last index: for 3 views it removes indices 2, 1, 0.
                View vz = (View)scrap.remove(size - 1 - i);
                TwoWayView.removeScrapView(parent, vz);
            }
        }
        else
        {
            for(int i=0; i < typeCount; ++i)
            {
                ArrayList scrap = scrapViews[i];
                int size = scrap.size();
                for(int j=0; j < size; ++j)
                {
                    View bi = (View) scrap.remove(size - 1 - j);
                    TwoWayView.removeTypedScrapView(parent, bi);
                }
            }
        }

        // Transient views are only dropped from the map; none of them is passed to a parent
        // removal helper.
        if(transientStateViews != null)
        {
            transientStateViews.clear();
        }
    }

    public final void scrapActiveViews()
    {
        View[] array = activeViews;
        int viewTypeCount = this.viewTypeCount;
        // Nonzero selects the per-type lists; zero selects the single current list.
        int i = (viewTypeCount > 1 ? 1 : 0);
        ArrayList currentScrapViews = this.currentScrapViews;

        int baseIdx = firstActivePosition;

        TwoWayView parent = this.parent;
        // Each slot is nulled as it is read, so activeViews holds no stale views afterwards.
        for(int j = array.length-1; j >= 0; --j)
        {
            View el = array[j];
            if(el != null)
            {
                TwoWayView.LayoutParams bc = (TwoWayView.LayoutParams) el.getLayoutParams();
                int tect = bc.viewType;
                array[j] = null;

                boolean hasTransientState = el.hasTransientState();
                if(tect < 0 || hasTransientState)
                {
                    if(hasTransientState)
                    {
                        TwoWayView.detachTransientView(parent, el);

                        if(transientStateViews == null)
                        {
                            transientStateViews = new SparseObjectArray();
                        }

                        // The key is the absolute position: with firstActivePosition 10, slot 2 is
                        // stored under 12.
                        transientStateViews.put(baseIdx + j, el);
                    }
                }
                else
                {
                    ArrayList bj;
                    if(i != 0)
                    {
                        bj = scrapViews[tect];
                    }
                    else {
                        bj = currentScrapViews;
                    }

                    // Recording the position lets getScrapView match this view to the same item
                    // later.
                    bc.scrapPosition = baseIdx + j;
                    bj.add(el);
                    el.setAccessibilityDelegate(null);
                }
            }
        }

        // Each typed list keeps at most activeViews.length views. With a length of 5 and 8 scrap
        // views, vsize is 3 and indices 7, 6 and 5 are removed; a list no longer than that length
        // gives vsize of 0 or less and is left alone.
        int baseIdx2 = activeViews.length;
        int viewTypeSrap = this.viewTypeCount;
        ArrayList[] a = this.scrapViews;
        for(int j=0; j < viewTypeSrap; ++j)
        {
            ArrayList verya = a[j];
            int vsize = verya.size() - baseIdx2;
            int baseIdx3 = verya.size()-1;
            for(int k=0; k < vsize; ++k)
            {
                View veryah = (View) verya.remove(baseIdx3);
                TwoWayView.removeExcessScrapView(parent, veryah);
                baseIdx3--;
            }
        }

        if(transientStateViews != null)
        {
            for(int j=0; j < transientStateViews.size(); j++)
            {
                View na = (View) transientStateViews.valueAt(j);
                if(!na.hasTransientState())
                {
                    // Mark the entry at j as deleted
                    SparseObjectArray views = transientStateViews;
                    Object[] values = views.values;
                    if(values[j] != SparseMarkers.DELETED)
                    {
                        values[j] = SparseMarkers.DELETED;
                        views.garbage = true;
                    }
                    j--;
                }
            }
        }
    }
}
