package unnamed;

/**
 * Gives the digests, macs and ciphers that SMB signing and encryption use.
 */
public interface Cache {
    DigestSink getDigest() throws LoadException;

    MacHolder openSource(String algorithm) throws LoadException;

    CipherHolder createRc4Cipher() throws LoadException;
}
