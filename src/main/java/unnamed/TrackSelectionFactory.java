/*
 * One-method factory that turns a TrackGroup and an int array into a ColorDefaults.
 */
package unnamed;

public interface TrackSelectionFactory {
    ColorDefaults createTrackSelections(int i, TrackGroup trackGroup, int[] iArr);
}
