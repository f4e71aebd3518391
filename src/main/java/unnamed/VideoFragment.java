package unnamed;

import androidx.fragment.app.FragmentActivity;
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

import androidx.leanback.app.VideoSupportFragment;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPPlaybackUI;

import java.util.ArrayList;

/**
 * Playback fragment hosting the video surface together with the subtitle, OSD and option views.
 */
public class VideoFragment extends VideoSupportFragment implements SurfaceHolder.Callback {

    /** True while the video surface exists. */
    public boolean surfaceReady;
    /**
     * Set in onAttach from the host activity; other methods cast it further to BPPlaybackUI, so
     * the host must be that class.
     */
    public IVideoFragEvents activityCallbacks;
    /**
     * Built in onAttach and cleared in onDetach, so setBackgroundImage needs an attached fragment.
     */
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
        // Glue state is updated and the row notified only when the drawable reference changes.
        PlaybackControlsKeyListener glue = viewModel;
        if (glue.artwork != d) {
            glue.artwork = d;
            glue.progressController.icon = d;
            ControlBar controller = glue.subtitleController;
            if (controller != null) {
                controller.notifyPlaybackRowChanged();
            }
        }

        Activity activity = getActivity();
        ImageView bpvidfragbg = null;
        if (activity != null) {
            bpvidfragbg = (ImageView) activity.findViewById(R.id.bpvidfragbg);
        }

        // The view is looked up in the activity, so a missing activity or view ends the call
        // quietly.
        if (bpvidfragbg == null) return;

        if (d != null) {
            bpvidfragbg.setImageDrawable(d);
            bpvidfragbg.setVisibility(View.VISIBLE);
        } else {
            bpvidfragbg.setImageDrawable(null);
            // A null drawable hides the background with GONE rather than leaving an empty image.
            bpvidfragbg.setVisibility(View.GONE);
        }
    }

    /**
     * Show or hide options panel.
     *
     * @param visible whether options should be visible
     */
    public final void showOptions(boolean visible) {
        // Nothing happens before the view exists or after onDestroyView clears rootView.
        if (rootView == null) return;
        VerticalGridView vg = rootView.findViewById(R.id.tv_pb_option);
        if (vg == null) return;

        if (visible) {
            RecyclerView.Adapter adapter = vg.getAdapter();
            // Hiding drops the adapter, so each show after a hide builds a fresh ControlsAdapter.
            if (adapter == null) {
                vg.setHasFixedSize(true);
                vg.setLayoutManager(new LinearLayoutManager(vg.getContext()));
                adapter = new ControlsAdapter(this);
                vg.setAdapter(adapter);
            }
            ((ControlsAdapter) adapter).enabled = true;
            vg.setVisibility(View.VISIBLE);
            vg.scrollToPosition(0);
        } else {
            vg.setVisibility(View.GONE);
            vg.setAdapter(null);
        }
        // The flag is set after the views change, and the host then refreshes its back handling
        // from it.
        optionsVisible = visible;
        ((BPPlaybackUI) activityCallbacks).updateBackCallback();
    }

    @Override // Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            activityCallbacks = (IVideoFragEvents) (Object) activity;
        } catch (ClassCastException e) {
            // On a failed cast the method returns before viewModel is built.
            DialogUtils.reportCastFailure(activity, " must implement IVideoFragEvents");
            return;
        }

        // Only touches the class so it is initialized
        Object init = PlaybackControlsKeyListener.placeholderMarker;
        FragmentActivity host = getActivity();
        IVideoFragEvents callbacks = activityCallbacks;
        // The repeat handler takes the UI and the engine as they are at attach time.
        RepeatModeHandler repeatHandler = new RepeatModeHandler();
        repeatHandler.ui = callbacks;
        repeatHandler.player = ((BPPlaybackUI) callbacks).engine;
        viewModel = new PlaybackControlsKeyListener(this, host, repeatHandler);

        ControlBar listener = new ControlBar(this);
        ControlBar current = viewModel.subtitleController;
        // The previous controller's key intercept listener is cleared before the new one is wired
        // to viewModel.
        if (current != listener) {
            if (current != null) {
                current.setOnKeyInterceptListener(null);
            }
            viewModel.subtitleController = listener;
            listener.setOnKeyInterceptListener(viewModel);
        }

        OptionsAction action = new OptionsAction(this);
        // The options action is appended, with the list created first if viewModel has none.
        ArrayList list = viewModel.secondaryActions;
        if (list == null) {
            list = new ArrayList();
            viewModel.secondaryActions = list;
        }
        list.add(action);

        // Title and subtitle become "/", and the row is notified only when the text actually
        // changed.
        if (!TextUtils.equals("/", viewModel.titleText)) {
            viewModel.titleText = "/";
            ControlBar controller = viewModel.subtitleController;
            if (controller != null) {
                controller.notifyPlaybackRowChanged();
            }
        }
        if (!TextUtils.equals("/", viewModel.subtitleText)) {
            viewModel.subtitleText = "/";
            ControlBar controller = viewModel.subtitleController;
            if (controller != null) {
                controller.notifyPlaybackRowChanged();
            }
        }
    }

    @Override // Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surfaceReady = false;
        // Routes surface lifecycle to this fragment; auto-hide is off, so controls stay until
        // hidden explicitly.
        setSurfaceHolderCallback(this);
        setControlsOverlayAutoHideEnabled(false);
    }

    @Override // Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup vg, Bundle bundle) {
        View rootView = super.onCreateView(inflater, vg, bundle);
        this.rootView = (ViewGroup) rootView;
        // Each addView inserts at its index and shifts later children, so the order fixes the
        // stacking. The final insert at 7 needs at least 3 original children, since 3 + 4 = 7.
        View alt = inflater.inflate(R.layout.tv_vidfrag_bg, this.rootView, false);
        this.rootView.addView(alt, 1);
        // The background starts hidden until setBackgroundImage supplies a drawable.
        alt.setVisibility(View.GONE);
        alt = inflater.inflate(R.layout.tv_bpsubtv, this.rootView, false);
        this.rootView.addView(alt, 2);
        alt = inflater.inflate(R.layout.tv_bpmsubv, this.rootView, false);
        this.rootView.addView(alt, 3);
        alt = inflater.inflate(R.layout.tv_osdtxt, this.rootView, false);
        this.rootView.addView(alt, 4);
        alt = inflater.inflate(R.layout.tv_pb_options, this.rootView, false);
        this.rootView.addView(alt, 7);
        setBackgroundType(BG_NONE);

        BPPlaybackUI a = (BPPlaybackUI) activityCallbacks;
        SurfaceView veiw = getSurfaceView();

        // Hands the surface and the root with its added layouts to the host for setup.
        a.setupViews(this, veiw, this.rootView);

        return this.rootView;
    }

    @Override // Fragment
    public final void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override // Fragment
    public final void onDetach() {
        viewModel = null;
        super.onDetach();
    }

    @Override // SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        ((BPPlaybackUI) activityCallbacks).setVideoSize(width, height);
    }

    @Override // SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder holder) {
        // The flag is raised before the host attaches the holder.
        surfaceReady = true;
        ((BPPlaybackUI) activityCallbacks).attachSurface(holder);
    }

    @Override // SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        BPPlaybackUI ui = (BPPlaybackUI) activityCallbacks;
        BPlayerEngine2 engine = ui.engine;
        // The engine gets the surface with zero sizes and false only while media is open;
        // otherwise only the flag changes.
        if (engine != null && engine.isMediaOpen()) {
            ui.engine.setSurface(holder.getSurface(), 0, 0, false);
        }
    }
}
