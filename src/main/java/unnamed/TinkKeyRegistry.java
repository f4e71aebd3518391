/*
 * Static setup for AES-GCM key serialization, plus conversions between PrefixType and GcmVariant.
 * The static block builds writers for GcmParams and GcmKey and two readers, both bound to the same
 * AesGcmKey type URL. The two converters are not exact inverses.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class TinkKeyRegistry {
	public static final KeyReader hmacKeyTemplate;
	public static final KeyWriter hmacKeyManager;
	public static final ParamsWriter aesGcmKeyManager;
	public static final ParamsReader aesGcmKeyTemplate;

	static {
		KeyBytes typeUrl = KeyUtil.fromAscii("type.googleapis.com/google.crypto.tink.AesGcmKey");
		Class<GcmParams> cls = GcmParams.class;
		SerializeFunction serializeFunction = new SerializeFunction(17);
		aesGcmKeyManager = new ParamsWriter(cls, serializeFunction);
		Provider2 provider2 = new Provider2(17);
		aesGcmKeyTemplate = new ParamsReader(typeUrl, provider2);
		Class<GcmKey> cls2 = GcmKey.class;
		KeyFunction keyFunction = new KeyFunction((byte) 0, 18);
		hmacKeyManager = new KeyWriter(cls2, keyFunction);
		ParseFunction parseFunction = new ParseFunction(18);
		hmacKeyTemplate = new KeyReader(typeUrl, parseFunction);
	}

	/**
	 * Maps by ordinal: 1 gives TINK, 2 and 4 give CRUNCHY, and 3 gives NO_PREFIX; any other
	 * ordinal, such as 0, throws with the enum's number in the message.
	 */
	public static GcmVariant fromOutputPrefixType(PrefixType prefixType) throws GeneralSecurityException {
		int ordinal = prefixType.ordinal();
		if (ordinal != 1) {
			if (ordinal != 2) {
				if (ordinal != 3) {
					if (ordinal != 4) {
						throw new GeneralSecurityException(CommonUtils.concat(prefixType.getNumber(), "Unable to parse OutputPrefixType: "));
					}
				} else {
					return GcmVariant.NO_PREFIX;
				}
			}
			return GcmVariant.CRUNCHY;
		}
		return GcmVariant.TINK;
	}

	/**
	 * NO_PREFIX maps to RAW; a null or unknown variant throws, with the message text built by
	 * String.valueOf.
	 */
	public static PrefixType toOutputPrefixType(GcmVariant variant) throws GeneralSecurityException {
		if (GcmVariant.TINK != variant) {
			if (GcmVariant.CRUNCHY != variant) {
				if (GcmVariant.NO_PREFIX != variant) {
					throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
				}
				return PrefixType.RAW;
			}
			return PrefixType.CRUNCHY;
		}
		return PrefixType.TINK;
	}
}
