/*
 * Builds the leanback playback actions for the video screen and handles remote keys during
 * playback. The constructor creates each action with its icons and labels, and gives media-key
 * actions the key codes they answer to. It then reads the repeat and shuffle state from the engine
 * so those toggles start in step with it. updatePlayingState and updatePosition push play state
 * and position into progressController once that field is set. onKey decides which keys show, hide
 * or bypass the controls overlay, and turns left and right presses into skips while the overlay is
 * hidden.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.PlaybackControlsRow;
import androidx.leanback.widget.PlaybackRowPresenter;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPPlaybackUI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PlaybackControlsKeyListener implements View.OnKeyListener {
   public static final ControlPresenter placeholderMarker = new ControlPresenter(1);
   /**
    * Performs skips and supplies the player engine. Its host is set to a MetadataBuilder wrapping
    * this listener during construction.
    */
   public final RepeatModeHandler keyHandler;
   /**
    * Null until it is set from outside this class; updatePlayingState and updatePosition do
    * nothing while it is null.
    */
   public PlaybackControls progressController;
   /**
    * Its seeking flag stops position updates while it is set.
    */
   public final ProgressTracker progressListener;
   /**
    * Used as a play/pause action: index 1 while playing, 0 while paused.
    */
   public PlaybackControlsRow.PlayPauseAction repeatAction;
   public ControlBar subtitleController;
   public PlaybackRowPresenter playbackAdapter;
   public final VideoFragment fragment;
   public final Context context;
   public PlaybackControlsRow actionList;
   public boolean isPlaying = false;
   public boolean autoHide = true;
   public String titleText;
   public String subtitleText;
   public Drawable artwork;
   public boolean hasControls;
   public final ToggleAction fastForwardAction;
   public final ToggleAction rewindAction;
   public final ControlAction moreAction;
   public final ToggleAction repeatActionGroup;
   public final ToggleAction shuffleAction;
   public final ControlAction pipAction;
   public final ToggleAction subtitleAction;
   public final ControlAction audioAction;
   public final ToggleAction fitAction;
   public final ControlAction skipNextAction;
   public final ControlAction skipPreviousAction;
   /**
    * A weak reference to this listener, so reading hostRef does not keep the listener alive.
    */
   public final WeakReference hostRef;
   public ArrayList secondaryActions;

   public PlaybackControlsKeyListener(VideoFragment fragment, Context context, RepeatModeHandler keyHandler) {
      this.fragment = fragment;
      this.context = context;
      // The MetadataBuilder wraps this listener and is installed as keyHandler.host, which links
      // the handler back to this listener.
      MetadataBuilder listener = new MetadataBuilder(14, this);
      this.keyHandler = keyHandler;
      keyHandler.host = listener;
      this.hostRef = new WeakReference(this);
      this.progressListener = new ProgressTracker(this);
      this.autoHide = true;

      ControlAction spAction = new ControlAction();
      spAction.setIcon(PlaybackControls.getActionIcon(context, 11));
      spAction.setLabel1(context.getString(R.string.lb_playback_controls_skip_previous));
      // Key code 88 is MEDIA_PREVIOUS, so that remote button triggers this action. The 87 below is
      // MEDIA_NEXT.
      spAction.addKeyCode(88);
      this.skipPreviousAction = spAction;
      ControlAction snAction = new ControlAction();
      snAction.setIcon(PlaybackControls.getActionIcon(context, 10));
      snAction.setLabel1(context.getString(R.string.lb_playback_controls_skip_next));
      snAction.addKeyCode(87);
      this.skipNextAction = snAction;
      ToggleAction ffGroupAction = new ToggleAction();
      // Two drawable slots with only the first filled, so slot 1 stays null.
      Drawable[] ffIcons = new Drawable[2];
      ffIcons[0] = PlaybackControls.getActionIcon(context, 1);
      ffGroupAction.setDrawables(ffIcons);
      // The label arrays take their size from getActionCount(), read after setDrawables. Index 0
      // holds the plain name and index 1 the text for multiplier 2.
      String[] ffActionLabels = new String[ffGroupAction.getActionCount()];
      ffActionLabels[0] = context.getString(R.string.lb_playback_controls_fast_forward);
      String[] ffActionDescriptions = new String[ffGroupAction.getActionCount()];
      ffActionDescriptions[0] = ffActionLabels[0];
      int ffMultiplier = 2;
      ffActionLabels[1] = context.getResources().getString(R.string.lb_control_display_fast_forward_multiplier, ffMultiplier);
      ffActionDescriptions[1] = context.getResources().getString(R.string.lb_playback_controls_fast_forward_multiplier, ffMultiplier);
      ffGroupAction.setLabels(ffActionLabels);
      ffGroupAction.setSecondaryLabels(ffActionDescriptions);
      ffGroupAction.setIndex(0);
      // 90 is MEDIA_FAST_FORWARD. The rewind action below answers to 89, MEDIA_REWIND.
      ffGroupAction.addKeyCode(90);
      this.fastForwardAction = ffGroupAction;
      ToggleAction rewGroupAction = new ToggleAction();
      Drawable[] rewIcons = new Drawable[2];
      rewIcons[0] = PlaybackControls.getActionIcon(context, 8);
      rewGroupAction.setDrawables(rewIcons);
      String[] rewActionLabels = new String[rewGroupAction.getActionCount()];
      rewActionLabels[0] = context.getString(R.string.lb_playback_controls_rewind);
      String[] rewActionDescriptions = new String[rewGroupAction.getActionCount()];
      rewActionDescriptions[0] = rewActionLabels[0];
      int rewMultiplier = 2;
      // Rewind mirrors fast forward: index 0 holds the plain label and index 1 the text formatted
      // with multiplier 2.
      rewActionLabels[1] = rewActionLabels[1] = context.getResources().getString(R.string.lb_control_display_rewind_multiplier, rewMultiplier);
      rewActionDescriptions[1] = context.getResources().getString(R.string.lb_playback_controls_rewind_multiplier, rewMultiplier);
      rewGroupAction.setLabels(rewActionLabels);
      rewGroupAction.setSecondaryLabels(rewActionDescriptions);
      rewGroupAction.setIndex(0);
      rewGroupAction.addKeyCode(89);
      this.rewindAction = rewGroupAction;
      TypedValue sTypedValue = new TypedValue();
      // The highlight color comes from the theme attribute when it resolves, and from the fallback
      // color resource otherwise. The same lookup is repeated for repeat and shuffle.
      int iconHighlightColor = context.getTheme().resolveAttribute(R.attr.playbackControlsIconHighlightColor, sTypedValue, true) ? sTypedValue.data : context.getResources().getColor(R.color.lb_playback_icon_highlight_no_theme);
      ToggleAction csAction = new ToggleAction();
      BitmapDrawable unselectedDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_tv_pb_caption_off);
      Resources res = context.getResources();
      Bitmap b = unselectedDrawable.getBitmap();
      // The caption icon is copied into a mutable bitmap and drawn onto that copy through a
      // SRC_ATOP color filter. The copy keeps the icon's alpha shape but takes the highlight
      // color.
      Bitmap highlightBitmap = b.copy(b.getConfig(), true);
      android.graphics.Canvas highlightCanvas = new Canvas(highlightBitmap);
      android.graphics.Paint highlightPaint = new Paint();
      highlightPaint.setColorFilter(new PorterDuffColorFilter(iconHighlightColor, PorterDuff.Mode.SRC_ATOP));
      highlightCanvas.drawBitmap(b, 0.0F, 0.0F, highlightPaint);
      // Index 0 is the caption-off icon and index 1 the tinted copy, and both indexes share the
      // subtitles label.
      csAction.setDrawables(new Drawable[]{unselectedDrawable, new BitmapDrawable(res, highlightBitmap)});
      csAction.setLabels(new String[]{context.getString(R.string.menu_subtitles), context.getString(R.string.menu_subtitles)});
      this.subtitleAction = csAction;
      ControlAction aAction = new ControlAction();
      aAction.setIcon(context.getResources().getDrawable(R.drawable.ic_tv_pb_audio));
      aAction.setLabel1(context.getString(R.string.s_audios));
      this.audioAction = aAction;
      ControlAction pAction = new ControlAction();
      pAction.setIcon(PlaybackControls.getActionIcon(context, 4));
      pAction.setLabel1(context.getString(R.string.lb_playback_controls_picture_in_picture));
      // 171 is KEYCODE_WINDOW, which this picture-in-picture action answers to.
      pAction.addKeyCode(171);
      this.pipAction = pAction;
      int repeatHighlightColor;
      TypedValue rTypedValue;
      if(context.getTheme().resolveAttribute(R.attr.playbackControlsIconHighlightColor, rTypedValue = new TypedValue(), true)) {
         repeatHighlightColor = rTypedValue.data;
      } else {
         repeatHighlightColor = context.getResources().getColor(R.color.lb_playback_icon_highlight_no_theme);
      }

      ToggleAction arAction = new ToggleAction();
      BitmapDrawable repeatAllIcon = (BitmapDrawable)PlaybackControls.getActionIcon(context, 6);
      BitmapDrawable repeatOneIcon = (BitmapDrawable)PlaybackControls.getActionIcon(context, 7);
      // Tinted copies are made only when the base icon exists, so a missing icon gives a null
      // drawable instead of failing here.
      BitmapDrawable repeatAllHighlight = repeatAllIcon == null? null : new BitmapDrawable(context.getResources(), PlaybackControls.tintBitmap(repeatHighlightColor, repeatAllIcon.getBitmap()));
      BitmapDrawable repeatOneHighlight = repeatOneIcon == null? null : new BitmapDrawable(context.getResources(), PlaybackControls.tintBitmap(repeatHighlightColor, repeatOneIcon.getBitmap()));
      // Three indexes. The setIndex call at the end of the constructor picks one of them from the
      // engine's repeat mode.
      arAction.setDrawables(new Drawable[]{repeatAllIcon, repeatAllHighlight, repeatOneHighlight});
      arAction.setLabels(new String[]{context.getString(R.string.lb_playback_controls_repeat_all), context.getString(R.string.lb_playback_controls_repeat_one), context.getString(R.string.lb_playback_controls_repeat_none)});
      this.repeatActionGroup = arAction;
      int shuffleHighlightColor;
      TypedValue hTypedValue;
      if(context.getTheme().resolveAttribute(R.attr.playbackControlsIconHighlightColor, hTypedValue = new TypedValue(), true)) {
         shuffleHighlightColor = hTypedValue.data;
      } else {
         shuffleHighlightColor = context.getResources().getColor(R.color.lb_playback_icon_highlight_no_theme);
      }

      ToggleAction aeAction = new ToggleAction();
      BitmapDrawable shuffleIcon = (BitmapDrawable)PlaybackControls.getActionIcon(context, 9);
      // Index 0 is the plain shuffle icon and index 1 the tinted copy.
      aeAction.setDrawables(new Drawable[]{shuffleIcon, new BitmapDrawable(context.getResources(), PlaybackControls.tintBitmap(shuffleHighlightColor, shuffleIcon.getBitmap()))});
      aeAction.setLabels(new String[]{context.getString(R.string.lb_playback_controls_shuffle_enable), context.getString(R.string.lb_playback_controls_shuffle_disable)});
      this.shuffleAction = aeAction;
      TypedValue aTypedValue = new TypedValue();
      if(!context.getTheme().resolveAttribute(R.attr.playbackControlsIconHighlightColor, aTypedValue, true)) {
         context.getResources().getColor(R.color.lb_playback_icon_highlight_no_theme);
      }

      ToggleAction afAction = new ToggleAction();
      // Six modes. The drawable and label arrays are both read at the toggle's current index.
      afAction.setDrawables(new Drawable[]{context.getResources().getDrawable(R.drawable.ic_tv_pb_fit), context.getResources().getDrawable(R.drawable.ic_tv_pb_fill), context.getResources().getDrawable(R.drawable.ic_tv_pb_orig), context.getResources().getDrawable(R.drawable.ic_tv_pb_stretch), context.getResources().getDrawable(R.drawable.ic_tv_pb_16_9), context.getResources().getDrawable(R.drawable.ic_tv_pb_4_3)});
      afAction.setLabels(new String[]{context.getString(R.string.s_fill), context.getString(R.string.s_original), context.getString(R.string.s_stretch), "16:9", "4:3", context.getString(R.string.s_best_fit)});
      this.fitAction = afAction;
      ControlAction mAction = new ControlAction();
      mAction.setIcon(context.getResources().getDrawable(R.drawable.lb_ic_more));
      mAction.setLabel1(context.getString(R.string.lb_playback_controls_more_actions));
      this.moreAction = mAction;
      BPlayerEngine2 engine = ((BPPlaybackUI)fragment.activityCallbacks).engine;
      int engineStatus = engine.getRepeatMode();
      int repeatValue;
      // Maps the engine's repeat mode to a toggle index: 2 gives 1, 3 gives 2, and 0 or any other
      // value gives 0. Example: the engine returns 3, so the toggle starts at index 2.
      if(engineStatus != 0) {
         if(engineStatus == 2) {
            repeatValue = 1;
         } else if(engineStatus == 3) {
            repeatValue = 2;
         } else {
            repeatValue = 0;
         }
      } else {
         repeatValue = 0;
      }

      this.repeatActionGroup.setIndex(repeatValue);
      // The shuffle toggle starts at 1 when the engine has shuffle on, and at 0 otherwise.
      this.shuffleAction.setIndex(engine.isShuffleOn()? 1 : 0);
   }

   /**
    * Keeps the controls in step with the play state, and does nothing until progressController is
    * set.
    */
   public final void updatePlayingState(boolean isPlaying) {
      if(this.progressController != null) {
         if(!isPlaying) {
            // On pause the seek position is refreshed once.
            this.updatePosition();
            boolean seeking = this.progressListener.seeking;
         }

         if(this.autoHide && this.subtitleController != null) {
            // The overlay may auto-hide only while playing, and only when autoHide is on and
            // subtitleController exists.
            this.subtitleController.setControlsOverlayAutoHideEnabled(isPlaying);
         }

         if(this.repeatAction != null) {
            int playingFlag = isPlaying? 1 : 0;
            // Only an actual change updates the index and notifies the adapter, and only for the
            // one changed item. If indexOf returns -1, the action is not in the adapter and
            // nothing is notified.
            if(this.repeatAction.getIndex() != playingFlag) {
               this.repeatAction.setIndex(playingFlag);
               ItemAdapter adapter = this.progressController.positionLabel;
               PlaybackControlsRow.PlayPauseAction action = this.repeatAction;
               int index = adapter.indexOf(action);
               if(index >= 0) {
                  adapter.notifyArrayItemRangeChanged(index, 1);
               }
            }
         }
      }

   }

   public final void updatePosition() {
      // While progressListener reports seeking, the position is left alone so the engine position
      // does not overwrite it.
      if(!this.progressListener.seeking) {
         BPlayerEngine2 engine = this.keyHandler.player;
         PlaybackControls progressCtrl = this.progressController;
         if(progressCtrl != null) {
            long mediaPos;
            if(engine != null && engine.isReady()) {
               mediaPos = engine.getMediaPosition();
            } else {
               // -1 is sent when there is no engine or the engine is not ready.
               mediaPos = -1L;
            }

            progressCtrl.setSeekPosition(mediaPos);
         }
      }

   }

   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      VideoFragment fragment = this.fragment;
      // Visibility is read before anything changes, so every decision below uses the overlay state
      // from when the key arrived.
      boolean controlsShown = fragment.isControlsOverlayVisible();
      boolean notShown = !controlsShown;
      int action = event.getAction();
      boolean consumed = true;
      // 4 = BACK, 111 = ESCAPE
      if(keyCode != 4 && keyCode != 111) {
         RepeatModeHandler handler = this.keyHandler;
         switch(keyCode) {
            // D-pad up, down and center
            case 19:
            case 20:
            case 23:
               // Action 0 is ACTION_DOWN. Returning notShown consumes the key only when the
               // overlay was hidden: the first press reveals the controls, and later presses reach
               // the focused view.
               if(action == 0) {
                  fragment.showControlsOverlay(true);
               }
               return notShown;
            // D-pad left
            case 21:
               if(!controlsShown && action == 0) {
                  // With the overlay hidden, left calls skip with true and right with false, and
                  // the key-down is consumed.
                  handler.skip(true);
                  return true;
               }
               break;
            // D-pad right
            case 22:
               if(!controlsShown && action == 0) {
                  handler.skip(false);
                  return true;
               }
               break;
            default:
               break;
         }
         // Other keys, and left or right while the overlay is visible, are not consumed.
         return false;
      }

      if(controlsShown) {
         // Action 1 is ACTION_UP. While the overlay is shown, back and escape are consumed on both
         // down and up, and the overlay hides on release. When it is hidden they are not consumed,
         // so the default handling gets them.
         if(action == 1) {
            fragment.hideControlsOverlay(true);
         }
      } else {
         consumed = false;
      }

      if(fragment.optionsVisible) {
         // An open options panel is closed on any back or escape event, whether or not the key is
         // consumed.
         fragment.showOptions(false);
      }

      return consumed;
   }
}
