/*
 * Hosts background playback. It publishes a media browser root so System UI can offer to resume
 * the last item, and keeps an ongoing media notification whose four buttons broadcast control
 * actions to controlReceiver. When the session's background mode asks for it, it can also float a
 * draggable, pinch-resizable video window over other apps. attachSession hands an engine and
 * session manager to the service, then posts the notification, schedules any saved sleep timer and
 * builds the overlay; cleanup undoes all of that and is reached from onDestroy. Engine callbacks
 * and timed work go through handler messages, and overlay touches pass through onTouch before
 * reaching gestureDetector.
 */
package com.nortalix.bsplayeran;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.NotificationCompat;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.app.NotificationCompat.MediaStyle;
import androidx.media.session.MediaButtonReceiver;

import com.nortalix.bspandroid.free.R;

import unnamed.BPlayerEngine2;
import unnamed.BaseComponent;
import unnamed.ConfigSource;
import unnamed.DispatchHandler;
import unnamed.EngineListener;
import unnamed.NetworkChangeReceiver;
import unnamed.PageChangeListener;
import unnamed.PlaybackSessionManager;
import unnamed.PrefsHelper;
import unnamed.ServiceBinder;
import unnamed.ServiceClickListener;
import unnamed.ServiceTask;
import unnamed.TouchListenerDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The service itself is the engine and session listener, page listener, gesture and double-tap
 * listener, surface callback and touch listener, so every registration in this class passes this.
 */
