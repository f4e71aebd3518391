/*
 * Records the latest state of each named signal in one Bundle as the int code 1, 2 or 3. A later
 * call for the same name overwrites the earlier code.
 */
package unnamed;

import android.os.Bundle;

public final class BundleSignalRecorder implements SignalListener {
    public final Bundle bundle = new Bundle();

    @Override
    public final synchronized void recordStateOne(String name) {
        this.bundle.putInt(name, 1);
    }

    @Override
    public final synchronized void recordStateTwo(String name) {
        this.bundle.putInt(name, 2);
    }

    @Override
    public final synchronized void recordStateThree(String name, String detail) {
        // The detail string is not stored; only code 3 is kept.
        this.bundle.putInt(name, 3);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onNameChanged(String name) {
    }
}
