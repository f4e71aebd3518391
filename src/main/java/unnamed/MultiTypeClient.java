/*
 * One class that implements many small callback and factory interfaces, where the int type chosen
 * at construction changes behaviour only in build(). It covers a compliance remote call, subtitle
 * parser creation and cue behaviour by MIME type, and JSON-to-stream conversion. It also sets
 * file-descriptor data sources for metadata and extraction, loads a MIDI extractor constructor by
 * reflection, and builds Glide model loaders, besides several callbacks that do nothing.
 */
package unnamed;

import android.os.RemoteException;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.StringLoader;
import com.bumptech.glide.load.model.stream.UrlLoader;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public final class MultiTypeClient implements ConstructorSupplier, JsonStreamFactory, RemoteCall, LoaderFactory, ModelLoaderFactory, MediaSourceReader, ListConsumer, ScrollListener, SubtitleParserFactory, EventHandler, ResultHandler, MenuBuilder.Callback, Callback, Action {
    public final int type;

    public MultiTypeClient(int i) {
        this.type = i;
    }

    /**
     * Returns the private ads flags preferences, or null when getSharedPreferences throws
     * IllegalStateException, so callers must handle a null result.
     */
    public static final SharedPreferences getFlagsPreferences(Context context) {
        try {
            return context.getSharedPreferences("google_ads_flags", 0);
        } catch (IllegalStateException e) {
            LogUtils.logError("", e);
            return null;
        }
    }

    @Override
    public final Constructor loadConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // Because the class is looked up by name, it only has to exist at run time.
        // ClassNotFoundException propagates when it is absent, asSubclass throws when the class is
        // not a MediaExtractor, and the public no-argument constructor is returned.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(MediaExtractor.class).getConstructor(new Class[0]);
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        ServiceClient client = (ComplianceClient) obj;
        TaskCompletionSource completion = (TaskCompletionSource) obj2;
        Feature feature = FeatureSpecs.compliance;
        Context context = client.context;
        BinderProxy2 proxy = (ComplianceServiceProxy) client.getService();
        Parcel parcel = proxy.obtainData();
        // Writes API metadata built from compliance options (product ids -1, processing reason 0,
        // user data true), then sends it as transaction 1.
        ParcelUtils.writeParcelable(parcel, ApiMetadata.fromComplianceOptions(ComplianceOptions.newBuilder().setCallerProductId(-1).setDataOwnerProductId(-1).setProcessingReason(0).setIsUserData(true).build()));
        proxy.transact(parcel, 1);
        // Because the result is set after transact, a RemoteException from transact leaves the
        // task unfinished and propagates to the caller.
        completion.setResult(null);
    }

    @Override
    public final CueParser create(Format format) {
        List list = format.initData;
        String str = format.sampleMimeType;
        if (str != null) {
            switch (str) {
                case "application/dvbsubs": {
                    DvbSubtitleParser parser = new DvbSubtitleParser(0);
                    // The first initialization entry holds the two page ids
                    ParsableByteArray reader = new ParsableByteArray((byte[]) list.get(0));
                    int firstPage = reader.readUnsignedShort();
                    int secondPage = reader.readUnsignedShort();
                    Paint fillPaint = new Paint();
                    parser.fillPaint = fillPaint;
                    fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    // SRC mode makes fills replace the existing pixels rather than blend with
                    // them.
                    fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    fillPaint.setPathEffect(null);
                    Paint overlayPaint = new Paint();
                    parser.overlayPaint = overlayPaint;
                    overlayPaint.setStyle(Paint.Style.FILL);
                    // DST_OVER draws behind what is already on the canvas.
                    overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                    overlayPaint.setPathEffect(null);
                    parser.canvas = new Canvas();
                    parser.displayBounds = new DisplayBounds(719, 575, 0, 719, 0, 575);
                    parser.colorTable = new ColorLookupTable(0, new int[]{}, DvbSubtitleParser.defaultFourBitColors(), DvbSubtitleParser.defaultEightBitColors());
                    parser.pageIds = new PageIds(firstPage, secondPage);
                    return parser;
                }
                case "application/pgs":
                    return new MultiParser(7);
                case "application/x-mp4-vtt":
                    return new MultiDecoder(29);
                case "text/vtt":
                    return new WebvttSubtitleParser();
                case "application/x-quicktime-tx3g":
                    return new Tx3gSubtitleParser(list);
                case "text/x-ssa":
                    return new SsaSubtitleParser(list);
                case "application/x-subrip":
                    return new SubripSubtitleParser();
                case "application/ttml+xml":
                    return new TtmlSubtitleParser();
                default:
                    break;
            }
        }
        DialogUtils.throwIllegalArgument("Unsupported MIME type: " + str);
        return null;
    }

    @Override
    public final int getCueBehavior(Format format) {
        String str = format.sampleMimeType;
        if (str != null) {
            switch (str) {
                case "application/dvbsubs":
                    return 2;
                case "application/pgs":
                    return 2;
                case "application/x-mp4-vtt":
                    return 2;
                case "text/vtt":
                    return 1;
                case "application/x-quicktime-tx3g":
                    return 2;
                case "text/x-ssa":
                    return 1;
                case "application/x-subrip":
                    return 1;
                case "application/ttml+xml":
                    return 1;
                default:
                    break;
            }
        }
        DialogUtils.throwIllegalArgument("Unsupported MIME type: " + str);
        return 0;
    }

    @Override
    public final Object convert(JSONObject jSONObject) {
        // Serialises the JSON object to text and exposes its bytes, encoded with
        // TextEncoding.CHARSET, as an in-memory stream.
        return new ByteArrayInputStream(jSONObject.toString().getBytes(TextEncoding.CHARSET));
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView) {
    }

    @Override
    public final boolean supports(Format format) {
        String str = format.sampleMimeType;
        return Objects.equals(str, "") || Objects.equals(str, "") || Objects.equals(str, "application/x-mp4-vtt") || Objects.equals(str, "application/x-subrip") || Objects.equals(str, "application/x-quicktime-tx3g") || Objects.equals(str, "application/pgs") || Objects.equals(str, "application/dvbsubs") || Objects.equals(str, "application/ttml+xml");
    }

    /**
     * Passes the event on by asking the Notifiable to report a change, so obj must be a
     * Notifiable.
     */
    @Override
    public final void handle(Object obj) {
        ((Notifiable) obj).notifyChanged();
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        // Returning false leaves menu item selections to other handlers.
        return false;
    }

    /**
     * obj must be a ParcelFileDescriptor, whose underlying descriptor becomes the retriever's
     * source.
     */
    @Override
    public final void readMetadata(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
    }

    /**
     * Clears the received list in place, so the caller's list ends up empty.
     */
    @Override
    public final void onResult(Object obj) {
        ((List) obj).clear();
    }

    /**
     * Uses the same descriptor-based source as readMetadata, applied to a platform MediaExtractor,
     * and IOException from setDataSource propagates.
     */
    @Override
    public final void extractTracks(android.media.MediaExtractor mediaExtractor, Object obj) throws IOException {
        mediaExtractor.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory factory) {
        // Type 13 wraps the factory's Uri-to-InputStream loader in a StringLoader, and every other
        // type wraps the GlideUrl-to-InputStream loader in a UrlLoader.
        switch (this.type) {
            case 13:
                ModelLoader c = factory.build(Uri.class, InputStream.class);
                return new StringLoader(c);
            default:
                ModelLoader c2 = factory.build(GlideUrl.class, InputStream.class);
                return new UrlLoader(c2);
        }
    }

    @Override
    public final void teardown() {
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
    }

    /**
     * The extra argument is not stored; only the type is kept.
     */
    public MultiTypeClient(int i, Object o) {
        this.type = i;
    }

    @Override
    public final void onEvent() {
    }
}
