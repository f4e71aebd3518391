/*
 * Listens for spatializer availability and enablement changes. For either change it asks the
 * owning TrackSelector to re-check its spatial state, ignoring the new values.
 */
package unnamed;

import android.media.Spatializer;

public final class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {
    public final TrackSelector owner;

    public SpatializerStateListener(TrackSelector owner) {
        this.owner = owner;
    }

    @Override
    public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        this.owner.invalidateIfSpatialChanged();
    }

    @Override
    public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
        this.owner.invalidateIfSpatialChanged();
    }
}
