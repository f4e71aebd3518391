/*
 * Feeds a RecyclerView of round playback buttons from state held on the shared BPPlaybackUI. In
 * forced-orientation mode it shows eleven items at positions 0–10. Otherwise it shows a single
 * item that item count, id and bind all treat as position 10. onCreateViewHolder inflates a
 * portrait or landscape row and stores two pixel sizes on the UI object, which onBindViewHolder
 * later reads to size each icon. Each bind first resets the recycled view's look, then picks the
 * icon and a plain or coloured circle from the current UI flags.
 */
package unnamed;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPPlaybackUI;
import com.nortalix.bsplayeran.BSPMisc;

public final class OsdAdapter extends RecyclerView.Adapter
{
	public final BPPlaybackUI playbackUi;
	
	public OsdAdapter(BPPlaybackUI ui)
	{
		playbackUi = ui;
		setHasStableIds(true);
	}
	
	@Override
	public final int getItemCount()
	{
		// Eleven items cover positions 0–10; otherwise only the position-10 item exists.
		if(this.playbackUi.forcedOrientation)
			return 11;
		else
			return 1;
	}
	
	@Override
	public final long getItemId(int i)
	{
		// Stable ids equal the logical position, so the lone item has id 10 in both modes.
		if(this.playbackUi.forcedOrientation)
			return (long) i;
		else
			return 10L;
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int i)
	{
		View v;
		// Value 2 selects the landscape row (osditem_l); any other value selects the portrait row.
		if(this.playbackUi.lastOrientation != 2)
			v = LayoutInflater.from(vg.getContext()).inflate(R.layout.osditem_p, vg, false);
		else
			v = LayoutInflater.from(vg.getContext()).inflate(R.layout.osditem_l, vg, false);
		AppCompatImageView appcompatimageview = (AppCompatImageView) v.findViewById(R.id.osdimgv);
		// Unit 1 is COMPLEX_UNIT_DIP, so 36dp and 28dp become pixels; at density 2.0 that is 72
		// and 56 px. Binding uses these values as icon sizes.
		this.playbackUi.scrollX = (int) TypedValue.applyDimension(1, 36.0F, this.playbackUi.getResources().getDisplayMetrics());
		this.playbackUi.scrollY = (int) TypedValue.applyDimension(1, 28.0F, this.playbackUi.getResources().getDisplayMetrics());
		appcompatimageview.setScaleType(ImageView.ScaleType.CENTER);
		// -1 is 0xFFFFFFFF, an opaque white tint.
		appcompatimageview.setColorFilter(-1);
		appcompatimageview.setBackgroundResource(R.drawable.ic_circle);
		// Focusability is decided only here, when the view is created, and binding never changes
		// it.
		if(this.playbackUi.bottomPanelShown)
			appcompatimageview.setFocusable(true);
		return new OsdViewHolder(this, (LinearLayout) v, appcompatimageview);
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
	{
		AppCompatImageView appcompatimageview = ((OsdViewHolder) holder).imageView;
		// The single item in non-forced mode is always bound as position 10.
		if(!this.playbackUi.forcedOrientation)
			i = 10;
		// Views are recycled, so the default background, enabled, unselected and white state are
		// restored before each case overrides them.
		appcompatimageview.setBackgroundResource(R.drawable.ic_circle);
		appcompatimageview.setEnabled(true);
		appcompatimageview.setSelected(false);
		appcompatimageview.setColorFilter(-1);
		LinearLayout.LayoutParams linearlayout$layoutparams = (LinearLayout.LayoutParams) appcompatimageview.getLayoutParams();
		// Positions 0–9 get the 36dp size and position 10 gets the 28dp size.
		if(i != 10)
			linearlayout$layoutparams.height = linearlayout$layoutparams.width = this.playbackUi.scrollX;
		else
			linearlayout$layoutparams.height = linearlayout$layoutparams.width = this.playbackUi.scrollY;
		switch(i)
		{
			case 0:
				int l = this.playbackUi.getRequestedOrientation();
				i = this.playbackUi.getResources().getConfiguration().orientation;
				// A requested orientation of 10 (SCREEN_ORIENTATION_FULL_SENSOR), or -1
				// (UNSPECIFIED) with autoRotate set, shows the auto-rotate icon. Otherwise the
				// icon follows lastOrientation.
				if(l == 10 || (l == -1 && this.playbackUi.autoRotate))
					appcompatimageview.setImageResource(R.drawable.ic_playback_screen_auto_rotate);
				else
				{
					if(this.playbackUi.lastOrientation != 2)
						i = R.drawable.ic_playback_screen_portrait;
					else
						i = R.drawable.ic_playback_screen_landscape;
					appcompatimageview.setImageResource(i);
				}
				break;
			case 1:
				// prepMode 0 or 3 shows the repeat icon on the plain circle. Mode 1 shows repeat1
				// and mode 2 shows repeat, both on the coloured circle. Any other value sets no
				// image, so a recycled view keeps its old one.
				switch(BSPMisc.prepMode)
				{
					case 0:
					case 3:
						i = R.drawable.ic_playback_screen_repeat;
						appcompatimageview.setImageResource(i);
						appcompatimageview.setBackgroundResource(R.drawable.ic_circle);
						break;
					case 1:
						i = R.drawable.ic_playback_screen_repeat1;
						appcompatimageview.setImageResource(i);
						appcompatimageview.setBackgroundResource(R.drawable.ic_circle_color);
						break;
					case 2:
						i = R.drawable.ic_playback_screen_repeat;
						appcompatimageview.setImageResource(i);
						appcompatimageview.setBackgroundResource(R.drawable.ic_circle_color);
						break;
				}
				break;
			case 2:
				i = R.drawable.ic_playback_screen_shuffle;
				appcompatimageview.setImageResource(i);
				if(this.playbackUi.engine.isShuffleOn())
				{
					appcompatimageview.setBackgroundResource(R.drawable.ic_circle_color);
					break;
				}
				else
				{
					appcompatimageview.setBackgroundResource(R.drawable.ic_circle);
					break;
				}
			case 3:
				i = R.drawable.ic_playback_screen_subs;
				appcompatimageview.setImageResource(i);
				// With subtitles present, the coloured circle marks that the overlay is shown.
				// With none, the button is disabled and tinted -7829368 (0xFF888888, grey).
				if(this.playbackUi.subtitleInfos != null && this.playbackUi.subtitleInfos.size() > 0)
				{
					appcompatimageview.setEnabled(true);
					appcompatimageview.setColorFilter(-1);
					if(this.playbackUi.overlayShown)
						appcompatimageview.setBackgroundResource(R.drawable.ic_circle_color);
					else
						appcompatimageview.setBackgroundResource(R.drawable.ic_circle);
				}
				else
				{
					appcompatimageview.setEnabled(false);
					appcompatimageview.setColorFilter(-7829368);
					break;
				}
				break;
			case 4:
				i = R.drawable.ic_playback_background_play;
				appcompatimageview.setImageResource(i);
				break;
			case 5:
				i = R.drawable.ic_playback_screen_set_volume;
				appcompatimageview.setImageResource(i);
				break;
			case 6:
				i = R.drawable.ic_playback_screen_mute;
				appcompatimageview.setImageResource(i);
				// A savedVolume of 0 or more highlights the button; a negative value leaves it
				// plain.
				if(this.playbackUi.savedVolume >= 0)
					appcompatimageview.setBackgroundResource(R.drawable.ic_circle_color);
				else
					appcompatimageview.setBackgroundResource(R.drawable.ic_circle);
				break;
			case 7:
				i = R.drawable.ic_playback_screen_brightness;
				appcompatimageview.setImageResource(i);
				break;
			case 8:
				i = R.drawable.ic_playback_screen_playspeed;
				appcompatimageview.setImageResource(i);
				break;
			case 9:
				i = R.drawable.ic_playback_screen_timer;
				appcompatimageview.setImageResource(i);
				// A non-null sleepTimerTask highlights the timer button.
				if(this.playbackUi.sleepTimerTask != null)
					appcompatimageview.setBackgroundResource(R.drawable.ic_circle_color);
				else
					appcompatimageview.setBackgroundResource(R.drawable.ic_circle);
				break;
			case 10:
				if(this.playbackUi.lastOrientation != 2)
					i = R.drawable.osdswp;
				else
					i = R.drawable.osdswl;
				appcompatimageview.setImageResource(i);
				appcompatimageview.setSelected(this.playbackUi.forcedOrientation);
				// Runs only when listTouchBlocked is set, osdTimeout is 1–3 and not in forced
				// mode. Clearing the flag first keeps later binds from repeating it. The icon then
				// turns red and scales to 2x over 3000 ms before RunnableTask2 runs.
				if(this.playbackUi.listTouchBlocked && this.playbackUi.osdTimeout > 0 && this.playbackUi.osdTimeout <= 3 && !this.playbackUi.forcedOrientation)
				{
					RunnableTask2 endAction = new RunnableTask2(this.playbackUi, appcompatimageview, 6, false);
					this.playbackUi.listTouchBlocked = false;
					appcompatimageview.setBackgroundResource(R.drawable.ic_circle_red);
					appcompatimageview.animate().scaleX(2.0F).scaleY(2.0F).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(3000L).withEndAction(endAction);
				}
				break;
		}
	}
}