public class BPService extends MediaBrowserServiceCompat implements EngineListener, PageChangeListener,
        GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, SurfaceHolder.Callback,
        View.OnTouchListener {

	/**
	 * Set in onCreate and cleared in onDestroy; isServiceRunning only tests it for null.
	 */
	public static BPService runningInstance;
	/**
	 * Returned by onBind for every intent that does not carry the MediaBrowserService action.
	 */
	public final ServiceBinder binder;

	public BPlayerEngine2 engine;
	public PlaybackSessionManager manager;
	public DispatchHandler handler;
	/**
	 * True from onCreate until the start of onDestroy; onMessage2, onPageSelected and
	 * onScrollStateChanged ignore calls while it is false.
	 */
	public boolean serviceActive;
	/**
	 * Guards against registering controlReceiver twice, and decides in cleanup whether it must be
	 * unregistered.
	 */
	public boolean controlReceiverRegistered;
	public NotificationManager notificationManager;
	public GestureDetector gestureDetector;
	public FrameLayout overlayView;
	public BPPBView videoView = null;
	/**
	 * Posted on handler at an uptime computed from the saved sleep time in attachSession; cleanup
	 * removes it.
	 */
	public ServiceTask sleepTimerTask = null;
	public float touchOffset;
	public boolean restoreRequested;
	/**
	 * Overlay size as a fraction of the screen; starts at 0.75 and changes with each pinch step.
	 */
	public float zoomScale;
	public float pinchBaseScale;
	/**
	 * Last configuration orientation seen; onConfigurationChanged relayouts only when it differs.
	 */
	public int orientation;
	/**
	 * Refreshed when the overlay is built and on rotation; divisors that turn pixel drags and
	 * pinch spans into screen fractions.
	 */
	public int screenWidth;
	public int screenHeight;
	/**
	 * Video size read from the first type-1 stream's info, used for the aspect ratio when
	 * manager.aspectRatio is not positive.
	 */
	public int mediaWidth;
	public int mediaHeight;
	public TextView osdText;
	/**
	 * Counts updateOsdTime calls since the last reset; past 3 the OSD hides.
	 */
	public int osdTicks;
	/**
	 * Overlay window margins as fractions of the screen, kept so a rotation can re-apply them.
	 */
	public float horizontalMargin;
	public float verticalMargin;
	public boolean controlsVisible;
	/**
	 * Set from the uiservice extra in onStartCommand; when true, a media button with no session
	 * does not start background resume.
	 */
	public boolean uiAttached;
	public boolean reopenRequested;
	public final NetworkChangeReceiver controlReceiver;
	public boolean channelCreated;

	public boolean dragging;
	public float lastTouchX;
	public float lastTouchY;
	public boolean pinching;
	public float lastPinchDistance;

	/**
	 * Euclidean distance between pointers 0 and 1, so the event must hold at least two pointers;
	 * pointers at (0,0) and (30,40) give 50.
	 */
	public static float pointerSpan(MotionEvent event) {
		final float dx = event.getX(0) - event.getX(1);
		final float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dy * dy + dx * dx);
	}

	public BPService() {
		binder = new ServiceBinder(this);
		serviceActive = false;
		controlReceiverRegistered = false;
		notificationManager = null;
		gestureDetector = null;
		overlayView = null;
		touchOffset = 0.0f;
		restoreRequested = false;
		zoomScale = 0.75f;
		pinchBaseScale = 0.0f;
		screenWidth = 0;
		screenHeight = 0;
		osdText = null;
		osdTicks = 0;
		horizontalMargin = 0.0f;
		verticalMargin = 0.0f;
		controlsVisible = true;
		uiAttached = false;
		reopenRequested = false;
		// Receiver that showForegroundNotification registers for the four bgctrl notification
		// actions.
		controlReceiver = new NetworkChangeReceiver(3, this);
		channelCreated = false;

		dragging = false;
		lastTouchX = 0.0f;
		lastTouchY = 0.0f;
		pinching = false;
		lastPinchDistance = 0.0f;
	}

	public static boolean isServiceRunning() {
		return runningInstance != null;
	}

	/**
	 * Does nothing until attachSession has built the overlay.
	 */
	public final void setRsButtonVisible(final boolean visible) {
		if (overlayView == null) return;
		final AppCompatImageView resizeButton = (AppCompatImageView) overlayView.findViewById(R.id.rsbtn);
		if (resizeButton != null) {
			resizeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Registers the control receiver once, then posts the notification with id 1000 both through
	 * notify and startForeground, so the same notification becomes the foreground one.
	 */
	public final void showForegroundNotification(String title) {
		if (!controlReceiverRegistered) {
			final IntentFilter ifilter = new IntentFilter();
			ifilter.addAction("com.nortalix.action.bgctrlplay");
			ifilter.addAction("com.nortalix.action.bgctrlnext");
			ifilter.addAction("com.nortalix.action.bgctrlprev");
			ifilter.addAction("com.nortalix.action.bgctrlclose");
			// RECEIVER_NOT_EXPORTED still accepts the notification buttons' broadcasts, because
			// their PendingIntents are sent under this app's identity.
			BaseComponent.registerReceiver(this, controlReceiver, ifilter, Context.RECEIVER_NOT_EXPORTED);
			controlReceiverRegistered = true;
		}
		final Notification notification = buildNotification(title);
		notificationManager = (NotificationManager) getSystemService(
				Context.NOTIFICATION_SERVICE);
		if (notificationManager != null) {
			// From Android O on, the channel must exist before notify, or the notification is not
			// shown.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				createNotificationChannel(notificationManager);
			}
			notificationManager.notify(1000, notification);
		}
		startForeground(1000, notification);
	}

	/**
	 * Increments osdTicks even when there is no engine or OSD. Writes "position/duration" and
	 * reposts message 20001 one second later. Once onTouch resets osdTicks to 0, the fourth call
	 * raises it to 4 and hides the OSD instead of reposting.
	 */
	public final void updateOsdTime() {
		osdTicks += 1;
		BPlayerEngine2 eng = engine;
		if (eng == null) return;
		TextView osd = osdText;
		if (osd == null) return;
		final int duration = eng.getMediaDuration();
		final int position = eng.getMediaPosition();
		osd.setText(new StringBuilder(BSPMisc.formatHourMinSec(position)).append("/").append(BSPMisc.formatHourMinSec(duration)).toString());
		if (osdTicks > 3) {
			setOsdVisible(false);
		} else {
			Message msg = handler.obtainMessage(20001);
			handler.sendMessageDelayed(msg, 1000);
		}
	}

	/**
	 * Shows or hides the OSD text, the mvcbtn button and the rsbtn1 play button together; the play
	 * button is touched only while media is open.
	 */
	public final void setOsdVisible(final boolean visible) {
		if (overlayView == null) return;
		if (osdText != null) {
			osdText.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
		final AppCompatImageView resizeButton = (AppCompatImageView) overlayView.findViewById(R.id.mvcbtn);
		if (resizeButton != null) {
			resizeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
		final AppCompatImageView playButton = (AppCompatImageView) overlayView.findViewById(R.id.rsbtn1);
		if (playButton != null) {
			BPlayerEngine2 eng = engine;
			if (eng != null && eng.isMediaOpen()) {
				// Any media state other than 2 shows the pause icon, and state 2 shows the play
				// icon.
				final boolean playing = eng.getMediaState() != 2;
				playButton.setImageResource(playing ? R.drawable.ic_playback_screen_pause : R.drawable.ic_playback_screen_play);
				playButton.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		}
	}

	/**
	 * Refreshes an already posted notification. Before showForegroundNotification has run it does
	 * nothing, and it never calls startForeground.
	 */
	public final void updateNotification(final String title) {
		if (!controlReceiverRegistered || notificationManager == null) return;
		final Notification notification = buildNotification(title);
		NotificationManager manager = notificationManager;
		if (manager != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				createNotificationChannel(manager);
			}
			manager.notify(1000, notification);
		}
	}

	@Override
	public final void onMessage2(int state, int result, long position) {
		if (!serviceActive) return;
		final Message msg = handler.obtainMessage(1000, state, result, Long.valueOf(position));
		handler.sendMessage(msg);
	}

	@Override
	public final BrowserRoot onGetRoot(String packageName, int clientUid, Bundle extras) {
		if (packageName.equals("com.android.systemui") && extras != null
				&& extras.getBoolean("android.service.media.extra.RECENT")) {
			final Bundle resumptionExtras = new Bundle();
			resumptionExtras.putBoolean("android.service.media.extra.RECENT", true);
			return new BrowserRoot("-2", resumptionExtras);
		}
		return new BrowserRoot("NO_CONTENT_0", null);
	}

	@Override
	public final void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
		// Root "-2" holds the last played item, which System UI offers to resume; "NO_CONTENT_0"
		// is empty.
		final ArrayList<MediaBrowserCompat.MediaItem> items = new ArrayList<MediaBrowserCompat.MediaItem>();
		// Without preferences, or with no saved item id above 0, the result list is empty; a
		// missing database row leaves the title null but still adds the item.
		final SharedPreferences prefs = PrefsHelper.getDefaultSharedPreferences(this);
		final long itemId = prefs != null ? prefs.getLong("rtprflastitid", -1L) : -1L;
		if ("-2".equals(parentId) && itemId > 0) {
			final BPMediaLib db = new BPMediaLib(this);
			db.open();
			String title = null;
			final Cursor cursor = db.getItemColumn(itemId, "title");
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					title = cursor.getString(0);
				}
				cursor.close();
			}
			db.releaseDatabase();
			items.add(new MediaBrowserCompat.MediaItem(new MediaDescriptionCompat.Builder()
					.setMediaId(String.valueOf(itemId)).setTitle(title).build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
		}
		result.sendResult(items);
	}

	@Override
	public final void onPageSelected(final int position) {
		if (serviceActive) {
			if (position == 1) {
				engine.mediaClose(false);
				manager.removeListener(this);
				engine.removeListener(this);
				stopSelf();
			} else if (position == 2) {
				BPService.this.reopenRequested = true;
				resumeLastPlaylist();
			}
		}
	}

	/**
	 * Content intent reopens BSPMain_new with bp_uireopen 2222, the same intent onDoubleTap starts
	 * directly.
	 */
	public final Notification buildNotification(final String title) {
		final Intent openIntent = new Intent("com.nortalix.action.wasFromBGSrv");
		openIntent.setClass(getApplicationContext(), BSPMain_new.class);
		openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		openIntent.putExtra("bp_uireopen", 2222);
		// FLAG_IMMUTABLE is required for PendingIntents from Android S on.
		final int pendingFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
				(PendingIntent.FLAG_ONE_SHOT|PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE)
				: (PendingIntent.FLAG_ONE_SHOT|PendingIntent.FLAG_UPDATE_CURRENT);
		PendingIntent openPendingIntent = PendingIntent.getActivity(this, 0, openIntent, pendingFlags);

		final BPlayerEngine2 eng = engine;
		final boolean active = (eng != null) && eng.isMediaOpen();
		// canPlay is true only while media is open and not paused, so the middle button then shows
		// pause.
		final boolean canPlay = active && !eng.isPaused();
		// Content text is the media duration, or "/" when nothing is open.
		final String position = active ?
				BSPMisc.formatHourMinSec(eng.getMediaDuration()) : "/";

        final MediaStyle mediaStyle = new MediaStyle();
        // The compact view shows prev, play/pause and next, leaving close only in the expanded
        // view.
        mediaStyle.setShowActionsInCompactView(0, 1, 2);
        final PlaybackSessionManager session = manager;
        if (session != null) {
        	final MediaSessionCompat mediaSession = session.mediaSession;
        	final MediaSessionCompat.Token token = (mediaSession != null) ? mediaSession.getSessionToken() : null;
        	if (token != null) mediaStyle.setMediaSession(token);
        }
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "bpnchanpback");
        builder.setVisibility(1);
        builder.setSmallIcon(R.drawable.mnotification_playback);
        builder.setColor(BaseComponent.getColor(this, R.color.bpColorPrimaryL));
        // All four broadcasts use request code 0, but their intents have different actions, so
        // each remains its own PendingIntent.
        builder.addAction(R.drawable.ic_notification_prev, "", PendingIntent.getBroadcast(this, 0, new Intent(
				"com.nortalix.action.bgctrlprev"), pendingFlags));
        builder.addAction(canPlay ? R.drawable.ic_notification_pause : R.drawable.ic_notification_play, "", PendingIntent.getBroadcast(this, 0, new Intent(
				"com.nortalix.action.bgctrlplay"), pendingFlags));
        builder.addAction(R.drawable.ic_notification_next, "", PendingIntent.getBroadcast(this, 0, new Intent(
				"com.nortalix.action.bgctrlnext"), pendingFlags));
        builder.addAction(R.drawable.ic_notification_close, "", PendingIntent.getBroadcast(this, 0, new Intent(
				"com.nortalix.action.bgctrlclose"), pendingFlags));
        builder.setContentTitle(title);
        builder.setContentText(position);
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.setContentIntent(openPendingIntent);
        builder.setWhen(0);
        builder.setStyle(mediaStyle);
        builder.setCategory(Notification.CATEGORY_TRANSPORT);
        builder.setPriority(0);

        // The large icon is chosen only while media is open and a session manager exists; if the
        // item row is missing, no large icon is set.
        if (active) {
        	final PlaybackSessionManager mgr = manager;
        	if (mgr != null) {
				final BPMediaLib library = new BPMediaLib(this);
				library.open();
				String artPath = "";
				final Cursor itemCursor = library.getItemById(mgr.itemId);
				if (itemCursor != null) {
					if (itemCursor.moveToFirst()) {
						long pathHash = itemCursor.getLong(24);
						if (pathHash != 0L) {
							// cached thumbnail named after the unsigned hash split into quotient and last decimal digit
							final long promille = (pathHash>>>1);
							long grain = promille / 5L;
							final long foldr = pathHash - 10L * grain;
							artPath = (new StringBuilder(BSPMisc.getCachePath())).append("/icache_")
									.append(String.format("%d", grain)).append(
									String.valueOf(foldr)).append(".jpg").toString();
						} else {
							// Without a path hash, the name is the MD5 of column 7's id followed
							// by the file name from the path in column 1.
							String fullPath = itemCursor.getString(1);
							if (fullPath != null) {
								final long itemId =  itemCursor.getLong(7);
								final String hex = BSPMisc.md5Hex(String.valueOf(itemId)+BSPMisc.getFileName(fullPath));
								artPath = (new StringBuilder(BSPMisc.getCachePath())).append("/icache_s_")
										.append(hex).append(".jpg").toString();
							} else artPath = "";
						}
						// An empty path or an unreadable file decodes to null, which falls back to
						// the built-in audio icon.
						Bitmap albArt = BitmapFactory.decodeFile(artPath);
						if (albArt != null) {
							builder.setLargeIcon(albArt);
						} else {
							Resources resources = getResources();
							Bitmap resImg = BitmapFactory.decodeResource(resources, R.drawable.ic_pb_audio);
							if (resImg != null) builder.setLargeIcon(resImg);
						}
					}
					itemCursor.close();
				}
				library.releaseDatabase();
        	}
        }
        return builder.build();
    }

	@Override
	public final IBinder onBind(Intent intent) {
		if (intent != null && "android.media.browse.MediaBrowserService".equals(intent.getAction())) {
			if (intent.getIntExtra("com.nortalix.uiservice", 0) != 1) {
				if (manager == null) {
					BPlayerEngine2 eng = this.engine;
					if (eng == null) {
						eng = ConfigSource.engine;
						this.engine = eng;
					}
					this.manager = PlaybackSessionManager.getInstance(eng,
							(AudioManager) getSystemService(Context.AUDIO_SERVICE));
					manager.addListener(this);
				}
				final PlaybackSessionManager mgr = manager;
				final MediaSessionCompat wrapper = mgr.mediaSession;
				final MediaSessionCompat.Token token = (wrapper != null) ? wrapper.getSessionToken() : null;
				// MediaBrowserServiceCompat accepts setSessionToken only once, hence the null
				// check before setting it.
				if (token != null && getSessionToken() == null) {
					setSessionToken(token);
				}
			}
			return super.onBind(intent);
		}
		return binder;
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (overlayView == null) return;
		final int newOrientation = newConfig.orientation;
		if (orientation != newOrientation) {
			orientation = newOrientation;
			final WindowManager wm = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			final Display display = wm.getDefaultDisplay();
			final Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
			layoutOverlay(0.0f, horizontalMargin, verticalMargin);
		}
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		handler = new DispatchHandler(0, this);
		runningInstance = this;
		serviceActive = true;
	}

	@Override
	public final void onDestroy() {
		serviceActive = false;
		handler.removeCallbacksAndMessages(null);
		if (runningInstance != null) {
			cleanup();
			runningInstance = null;
		}
		handler = null;
		uiAttached = false;
		super.onDestroy();
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		handler.removeMessages(20001);
		handler.removeCallbacksAndMessages(null);
		BPlayerEngine2 eng = engine;
		if (eng != null && eng.isMediaOpen()) {
			eng.selectStream(1, -1);
		}
		final Intent openIntent = new Intent("com.nortalix.action.wasFromBGSrv");
		openIntent.setClass(getApplicationContext(), BSPMain_new.class);
		openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		openIntent.putExtra("bp_uireopen", 2222);
		startActivity(openIntent);
		return true;
	}

	@Override
	public final boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
		if (controlsVisible) {
			setRsButtonVisible(true);
		}
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public final void onShowPress(MotionEvent e) {
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		return true;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			final int ui = intent.getIntExtra("com.nortalix.uiservice", 0);
			if (ui != 0) {
				uiAttached = (ui == 1);
			}
			if ("android.intent.action.MEDIA_BUTTON".equals(intent.getAction())
					&& intent.hasExtra("android.intent.extra.KEY_EVENT")) {
				if (manager == null) {
					if (!uiAttached) {
						showForegroundNotification("No media.");
						if (!resumeLastPlaylist()) {
							stopSelf();
						}
					}
				} else {
					// The session's controller gets the key event.
					MediaButtonReceiver.handleIntent(manager.mediaSession, intent);
				}
			}
		}
		return Service.START_NOT_STICKY;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_POINTER_DOWN: {
				// A pinch starts only when the two fingers are more than 10 px apart, measured
				// from the current zoomScale.
				lastPinchDistance = pointerSpan(event);
				if (lastPinchDistance > 10.0f) {
					pinchBaseScale = zoomScale;
					pinching = true;
				}
				return true;
			}
			// A new touch cancels pending messages 20001 and 20000, then restarts the OSD
			// countdown by showing it and calling updateOsdTime with osdTicks at 0.
			case MotionEvent.ACTION_DOWN: {
				lastTouchX = event.getRawX();
				lastTouchY = event.getRawY();
				dragging = true;
				controlsVisible = true;
				handler.removeMessages(20001);
				handler.removeMessages(20000);
				final BPlayerEngine2 eng = engine;
				if (eng != null && eng.isMediaOpen() && overlayView != null) {
					handler.removeMessages(20001);
					setOsdVisible(true);
					osdTicks = 0;
					updateOsdTime();
				}
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// two-finger move scales the overlay, otherwise it is dragged
				final boolean skipDrag = pinching && event.getPointerCount() >= 2;
				if (skipDrag) {
					final float span = pointerSpan(event);
					if (span > 10.0f) {
						// With screenWidth 1080, a span growing from 300 to 408 px adds 0.1 to the
						// scale, for example 0.75 to 0.85.
						final float deltaScale = (span - lastPinchDistance) / screenWidth;
						lastPinchDistance = span;
						final float next = pinchBaseScale + deltaScale;
						pinchBaseScale = next;
						zoomScale = next;
						layoutOverlay(next, 0.0f, 0.0f);
					}
					return true;
				}
				// Raw screen coordinates are used so the window's own movement does not skew the
				// delta; a 108 px move on a 1080 px screen adds 0.1 to the horizontal margin.
				final float deltaX = event.getRawX() - lastTouchX;
				final float deltaY = event.getRawY() - lastTouchY;
				if (dragging) {
					final float fracX = deltaX / screenWidth;
					final float fracY = deltaY / screenHeight;
					lastTouchX = event.getRawX();
					lastTouchY = event.getRawY();
					layoutOverlay(zoomScale, fracX, fracY);
				}
				break;
			}
			// Falls through to ACTION_UP, so lifting one finger also ends dragging and schedules
			// message 20000.
			case MotionEvent.ACTION_POINTER_UP:
				pinching = false;
			case MotionEvent.ACTION_UP: {
				osdTicks = 0;
				pinching = false;
				dragging = false;
				// Message 20000 arrives after 2 s unless the next ACTION_DOWN removes it first.
				Message flushMsg = handler.obtainMessage(20000);
				handler.sendMessageDelayed(flushMsg, 2000);
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				dragging = false;
				break;
			}
			default: break;
		}
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Does nothing once onDestroy has nulled handler.
	 */
	public final void postStatusUpdate() {
		final DispatchHandler dispatchHandler = handler;
		if (dispatchHandler == null) return;
		final Message msg = dispatchHandler.obtainMessage(30000);
		handler.sendMessage(msg);
	}

	@Override
	public final void onMessage(int offset, int state) {
	}

	/**
	 * With Bluetooth A2DP or SCO on and a known mediaId, the key is per device, for example
	 * mediaId "abc" gives "rtprfaofsabc"; otherwise it is the shared "rtprfaofs".
	 */
	public final String buildPrefKey() {
		final PlaybackSessionManager mgr = manager;
		if (mgr != null) {
			final AudioManager audio = mgr.audioManager;
			if (audio != null && (audio.isBluetoothA2dpOn() || audio.isBluetoothScoOn())) {
				final String mediaId = mgr.mediaId;
				if (mediaId != null) {
					return "rtprfaofs".concat(mediaId);
				}
			}
		}
		return "rtprfaofs";
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		BPlayerEngine2 eng = engine;
		if (eng != null && eng.hasVideo()) {
			eng.setVideoSize(width, height);
		}
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		BPlayerEngine2 eng = engine;
		if (eng == null || !eng.hasVideo() || holder == null || !eng.isMediaOpen() || eng.getNumStreams(1) <= 0) return;
		final Rect frame = holder.getSurfaceFrame();
		eng.setSurface(holder.getSurface(), frame.width(), frame.height(), true);
		eng.selectStream(1, 1);
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		BPlayerEngine2 eng = engine;
		if (eng != null && eng.hasVideo()) {
			eng.setSurface(holder.getSurface(), 0, 0, false);
		}
	}

	@Override
	public final void onScrollStateChanged(final int delayMs) {
		if (!serviceActive) return;
		if (delayMs == 0) {
			handler.postDelayed(new ServiceTask(this, 0), 1000);
		} else if (delayMs == 1) {
			handler.postDelayed(new ServiceTask(this, 1), 1500);
		}
	}

	/**
	 * Returns false when no queue entry is saved, or when opening fails after onDestroy has nulled
	 * the handler. If opening fails while the handler exists, it posts message 30000 and still
	 * returns true.
	 */
	public final boolean resumeLastPlaylist() {
		long savedLast = -1;
		final SharedPreferences prefs = PrefsHelper.getDefaultSharedPreferences(BPApplication.instance);
		if (prefs != null) {
			savedLast = prefs.getLong("rtprflastpqid", -1L);
		}
		if (savedLast < 0L) return false;
		final BPMediaLib db = new BPMediaLib(this);
		db.open();
		final long itemId = db.getItemIdOfQueueEntry(savedLast);
		String path = null;
		final Cursor cursor = db.getItemColumn(itemId, "url");
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		db.releaseDatabase();
		BPlayerEngine2 eng = engine;
		if (eng == null) {
			eng = ConfigSource.engine;
			this.engine = eng;
		}
		PlaybackSessionManager mgr = manager;
		if (mgr == null) {
			// Takes the engine from ConfigSource and the shared session manager when none are set
			// yet, as onBind does.
			mgr = PlaybackSessionManager.getInstance(eng, (AudioManager) getSystemService(Context.AUDIO_SERVICE));
			manager = mgr;
		}
		mgr.mediaPath = path;
		mgr.queueId = savedLast;
		// An item id of 0 or below is stored as -1.
		mgr.itemId = itemId > 0 ? itemId : -1L;
		engine.addListener(this);
		manager.addListener(this);
        if (!((BPlayerEngine)engine).mediaOpenPlayList(savedLast, 0, -1, BSPMisc.getPurchaseFlags(this), 0)) {
			final DispatchHandler dispatchHandler = handler;
			if (dispatchHandler != null) {
				final Message msg = dispatchHandler.obtainMessage(30000);
				handler.sendMessage(msg);
			}else return false;
		}
		return true;
	}

	/**
	 * channelCreated is set before the SDK check, so the work runs once per service instance. An
	 * existing channel is left as it is; only a missing one is created with low importance.
	 */
	public final void createNotificationChannel(NotificationManager manager) {
		if (channelCreated) return;
		channelCreated = true;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
		if (manager.getNotificationChannel("bpnchanpback") == null) {
			CharSequence name = getString(R.string.s_notify_chan_name_pb);
			String desc = getString(R.string.s_notify_chan_name_pb_desc);
			NotificationChannel channel = new NotificationChannel("bpnchanpback", name,
					NotificationManager.IMPORTANCE_LOW);
			channel.setDescription(desc);
			manager.createNotificationChannel(channel);
		}
	}

	/**
	 * Removes the overlay, the sleep timer, the session manager (released to match retain in
	 * attachSession) and the engine listener. The rest runs only if a notification manager was
	 * obtained: it unregisters the receiver, drops messages 20002 to 20004 and leaves foreground
	 * with stopForeground(false), which keeps the notification on screen.
	 */
	public final void cleanup() {
		if (runningInstance == null) return;
		if (overlayView != null) {
			final View resizeBtn = overlayView.findViewById(R.id.rsbtn);
			if (resizeBtn != null) {
				resizeBtn.setOnTouchListener(null);
			}
			final BPlayerEngine2 eng = engine;
			if (eng != null && eng.isMediaOpen()) {
				eng.selectStream(1, -1);
			}
			videoView.setOnTouchListener(null);
			videoView = null;
			final WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			wm.removeView(overlayView);
			overlayView = null;
			gestureDetector.setOnDoubleTapListener(null);
			gestureDetector = null;
		}
		if (sleepTimerTask != null) {
			handler.removeCallbacks(sleepTimerTask);
			handler.removeCallbacksAndMessages(null);
			sleepTimerTask = null;
		}
		final PlaybackSessionManager mgr = manager;
		if (mgr != null) {
			mgr.removeListener(this);
			mgr.release();
			manager = null;
		}
		final BPlayerEngine2 eng = engine;
		if (eng != null) {
			eng.removeListener(this);
		}
		NotificationManager nmgr = notificationManager;
		if (nmgr == null) return;
		if (controlReceiverRegistered) {
			unregisterReceiver(controlReceiver);
		}
		controlReceiverRegistered = false;
		notificationManager = null;
		final DispatchHandler dispatchHandler = handler;
		dispatchHandler.removeMessages(20002);
		dispatchHandler.removeMessages(20003);
		dispatchHandler.removeMessages(20004);
		stopForeground(false);
	}

	/**
	 * Adopts the given engine and manager only when both are non-null, retaining the manager;
	 * otherwise the previous pair is used, and a manager must already be set. The session token is
	 * published once and the notification shows queueTitle.
	 */
	public final void attachSession(BPlayerEngine2 eng, PlaybackSessionManager mgr) {
		if (eng != null && mgr != null) {
			engine = eng;
			manager = mgr;
			mgr.retain();
			eng.addListener(this);
			manager.addListener(this);
		}
		final PlaybackSessionManager pmgr = manager;
		final MediaSessionCompat wrapper = pmgr.mediaSession;
		final MediaSessionCompat.Token token = (wrapper != null) ? wrapper.getSessionToken() : null;
		if (token != null && getSessionToken() == null) {
			setSessionToken(token);
		}
		final BPlayerEngine2 peng = engine;
		manager.setPosition(peng != null ? peng.getMediaPosition() : 0);
		showForegroundNotification(manager.queueTitle);
		final SharedPreferences prefs = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
		// savslptimer holds wall-clock milliseconds. A time already past removes the preference
		// without posting the task; a future time is posted.
		long sleepAt = prefs != null ? prefs.getLong("savslptimer", -1L) : -1L;
		if (sleepAt >= 0) {
			final long now = System.currentTimeMillis();
			final ServiceTask existing = sleepTimerTask;
			if (now >= sleepAt) {
				if (existing != null) {
					handler.removeCallbacks(existing);
				} else {
					sleepTimerTask = new ServiceTask(this, 2);
				}
				final SharedPreferences.Editor editor = prefs.edit();
				if (editor != null) {
					editor.remove("savslptimer");
					editor.apply();
				}
			} else {
				if (existing == null) {
					sleepTimerTask = new ServiceTask(this, 2);
				} else {
					handler.removeCallbacks(existing);
				}
				// postAtTime works in uptime, so the wall-clock remainder is added to uptime: with
				// 600000 ms left at uptime 5000, the task runs at uptime 605000.
				final long delay = SystemClock.uptimeMillis() + (sleepAt - System.currentTimeMillis());
				handler.postAtTime(sleepTimerTask, delay);
			}
		}
		// The floating video window is built only when manager.backgroundMode is 3 and the media has
		// a stream of type 1.
		if (manager.backgroundMode == 3 && engine.getNumStreams(1) > 0) {
            final BPlayerEngine2 feng = engine;
			if (feng != null && feng.isMediaOpen() && engine.getNumStreams(1) >= 1) {
				final BPBaseEngine.BPItemInfo info = new BPBaseEngine.BPItemInfo();
				engine.getStreamInfo(1, 1, info);
				mediaWidth = info.width;
				mediaHeight = info.height;
				final SharedPreferences soundPrefs = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
				final boolean keepAwake = soundPrefs != null ? soundPrefs.getBoolean("paofscr", false) : false;
				orientation = getResources().getConfiguration().orientation;
				final int windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
						WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
				// The initial 200x150 size is replaced by layoutOverlay. The overlay uses
				// TYPE_APPLICATION_OVERLAY from Android O on and TYPE_PHONE before, and the
				// paofscr preference adds FLAG_LAYOUT_NO_LIMITS.
				WindowManager.LayoutParams params = new WindowManager.LayoutParams(200, 150, windowType, 296 | (keepAwake?WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS:0), PixelFormat.TRANSLUCENT);
				params.gravity = Gravity.TOP | Gravity.LEFT;
				gestureDetector = new GestureDetector(this, this);
				gestureDetector.setOnDoubleTapListener(this);
				final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				overlayView = (FrameLayout) inflater.inflate(R.layout.fslv, null);
				videoView = new BPPBView(this);
				final FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(100, 100);
				viewParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
				viewParams.topMargin = 0;
				videoView.setLayoutParams(viewParams);
				videoView.getHolder().addCallback(this);
				videoView.setOnTouchListener(this);
				// Index 0 puts the video beneath the layout's buttons and OSD, since FrameLayout
				// draws later children on top.
				overlayView.addView(videoView, 0);
				final AppCompatImageView resizeB = (AppCompatImageView) overlayView.findViewById(R.id.rsbtn);
				resizeB.setOnTouchListener(new TouchListenerDispatcher(2, this));
				((AppCompatImageView) overlayView.findViewById(R.id.mvcbtn)).setOnClickListener(new ServiceClickListener(this, 0));
				((AppCompatImageView) overlayView.findViewById(R.id.rsbtn1)).setOnClickListener(new ServiceClickListener(this, 1));
				final TextView osd = (TextView) overlayView.findViewById(R.id.mvosd);
				osdText = osd;
				final WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
				final Display display = wm.getDefaultDisplay();
				final Point size = new Point();
				display.getSize(size);
				screenWidth = size.x;
				screenHeight = size.y;
				// The view is added before layoutOverlay, which reads the window's LayoutParams
				// back from it.
				wm.addView(overlayView, params);
				layoutOverlay(zoomScale, horizontalMargin, verticalMargin);
			}
		}
	}

	/**
	 * Sizes the overlay window and the video view to the largest rectangle with the video's aspect
	 * ratio inside a scaled screen area, then moves the window by the given margin deltas.
	 */
	public final void layoutOverlay(float scaleFactor, float deltaX, float deltaY) {
		final FrameLayout overlay = overlayView;
		if (overlay == null) return;
		final WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		final Display display = wm.getDefaultDisplay();
		if (scaleFactor == 0.0f) {
			scaleFactor = 0.75f;
		}
		final Point size = new Point();
		display.getSize(size);
		int screenW = size.x;
		final int screenH = size.y;
		// The window is kept at least 260 px wide: on a 1080 px screen a scale of 0.2 would give
		// 216 px, so it becomes 260/1080, about 0.24.
		if (scaleFactor * screenW < 260.0f) {
			scaleFactor = 260.0f / screenWidth;
		}
		int availW;
		int availH;
		// In orientation 2 (Configuration.ORIENTATION_LANDSCAPE) the display width and height are
		// swapped before scaling.
		if (orientation == 2) {
			availW = screenH;
			availH = screenW;
		} else {
			availW = screenW;
			availH = screenH;
		}
		final int newW = (int) (availW * scaleFactor);
		final int newH = (int) (availH * scaleFactor);
		// fit the video aspect ratio into the scaled area
		final Point videoSize = new Point();
		final int vidW = mediaWidth;
		final int vidH = mediaHeight;
		// A positive manager.aspectRatio is taken as the width/height ratio; otherwise the ratio
		// comes from the media size.
		double aspect = manager.aspectRatio;
		if (aspect <= 0.0) {
			aspect = (double) vidW / vidH;
		}
		final int hFromW = (int) (newW / aspect);
		final int hFromH = (int) (newH * aspect);
		// For a 1080x2340 area at scale 0.75 (810x1755) and aspect 16/9, the height from the width
		// is 455, which fits, giving 810x455; if that height exceeded newH, the width would be
		// taken from the height instead.
		if (hFromW > newH) {
			videoSize.x = hFromH;
			videoSize.y = newH;
		} else {
			videoSize.x = newW;
			videoSize.y = hFromW;
		}
		final WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.getLayoutParams();
		params.width = videoSize.x;
		params.height = videoSize.y;
		if (deltaX != 0.0f) {
			// Positive margins stop at 0.95; negative margins stop at minus the window's screen
			// fraction plus 0.05, for example -0.70 for an 810 px window on 1080 px. A margin of
			// 0.9 plus 0.1 clamps to 0.95.
			float newHMargin = params.horizontalMargin + deltaX;
			float maxX =  videoSize.x / (float) screenW - 0.05f;
			if (newHMargin < 0.0) {
				if (newHMargin <= -maxX) newHMargin = -maxX;
			} else if (newHMargin > 0.95) {
				newHMargin = 0.95f;
			}
			params.horizontalMargin = newHMargin;
			horizontalMargin = newHMargin;
		}
		if (deltaY != 0.0f) {
			float newVMargin = params.verticalMargin + deltaY;
			float maxY = videoSize.y / (float) screenH - 0.05f;
			if (newVMargin < 0.0) {
				if (newVMargin <= -maxY) newVMargin = -maxY;
			} else if (newVMargin > 0.95) {
				newVMargin = 0.95f;
			}
			params.verticalMargin = newVMargin;
			verticalMargin = newVMargin;
		}
		FrameLayout.LayoutParams innerParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
		// topMargin flips between 0 and 1 on every call, before the video view takes the same size
		// as the window.
		innerParams.topMargin = 1 - innerParams.topMargin;
		innerParams.width = videoSize.x;
		innerParams.height = videoSize.y;
		videoView.setLayoutParams(innerParams);
		wm.updateViewLayout(overlay, params);
	}

}
