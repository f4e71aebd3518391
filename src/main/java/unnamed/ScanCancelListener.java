package unnamed;

import android.content.DialogInterface;

/**
 * Cancel of the SMB progress dialogs: kind 0 stops the file list thread of the owner fragment,
 * kind 1 stops the LAN scan.
 */
public final class ScanCancelListener implements DialogInterface.OnCancelListener {
	public final Object owner;
	public final int kind;

	public ScanCancelListener(Object owner, int kind) {
		this.owner = owner;
		this.kind = kind;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (kind == 1) {
			NetScanner.stop();
		} else if (owner instanceof SmbBrowserFragment) {
			((SmbBrowserFragment) owner).stopFileListThread();
		} else if (owner instanceof SmbHostListFragment) {
			((SmbHostListFragment) owner).stopFileListLoad();
		}
	}
}
