/*
 * Reports a finished session connection, in order, to the connector's local listener, to its
 * remote callbacks through a binder proxy, and to its event handler's target as a LoggedEvent.
 * This happens only when the connector has callbacks, and the connector's fields are read fresh on
 * each call.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public final class ConnectionNotifier {
    public final SessionConnector connection;

    public ConnectionNotifier(SessionConnector parent) {
        this.connection = parent;
    }

    public final void notifyConnected() {
        CompositeHandler compositeHandler;
        // While callbacks is null nothing happens at all, including the event dispatch.
        SessionCallbacks callbacks = this.connection.callbacks;
        if (callbacks != null) {
            try {
                SessionListener listener = this.connection.listener;
                if (listener != null) {
                    // The local listener is told before the remote callback is made.
                    listener.onSessionConnected();
                }
                BaseBinderProxy proxy = (SessionCallbacksProxy) callbacks;
                Parcel parcel = proxy.obtainParcel();
                // no Bundle is passed
                parcel.writeInt(0);
                proxy.call(parcel, 1);
            } catch (RemoteException e) {
                SessionConnector.logger.log(e, "Unable to call %s on %s.", "onConnected", SessionCallbacks.class.getSimpleName());
            }
            // The catch above only logs, so this dispatch still runs after a failed remote call.
            compositeHandler = this.connection.eventHandler;
            if (compositeHandler != null) {
                LoggedEvent event = new LoggedEvent(new Flag(3, 12));
                SaveDialogState.dispatch((SaveDialogState) compositeHandler.target, event);
            }
        }
    }
}
