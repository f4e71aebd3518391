package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPPlaybackUI;

import java.util.ArrayList;

/**
 * Playback fragment hosting the video surface together with the subtitle, OSD and option views.
 */
public class VideoFragment extends ac2 implements SurfaceHolder.Callback {

    /** True while the video surface exists. */
    public boolean surfaceReady;
    public IVideoFragEvents activityCallbacks;
    public PlaybackControlsKeyListener viewModel;

    /**
     * Whether the options list is visible.
     */
    public boolean optionsVisible = false;

    /**
     * Root view of the fragment.
     */
    public ViewGroup rootView;

    public int position;

    public boolean pending;

    /**
     * Set background image drawable.
     *
     * @param d the drawable to set
     */
    public final void setBackgroundImage(Drawable d) {
        PlaybackControlsKeyListener glue = viewModel;
        if (glue.artwork != d) {
            glue.artwork = d;
            glue.controlsRow.e = d;
            bc2 controller = glue.subtitleController;
            if (controller != null) {
                ad1 notifier = controller.n.Y0;
                if (notifier != null) notifier.d(0, 1);
            }
        }

        Activity activity = B();
        ImageView bpvidfragbg = null;
        if (activity != null) {
            bpvidfragbg = (ImageView) activity.findViewById(R.id.bpvidfragbg);
        }

        if (bpvidfragbg == null) return;

        if (d != null) {
            bpvidfragbg.setImageDrawable(d);
            bpvidfragbg.setVisibility(View.VISIBLE);
        } else {
            bpvidfragbg.setImageDrawable(null);
            bpvidfragbg.setVisibility(View.GONE);
        }
    }

    /**
     * Show or hide options panel.
     *
     * @param visible whether options should be visible
     */
    public final void showOptions(boolean visible) {
        if (rootView == null) return;
        VerticalGridView vg = rootView.findViewById(R.id.tv_pb_option);
        if (vg == null) return;

        if (visible) {
            androidx.recyclerview.widget.g adapter = vg.getAdapter();
            if (adapter == null) {
                vg.setHasFixedSize(true);
                vg.setLayoutManager(new LinearLayoutManager(1));
                adapter = new OptionsAdapter(this);
                vg.setAdapter(adapter);
            }
            ((OptionsAdapter) adapter).enabled = true;
            vg.setVisibility(View.VISIBLE);
            vg.p0(0);
        } else {
            vg.setVisibility(View.GONE);
            vg.setAdapter(null);
        }
        optionsVisible = visible;
        ((BPPlaybackUI) activityCallbacks).updateBackCallback();
    }

    @Override // Fragment
    public final void S(Activity activity) {
        this.B0 = true;
        try {
            activityCallbacks = (IVideoFragEvents) (Object) activity;
        } catch (ClassCastException e) {
            DialogUtils.d(activity, " must implement IVideoFragEvents");
            return;
        }

        // Only touches the class so it is initialized
        Object init = PlaybackControlsKeyListener.placeholderMarker;
        ActivityContext host = B();
        IVideoFragEvents callbacks = activityCallbacks;
        RepeatModeHandler repeatHandler = new RepeatModeHandler();
        repeatHandler.ui = callbacks;
        repeatHandler.player = ((BPPlaybackUI) callbacks).engine;
        viewModel = new PlaybackControlsKeyListener(this, host, repeatHandler);

        bc2 listener = new bc2(this);
        bc2 current = viewModel.subtitleController;
        if (current != listener) {
            if (current != null) {
                current.b(null);
            }
            viewModel.subtitleController = listener;
            listener.b(viewModel);
        }

        OptionsAction action = new OptionsAction(this);
        ArrayList list = viewModel.secondaryActions;
        if (list == null) {
            list = new ArrayList();
            viewModel.secondaryActions = list;
        }
        list.add(action);

        if (!TextUtils.equals("/", viewModel.titleText)) {
            viewModel.titleText = "/";
            bc2 controller = viewModel.subtitleController;
            if (controller != null) {
                ad1 notifier = controller.n.Y0;
                if (notifier != null) notifier.d(0, 1);
            }
        }
        if (!TextUtils.equals("/", viewModel.subtitleText)) {
            viewModel.subtitleText = "/";
            bc2 controller = viewModel.subtitleController;
            if (controller != null) {
                ad1 notifier = controller.n.Y0;
                if (notifier != null) notifier.d(0, 1);
            }
        }
    }

    @Override // Fragment
    public final void U(Bundle savedInstanceState) {
        super.U(savedInstanceState);
        surfaceReady = false;
        L1 = this;
        if (M1 == 1) {
            this.surfaceCreated(K1.getHolder());
        }
        u1 = false;
    }

    @Override // Fragment
    public final View X(LayoutInflater inflater, ViewGroup vg, Bundle bundle) {
        View rootView = super.X(inflater, vg, bundle);
        this.rootView = (ViewGroup) rootView;
        View alt = inflater.inflate(R.layout.tv_vidfrag_bg, this.rootView, false);
        this.rootView.addView(alt, 1);
        alt.setVisibility(View.GONE);
        alt = inflater.inflate(R.layout.tv_bpsubtv, this.rootView, false);
        this.rootView.addView(alt, 2);
        alt = inflater.inflate(R.layout.tv_bpmsubv, this.rootView, false);
        this.rootView.addView(alt, 3);
        alt = inflater.inflate(R.layout.tv_osdtxt, this.rootView, false);
        this.rootView.addView(alt, 4);
        alt = inflater.inflate(R.layout.tv_pb_options, this.rootView, false);
        this.rootView.addView(alt, 7);
        D0(0);

        BPPlaybackUI a = (BPPlaybackUI) activityCallbacks;
        SurfaceView veiw = K1;

        a.setupViews(this, veiw, this.rootView);

        return this.rootView;
    }

    @Override // Fragment
    public final void Z() {
        rootView = null;
        super.Z();
    }

    @Override // Fragment
    public final void a0() {
        viewModel = null;
        this.B0 = true;
    }

    @Override // SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        ((BPPlaybackUI) activityCallbacks).setVideoSize(width, height);
    }

    @Override // SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        ((BPPlaybackUI) activityCallbacks).attachSurface(holder);
    }

    @Override // SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        BPPlaybackUI ui = (BPPlaybackUI) activityCallbacks;
        BPlayerEngine2 engine = ui.engine;
        if (engine != null && engine.isActive()) {
            ui.engine.setSurface(holder.getSurface(), 0, 0, false);
        }
    }
}
