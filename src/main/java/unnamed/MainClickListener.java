package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.nortalix.bsplayeran.BSPMain_new;

/**
 * The play button of the main screen (kind 1) plays the list of the section shown.
 */
public final class MainClickListener implements View.OnClickListener {
    public final BSPMain_new main;
    public final int kind;

    public MainClickListener(BSPMain_new main, int kind) {
        this.main = main;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(Integer.toString(main.lastFragmentIndex));
        if (fragment instanceof MenuCallbacks) {
            ((MenuCallbacks) fragment).playAll();
        }
    }
}
