/*
 * Keeps the session manager's headset field in step with the Bluetooth headset profile: the proxy
 * is stored on connect and cleared on disconnect.
 */
package unnamed;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

/**
 * Keeps the Bluetooth headset proxy of the session manager (below API 28).
 */
public final class ProfileListener implements BluetoothProfile.ServiceListener {
    public final PlaybackSessionManager manager;

    public ProfileListener(PlaybackSessionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onServiceConnected(int profile, BluetoothProfile proxy) {
        // Other profiles are ignored, so the cast to BluetoothHeadset only runs for the headset
        // profile.
        if (profile == BluetoothProfile.HEADSET)
            manager.headset = (BluetoothHeadset) proxy;
    }

    @Override
    public final void onServiceDisconnected(int profile) {
        // Clearing the field leaves no stale proxy in the manager once the service goes away.
        if (profile == BluetoothProfile.HEADSET)
            manager.headset = null;
    }
}
