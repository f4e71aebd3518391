/*
 * Abstract type that joins ServiceConnection with ConnectionCallback and adds no members.
 */
package unnamed;

import android.content.ServiceConnection;

public abstract class BaseServiceConnection implements ConnectionCallback, ServiceConnection
{
}
