/*
 * Gathers unrelated helpers in one class that implements many small interfaces, with many shared
 * instances held as static fields. Its static methods read the parts of an ASN.1 element from an
 * Asn1Reader (tag, then length, then value bytes) and wrap IO errors in Asn1ParseException.
 * verifyApkSignature reads an APK's signer certificates and accepts it only with exactly one
 * signer whose first certificate's SHA-256 digest matches the release digest, or the debug digest
 * on non-user builds. The instance methods forward to Log, write a ByteBuffer to a file, create a
 * serial executor, return a factory and add window insets to view padding.
 */
package unnamed;

import android.os.Build;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;

public class CompositeHelper implements AdEventCallback2, FactoryProvider, ResourceSource, StatusCodeFilter, WindowInsetsListener3, NoOpCallback, NoOpListener, NoOpHandler {
    /**
     * Each of these fields holds its own stateless instance of this class.
     */
    public static final CompositeHelper SENTINEL_19 = new CompositeHelper();
    public static final byte[] RELEASE_CERT_DIGEST = {};
    public static final byte[] DEBUG_CERT_DIGEST = {};
    public static final CompositeHelper SENTINEL_1 = new CompositeHelper();
    public static final CompositeHelper SENTINEL_2 = new CompositeHelper();
    public static final CompositeHelper SENTINEL_16 = new CompositeHelper();
    public static final CompositeHelper SENTINEL_5 = new CompositeHelper();
    public static final CompositeHelper SENTINEL_6 = new CompositeHelper();
    public static final CompositeHelper SENTINEL_7 = new CompositeHelper();
    public static final CompositeHelper SENTINEL_3 = new CompositeHelper();
    public static final CompositeHelper SENTINEL_4 = new CompositeHelper();
    public static final CompositeHelper SENTINEL_8 = new CompositeHelper();
    public static final CompositeHelper SENTINEL_9 = new CompositeHelper();
    public static final CompositeHelper SENTINEL_10 = new CompositeHelper();
    public static final CompositeHelper SENTINEL_11 = new CompositeHelper();
    public static final CompositeHelper SENTINEL_12 = new CompositeHelper();
    public static final CompositeHelper SENTINEL_18 = new CompositeHelper();
    public static final CompositeHelper SENTINEL_13 = new CompositeHelper();
    public static final CompositeHelper SENTINEL_14 = new CompositeHelper();
    public static final CompositeHelper SENTINEL_15 = new CompositeHelper();
    public static final CompositeHelper SENTINEL_17 = new CompositeHelper();

    /**
     * In the long form, the low seven bits count the big-endian length bytes that follow: 0x82
     * 0x01 0x2C gives 2 bytes and a length of 0x012C = 300. A long-form result of zero, as from
     * 0x80, throws.
     */
    public static int readAsn1Length(Asn1Reader inputStream) {
        try {
            int i = inputStream.read();
            // Short form: the high bit is clear and the byte is the length itself
            if (i < 128) {
                return i;
            }
            int i2 = i & 127;
            int i3 = 0;
            for (int i4 = 0; i4 < i2; i4++) {
                i3 = (i3 << 8) + inputStream.read();
            }
            if (i3 != 0) {
                return i3;
            }
            throw new Asn1ParseException("The indefinite length form is not (yet) supported!");
        } catch (IOException th) {
            throw new Asn1ParseException("Unable to read the length of the ASN.1 object.", th);
        }
    }

    /**
     * The top two bits give the tag class, bit 0x20 marks a constructed encoding, and the low five
     * bits give the tag number, with 31 meaning the high-number form. For example, 0x30 gives
     * class bits 0, constructed, number 16.
     */
    public static Asn1Tag readAsn1Tag(Asn1Reader inputStream) {
        try {
            int read = inputStream.read();
            byte b = (byte) read;
            int tagClassBits = b & 192;
            for (Asn1TagClass tagClass : Asn1TagClass.values()) {
                if (tagClass.value == tagClassBits) {
                    Asn1Encoding encoding = (b & 32) == 0 ? Asn1Encoding.PRIMITIVE : Asn1Encoding.CONSTRUCTED;
                    int i = read & 31;
                    if (i <= 30) {
                        return Asn1Tag.of(tagClass, i).withEncoding(encoding);
                    }
                    // High tag number form: base-128 digits, the high bit marks a following byte
                    int tagNumber = 0;
                    int next;
                    // For example, the bytes 0x81 0x01 give (1 << 7) | 1 = 129. The loop also
                    // stops when read returns -1.
                    do {
                        next = inputStream.read();
                        tagNumber = (tagNumber << 7) | (next & 127);
                    } while (next != -1 && (next & 128) > 0);
                    return Asn1Tag.of(tagClass, tagNumber).withEncoding(encoding);
                }
            }
            throw new IllegalStateException("Could not parse ASN.1 Tag Class (should be impossible)");
        } catch (IOException th) {
            throw new Asn1ParseException("Unable to parse ASN.1 tag", th);
        }
    }

