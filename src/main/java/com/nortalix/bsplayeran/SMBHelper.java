package com.nortalix.bsplayeran;

import com.hierynomus.msdtyp.AccessMask;
import com.hierynomus.mserref.NtStatus;
import com.hierynomus.mssmb2.SMB2CreateDisposition;
import com.hierynomus.mssmb2.SMB2ShareAccess;
import com.hierynomus.mssmb2.SMBApiException;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.SmbConfig;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskShare;
import com.hierynomus.smbj.share.File;

import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

import unnamed.SmbPath;

/**
 * One SMB2 connection (smbj): the session to a host and, when the url names a share, that share.
 */
public class SMBHelper {
	public SMBClient client;
	public Connection connection;
	// the logged-on session; the share list is read through it
	public Session config;
	public DiskShare smbFolder;
	public NtStatus smbStatus = NtStatus.STATUS_UNSUCCESSFUL;
	public boolean disconnected = true;
	// a share handed in from outside stays open on close
	public boolean keepShare = false;
	public String errorText = "";
	public String path = "", name = "";
	public long offset = 0;
	public final int timeout;

	public SMBHelper() {
		this(Integer.parseInt(BSPMisc.getStringPreference(BPApplication.appContext, "psmbtmout", "30")));
	}

	// timeout in seconds, 0 for smbj's defaults
	public SMBHelper(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Logs on to the host of cfg and opens its share, if it names one. The credentials of the url
	 * are url-encoded; without a user the logon is anonymous.
	 */
	public NtStatus connect(SmbPath cfg) {
		close();
		keepShare = false;
		errorText = "";
		try {
			SmbConfig.Builder builder = SmbConfig.builder();
			if (timeout > 0) {
				builder.withTimeout(timeout, TimeUnit.SECONDS).withSoTimeout(timeout, TimeUnit.SECONDS);
			}
			client = new SMBClient(builder.build());
			connection = client.connect(cfg.host);
			String user = cfg.user == null ? "" : BSPMisc.urlDecode(cfg.user);
			String pass = cfg.password == null ? "" : BSPMisc.urlDecode(cfg.password);
			config = connection.authenticate(user.isEmpty() ? AuthenticationContext.anonymous() : new AuthenticationContext(user, pass.toCharArray(), ""));
			if (cfg.share != null && !cfg.share.isEmpty()) {
				smbFolder = (DiskShare) config.connectShare(cfg.share);
			}
			smbStatus = NtStatus.STATUS_SUCCESS;
			disconnected = false;
		} catch (SMBApiException e) {
			smbStatus = e.getStatus();
			errorText = e.getMessage();
			close();
		} catch (Exception e) {
			smbStatus = NtStatus.STATUS_UNSUCCESSFUL;
			errorText = String.valueOf(e.getMessage());
			close();
		}
		return smbStatus;
	}

	// opens the file of url for reading on the open share; null when that fails
	public File openFile(String url) {
		if (smbFolder == null) return null;
		try {
			return smbFolder.openFile(new SmbPath(url).sharePath, EnumSet.of(AccessMask.GENERIC_READ), null,
					SMB2ShareAccess.ALL, SMB2CreateDisposition.FILE_OPEN, null);
		} catch (Exception e) {
			errorText = String.valueOf(e.getMessage());
			return null;
		}
	}

	public void close() {
		disconnected = true;
		try {
			if (smbFolder != null && !keepShare) smbFolder.close();
		} catch (Exception e) {
		}
		smbFolder = null;
		try {
			if (config != null) config.close();
		} catch (Exception e) {
		}
		config = null;
		try {
			if (connection != null) connection.close();
		} catch (Exception e) {
		}
		connection = null;
		if (client != null) client.close();
		client = null;
	}
}
