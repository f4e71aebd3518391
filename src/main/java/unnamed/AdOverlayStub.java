/*
 * Server side of a Binder interface: onTransact decodes each transaction code into a call on the
 * abstract AdOverlayInterface methods that a subclass implements. Codes 1 to 15 map to lifecycle,
 * back-press, activity-result, configuration and permission callbacks. Arguments are read from
 * data in the order the caller wrote them, and ParcelHelper.checkFullyRead runs after reading and
 * before the callback. Each handled reply starts with writeNoException, and any result follows it.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

public abstract class AdOverlayStub extends BinderStub implements AdOverlayInterface {
    public static final int transactionBase = 0;

    public AdOverlayStub() {
        // BinderStub receives the interface descriptor string that identifies this interface to
        // clients.
        super("com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1: {
                Bundle savedState = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
                ParcelHelper.checkFullyRead(data);
                onCreate(savedState);
                reply.writeNoException();
                break;
            }
            // Code 2 is accepted and answered with an empty successful reply, and no callback
            // runs.
            case 2:
                reply.writeNoException();
                break;
            case 3:
                onStart();
                reply.writeNoException();
                break;
            case 4:
                onResume();
                reply.writeNoException();
                break;
            case 5:
                onPause();
                reply.writeNoException();
                break;
            case 6: {
                Bundle outState = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
                ParcelHelper.checkFullyRead(data);
                onSaveInstanceState(outState);
                reply.writeNoException();
                // The same Bundle object is written back after onSaveInstanceState, so entries the
                // callback put into it return to the caller. The reply is the status first, then
                // the typed Bundle.
                ParcelHelper.writeTyped(reply, outState);
                break;
            }
            case 7:
                onStop();
                reply.writeNoException();
                break;
            case 8:
                onDestroy();
                reply.writeNoException();
                break;
            case 9:
                onUserLeaveHint();
                reply.writeNoException();
                break;
            case 10:
                onBackPressed();
                reply.writeNoException();
                break;
            case 11: {
                boolean blocked = isBackNavigationBlocked();
                reply.writeNoException();
                ClassLoader classLoader = ParcelHelper.classLoader;
                // The boolean goes back as an int after the status header: 1 for true and 0 for
                // false.
                reply.writeInt(blocked ? 1 : 0);
                break;
            }
            case 12: {
                // The field order is requestCode, resultCode, then the typed Intent, and it must
                // match the order the caller wrote them in.
                int requestCode = data.readInt();
                int resultCode = data.readInt();
                Intent intent = (Intent) ParcelHelper.readTyped(data, Intent.CREATOR);
                ParcelHelper.checkFullyRead(data);
                onActivityResult(requestCode, resultCode, intent);
                reply.writeNoException();
                break;
            }
            case 13: {
                // The configuration arrives as a strong binder and is unwrapped through
                // ObjectWrapperBinder.fromBinder rather than read as a parcelable.
                WrappedObject configuration = ObjectWrapperBinder.fromBinder(data.readStrongBinder());
                ParcelHelper.checkFullyRead(data);
                onConfigurationChanged(configuration);
                reply.writeNoException();
                break;
            }
            case 14:
                onOverlayClosed();
                reply.writeNoException();
                break;
            case 15: {
                int requestCode = data.readInt();
                String[] permissions = data.createStringArray();
                int[] grantResults = data.createIntArray();
                ParcelHelper.checkFullyRead(data);
                onRequestPermissionsResult(requestCode, permissions, grantResults);
                reply.writeNoException();
                break;
            }
            // Unknown codes return false, so the transaction is reported as unhandled. Handled
            // codes break out of the switch and return true.
            default:
                return false;
        }
        return true;
    }
}
