package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BSPMisc;

/**
 * Adds or edits one SMB host. Arguments: hostpos (-1 adds), smb_uri (the host), smb_name,
 * username and password (url-encoded, as the url holds them). The result goes to the
 * SmbServerListener fragments of the same fragment manager.
 */
public class SmbAddServerDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Without arguments an empty bundle stands in, so every field starts blank and hostpos
		// reads -1, which titles the dialog as an add.
		final Bundle args = getArguments() != null ? getArguments() : new Bundle();
		final View view = requireActivity().getLayoutInflater().inflate(R.layout.smb_add_server, null);
		final EditText host = view.findViewById(R.id.smb_host);
		final EditText name = view.findViewById(R.id.smb_name);
		final EditText user = view.findViewById(R.id.smb_user);
		final EditText pass = view.findViewById(R.id.smb_pass);
		host.setText(args.getString("smb_uri", ""));
		name.setText(args.getString("smb_name", ""));
		user.setText(BSPMisc.urlDecode(args.getString("username", "")));
		pass.setText(BSPMisc.urlDecode(args.getString("password", "")));

		return new AlertDialog.Builder(requireActivity())
				.setTitle(args.getInt("hostpos", -1) >= 0 ? R.string.menu_edit : R.string.s_add_server)
				.setView(view)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> {
					String h = host.getText().toString().trim();
					// A blank host closes the dialog and sends no result at all.
					if (h.isEmpty()) return;
					String u = user.getText().toString();
					String p = pass.getText().toString();
					String url = "smb://";
					if (!u.isEmpty()) {
						url += BSPMisc.urlEncode(u) + (p.isEmpty() ? "" : ":" + BSPMisc.urlEncode(p)) + "@";
					}
					String n = name.getText().toString().trim();
					Bundle result = new Bundle();
					result.putInt("hostpos", args.getInt("hostpos", -1));
					result.putString("smb_uri", url + h);
					// A blank name falls back to the host text, so the list never shows an empty
					// label.
					result.putString("smb_name", n.isEmpty() ? h : n);
					for (Fragment f : getParentFragmentManager().getFragments()) {
						if (f instanceof SmbServerListener) {
							((SmbServerListener) f).onSmbResult(result);
						}
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.create();
	}
}
