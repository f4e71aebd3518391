package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.nortalix.bspandroid.free.R;

/**
 * Host of the TV settings screens. It shows one preference fragment at a time in its own frame:
 * the first from onNavigateToRoot, then one per opened sub screen from onNavigateToScreen; back
 * returns to the previous screen.
 */
public abstract class BaseSettingsFragment extends Fragment implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback, PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    public abstract void onNavigateToRoot();

    public abstract void onNavigateToScreen(PreferenceScreen preferenceScreen);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.tv_settings_frame);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            onNavigateToRoot();
        }
    }

    @Override
    public final boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen pref) {
        onNavigateToScreen(pref);
        return true;
    }

    // shows the fragment in the frame; a screen already shown goes on the back stack
    public final void startPreferenceFragment(Fragment fragment) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (manager.findFragmentById(R.id.tv_settings_frame) != null) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.tv_settings_frame, fragment).commit();
    }
}
