/*
 * Item provider holding a MessageDigest and one MediaSource2, created with the object, which
 * getSource() returns on every call.
 */
package unnamed;

import java.security.MessageDigest;

public final class DigestHasher implements ItemProvider {
	public final MessageDigest digest;
	public final MediaSource2 output = new MediaSource2();

	public DigestHasher(MessageDigest messageDigest) {
		this.digest = messageDigest;
	}

	@Override
	public final MediaSource2 getSource() {
		return this.output;
	}
}
