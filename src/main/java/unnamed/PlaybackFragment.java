package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPPBView;
import com.nortalix.bsplayeran.BPPlaybackUI;

/**
 * The phone player's video fragment: a surface in the videofragment frame. The controls lie in
 * the activity's layout around it, so the frame's parent is handed to setupViews.
 */
public class PlaybackFragment extends Fragment implements SurfaceHolder.Callback {
    /** True while the video surface exists. */
    public boolean surfaceReady;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BPPBView surfaceView = new BPPBView(requireContext());
        surfaceView.getHolder().addCallback(this);
        ((BPPlaybackUI) requireActivity()).setupViews(this, surfaceView, (View) container.getParent());
        return surfaceView;
    }

    // The open progress sits in the same frame; it is kept above the surface, which hides what
    // lies under it.
    @Override
    public void onStart() {
        super.onStart();
        View progress = requireActivity().findViewById(R.id.pbopenpg);
        if (progress != null)
            progress.bringToFront();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        ((BPPlaybackUI) requireActivity()).attachSurface(holder);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        ((BPPlaybackUI) requireActivity()).setVideoSize(width, height);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        BPPlaybackUI ui = (BPPlaybackUI) requireActivity();
        if (ui.engine != null && ui.engine.isMediaOpen())
            ui.engine.setSurface(holder.getSurface(), 0, 0, false);
    }
}
