/*
 * Gathers many small, independent interface implementations in one class. mode is fixed at
 * construction, and the SetupToken constructor sets it to 26. Only createHasher acts on mode: 4
 * yields a NoopHasher and any other value a SHA-256 hasher. The static helpers start a loader on
 * the main looper and build a web view with disk access allowed. The instance methods cover stream
 * caching, GIF source encoding, MD4 and RC4 creation, reading media from asset descriptors, one
 * remote compliance call, and several pass-through or no-op hooks.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class MediaDataHelper implements FileCodec, Decoder, ResourceEncoder, Resource, CacheKeyUpdater, Callback4, ByteParser, Cache, MediaSourceReader, Pool, Source, Sink, Transformer, Loader2, Bridge2, Callback {
    public final int mode;

    public MediaDataHelper(SetupToken token) {
        this.mode = 26;
    }

    public MediaDataHelper(int mode) {
        this.mode = mode;
    }

    /**
     * The holder, future, request and config all share one holder and one future. The loader is
     * created, stored and started under holder.lock, so code synchronized on that lock never sees
     * these steps half done. The future is returned at once.
     */
    public static final ResultFuture initLoader(Context context, CacheRequestParcel zzbav) {
        LoaderHolder holder = new LoaderHolder(context, 9);
        ResultFuture future = new ResultFuture(holder);
        Request2 request = new Request2(holder, zzbav, future, 12);
        Config2 config = new Config2(holder, future, 18, false);
        synchronized(holder.lock) {
            LoaderImpl loader = new LoaderImpl(context, Looper.getMainLooper(), request, config);
            holder.loader = loader;
            loader.start();
            return future;
        }
    }

    public static final RemoteHolder createWebView(Context context, WebViewOptions options, String str, boolean z, boolean z2, Listener listener, Settings settings, VersionInfoParcel versionInfoParcel, SchemaSource schemaSource, UiHolder uiHolder, Tracker tracker, Session2 session, Controller controller, Bridge bridge, Factory factory) throws InitException {
        // Flags are initialized before the builder is created. Any Throwable from the constructor
        // or from the build is wrapped in an InitException with the cause kept.
        ConfigFlags.initialize(context);
        try {
            WebViewBuilder builder = new WebViewBuilder(context, options, str, z, z2, listener, settings, versionInfoParcel, schemaSource, uiHolder, tracker, session, controller, factory, bridge);
            Object result;
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            try {
                // Disk reads and writes are permitted only while build runs. The finally block
                // restores the caller's thread policy, even when build throws.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().permitDiskWrites().build());
                result = builder.build();
                return (RemoteHolder) result;
            } finally {
                StrictMode.setThreadPolicy(threadPolicy);
            }
        } catch (Throwable th) {
            throw new InitException("Webview initialization failed.", th);
        }
    }

    private final void resetState() {
    }

    private final void clearState() {
    }

    @Override
    public void onEvent() {
        int i = this.mode;
        return;
    }

    @Override
    public void accept(Object obj, Object obj2) throws RemoteException {
        ComplianceOptions options;
        ServiceClient loader = (ClientLoader) obj;
        TaskCompletionSource completer = (TaskCompletionSource) obj2;
        Feature defaults = Globals.DEFAULT;
        Context context = loader.context;
        // The compliance options mark the data as user data, with both product ids set to -1 and
        // processing reason 0.
        options = ComplianceOptions.newBuilder().setCallerProductId(-1).setDataOwnerProductId(-1).setProcessingReason(0).setIsUserData(true).build();
        BinderProxy2 proxy = (ClientImpl) loader.getService();
        ApiMetadata metadata = ApiMetadata.fromComplianceOptions(options);
        Parcel parcel = proxy.obtainData();
        ParcelUtils.writeParcelable(parcel, metadata);
        // The metadata parcel is sent as call 19. A RemoteException from the call propagates and
        // leaves the task uncompleted; only a returned call sets the result to TRUE.
        proxy.transact(parcel, 19);
        completer.setResult(Boolean.TRUE);
    }

    @Override
    public Class getSupportedClass() {
        return InputStream.class;
    }

    @Override
    public Object createHasher() {
        switch (this.mode) {
            case 4:
                return new NoopHasher();
            default:
                DigestHasher hasher;
                try {
                    // If SHA-256 is missing, Checks.fail gets the exception; if that call returns,
                    // the method returns null.
                    hasher = new DigestHasher(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    Checks.fail(e);
                    hasher = null;
                }
                return hasher;
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void writeTo(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public MacHolder openSource(String str) throws LoadException {
        return new MacHolder(str);
    }

    @Override
    public boolean isValidFlag(long flag) {
        // Exactly three flag values are accepted: zero and two fixed constants.
        return flag == 0 || flag == 2147483654L || flag == 3221225487L;
    }

    @Override
    public DigestSink getDigest() throws LoadException {
        ResourceHolder holder = new ResourceHolder(14, false);
        try {
            if (false) {
                throw (NoSuchProviderException) null;
            }
            holder.target = MessageDigest.getInstance("MD4");
        } catch (NoSuchAlgorithmException e) {
            // No registered MD4 digest: fall back to the provider class via reflection
            try {
                holder.target = (MessageDigest) Class.forName("sun.security.provider.MD4").getMethod("getInstance", new Class[0]).invoke(null, (Object[]) null);
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e2) {
                // If the reflective fallback also fails, the LoadException wraps the original
                // NoSuchAlgorithmException, not the reflection error.
                throw new LoadException(e);
            }
        } catch (NoSuchProviderException e3) {
            throw new LoadException(e3);
        }
        return holder;
    }

    @Override
    public boolean encode(Object obj, File file, Options frameSource) {
        GifDrawable frameHolder = (GifDrawable) ((com.bumptech.glide.load.engine.Resource) obj).get();
        try {
            // A read-only view of the GIF's source buffer is written, so the drawable's own buffer
            // position is left alone.
            ByteBufferUtil.toFile(frameHolder.getBuffer().asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            // A failed write returns false; the warning is logged only when the tag is loggable at
            // level 5 (WARN).
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
        }
        return false;
    }

    @Override
    public boolean accepts(byte[] bArr) {
        // The first four bytes are compared with a fixed signature, so the array needs at least
        // four bytes; a shorter one throws ArrayIndexOutOfBoundsException.
        return bArr[0] == -1 && bArr[1] == 83 && bArr[2] == 77 && bArr[3] == 66;
    }

    @Override
    public void updateDigest(byte[] bArr, Object obj, MessageDigest digest) {
    }

    @Override
    public void failWith(Object obj) {
        ((Callback5) obj).deliver(ErrorFactory.create(11, null, null));
    }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }

    @Override
    public void notifyChanged() {
    }

    @Override
    public ErrorCode startBackgroundTask(String str) {
        // The task is started on its own thread, and SUCCESS is returned without waiting for it.
        new BackgroundTask(3, str).start();
        return ErrorCode.SUCCESS;
    }

    public boolean isCustomText(CharSequence charSequence) {
        return charSequence instanceof SpecialText;
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options frameSource) {
        // The source data is written as it is.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public void onValueChanged(int i, Object obj) {
    }

    @Override
    public Object readFrom(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    @Override
    public void readMetadata(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        // The descriptor's offset and length restrict reading to the asset's own region, which may
        // sit inside a larger file.
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override
    public Decoded read(byte[] bArr) throws ReadException {
        // Always throws, whatever the input.
        throw new ReadException();
    }

    @Override
    public CipherHolder createRc4Cipher() throws LoadException {
        CipherHolder holder = new CipherHolder(2);
        try {
            if (false) {
                throw (NoSuchProviderException) null;
            }
            holder.cipher = Cipher.getInstance("RC4");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | NoSuchProviderException e) {
            // Any lookup failure for RC4 is wrapped in a LoadException, so callers handle one
            // exception type.
            throw new LoadException(e);
        }
        return holder;
    }

    @Override
    public Transformable transform(Transformable input) {
        // No mode changes the value.
        return input;
    }

    @Override
    public void extractTracks(MediaExtractor mediaExtractor, Object obj) throws IOException {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        // As in readMetadata, offset and length limit the extractor to the asset's own region.
        mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }
}
