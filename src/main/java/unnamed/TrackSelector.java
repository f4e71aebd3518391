/*
 * Selects media tracks. It scores format languages against a requested language, groups a renderer
 * type's candidate tracks into selectable sets and picks the best set by a comparator. It also
 * keeps the current TrackConfig under a lock and holds a wrapper of the platform spatializer on
 * API 32 and later. It signals the attached player with code 10 when the parameters change or when
 * channel-count constraints meet an enabled spatializer. release detaches the spatializer listener
 * and the player.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class TrackSelector {
    public static final SizedCache          CACHE = new SizedCache(new IndexComparator(25));
    
    public final boolean                    isSpatializationUnsupported;
    /**
     * Guards parameters and the spatializer wrapper's listener and handler.
     */
    public final Object                     lock;
    public final Context                    appContext;
    public TrackConfig                      parameters;
    public AudioCapabilities                capabilities;
    /**
     * Null on televisions, below API 32 or when no AudioManager is available.
     */
    public DatabaseConfig                   spatializer;
    public PlayerInstance                   player;
    public ConfigStore                      playerListener;

    /**
     * Scores how well format.language matches str, higher being better. "en" against "en" gives 4,
     * and "en" against "en-US" gives 3 because one is a prefix of the other. "en-GB" against
     * "en-US" gives 2 for the shared primary subtag, and "fr" against "en" gives 0.
     */
    public static int getLanguageMatch(Format format, String str, boolean allowUndetermined) {
        // An exact match counts only for a non-empty str; otherwise both sides are normalized
        // first.
        if (TextUtils.isEmpty(str) || !str.equals(format.language)) {
            String lang  = normalizeLanguage(str);
            String formatLang = normalizeLanguage(format.language);
            if (formatLang == null || lang == null) {
                // When either side is empty or "und", the score is 1 only if allowUndetermined is
                // set and the format side is undetermined; otherwise it is 0.
                return (allowUndetermined && formatLang == null) ? 1 : 0;
            }
            // The prefix test is on raw strings, so "e" against "en" also scores 3.
            if (formatLang.startsWith(lang) || lang.startsWith(formatLang)) {
                return 3;
            }
            int sdkInt = AndroidVersion.SDK_INT;
            // compare the primary language subtags
            String[] formatParts = formatLang.split("-", 2);
            String[] langParts = lang.split("-", 2);
            if (!formatParts[0].equals(langParts[0])) {
                return 0;
            }
            return 2;
        }
        return 4;
    }

    public static String normalizeLanguage(String str) {
        // Empty strings and "und" both map to null, so callers treat them alike.
        return (TextUtils.isEmpty(str) || TextUtils.equals(str, "und")) ? null : str;
    }

    public TrackSelector(Context context) {
        int defaultFlags = TrackConfig.defaultFlags;
        TrackConfig config = new TrackConfig(new TrackConfigBuilder(context));
        this.lock = new Object();
        this.appContext = context.getApplicationContext();
        this.parameters = config;
        this.capabilities = AudioCapabilities.NONE;
        this.isSpatializationUnsupported = AndroidVersion.isTelevision(context);
        // Otherwise the wrapper stays null and the spatializer checks below never pass.
        if (this.isSpatializationUnsupported || AndroidVersion.SDK_INT < 32) {
            this.spatializer = null;
        } else {
            AudioManager audioManager = (AudioManager) context.getSystemService("audio");
            this.spatializer = audioManager == null ? null : new DatabaseConfig(audioManager.getSpatializer());
        }
        boolean constrained = this.parameters.channelCountConstrained;
    }

    /**
     * Returns null when no renderer of rendererType has a usable track. Otherwise it returns a
     * pair of the chosen TrackSelectionResult and the first slot's index. Only the first two
     * renderers are examined, and createTrackSelections must give at least one slot per track in
     * the group.
     */
    public static final Pair findBestTrackGroup(int rendererType, MappedTracks mappedTracks, int[][][] rendererFormatSupports, TrackSelectionFactory rotatedTrackSelectionFactory, Comparator comparator) {
        List arrayList = new ArrayList();
        for (int i = 0; i < 2; i++) {
            if (rendererType == mappedTracks.rendererTypes[i]) {
                int i2;
                TrackGroupArray trackGroupArray = mappedTracks.groups[i];
                for (i2 = 0; i2 < trackGroupArray.length; i2++) {
                    TrackGroup trackGroup = trackGroupArray.getTrackGroup(i2);
                    List createTrackSelections = rotatedTrackSelectionFactory.createTrackSelections(i, trackGroup, rendererFormatSupports[i][i2]);
                    int length = trackGroup.length;
                    boolean[] taken = new boolean[length];
                    for (int i3 = 0; i3 < length; i3++) {
                        int next = i3 + 1;
                        LayoutSlot slot = (LayoutSlot) createTrackSelections.get(i3);
                        int measure = slot.measure();
                        // Measure 0 excludes a slot and 1 makes it a group of its own. Measure 2
                        // starts a group that takes every later measure-2 slot it canMerge with,
                        // marking them so they start no groups themselves. Example: measures 2, 1,
                        // 2, 0 with slots 0 and 2 mergeable give groups [0, 2] and [1].
                        if (!taken[i3] && measure != 0) {
                            AbstractCollection group;
                            if (measure == 1) {
                                group = ColorInfo.wrap(slot);
                            } else {
                                group = new ArrayList();
                                group.add(slot);
                                for (int i5 = next; i5 < length; i5++) {
                                    LayoutSlot other = (LayoutSlot) createTrackSelections.get(i5);
                                    if (other.measure() == 2 && slot.canMerge(other)) {
                                        group.add(other);
                                        taken[i5] = true;
                                    }
                                }
                            }
                            arrayList.add(group);
                        }
                    }
                }
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        // The comparator ranks whole groups, and the winner's slot numbers become the track
        // indices. rendererType is reused as the loop counter since its value is no longer needed.
        List list = (List) Collections.max(arrayList, comparator);
        int[] trackIndices = new int[list.size()];
        for (rendererType = 0; rendererType < list.size(); rendererType++) {
            trackIndices[rendererType] = ((LayoutSlot) list.get(rendererType)).slot;
        }
        LayoutSlot first = (LayoutSlot) list.get(0);
        return Pair.create(new TrackSelectionResult(first.owner, trackIndices), first.index);
    }

    public final void syncParameters() {
        synchronized (this.lock) {
            // Only reads parameters under the lock; getClass throws NullPointerException if
            // parameters is null.
            this.parameters.getClass();
        }
    }

    public final void release() {
        synchronized (this.lock) {
            if (AndroidVersion.SDK_INT >= 32) {
                // Both listener and handler must be present, and clearing them afterwards makes a
                // repeated release do nothing here.
                if (!(this.spatializer == null || this.spatializer.listener == null || this.spatializer.handler == null)) {
                    ((Spatializer) this.spatializer.spatializer).removeOnSpatializerStateChangedListener((SpatializerStateListener) this.spatializer.listener);
                    ((Handler) this.spatializer.handler).removeCallbacksAndMessages(null);
                    this.spatializer.handler = null;
                    this.spatializer.listener = null;
                }
            }
        }
        // Cleared outside the lock; afterwards parameter changes signal no player.
        this.player = null;
        this.playerListener = null;
    }

    public final void setParameters(TrackConfigBuilder builder) {
        TrackConfig newParameters = new TrackConfig(builder);
        boolean equals;
        synchronized (this.lock) {
            // The equality test and the swap happen together under the lock. The warning and the
            // player signal run after the lock is released, and equal parameters cause no signal.
            equals = this.parameters.equals(newParameters);
            this.parameters = newParameters;
        }
        if (!equals) {
            if (newParameters.channelCountConstrained && this.appContext == null) {
                Preconditions.warn("DefaultTrackSelector", "Audio channel count constraints cannot be applied without reference to Context. Build the track selector instance with one of the non-deprecated constructors that take a Context argument.");
            }
            PlayerInstance player = this.player;
            if (player != null) {
                player.controller.signal(10);
            }
        }
    }

    public final void invalidateIfSpatialChanged() {
        boolean z;
        synchronized (this.lock) {
            // A signal is needed only when channel counts are constrained and an enabled
            // spatializer is present on a non-television device with API 32 or later.
            if (this.parameters.channelCountConstrained && !this.isSpatializationUnsupported && AndroidVersion.SDK_INT >= 32 && this.spatializer != null && this.spatializer.enabled) {
                z = true;
            } else {
                z = false;
            }
        }
        if (z) {
            PlayerInstance player = this.player;
            if (player != null) {
                player.controller.signal(10);
            }
        }
    }
}
