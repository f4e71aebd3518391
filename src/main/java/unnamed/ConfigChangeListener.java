/*
 * Forwards a configuration change to the owning activity's host controller. The received value is
 * ignored, and every kind, zero or otherwise, triggers the same notifyStateChanged call.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class ConfigChangeListener implements ConfigConsumer {
    public final int kind;
    public final FragmentActivity owner;

    public ConfigChangeListener(int i, FragmentActivity activityContext) {
        this.kind = i;
        this.owner = activityContext;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.owner.hostController.notifyStateChanged();
                break;
            default:
                this.owner.hostController.notifyStateChanged();
                break;
        }
    }
}
