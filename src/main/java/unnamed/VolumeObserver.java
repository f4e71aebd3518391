/*
 * Watches the media stream volume and passes each change to every registered web view as a
 * JavaScript "setDeviceVolume" call. onChange reads the volume as a fraction from 0 to 1, stores
 * it in lastVolume and dispatches only if the value changed. dispatchVolume copies that value to
 * the notifier and goes through its registry.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.webkit.WebView;

import java.util.Collections;
import java.util.Iterator;

public final class VolumeObserver extends ContentObserver {
	public final android.content.Context context;
	public final android.media.AudioManager audioManager;
	public final VolumeNotifier listener;
	/**
	 * This starts at 0.0, so while the volume stays at 0 nothing is ever dispatched.
	 */
	public float lastVolume;

	public VolumeObserver(final android.os.Handler handler, final android.content.Context context, final VolumeNotifier listener) {
		super(handler);
		this.context = context;
		this.audioManager = (android.media.AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		this.listener = listener;
	}

	public final float getVolume() {
		final android.media.AudioManager audioManager = this.audioManager;
		final int streamVolume = audioManager.getStreamVolume(3);
		final int streamMaxVolume = audioManager.getStreamMaxVolume(3);
		float volume;
		// A maximum of 0 or less would divide by zero, so it yields 0. For example, a volume of 7
		// out of a maximum of 15 gives about 0.467.
		if (streamMaxVolume > 0) {
			if (streamVolume <= 0) {
				volume = 0.0f;
			} else {
				volume = streamVolume;
				volume /= streamMaxVolume;
				// The result is clamped so that a volume above the reported maximum still yields
				// 1.0.
				if (volume > 1.0f) {
					return 1.0f;
				}
			}
		}
		else {
			volume = 0.0f;
		}
		return volume;
	}

	public final void dispatchVolume() {
		final float lastVolume = this.lastVolume;
		final VolumeNotifier listener = this.listener;
		listener.volume = lastVolume;
		SharedLists registry = listener.registry;
		if (registry == null) {
			// The notifier falls back to the shared registry the first time, and keeps it
			// afterwards.
			registry = SharedLists.shared;
			listener.registry = registry;
		}
		// Iterating through an unmodifiable view prevents this loop from changing the registry's
		// list.
		final Iterator<ListenerEntry> iterator = Collections.unmodifiableCollection(registry.entries)
				.iterator();
		while (iterator.hasNext()) {
			final ListenerEntry listenerEntry = iterator.next();
			final ErrorBase errorBase = listenerEntry.base;
			WebView webView = errorBase.webView();
			final String s = errorBase.name;
			// Each entry receives the same volume along with its own name.
			JsBridgeUtil.callJs(webView, "setDeviceVolume", lastVolume, s);
		}
	}

	@Override
	public final void onChange(final boolean b) {
		super.onChange(b);
		final float volume = this.getVolume();
		// Reporting only actual changes cuts out repeated JavaScript calls when the observer fires
		// without a volume change.
		if (volume != this.lastVolume) {
			this.lastVolume = volume;
			this.dispatchVolume();
		}
	}
}
