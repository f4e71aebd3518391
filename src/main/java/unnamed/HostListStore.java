package unnamed;

import android.content.Context;

import com.nortalix.bsplayeran.BSPMisc;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved SMB host list: the private file smbhosts1.dat holds a List<String> of
 * "label|smb://user:ENC@host/..." with the password encrypted; in memory the urls hold it
 * decoded.
 */
public final class HostListStore {
	public static final String FILE_NAME = "smbhosts1.dat";

	public final int kind;
	public boolean loaded;
	public List hostNames = null;
	public List hostUris = null;

	public HostListStore(int kind, boolean loaded) {
		this.kind = kind;
		this.loaded = loaded;
	}

	public final void load(Context context) {
		try (ObjectInputStream ois = new ObjectInputStream(context.openFileInput(FILE_NAME))) {
			List<String> saved = (List<String>) ois.readObject();
			hostNames = new ArrayList();
			hostUris = new ArrayList();
			for (String entry : saved) {
				int bar = entry.indexOf('|');
				String url = BSPMisc.decodeSmbUrl(bar >= 0 ? entry.substring(bar + 1) : entry);
				hostNames.add(bar >= 0 ? entry.substring(0, bar) : BSPMisc.getHostFromUrl(url));
				hostUris.add(url);
			}
			loaded = true;
		} catch (Exception e) {
			// no saved list yet
		}
	}

	// the font load result that CallbackDispatcher hands on
	public LoadResult result;

	public final void setResult(LoadResult result) {
		this.result = result;
	}

	public static void save(Context context, List names, List uris) {
		ArrayList<String> saved = new ArrayList<String>();
		if (uris != null) {
			for (int i = 0; i < uris.size(); i++) {
				String url = BSPMisc.encryptSmbUrl((String) uris.get(i));
				saved.add(names != null && i < names.size() && names.get(i) != null ? names.get(i) + "|" + url : url);
			}
		}
		try (ObjectOutputStream oos = new ObjectOutputStream(context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE))) {
			oos.writeObject(saved);
		} catch (Exception e) {
			android.util.Log.e("HostListStore", "save: " + e);
		}
	}
}
