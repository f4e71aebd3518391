/*
 * Robolectric builds each activity through its full start-up and then reads its views directly.
 * The texts helper flattens every TextView's text under a view into one string, which the
 * assertions then search.
 */
package com.nortalix.bsplayeran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.nortalix.bspandroid.free.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** J31: About shows the version and the free edition's note, and its banner leads to the store; privacy shows its text. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Test
    public void aboutShowsVersionAndBannerOpensTheStore() {
        // setup drives the activity through create, start and resume, so its layout exists before
        // the view lookups.
        bsp_about about = Robolectric.buildActivity(bsp_about.class).setup().get();
        ViewGroup root = (ViewGroup) about.getWindow().getDecorView().findViewById(android.R.id.content);
        String text = texts(root);
        // Passing the gathered text as the message shows what was actually on screen when the
        // check fails.
        assertTrue(text, text.contains("v3.25 Build 254"));
        // Both image lookups depend on the layout's order: the content root's first child is a
        // group with the logo at index 0 and the banner at index 1.
        ImageView logo = (ImageView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        assertEquals(R.drawable.about_logo, Shadows.shadowOf(logo.getDrawable()).getCreatedFromResId());
        ImageView banner = (ImageView) ((ViewGroup) root.getChildAt(0)).getChildAt(1);
        banner.performClick();
        // The shadow records the Intent given to startActivity instead of launching it, so the
        // test can inspect it here.
        Intent store = Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().contains("com.nortalix.bspandroid.full"));
    }

    @Test
    public void privacyPolicyShowsItsText() {
        bp_priv_pol policy = Robolectric.buildActivity(bp_priv_pol.class).setup().get();
        // A length over 100 characters is taken as proof that the policy text was loaded.
        assertTrue(texts(policy.findViewById(android.R.id.content)).length() > 100);
    }

    /**
     * Depth-first walk that appends each TextView's text followed by a newline. Buttons are
     * TextViews too, so their labels are included.
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
