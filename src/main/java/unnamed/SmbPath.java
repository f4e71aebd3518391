package unnamed;

/**
 * The parts of a "smb://[user[:password]@]host[/share[/path]]" url. user and password stay as the
 * url has them (url-encoded); sharePath is "" for the root of a share and "/" when no share is
 * named.
 */
public final class SmbPath {
	public String user = "";
	public String password = "";
	public String host = "";
	public String share = "";
	public String sharePath = "/";

	public SmbPath(String url) {
		if (url == null) return;
		int pos = url.indexOf("://") + 3;
		// the last '@' before the first '/' ends the credentials
		int at = -1;
		for (int i = pos; i < url.length(); i++) {
			if (url.charAt(i) == '@') at = i;
			else if (url.charAt(i) == '/') break;
		}
		String hostPath = url.substring(pos);
		if (at >= 0) {
			String[] cred = url.substring(pos, at).split(":");
			if (cred.length >= 1) user = cred[0];
			if (cred.length == 2) password = cred[1];
			hostPath = url.substring(at + 1);
		}
		pos = hostPath.indexOf('/');
		if (pos < 0) {
			host = hostPath;
			return;
		}
		host = hostPath.substring(0, pos);
		String rest = hostPath.substring(pos + 1);
		pos = rest.indexOf('/');
		if (pos >= 0) {
			share = rest.substring(0, pos);
			sharePath = rest.substring(pos + 1);
			if (sharePath.endsWith("/")) sharePath = sharePath.substring(0, sharePath.length() - 1);
		} else {
			share = rest;
			sharePath = "";
		}
		if (share.isEmpty()) sharePath = "/";
	}
}
