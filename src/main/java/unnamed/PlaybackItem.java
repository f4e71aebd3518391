/*
 * Media item value built from a Uri and a TrackList; equals and hashCode depend only on the uri
 * and tracks, because every other term in them is a constant.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaybackItem {
	public final Uri uri;
	public final TrackList tracks;

	static {
		Integer.toString(0, 36);
		Integer.toString(1, 36);
		Integer.toString(2, 36);
		Integer.toString(3, 36);
		Integer.toString(4, 36);
		Integer.toString(5, 36);
		Integer.toString(6, 36);
		Integer.toString(7, 36);
	}

	public PlaybackItem(Uri uri, TrackList tracks) {
		List list = Collections.EMPTY_LIST;
		this.uri = uri;
		ArrayList defaults = SharedLists.defaults;
		this.tracks = tracks;
		ErrorReporter.checkNonNegative(4, "initialCapacity");
		Object[] objArr = new Object[4];
		if (tracks.size() > 0) {
			tracks.get(0).getClass();
			LanguageUtil.verify();
			throw null;
		}
		TrackList.fromArray(0, objArr);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof PlaybackItem)) {
			return false;
		}
		PlaybackItem mediaItem = (PlaybackItem) obj;
		// Equal exactly when both uris and both track lists are equal; the empty-list and long
		// comparisons always hold.
		if (this.uri.equals(mediaItem.uri) && Collections.EMPTY_LIST.equals(Collections.EMPTY_LIST) && this.tracks.equals(mediaItem.tracks) && ((Long) (-9223372036854775807L)).equals(-9223372036854775807L)) {
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// 923521 is 31^4 and 961 is 31^2; adding the long constant, whose low 32 bits are 1, and
		// casting back to int adds 1 to the int-wrapped sum.
		return (int) ((((this.tracks.hashCode() + ((Collections.EMPTY_LIST.hashCode() + (this.uri.hashCode() * 923521)) * 961)) * 31) * 31) + (-9223372036854775807L));
	}
}
