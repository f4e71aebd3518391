package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nortalix.bspandroid.free.R;

/**
 * Adapter of the playback controls row, kept with the fragment that shows it: the TV player's
 * options (screenshot, rate, subtitles, audio, video), handled by ClickDispatcher2 kind 10.
 */
public final class ControlsAdapter extends RecyclerView.Adapter<ControlHolder> {
    // labels of the options by position
    public static final int[] LABELS = {R.string.s_tvopt_screenshot, R.string.s_pb_rate, R.string.menu_subtitles, R.string.s_audios, R.string.s_videog};

    public final Fragment fragment;
    public boolean enabled;

    public ControlsAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final ControlHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_pb_option_item, parent, false);
        ControlHolder holder = new ControlHolder(this, view);
        view.setOnClickListener(new ClickDispatcher2(10, holder));
        return holder;
    }

    @Override
    public final void onBindViewHolder(ControlHolder holder, int position) {
        ((TextView) holder.itemView).setText(LABELS[position]);
        holder.itemView.setEnabled(enabled);
    }

    @Override
    public final int getItemCount() {
        return LABELS.length;
    }
}
