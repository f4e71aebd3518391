/*
 * Implements many unrelated callback, reader and factory interfaces in one class; each instance
 * carries a kind code and an untyped target. Every method casts target to the type it needs, so
 * only the methods that match how the instance was built can be used, and the others fail on the
 * cast. The kind code picks branches in provideValue, get and the int constructor; other methods
 * ignore it. Constructors store a given object, acquire a content provider client, wrap a view's
 * insets controller, or build ad request parameters or a composite factory. enumerateShares, the
 * longest path, pages share listings over an RPC channel.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;

import androidx.core.graphics.Insets;

import com.rapid7.client.dcerpc.PDUType;
import com.rapid7.client.dcerpc.PFCFlag;
import com.rapid7.client.dcerpc.RPCException;
import com.rapid7.client.dcerpc.io.PacketInput;
import com.rapid7.client.dcerpc.io.PacketOutput;
import com.rapid7.client.dcerpc.io.ndr.Alignment;
import com.rapid7.client.dcerpc.messages.Request;
import com.rapid7.client.dcerpc.messages.Response;
import com.rapid7.client.dcerpc.mserref.SystemErrorCode;
import com.rapid7.client.dcerpc.mssrvs.dto.NetShareInfo1;
import com.rapid7.client.dcerpc.mssrvs.messages.NetrOpCode;
import com.rapid7.client.dcerpc.mssrvs.objects.ShareEnumStruct;
import com.rapid7.client.dcerpc.mssrvs.objects.ShareInfo1;
import com.rapid7.client.dcerpc.mssrvs.objects.ShareInfoContainer;

import com.nortalix.bsplayeran.BPBaseEngine;
import com.nortalix.bsplayeran.BSPMain_new;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Ref;

public class ResourceHolder implements DigestSink, FontQuery, BPBaseEngine.BPContentProviderCb, WindowInsetsListener, PageListener, ByteReader, InstanceProvider, FocusSearchListener, TypefaceListener, SessionFactory, ObjectFactory, LazyValue, WindowInsetsListener3, ComponentFactory, ValueSupplier, ValueProvider {
    /**
     * Shared schema source that the int constructor's default branch combines with the generated
     * factories.
     */
    public final static DivideSchemaModel SHARED =  new DivideSchemaModel(9);
    /**
     * Chooses a branch in provideValue, get and the int constructor; constructors without a kind
     * parameter set a fixed value.
     */
    public final int kind;

    /**
     * Untyped payload whose real type depends on the constructor or caller; each method casts it
     * to the type it needs.
     */
    public Object target;

    @Override
    public Object provideValue() {
        // Kind 27 reads the value straight out of a ValueBox target; every other kind delegates to
        // a ValueProvider target.
        switch(this.kind) {
            case /*27*/ (0x28 - 0xd):
                return ((ValueBox) this.target).value;
            default:
        }

        ProviderResult result = (ProviderResult) ((ValueProvider) this.target).get();
        // A null from the provider is reported through ErrorReporter; if reporting returns, null
        // is still handed back.
        if (result == null) {
            ErrorReporter.reportNull("Cannot return null from a non-@Nullable @Provides method");
            result = null;
        }

        return result;
    }



    @Override
    public byte[] finish() {
        // Completes the digest that update has fed. MessageDigest resets after digest(), so a
        // second call hashes empty input.
        return ((MessageDigest)this.target).digest();
    }



    @Override
    public Object createSession() {
        // The target must be a PairHolder whose first is the session source and whose second is
        // the handler, in that order.
        return new SessionHandle((SessionSource) ((PairHolder)this.target).first, (SessionHandler) ((PairHolder)this.target).second);
    }

    @Override
    public void close() {
        // Releases the client acquired by the Context/Uri constructor; a null client, as when no
        // provider matched the Uri, is skipped.
        ContentProviderClient c = (ContentProviderClient) this.target;
        if(c != null)
            c.release();
    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient c = (ContentProviderClient) this.target;
        if(c == null)
            return null;
        try {
            // The selection is fixed to "query = ?", so selectionArgs binds that single
            // placeholder. A RemoteException is logged and turned into null rather than
            // propagating.
            return c.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public short readByte() throws IOException {
        // InputStream.read returns 0..255 or -1; -1 becomes EndOfInputException, so any returned
        // short lies in 0..255.
        int ch = ((InputStream)this.target).read();
        if(ch == -1)
            throw new EndOfInputException();
        return (short) ch;
    }

    @Override
    public Object get() {
        switch(this.kind) {
            // Kind 8 builds a ContextFactory from the ContextModule's context with fresh wall and
            // monotonic time sources; other kinds get the context from a nested InstanceProvider
            // and build an EventSchemaManager.
            case /*8*/ 0x08: {
                Context context = (Context) ((ContextModule) this.target).context;
                WallTimeSource wallTime = new WallTimeSource(16);
                MonotonicTimeSource monotonicTime = new MonotonicTimeSource(14);
                return new ContextFactory(context, wallTime, monotonicTime, 3);
            }
        }
        Context context = (Context) ((InstanceProvider) this.target).get();
        int intValue = Integer.valueOf(EventSchemaManager.SCHEMA_VERSION);
        return new EventSchemaManager(intValue, context, "com.google.android.datatransport.events");
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // Big-endian: Java evaluates the left operand first, so the first byte read is the high
        // one. Example: 0x12 then 0x34 gives 0x1234 = 4660. End of input on either byte throws.
        return (readByte() << 8) | (readByte());
    }

    @Override
    public int readFully(int length, byte[] buffer) throws IOException {
        int total;
        int count;
        // Repeats read at offset total until length bytes arrive or read returns -1, because one
        // read may return fewer bytes than asked.
        for(total = 0, count = 0; total < length && (count = ((InputStream)this.target).read(buffer, total, length - total)) != -1; total += count) {
            ;
        }

        // Throws only when nothing was read and the stream ended. A short read returns the smaller
        // count, e.g. length 10 with 4 bytes left returns 4. Length 0 skips the loop and returns
        // 0.
        if(total == 0 && count == -1) {
            throw new EndOfInputException();
        } else {
            return total;
        }
    }

    @Override
    public View focusSearch(final View focused, int direction) {
        // The target must be a BrowsePaneFragment.
        BrowsePaneFragment slidingPaneLayout = (BrowsePaneFragment) this.target;
        if (slidingPaneLayout.canShowHeaders && slidingPaneLayout.headersTransition != null) {
            // Keep the current focus while the headers transition is running.
            return focused;
        }

        final View nextFocused = slidingPaneLayout.titleView;
        // Moving up from anywhere but the title view sends focus to the title.
        if (nextFocused != null && focused != nextFocused && direction == View.FOCUS_UP) {
            return nextFocused;
        }
        // Moving down from the title goes to the headers grid when headers can show and are
        // showing, otherwise to the main fragment's view.
        if (nextFocused != null && nextFocused.hasFocus() && direction == View.FOCUS_DOWN) {
            return slidingPaneLayout.canShowHeaders && slidingPaneLayout.showingHeaders ?
                    slidingPaneLayout.headersFragment.getVerticalGridView() : slidingPaneLayout.mainFragment.getView();
        }

        WeakHashMap views = ViewCompat.propertyMap;
        // Left and right swap under RTL, so the header side is always the side the user sees as
        // "back".
        final int rawLeftDir =
                focused.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                        ? View.FOCUS_RIGHT
                        : View.FOCUS_LEFT;
        final int rawRightDir = (focused.getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL)
                ? View.FOCUS_LEFT
                : View.FOCUS_RIGHT;

        // Focus may move into the headers only when the grid is idle, the main adapter isn't
        // scrolling, headers are hidden and the adapter has items; otherwise focus stays put.
        if (slidingPaneLayout.canShowHeaders && direction == rawLeftDir) {
            return slidingPaneLayout.headersFragment.getVerticalGridView().getScrollState() == 0
                           && !slidingPaneLayout.mainAdapter.isScrolling()
                           && !slidingPaneLayout.showingHeaders
                           && slidingPaneLayout.adapter != null
                           && slidingPaneLayout.adapter.size() != 0
                   ? slidingPaneLayout.headersFragment.getVerticalGridView()
                   : focused;
        } else if (direction == rawRightDir) {
            // Focus moves into the main view only when nothing is scrolling and that view exists.
            return slidingPaneLayout.headersFragment.getVerticalGridView().getScrollState() == 0
                           && !slidingPaneLayout.mainAdapter.isScrolling()
                           && slidingPaneLayout.mainFragment != null
                           && slidingPaneLayout.mainFragment.getView() != null
                   ? slidingPaneLayout.mainFragment.getView()
                   : focused;
        } else if (direction == View.FOCUS_DOWN && slidingPaneLayout.showingHeaders) {
            return focused;
        }

        // All other directions and states return null.
        return null;
    }

    @Override
    public void onScale(int position, float offset) {

    }

    public void addCategories(ArrayList categories) {
        // An empty list leaves target untouched; the target list is created lazily on the first
        // non-null category.
        if(!categories.isEmpty()) {
            Iterator iterator = categories.iterator();

            while(iterator.hasNext()) {
                String category = (String)iterator.next();
                // Categories before a null one have already been added when the error is raised.
                if(category == null) {
                    DialogUtils.throwIllegalArgument("category must not be null");
                    return;
                }

                if(this.target == null) {
                    this.target = new ArrayList();
                }

                // Duplicates are skipped, so the list keeps first-seen order without repeats.
                if(!((ArrayList)this.target).contains(category)) {
                    ((ArrayList)this.target).add(category);
                }
            }

        }
    }

    public void addExtras(Bundle bundle) {
        AdRequestParams loadAdConfig = (AdRequestParams) this.target;
        // The target must be AdRequestParams; the bundle is stored under the adapter class's name.
        loadAdConfig.networkExtras.putBundle(AdMobAdapter.class.getName(), bundle);
        if (AdMobAdapter.class.equals(AdMobAdapter.class)) {
            // When the bundle sets _emulatorLiveAds, the test-device id that the kind-1
            // constructor added is removed again.
            if (bundle.getBoolean("_emulatorLiveAds")) {
                loadAdConfig.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
            }

        }
    }

    @Override
    public void applyTypeface(final Typeface typeface) {
        TypefaceTarget textHelper = (TypefaceTarget)this.target;
        // Layout is recalculated only when setTypeface reports that something changed.
        if (textHelper.setTypeface(typeface)) {
            textHelper.recalculate(false);
        }
    }

    @Override
    public void onContentAvailable(int value) {
        Handler h;
        BSPMain_new m = (BSPMain_new)this.target;
        h = m.uiHandler;
        // Posts to the UI handler with value boxed as the message object; the fixed what code lets
        // the handler tell this event apart.
        h.sendMessage(h.obtainMessage(613, value));

    }

    @Override
    public void onContentProviderCb(int event, int arg, String text) {
        Handler h;
        BSPMain_new m = (BSPMain_new)this.target;
        h = m.uiHandler;
        // event is dropped; arg travels in arg1 and text in obj under a different fixed what code.
        h.sendMessage(h.obtainMessage(612, arg, 0, text));
    }

    public ResourceHolder(int kind) {
        this.kind = kind;
        // Kind 1 creates ad parameters with one test device; every other kind stores a composite
        // of the generated and shared factories.
        switch(this.kind) {
            case 1: {
                AdRequestParams params = new AdRequestParams();
                this.target = params;
                params.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
                break;
            }
            default: {
                SchemaRuntime runtime = SchemaRuntime.INSTANCE;
                SchemaSource[] factories = {InfoFactories.GENERATED, SHARED};
                CompositeFactory composite = new CompositeFactory(29, factories);
                Charset charset = TextEncoding.CHARSET;
                this.target = composite;
            }
        }
    }

    public MediaRouteFilter toRouteInfo() {
        // A target that addCategories never filled yields the shared EMPTY filter.
        if ((ArrayList) this.target == null) {
            return MediaRouteFilter.EMPTY;
        }
        Bundle b = new Bundle();
        // The list is put in a bundle under controlCategories and is also passed to the filter
        // directly.
        b.putStringArrayList("controlCategories", (ArrayList) this.target);
        return new MediaRouteFilter(b, (ArrayList) this.target);
    }

    /**
     * Lists shares from the RpcChannel target by sending share-enumeration requests until the
     * server's return code is zero, collecting NetShareInfo1 entries across rounds. Each round
     * encodes a request carrying the resume handle, sends it, reassembles response fragments,
     * checks the PDU type, and decodes the share container, resume handle and return code. It then
     * requires that no bytes remain.
     */
    public ArrayList enumerateShares() {
        try {
            ArrayList shares = new ArrayList();
            Ref.LongRef last = new Ref.LongRef();
            rounds:
            while (true) {
                // Zero in the first round; later rounds use the handle that the previous reply
                // returned.
                long resumeHandle = last.element;

                // Only these return codes are accepted: success ends paging, and more-data asks
                // for another round.
                SystemErrorCode[] acceptedCodes = new SystemErrorCode[] {
                                                 SystemErrorCode.ERROR_MORE_DATA,
                                                 SystemErrorCode.ERROR_SUCCESS };

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                PacketOutput packetWriter = new PacketOutput(byteArrayOutputStream);
                Request request = new Request();
                request.setPDUType(PDUType.REQUEST);
                // Each request takes the next call id from the channel's counter.
                request.setCallID(((RpcChannel) this.target).callIds.getAndIncrement());
                // Each request goes out as a single fragment.
                request.setPFCFlags(EnumSet.of(PFCFlag.FIRST_FRAGMENT, PFCFlag.LAST_FRAGMENT));
                request.setOpNum(NetrOpCode.NetrShareEnum.getOpCode());
                ByteArrayOutputStream builder = new ByteArrayOutputStream();
                PacketOutput m = new PacketOutput(builder);
                // The stub is a fixed run of integers and ends with the resume handle cast to int;
                // the field order must not change.
                m.writeInt(0);
                m.writeInt(1);
                m.writeInt(1);
                m.writeInt(131072);
                m.writeInt(0);
                m.writeInt(0);
                m.writeInt(1048576);
                m.writeInt(131076);
                m.writeInt((int) resumeHandle);
                request.setStub(builder.toByteArray());
                request.marshal(packetWriter);
                byte[] b = byteArrayOutputStream.toByteArray();
                RpcChannel c = (RpcChannel) this.target;
                byte[] read = new byte[c.bufferSize];
                Ref.IntRef readResponse = new Ref.IntRef();
                // The result of transact is used as the count of valid bytes in read for the first
                // fragment.
                readResponse.element = c.transact(b, read);

                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                Response response = new Response();
                response.setPDUType(PDUType.RESPONSE);
                boolean more;
                do {
                    // Each fragment's stub is appended to buffer; later fragments come from
                    // receive and overwrite read from offset zero.
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(read, 0, readResponse.element);
                    response.unmarshal(new PacketInput(inputStream));
                    buffer.write(response.getStub());
                    more = !response.getPFCFlags()
                                   .contains(PFCFlag.LAST_FRAGMENT);

                    // Fetch the next fragment until the last one has arrived.
                    if (more) {
                        byte[] packetData = c.receive();
                        System.arraycopy(packetData, 0, read, 0, packetData.length);
                        readResponse.element = packetData.length;
                    }
                } while (more);

                byte[] bufferAsArray = buffer.toByteArray();

                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bufferAsArray);

                PacketInput responseReader = new PacketInput(byteArrayInputStream);

                PacketInput responseDelegate1 = responseReader;
                // The type comes from the last fragment's header. Fault and reject replies give
                // their first int as the error code, or -1 if the stub is empty, and throw
                // FaultException.
                if (response.getPDUType() != PDUType.RESPONSE) {
                    if (response.getPDUType() == PDUType.FAULT || response.getPDUType() == PDUType.REJECT) {
                        int errorCode;
                        try {
                            errorCode = responseDelegate1.readInt();
                        } catch (EOFException eof) {
                            errorCode = -1;
                        }
                        throw new FaultException(errorCode);
                    }
                    throw new IOException("Expected PDU " + PDUType.RESPONSE + " but got: " + response.getPDUType());
                }

                // Decode order: the share structure, alignment, one skipped int, then an int that,
                // when non-zero, is followed by the resume handle.
                ShareEnumStruct.ShareEnumStruct1 mylist2 = new ShareEnumStruct.ShareEnumStruct1();
                responseReader.readUnmarshallable(mylist2);
                responseReader.align(Alignment.FOUR);
                responseDelegate1.readInt();
                Long resumeHandle2;
                if (responseDelegate1.readInt() != 0) {
                    // Masking reads the handle as unsigned 32 bits, e.g. -1 becomes 4294967295.
                    resumeHandle2 = responseDelegate1.readInt() & 0xffffffffL;
                } else {
                    resumeHandle2 = null;
                }
                responseReader.align(Alignment.FOUR);
                int retValue = responseDelegate1.readInt();


                // This read must hit end of input. The success path lives in the EOFException
                // handler, so trailing bytes fall through to the illegal-state error.
                try {
                    responseReader.readUnsignedByte();
                } catch (EOFException e) {
                    // The whole response was consumed; evaluate the return code.
                    for (SystemErrorCode e2 : acceptedCodes) {
                        // On an accepted code, this round's shares are appended even when more
                        // rounds follow; null entries stay null.
                        if (e2 != null && e2.getValue() == retValue) {
                            ShareInfoContainer.ShareInfo1Container list = mylist2.getShareInfoContainer();
                            if (list != null && list.getBuffer() != null) {
                                for (ShareInfo1 s1 : list.getBuffer()) {
                                    shares.add(
                                            s1 == null ? null : new NetShareInfo1(s1.getNetName() == null ? null : s1.getNetName().getValue(), s1.getType(),
                                                    s1.getRemark() == null ? null : s1.getRemark().getValue()));
                                }
                            }
                            SystemErrorCode success = SystemErrorCode.ERROR_SUCCESS;
                            // Zero ends paging and returns everything gathered across rounds.
                            if (retValue == 0) {
                                return shares;
                            }
                            // A non-zero accepted code needs a new resume handle; a missing or
                            // repeated one throws instead of looping forever.
                            if (resumeHandle2 == null) {
                                throw new UnexpectedResponseException("NetrShareEnum resume handle null.");
                            } else if (resumeHandle2 == last.element) {
                                throw new UnexpectedResponseException("NetrShareEnum resume handle not updated.");
                            }
                            // Prep for next round
                            last.element += resumeHandle2;
                            continue rounds;
                        }
                    }

                    // The message names the call and the code, with the code's name when known.
                    RPCException error = new RPCException("NetrShareEnum[1]", retValue);
                    throw error;
                }

                // Reached only when bytes remain after the return code.
                DialogUtils.throwIllegalState("At least one byte remained after reading the return code. Is this response aligned properly?");
                return null;
            }
        } catch (Throwable undeclared) {
            // Any throwable, checked IOException included, leaves unwrapped through sneakyThrow.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Walks the entries in the byte array held in mylist.second; each entry is a type byte, a
     * length byte and a body. Each type-134 entry replaces the list with one StreamFormat per
     * service, and other types are skipped. Without such an entry, the target list is returned as
     * is.
     */
    public List parseCaptions(PairHolder mylist) {

        ParsableByteArray d = new ParsableByteArray((byte[])  mylist.second);
        List list = (List) this.target;
        while (d.bytesLeft() > 0) {
            int extensionType = d.readUnsignedByte();
            int extensionDataSize = d.readUnsignedByte();
            // End of this entry, kept so parsing can resync no matter how much of the body was
            // read.
            int currentDataPosition = d.position + extensionDataSize;
            if (extensionType == 134) {
                list = new ArrayList<>();
                // The low five bits give the service count, so there are at most 31 services.
                int numberOfServices = d.readUnsignedByte() & 0x1F;
                for (int i = 0; i < numberOfServices; i++) {
                    // The first three bytes of each service are read as the language string.
                    String language = d.readString(3, StandardCharsets.UTF_8);

                    boolean digital;
                    int flags = d.readUnsignedByte();
                    // The top bit selects 708 over 608. For 708 the low six bits give the channel,
                    // while 608 services always use channel 1.
                    digital = (flags & 0x80) != 0;

                    String mimeType;
                    int accessibilityChannel;
                    if (digital) {
                        mimeType = "application/cea-708";
                        accessibilityChannel = flags & 0x3F;
                    } else {
                        mimeType = "application/cea-608";
                        accessibilityChannel = 1;
                    }

                    // The 0x40 bit of this byte becomes one byte of init data for 708 services;
                    // the byte after it is skipped.
                    byte easyReaderByte = (byte) d.readUnsignedByte();
                    d.skipBytes(1);

                    List<byte[]> initData;
                    if (digital) {
                        byte[] emptyBytes = ByteConstants.EMPTY_BYTES;
                        initData =
                                java.util.Collections.singletonList(
                                        (easyReaderByte & 0x40) != 0 ? new byte[] {1} : new byte[] {0});
                    } else {
                        initData = null;
                    }
                    TrackFormat format = new TrackFormat();
                    format.sampleMimeType = mimeType;
                    format.language = language;
                    format.accessibilityChannel = accessibilityChannel;
                    format.initData = initData;
                    list.add(new StreamFormat(format));
                }
            }
            // Jumps to the recorded end, so unknown or partly read entries don't shift later
            // parsing.
            d.setPosition(currentDataPosition);
        }

        return list;
    }

    @Override
    public long skip(long count) throws IOException {
        InputStream is = (InputStream) this.target;
        // Negative counts skip nothing.
        if(count < 0L) {
            return 0L;
        } else {
            long remaining;
            long skipped;
            // InputStream.skip may return 0 before the end, so one byte is read to tell the end
            // from a stall and counted as skipped. Example: count 5 with 3 bytes left skips 3,
            // then read returns -1, so 3 is returned.
            for(remaining = count; remaining > 0L; remaining -= skipped) {
                skipped = is.skip(remaining);
                if(skipped <= 0L) {
                    if(is.read() == -1) {
                        break;
                    }

                    skipped = 1L;
                }
            }

            return count - remaining;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, final WindowInsetsCompat insets) {
        UiVisibilityHelper uiVisibilityHelper = (UiVisibilityHelper) this.target;
        // The bottom, left and right system-window insets go into the helper before update(); the
        // top is not copied, and insets are returned unchanged.
        uiVisibilityHelper.bottomInset = insets.getSystemWindowInsetBottom();
        uiVisibilityHelper.leftInset = insets.getSystemWindowInsetLeft();
        uiVisibilityHelper.rightInset = insets.getSystemWindowInsetRight();
        uiVisibilityHelper.update();
        return insets;
    }

    public ResourceHolder(Context context, Uri uri) {
        this.kind = 12;
        // Acquires the client that query uses; close must be called to release it.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Feeds bytes into the digest that finish completes.
     */
    @Override
    public void update(byte b[]) {
        ((MessageDigest)this.target).update(b);
    }

    @Override
    public WindowInsetsCompat onApplyInsets(View view, final WindowInsetsCompat insets, final Bounds padding) {
        Insets systemBars = insets.impl.inset(7);
        NavigationRailInsets rail = (NavigationRailInsets) this.target;
        // Each side uses its explicit fit flag when set, and otherwise the view's
        // fitsSystemWindows.
        boolean padTop = rail.fitTop != null?rail.fitTop:rail.view.getFitsSystemWindows();
        if(padTop) {
            padding.top += systemBars.top;
        }

        boolean padBottom = rail.fitBottom != null?rail.fitBottom:rail.view.getFitsSystemWindows();
        if(padBottom) {
            padding.bottom += systemBars.bottom;
        }

        boolean padStart = rail.fitStart != null?rail.fitStart:rail.view.getFitsSystemWindows();
        if(padStart) {
            // padding.left serves as the start edge because setPaddingRelative takes it as start,
            // so under RTL the right system inset is added to it. The end side gets no system
            // inset.
            boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            padding.left += rtl?systemBars.right:systemBars.left;
        }

        view.setPaddingRelative(padding.left, padding.top, padding.right, padding.bottom);
        return insets;
    }

    public ResourceHolder(View view) {
        this.kind = 23;
        // API 30 and later wrap the view in an insets controller holder; earlier versions use
        // ShadowDelegate.
        if(Build.VERSION.SDK_INT >= 30) {
            InsetsControllerHolder controllerHolder = new InsetsControllerHolder(/*24*/ 0x18, view);
            controllerHolder.view = view;
            this.target = controllerHolder;
        } else {
            this.target = new ShadowDelegate(/*24*/ 0x18, view);
        }

    }

    public ResourceHolder(int kind, Object target) {

        this.kind = kind;
        this.target = target;
    }

    /**
     * target starts null; addCategories and toRouteInfo handle that case.
     */
    public ResourceHolder(int kind, boolean unused) {

        this.kind = kind;
    }

    public ResourceHolder(ValueModule module, ModuleOptions options) {
        this.kind = 26;
        this.target = module;
    }

    public ResourceHolder(WindowInsetsController controller) {
        this.kind = 23;
        // Used when a controller is already at hand, so the holder's view stays null.
        InsetsControllerHolder controllerHolder = new InsetsControllerHolder(/*24*/ 0x18, null);
        controllerHolder.controller = controller;
        this.target = controllerHolder;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