    /**
     * The read loops because one read may return fewer bytes than asked. At end of stream it stops
     * early and returns an array of full length i whose unread tail stays zero. A negative i
     * throws NegativeArraySizeException.
     */
    public static byte[] readAsn1Value(int i, Asn1Reader inputStream) {
        try {
            byte[] bArr = new byte[i];
            int i2 = 0;
            while (i2 < i) {
                int read = inputStream.read(bArr, i2, i - i2);
                if (read == -1) {
                    break;
                }
                i2 += read;
            }
            return bArr;
        } catch (IOException th) {
            throw new Asn1ParseException("Unable to read the value of the ASN.1 object", th);
        }
    }

    public static boolean verifyApkSignature(File file) throws GeneralSecurityException {
        X509Certificate[][] certificates;
        try {
            // A missing signature and any IO or runtime failure are both turned into
            // GeneralSecurityException with different messages.
            certificates = ApkSignatureReader.readCertificates(file.getAbsolutePath());
        } catch (SignatureNotFoundException e) {
            throw new GeneralSecurityException("Package is not signed", e);
        } catch (IOException | RuntimeException e2) {
            throw new GeneralSecurityException("Failed to verify signatures", e2);
        }
        // Any signer count other than one is rejected, including zero, although the log message
        // mentions only more than one.
        if (certificates.length != 1) {
            LogUtil.log("APK has more than one signature.");
            return false;
        }
        // Only the first certificate of the first signer is hashed; the rest of its chain is not
        // examined.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificates[0][0].getEncoded());
        byte[] bArr = RELEASE_CERT_DIGEST;
        if (Arrays.equals(bArr, digest)) {
            return true;
        }
        // On builds whose Build.TYPE is "user", only the release digest is accepted.
        return !"user".equals(Build.TYPE) && Arrays.equals(DEBUG_CERT_DIGEST, digest);
    }

    public int logDebug(String str, String str2) {
        // Calling getClass on the tag makes a null tag throw NullPointerException before anything
        // is logged; the same guard appears in every log helper here.
        str.getClass();
        return Log.d(str, str2);
    }

    public int logError(String str, String str2, Throwable th) {
        str.getClass();
        return Log.e(str, str2, th);
    }

    public int logInfo(String str, String str2) {
        str.getClass();
        return Log.i(str, str2);
    }

    @Override
    public boolean isNotFoundStatus(long j) {
        // True for exactly these three fixed codes and false for every other value.
        return j == 3221225524L || j == 3221225530L || j == 3221225731L;
    }

    @Override
    public Object get() {
        // Each call creates a fresh single-thread executor wrapped in a SerialExecutor, so callers
        // do not share threads.
        return new SerialExecutor(0, Executors.newSingleThreadExecutor());
    }

    @Override
    public boolean encode(Object obj, File file, OptionSet options) {
        // The object must be a ByteBuffer or the cast throws ClassCastException. The options are
        // ignored, and an IO failure returns false, logged only when DEBUG (3) is loggable for the
        // tag.
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        try {
            ByteBuffers.writeToFile(byteBuffer, file);
            return true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            return false;
        }
    }

    public int logWarning(String str, String str2) {
        str.getClass();
        return Log.w(str, str2);
    }

    public int logWarningWithThrowable(String str, String str2, Throwable th) {
        str.getClass();
        return Log.w(str, str2, th);
    }

    @Override
    public Factory2 createFactory(MediaSessionWrapper wrapper) {
        // Always returns the same DefaultFactories instance, whatever wrapper is passed.
        return DefaultFactories.INSTANCE;
    }

    @Override
    public WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat windowInsetsCompat, Bounds bounds) {
        bounds.bottom += windowInsetsCompat.getBottom();
        WeakHashMap weakHashMap = ViewCompat.propertyMap;
        boolean z = view.getLayoutDirection() == 1;
        int left = windowInsetsCompat.getLeft();
        int right = windowInsetsCompat.getRight();
        bounds.left += z ? right : left;
        int i = bounds.right;
        if (!z) {
            left = right;
        }
        bounds.right = i + left;
        view.setPaddingRelative(bounds.left, bounds.top, bounds.right, bounds.bottom);
        return windowInsetsCompat;
    }
}
