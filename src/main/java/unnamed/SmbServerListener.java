package unnamed;

import android.os.Bundle;

/**
 * Gets the result of SmbAddServerDialog: hostpos (-1 for a new host), smb_uri and smb_name.
 */
public interface SmbServerListener {
	void onSmbResult(Bundle result);
}
