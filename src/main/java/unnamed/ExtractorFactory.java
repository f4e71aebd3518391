/*
 * Gathers many unrelated callbacks and factories in one class: tab-indicator geometry, intent
 * launching, SMB2 header parsing, reflective FLAC extractor lookup, Glide loader selection, SQLite
 * helper creation and several media-extractor callbacks that do nothing. Among the shown methods,
 * only build reads the int given at construction. Launching runs from launchOverlayIntent, which
 * builds or reuses an Intent, into launchIntent, which opens it through
 * AppComponents.INSTANCE.pathResolver and reports to the optional listeners. drawIndicator
 * animates between rectangles that getTabRect computes, and launch choices read boolean flags from
 * FlagRegistry.instance.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.nortalix.bspandroid.free.R;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.StringLoader;
import com.bumptech.glide.load.model.UrlUriLoader;
import com.hierynomus.protocol.commons.buffer.Buffer;
import com.hierynomus.protocol.commons.buffer.Endian;
import com.hierynomus.smb.SMBBuffer;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExtractorFactory implements ConstructorSupplier, Lifecycle, SupportSQLiteOpenHelper.Factory, StatusChecker, MenuBuilder.Callback, ByteParser, SelectionListener, FormErrorListener, ModelLoaderFactory, ExtractorSink, ExtractorProvider, StreamSeeker, Preference.SummaryProvider, FailureCallback, ResultConsumer, ListSupplier, Display2{

    public static ExtractorFactory instance;

    /**
     * Among the shown methods, only build reads this, to pick the Glide loader.
     */
    public final int type;

    public ExtractorFactory(int type) {
       this.type=type;
    }

    public ExtractorFactory(int type, Object extra){
       this.type=type;
    }

    /**
     * Returns the indicator area for view: an empty RectF for null, the view's own bounds when the
     * indicator is full-width or the view is not a TabItemView, and otherwise a box centred on the
     * view around its content, with the content width raised to at least 24dp.
     */
    public static RectF getTabRect(TabLayout tabLayout, View view) {

        RectF rectf = new RectF();
        if (view == null) {
            return rectf;
        }
        if (!tabLayout.isTabIndicatorFullWidth() && (view instanceof TabItemView)) {
            TabItemView tabView = (TabItemView) view;
            int tabViewContentWidth = tabView.getContentWidth();
            int tabViewContentHeight = tabView.getContentHeight();
            int minWidth = (int) ViewUtils.dpToPx(tabView.getContext(), 24);
            if (tabViewContentWidth < minWidth) {
                tabViewContentWidth = minWidth;
            }
            // Horizontal centre of the view; e.g. left 100 and right 300 give 200, so a content
            // width of 80 spans 160 to 240.
            int rectLeft = (tabView.getLeft() + tabView.getRight()) / 2;
            int rectTop = (tabView.getTop() + tabView.getBottom()) / 2;
            rectf.set(rectLeft - (tabViewContentWidth / 2), rectTop - (tabViewContentHeight / 2), rectLeft + (tabViewContentWidth / 2), rectTop + (rectLeft / 2));
        } else {
            rectf.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
        return rectf;
    }

    public static final void readStringList(String fieldName, JSONObject json) throws JSONException {
        // optJSONArray gives null when the field is absent or not an array, and then nothing is
        // read.
        JSONArray jArray = json.optJSONArray(fieldName);
        if (jArray!= null){
            final ArrayList<String> converted = new ArrayList<String>(jArray.length());
            for (int i=0;i<jArray.length();i++){
                converted.add(jArray.getString(i));
            }
            Collections.unmodifiableList(converted);
        }
    }

    /**
     * Opens intent in one of two ways. With launchData, the intent's data Uri goes to
     * pathResolver.openData and its code goes to onResultCode; only code 5 returns true. Otherwise
     * the intent itself is started, through launchTracked when trackedLaunchFlag is on, and
     * onLaunchResult gets true or false. In both paths listener.onLaunched runs only when no
     * ActivityNotFoundException was thrown; either listener may be null.
     */
    public static final boolean launchIntent(Context context, Intent intent, LaunchListener listener, LaunchResultListener resultListener, boolean launchData, LaunchTracker tracker, String source){
        if (launchData){
            int result;
            Uri data=intent.getData();

            try{
                result= AppComponents.INSTANCE.pathResolver.openData(context, data);
                if (listener != null){
                    listener.onLaunched();
                }

            }catch (ActivityNotFoundException e){

                LogUtils.warn(e.getMessage());
                // A missing activity is reported as code 6, so the method returns false.
                result=6;
            }
            if (resultListener!=null){
                resultListener.onResultCode(result);
            }
            // Result code 5 means the data was opened
            return 5==result;
        }else {
            try{
                LogUtils.debug("Launching an intent: " + intent.toURI());
                if ((Boolean) FlagRegistry.instance.flags.get(ConfigFlags.trackedLaunchFlag)){
                    AppComponents.INSTANCE.pathResolver.launchTracked(context,intent,tracker,source);
                }else{
                    AppComponents.INSTANCE.pathResolver.launch(context,intent);
                }
                if (listener != null){
                    listener.onLaunched();
                }
                if (resultListener != null){
                    resultListener.onLaunchResult(true);
                }
                return true;

            }catch (ActivityNotFoundException e){
                LogUtils.warn(e.getMessage());
                if (resultListener != null){
                    resultListener.onLaunchResult(false);
                }
                return false;
            }
        }
    }

    /**
     * Turns OverlayIntentInfo into a VIEW Intent and passes it to launchIntent, returning false
     * early for null info, an empty URL or a component without a slash. A ready-made
     * intentInfo.intent skips all of that: no URL, package, component, flag or custom-tab handling
     * is applied to it.
     */
    public static final boolean launchOverlayIntent(Context context, OverlayIntentInfo intentInfo, LaunchListener listener, LaunchResultListener resultListener, LaunchTracker tracker, String source){
        int flags = 0;
        if(intentInfo == null){
            LogUtils.warn("No intent data for launcher overlay.");
            return false;
        }
        String packageName=intentInfo.packageName;
        String mimeType=intentInfo.mimeType;
        String url=intentInfo.url;
        String component=intentInfo.component;
        // Runs before the ready-made-intent check, so it happens on both paths.
        ConfigFlags.initialize(context);
        Intent intent;
        if ((intent=intentInfo.intent)!=null){
           return launchIntent(context, intent, listener, resultListener, intentInfo.launchData, tracker, source);
        }
        intent=new Intent();
        if (TextUtils.isEmpty(url)){
            LogUtils.warn("Open GMSG did not contain a URL.");
            return false;
        }
        if (TextUtils.isEmpty(mimeType)) {
            intent.setData(Uri.parse(url));
        } else {
            intent.setDataAndType(Uri.parse(url), mimeType);
        }
        intent.setAction("android.intent.action.VIEW");
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        if (!TextUtils.isEmpty(component)) {
            // Component is given as "package/class"
            String[] cmps = component.split("/", 2);
            // The limit of 2 keeps later slashes in the class name: "a/b/c" gives package "a" and
            // class "b/c"; a value without a slash yields one element and the launch is refused.
            if (cmps.length < 2) {
                LogUtils.warn("Could not parse component name from open GMSG: " + component);
                return false;
            }
            intent.setClassName(cmps[0], cmps[1]);
        }
        String flagsText=intentInfo.flags;
        if (!TextUtils.isEmpty(flagsText)){
            try {
               // A non-numeric value leaves flags at 0, so addFlags below changes nothing.
               flags = Integer.parseInt(flagsText);
            }catch (NumberFormatException ee){
                LogUtils.warn("Could not parse intent flags.");
            }
            intent.addFlags(flags);
        }
        // The opt-out flag wins; when it is on, customTabsSetupFlag is not read and
        // applyCustomTabs is not called.
        if ((Boolean) FlagRegistry.instance.flags.get(ConfigFlags.customTabsOptOutFlag)){
            intent.addFlags(268435456);
            intent.putExtra("android.support.customtabs.extra.user_opt_out", true);
        }else {
            if ((Boolean) FlagRegistry.instance.flags.get(ConfigFlags.customTabsSetupFlag)){
                AppComponents.INSTANCE.pathResolver.applyCustomTabs(context,intent);
            }
        }
        return launchIntent(context,intent,listener,resultListener,intentInfo.launchData,tracker,source);
    }

    @Override
    public void onFailure(Throwable e) {

    }

    @Override
    public Constructor loadConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // isAvailable is static, so it is invoked on null; the FlacExtractor(int) constructor is
        // returned only when it yields Boolean.TRUE, otherwise null. A missing class surfaces as
        // ClassNotFoundException, and a FlacExtractor that is not a MediaExtractor as
        // ClassCastException from asSubclass.
        Class libraryClass = Class.forName("androidx.media3.decoder.flac.FlacLibrary");
        Object available = libraryClass.getMethod("isAvailable").invoke((Object)null);
        return Boolean.TRUE.equals(available) ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(MediaExtractor.class).getConstructor(Integer.TYPE) : null;
    }

    @Override
    public SeekPositionMap createSeekMap() {
        return new UnseekablePositionMap(-9223372036854775807L,0L);
    }

    @Override
    public Object createList() {
        return new ArrayList();
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration config) {
        return new FrameworkSQLiteOpenHelper(config.context, config.name, config.callback, config.useNoBackupDirectory);
    }

    @Override
    public long getUnknownLength(ExtractorDataInput input) {
        return -1L;
    }

    @Override
    public boolean isSuccessStatus(long status) {
        // Exactly two values count as success, 0 and 3221225768L.
        return status==0L || status== 3221225768L;
    }

    @Override
    public void onFormLoadError(LogMessage formError) {
        Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=" + formError.code);
    }

    @Override
    public boolean accepts(byte[] bytes) {
       // Checks the same four leading bytes that read treats as the SMB2 protocol id; an array
       // shorter than four bytes throws ArrayIndexOutOfBoundsException.
       return bytes[0]==-2 && bytes[1]==83 && bytes[2]==77 && bytes[3]==66;
    }

    @Override
    public void seekTo(long position) {

    }

    @Override
    public void dispatch(Object request) {
        // Any object other than a QueuedRequest throws ClassCastException; the work runs on
        // ThreadPools.background and dispatch returns without waiting.
        final QueuedRequest input= (QueuedRequest)request;
        ThreadPools.background.execute((new RequestRunnable(input,2)));
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder groupDividerMenu, MenuItem item) {
        return false;
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
       // Assumes a ListPreference; a null or empty entry shows the not_set string instead of a
       // blank summary.
       if (TextUtils.isEmpty(((ListPreference)preference).getEntry())){
           return preference.getContext().getString(R.string.not_set);
        }
        else{
           return ((ListPreference)preference).getEntry();
        }
    }


    @Override
    public MediaExtractor[] createExtractors(Uri uri, Map headers) {
        AtomicInteger counter = TrackIds.counter;
        // Each call returns a new pair in this order; uri and headers do not affect it.
        return new MediaExtractor[]{
                new DefaultStreamExtractor(),
                new FallbackStreamExtractor()
        };
    }

    /**
     * Left and right edges move from the current tab's rectangle toward the next one's by
     * positionOffset, while the drawable keeps its own top and bottom. Example: current 0 to 100
     * and next 100 to 250 at offset 0.5 give bounds 50 to 175.
     */
    public void drawIndicator(TabLayout tabLayout, View currentView, View nextView, float positionOffset, Drawable selectedIndicator) {
        RectF currentTabRectf = getTabRect(tabLayout, currentView);
        RectF nextTabRectf = getTabRect(tabLayout, nextView);
        int currentTabRectfLeftInt = (int) currentTabRectf.left;
        int nextTabRectfLeftInt = (int) nextTabRectf.left;
        int currentLeft = AnimationUtils.lerp(currentTabRectfLeftInt, nextTabRectfLeftInt, positionOffset);
        int currentRight = AnimationUtils.lerp((int) currentTabRectf.right, (int) nextTabRectf.right, positionOffset);
        selectedIndicator.setBounds(currentLeft, selectedIndicator.getBounds().top, currentRight, selectedIndicator.getBounds().bottom);

    }

    @Override
    public void releaseResource(Object resource) {
         ((ManagedResource)resource).release();
    }

    @Override
    public Smb2Packet read(byte[] data) throws Buffer.BufferException {
        // Reads the 64-byte SMB2 header little-endian: 4 protocol id, 2 structure size, 2 credit
        // charge, 4 status, 2 command, 2 credit response, 4 flags, 4 next-command offset, 8
        // message id, 8 async id or reserved plus tree id, 8 session id, and 16 signature. The
        // packet's buffer is left just past the header, and null is returned when the id does not
        // match.
        Smb2PacketHeader header=new Smb2PacketHeader();
        Smb2Packet packet=new Smb2Packet();
        packet.header=header;
        Endian reader=Endian.LE;
        SMBBuffer buffer=new SMBBuffer(data);
        packet.buffer=buffer;
        header.startPosition=buffer.rpos();

        byte[] protocolId = new byte[4];
        buffer.readRawBytes(protocolId);
        // SMB2 protocol id: 0xFE 'S' 'M' 'B'
        if (Arrays.equals(protocolId, new byte[]{-2, 83, 77, 66})) {
            // Structure size, then credit charge
            buffer.skip(2);
            // Read only to advance past the credit charge; its value is dropped.
            buffer.readUInt16();
            header.status= reader.readUInt32(buffer);
            int commandId= reader.readUInt16(buffer);
            // The id indexes BY_ID directly, so an id outside the array throws
            // ArrayIndexOutOfBoundsException.
            header.command= Smb2Command.BY_ID[commandId];
            header.creditResponse=reader.readUInt16(buffer);
            header.flags= reader.readUInt32(buffer);
            header.nextCommandOffset= reader.readUInt32(buffer);
            header.messageId=reader.readUInt64(buffer);
            // Both branches consume 8 bytes, so sessionId comes from the same offset either way;
            // async packets leave treeId unset.
            if (AttributeUtil.isSet(header.flags, Smb2MessageFlag.SMB2_FLAGS_ASYNC_COMMAND)){
                header.asyncId=reader.readUInt64(buffer);
            }else{
                // Reserved field, then tree id
                buffer.skip(4);
                header.treeId= reader.readUInt32(buffer);
            }
            header.sessionId= reader.readUInt64(buffer);
            // Signature
            buffer.readRawBytes(16);
        } else {
            LogUtils.warn("Could not find SMB2 Packet header");
            return null;
        }
       return packet;
    }

    @Override
    public void endTracks() {

    }

    @Override
    public TrackSink createTrack(int id, int type) {
       return new DiscardingTrackSink();
    }

    @Override
    public void setSeekMap(SeekPositionMap seekMap) {

    }


    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        // Type 13 loads Uri to ParcelFileDescriptor; every other type loads GlideUrl to
        // InputStream.
        switch (type) {
            case 13:
                return new StringLoader(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
            default:
                return new UrlUriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }
   }

    @Override
    public void teardown() {
    }

    @Override
    public void onMenuModeChange(MenuBuilder groupDividerMenu) {

    }

    @Override
    public Object createDefaultInstance() {
        return new DefaultState();
    }
}
