/*
 * Implements many unrelated callback and provider interfaces in one class. Each constructor fixes
 * an integer kind and an Object delegate, and most methods cast that delegate to the one type they
 * need, so a method called on an instance built for another kind fails with a ClassCastException.
 * Apart from the int constructor, only get and onItemClicked branch on kind. Static state is
 * shared by all instances: the lazily created singleton, whose creation and the publisher-option
 * reads and writes lock on the class object, and the reflective GhostView lookup.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPBaseEngine;
import com.nortalix.bsplayeran.BSPMain_new;
import com.nortalix.bsplayeran.DirList;
import com.nortalix.bsplayeran.bsp_about;
import com.nortalix.bsplayeran.tv.BSPTVSettingsAct;
import com.nortalix.bsplayeran.tv.BSPTvUi;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

// Multi-purpose delegate: "kind" selects what "delegate" holds and which methods apply to it.
public class TypedDelegate implements WindowInsetsListener, BPBaseEngine.BPB2GoStatus, ViewCommand, MenuHoverListener, SizeProvider, ContentBuilder, GhostViewHost, OnItemViewClickedListener, ResourceSource, RemoteCall, ResponseDelivery, ServiceCallbacks, DataSink, ValueProvider, ConnectionFailedListener, NodeProvider, Callback {

    /**
     * Shared instance returned by getInstance.
     */
    public static TypedDelegate instance;
    /**
     * Set once by a constructor and paired with a delegate of one particular type; get and
     * onItemClicked read it to choose their behaviour.
     */
    public final int kind;
    /**
     * Never reassigned. Every cast below assumes its type matches kind.
     */
    public final Object delegate;

    /**
     * Holding the class lock means concurrent first calls build only one instance; later calls
     * ignore the context and return the same object.
     */
    public static final TypedDelegate getInstance(Context context) {
        synchronized (TypedDelegate.class) {
            TypedDelegate instance = TypedDelegate.instance;
            if (instance == null) {
                instance = new TypedDelegate(context);
                TypedDelegate.instance = instance;
            }
            return instance;
        }
    }

    /**
     * Stays null if the lookup in initGhostView failed.
     */
    public static Class ghostViewClass;
    public static Method ghostAddMethod;
    public static boolean ghostAddInitialized;
    public static Method ghostRemoveMethod;
    public static boolean ghostInitialized;  // should be inited once
    public static boolean ghostRemoveInitialized;

    /**
     * Kind 3 gets an empty SparseArray; every other kind gets a node provider chosen by API level,
     * which receives this instance before the constructor returns.
     */
    public TypedDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3: {
                delegate = new SparseArray<>();
                break;
            }
            default: {
                if (Build.VERSION.SDK_INT >= 26) {
                    delegate = new NodeProviderApi26(this);
                } else {
                    delegate = new LegacyNodeProvider(this);
                }
            }
        }
    }

    /**
     * ghostInitialized is set even when the lookup throws, so a missing class is logged once and
     * not looked up again.
     */
    public static void initGhostView() {
        if (!ghostInitialized) {
            try {
                ghostViewClass = Class.forName("android.view.GhostView");
            } catch (ClassNotFoundException e) {
                Log.i("GhostViewApi21", "Failed to retrieve GhostView class", e);
            }
            ghostInitialized = true;
        }
    }

    /**
     * Kind 0 reuses the process-wide FormatHolder, creating it from the context on first use;
     * getInstance calls this while holding the class lock.
     */
    public TypedDelegate(Context context) {
        kind = 0;
        FormatHolder holder = FormatHolder.instance;
        if (holder == null) {
            holder = new FormatHolder(context, 20);
            FormatHolder.instance = holder;
        }
        this.delegate = holder;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Clears the pending callback and the service under the guard's lock, then notifyAll wakes
        // every thread waiting on that lock so it rechecks the cleared state.
        ConnectionGuard guard = (ConnectionGuard) this.delegate;
        synchronized (guard.lock) {
            guard.pendingCallback = null;
            if (guard.service != null) {
                guard.service = null;
            }

            guard.lock.notifyAll();
        }
    }

    @Override
    public Object get() {
        // Kind 24 reads the local testing configuration; any other kind wraps the delegate in a
        // ContentReport with the default serializer.
        switch (kind) {
            case 24: {
                // The delegate supplies a directory; when it is null the method returns null
                // without touching the file system.
                File assetPackPath = (File) ((ValueProvider) delegate).get();
                LocalTestingConfig config = null;
                if (assetPackPath != null) {
                    File configFile = new File(assetPackPath, "local_testing_config.xml");
                    // A missing file is not an error: the default configuration is returned.
                    if (!configFile.exists()) {
                        config = LocalTestingConfig.DEFAULT;
                    } else {
                        // try-with-resources closes the reader on every exit, including the return
                        // inside the block.
                        try (Reader reader = new FileReader(configFile)) {
                            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                            parser.setInput(reader);
                            LocalTestingConfigParser configParser = new LocalTestingConfigParser(parser);
                            configParser.parseElement("local-testing-config", new ElementHandler(15, configParser));
                            PairHolder builder = configParser.builder;
                            // The builder's second slot holds the error codes by module. A config
                            // is created only when that slot was set, and the map is wrapped as an
                            // unmodifiable view before it is handed to the config.
                            Map errorCodes = (Map) builder.second;
                            if (errorCodes != null) {
                                Map unmodifiableCodes = Collections.unmodifiableMap(errorCodes);
                                if (unmodifiableCodes != null) {
                                    builder.second = unmodifiableCodes;
                                    config = new LocalTestingConfig((Integer) builder.first, (Map) builder.second);
                                } else {
                                    ErrorReporter.reportNull("Null splitInstallErrorCodeByModule");
                                }
                            } else {
                                ErrorReporter.reportIllegalState("Property \"splitInstallErrorCodeByModule\" has not been set");
                            }
                            return config;
                        } catch (IOException | XmlPullParserException | RuntimeException e) {
                            // IO, XML and runtime failures all fall back to the default instead of
                            // propagating; the warning is written only when the tag is loggable at
                            // level 5, which is Log.WARN.
                            PlayCoreLogger logger = LocalTestingConfigParser.LOGGER;
                            Object[] args = {"local_testing_config.xml", e.getMessage()};
                            if (Log.isLoggable("PlayCore", 5)) {
                                Log.w("PlayCore", PlayCoreLogger.format(logger.tag, "%s can not be parsed, using default. Error: %s", args));
                            }
                            config = LocalTestingConfig.DEFAULT;
                        }
                    }
                }
                return config;
            }
            default: {
                // requireNonNull checks the static default before it is passed to the report.
                ReportSerializer contentReportSerializer = ReportSerializers.DEFAULT;
                NullChecks.requireNonNull(contentReportSerializer);
                return new ContentReport((ReportSource) this.delegate, contentReportSerializer);
            }
        }
    }

    @Override
    public void accept(Object clientObject, Object o) {
        // Sends the telemetry data to the remote service in one binder transaction, then completes
        // the task with a null result.
        try {
            BaseClient client = (TelemetryClient) clientObject;
            TaskResult taskResult = (TaskResult) o;
            BinderProxy2 service = (TelemetryServiceProxy) client.getService();
            Parcelable telemetryData = (TelemetryData) this.delegate;
            Parcel parcel = Parcel.obtain();
            // The interface token comes first, then a presence flag: 0 means nothing follows, 1
            // means the parcelable follows, so the receiver knows whether to read it.
            parcel.writeInterfaceToken(service.descriptor);
            if (telemetryData == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                telemetryData.writeToParcel(parcel, 0);
            }
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so the call does not wait for a reply and no
                // reply parcel is passed; the finally block recycles the parcel even if transact
                // throws.
                service.remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            // Reached only when transact returned, so a failed send never completes the task with
            // a result.
            taskResult.setResult(null);
        } catch (Throwable t) {
            // Any failure, including a checked RemoteException, is rethrown as it is, without
            // wrapping.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onAttachView(ViewGroup container, View view) {

    }

    @Override
    public ContentPayload build() {
        // Builds the platform ContentInfo from the delegate builder and wraps it in the compat
        // payload types.
        return new ContentPayload(new PlatformContentPayload(((ContentInfo.Builder) this.delegate).build()));
    }

    @Override
    public void setUri(Uri linkUri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) this.delegate, linkUri);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) this.delegate, flags);
    }

    @Override
    public boolean onSwipeDismiss(View child) {
        DismissBehavior behavior = (DismissBehavior) this.delegate;
        // Only a child that the behavior can dismiss is dismissed. Returns false otherwise.
        if (behavior.canSwipeDismissView(child)) {
            boolean rtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int direction = behavior.direction;
            // Moves the child a full width off-screen: to the left when direction is 0 in RTL or 1
            // in LTR, otherwise to the right. Example: width 300, direction 0, LTR gives an offset
            // of +300.
            int outOfBoundsX = direction == 0 && rtl || direction == 1 && !rtl ? -child.getWidth() : child.getWidth();
            ViewCompat.offsetLeftAndRight(child, outOfBoundsX);
            child.setAlpha(0.0F);
            // The listener is notified only after the view has been moved and made transparent,
            // and it may be null.
            SwipeDismissBehavior.OnDismissListener listener = behavior.getListener();
            if (listener != null) {
                listener.onDismiss(child);
            }
            return true;
        }
        return false;
    }

    @Override
    public int getMeasuredHeight2() {
        return ((ExtendedFloatingActionButton) delegate).getMeasuredHeight();
    }

    @Override
    public int getCollapsedHeight() {
        return ((ExtendedFloatingActionButton) delegate).getPaddingEnd();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public int getWidth() {
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) this.delegate;
        // The collapsed button is square, so its padding is half of what the icon leaves of the
        // height. Example: measured width 200, collapsed padding 16, padding start 24 and end 56
        // gives 200 - 32 + 24 + 56 = 248.
        int collapsedPadding = (fab.getMeasuredHeight() - fab.getIconSize()) / 2;
        return (fab.getMeasuredWidth() - (collapsedPadding * 2)) + fab.getPaddingStart() + fab.getPaddingEnd();
    }

    @Override
    public void onMenuCancelled(MenuModel itemId, MenuItem menuListener) {
        // Removes only callbacks posted with this menu as their token, which is how
        // onPlaybackQueued posts its delayed task, so that pending task is dropped.
        CascadingPopup mediaSessionCompat = ((CascadingPopup) this.delegate);
        mediaSessionCompat.hoverHandler.removeCallbacksAndMessages(itemId);
    }

    public NodeInfoWrapper getSessionById(int id) {
        return null;
    }

    @Override
    public void onPlaybackQueued(MenuModel session, MenuItemModel source) {
        CascadingPopup mediaSessionCompat = (CascadingPopup) this.delegate;
        Handler handler = mediaSessionCompat.hoverHandler;
        // A null token removes every pending callback and message on the handler, not only those
        // for this menu.
        handler.removeCallbacksAndMessages(null);
        ArrayList list = mediaSessionCompat.showingMenus;
        int size = list.size();
        int index = 0;
        // Searches by identity for the shown entry whose menu is this one; index ends at -1 when
        // none matches.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (session == ((ShowingMenuInfo) list.get(index)).menu) {
                break;
            }
            index++;
        }
        // An unknown menu posts nothing, although the handler queue has already been cleared.
        if (index == -1) return;
        int i1 = index + 1;
        // The entry after the match, or null when the menu is the last one shown. Example: three
        // menus shown with the match at index 2 gives i1 = 3, so nextItem is null.
        ShowingMenuInfo nextItem = i1 < list.size() ? (ShowingMenuInfo) list.get(i1) : null;
        // Runs 200 ms from now on the uptime clock; posting with the menu as token lets
        // onMenuCancelled cancel exactly this task.
        handler.postAtTime(new DelayedTask(this, nextItem, source, session, 1), session, SystemClock.uptimeMillis() + 200L);
    }

    public NodeInfoWrapper getSessionByIdAlt(int messengerId) {
        return null;
    }

    public void notifyChildrenChanged(Bundle bundle, String mediaId, List result) throws RemoteException {
        Bundle data = new Bundle();
        data.putString("data_media_item_id", mediaId);
        data.putBundle("data_options", bundle);
        // The notify-options key is always written, with a null value.
        data.putBundle("data_notify_children_changed_options", null);
        if (result != null) {
            // putParcelableArrayList needs an ArrayList, so other List types are copied; a null
            // result leaves the key out.
            data.putParcelableArrayList("data_media_item_list", result instanceof ArrayList ? (ArrayList) result : new ArrayList<>(result));
        }
        sendMessage(3, data);
    }

    @Override
    public int getExpandedPadding() {
        return ((ExtendedFloatingActionButton) this.delegate).getPaddingStart();
    }

    public boolean onExtrasRequest(int commandId, int extras, Bundle extra) {
        return false;
    }

    @Override
    public void onStatus(int playerNum, int what) {
        BSPMain_new mainActivity = (BSPMain_new) this.delegate;
        Handler uiHandler = mainActivity.uiHandler;
        // No work happens on the calling thread: the status is posted to the UI handler as message
        // 611, with the player number in arg1 and the status in arg2.
        uiHandler.sendMessage(uiHandler.obtainMessage(611, playerNum, what));
    }

    /**
     * Message.obtain takes a message from the pool, and arg1 is always 2 for messages sent this
     * way. The send goes through the delegate Messenger and throws RemoteException if the
     * receiving side is gone.
     */
    public void sendMessage(int what, Bundle data) throws RemoteException {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = 2;
        msg.setData(data);
        ((Messenger) this.delegate).send(msg);
    }

    /**
     * This and the next two write methods forward to the BinaryWriter built by the OutputStream
     * constructor.
     */
    public void writeByte2(int v) throws IOException {
        ((BinaryWriter) this.delegate).writeByte(v);
    }

    public void writeInt2(int v) throws IOException {
        ((BinaryWriter) this.delegate).writeInt(v);
    }

    public void writeShort2(int v) throws IOException {
        ((BinaryWriter) this.delegate).writeShort(v);
    }

    @Override
    public void setExtras(Bundle extras) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) this.delegate, extras);
    }

    @Override
    public void setVisibility(int visibility) {
        ((View) this.delegate).setVisibility(visibility);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Kept so that the end of the method can detect whether the top inset was consumed; if it
        // was, the insets passed on have their top replaced by topInset.
        int previousTopInset = insets.getSystemWindowInsetTop();
        CompatDelegateImpl appCompatDelegateImpl = (CompatDelegateImpl) this.delegate;
        Context context = appCompatDelegateImpl.context;
        boolean needsUpdate = false;
        boolean showStatusGuard = false;
        int topInset = insets.getSystemWindowInsetTop();
        View v3 = appCompatDelegateImpl.actionModeView;
        // Everything below, except the final guard visibility, applies only when the action mode
        // view exists and uses margin layout params.
        if (v3 != null && (v3.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) appCompatDelegateImpl.actionModeView.getLayoutParams();
            if (appCompatDelegateImpl.actionModeView.isShown()) {
                // Both rects are allocated on the first call and reused on every later call.
                if (appCompatDelegateImpl.insetsRect == null) {
                    appCompatDelegateImpl.insetsRect = new Rect();
                    appCompatDelegateImpl.localInsetsRect = new Rect();
                }
                Rect systemWindowInset = appCompatDelegateImpl.insetsRect;
                Rect overlayInset = appCompatDelegateImpl.localInsetsRect;

                systemWindowInset.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                        insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());

                ViewGroup viewGroup = appCompatDelegateImpl.subDecor;
                // API 29 and later compute the fit directly; older versions call the hidden View
                // method by reflection.
                if (Build.VERSION.SDK_INT >= 29) {
                    WindowInsetsApi29.computeSystemWindowInsets(viewGroup, systemWindowInset, overlayInset);
                } else {
                    // The flag is set before the lookup, so the lookup runs once even when it
                    // fails; a failed lookup leaves exemptMethod null, and the raw insets are then
                    // used unchanged.
                    if (!ReflectionCompat.hiddenApiAllowed) {
                        ReflectionCompat.hiddenApiAllowed = true;
                        try {
                            Method computeFitSystemWindows = View.class.getDeclaredMethod(
                                    "computeFitSystemWindows", new Class[]{Rect.class, Rect.class}
                            );
                            ReflectionCompat.exemptMethod = computeFitSystemWindows;
                            if (!computeFitSystemWindows.isAccessible()) {
                                ReflectionCompat.exemptMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method method = ReflectionCompat.exemptMethod;
                    if (method != null) {
                        try {
                            method.invoke(viewGroup, systemWindowInset, overlayInset);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                // Whatever the fit left in systemWindowInset becomes the action mode view's top,
                // left and right margins.
                int newTopInset = systemWindowInset.top;
                int newLeftInset = systemWindowInset.left;
                int newRightInset = systemWindowInset.right;

                // Insets of the content parent, used for the status guard's side margins
                WindowInsetsCompat o1 = ViewCompat.getRootWindowInsets(appCompatDelegateImpl.subDecor);
                int newLeftInset2 = 0;
                int newRightInset2 = 0;
                if (o1 != null) {
                    newLeftInset2 = o1.getSystemWindowInsetLeft();
                    newRightInset2 = o1.getSystemWindowInsetRight();
                }
                // needsUpdate records any margin change, so setLayoutParams, which requests a new
                // layout, runs only when something changed.
                boolean insetsChanged = lp.topMargin != newTopInset
                        || lp.leftMargin != newLeftInset || lp.rightMargin != newRightInset;

                if (insetsChanged) {
                    lp.topMargin = newTopInset;
                    lp.leftMargin = newLeftInset;
                    lp.rightMargin = newRightInset;

                    needsUpdate = true;
                }
                // The guard is created only once a positive top inset appears. It starts GONE and
                // is as tall as the new top margin; gravity 51 is Gravity.TOP | Gravity.LEFT (48 +
                // 3), and index -1 appends it as the last child.
                if (newTopInset > 0 && appCompatDelegateImpl.statusGuard == null) {
                    appCompatDelegateImpl.statusGuard = new View(context);
                    appCompatDelegateImpl.statusGuard.setVisibility(View.GONE);
                    FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, lp.topMargin, 51);
                    lp2.leftMargin = newLeftInset2;
                    lp2.rightMargin = newRightInset2;
                    appCompatDelegateImpl.subDecor.addView(appCompatDelegateImpl.statusGuard, -1, lp2);
                } else {
                    if (appCompatDelegateImpl.statusGuard != null) {
                        // We already have the guard, update the layout
                        ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams)
                                appCompatDelegateImpl.statusGuard.getLayoutParams();
                        // An existing guard is resized only when its height or either side margin
                        // differs from the new values.
                        if (lp2.height != lp.topMargin || lp2.leftMargin != newLeftInset2
                                || lp2.rightMargin != newRightInset2) {
                            lp2.height = lp.topMargin;
                            lp2.leftMargin = newLeftInset2;
                            lp2.rightMargin = newRightInset2;
                            appCompatDelegateImpl.statusGuard.setLayoutParams(lp2);
                        }
                    }
                }

                // Show our status guard view if we have one
                showStatusGuard = appCompatDelegateImpl.statusGuard != null;
                // The background color is chosen only while the guard is not yet visible,
                // according to whether the window requests a light status bar.
                if (showStatusGuard
                        && appCompatDelegateImpl.statusGuard.getVisibility() != View.VISIBLE) {
                    if ((appCompatDelegateImpl.statusGuard.getWindowSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
                        appCompatDelegateImpl.statusGuard.setBackgroundColor(
                                ContextResources.getColor(context,
                                        R.color.abc_decor_view_status_guard_light));
                    } else {
                        appCompatDelegateImpl.statusGuard.setBackgroundColor(
                                ContextResources.getColor(context, R.color.abc_decor_view_status_guard));
                    }
                }
                // The top inset is consumed only if the action mode is not overlaid on the content
                if (!appCompatDelegateImpl.overlayActionMode && showStatusGuard) {
                    // Example: a top inset of 63 with a guard and no overlay sets topInset to 0,
                    // so views further down receive a top inset of 0.
                    topInset = 0;
                }
            } else {
                // When the action mode view is not shown, its top margin is reset to 0 and
                // showStatusGuard stays false, so any existing guard is hidden below.
                if (lp.topMargin != 0) {
                    needsUpdate = true;
                    lp.topMargin = 0;

                }
            }
            if (needsUpdate) {
                appCompatDelegateImpl.actionModeView.setLayoutParams(lp);
            }
        }
        // Runs on every call, so a guard left from an earlier call is hidden whenever this call
        // did not decide to show it.
        if (appCompatDelegateImpl.statusGuard != null) {
            appCompatDelegateImpl.statusGuard.setVisibility(showStatusGuard ? View.VISIBLE : View.GONE);
        }
        // New insets are built only when the top changed; otherwise the original object is passed
        // through.
        return ViewCompat.onApplyWindowInsets(v, previousTopInset != topInset
                ? insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), topInset,
                        insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom())
                : insets);
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder parentAdapter, Object itemObject, RowPresenter.ViewHolder itemViewHolder, Row adapterObject) {
        // Only the TV home (kind 5) acts on a click; the SMB card list (kind 18) reports its
        // cards without a row, and its clicks are handled by its item handler.
        if (this.kind != 5) {
            return;
        }
        Row p = adapterObject;
        BSPTvUi fragDir = (BSPTvUi) this.delegate;
        Row presenter = itemViewHolder.getRow();

        // A file entry, not a directory, in a list row backed by a MediaItemAdapter starts
        // playback; directories and other adapters are ignored.
        if (itemObject instanceof DirList &&
                (presenter instanceof ListRow)) {
            ListRow presenter1 = (ListRow) presenter;
            final DirList li = (DirList) itemObject;
            ObjectAdapter vmh = presenter1.getAdapter();
            if (!li.isDir() && vmh instanceof MediaItemAdapter) {
                MediaListModel md = ((MediaItemAdapter) vmh).model;
                final ActivityComm a_fact = fragDir.activityComm;
                Cursor cursor = md.cursor;
                // The position comes from the model's cursor at click time and is -1 when there is
                // no cursor; the item id and media type are passed with it.
                final int pos = (cursor != null) ? cursor.getPosition() : -1;
                // for mediastore list need to pass ids
                final long li_id = li.itemId;
                final long li_mediatype = li.mediaType;
                ((BSPMain_new) a_fact).handleMenuAction(R.id.m_play, md, pos, li_id, li_mediatype, null);
                ((BSPMain_new) fragDir.activityComm).collapseSearch(false);
            }
        } else if (itemObject instanceof ActionItem) {
            int action = ((ActionItem) itemObject).action;
            // Actions 1, 11 and 12 forward menu ids to the activity, and actions 2 and 3 start
            // activities; any other value is ignored.
            if (action == 1) {
                ((BSPMain_new) fragDir.activityComm).handleMenuAction(R.id.fact_scan_media, null, -1, 0, 0, null);
            } else if (action == 2) {
                // Request code 8000 sends the settings result back to this fragment's
                // onActivityResult.
                fragDir.startActivityForResult(new Intent(fragDir.getActivity().getBaseContext(), BSPTVSettingsAct.class), 8000);
            } else if (action == 3) {
                fragDir.startActivity(new Intent(fragDir.getActivity(), bsp_about.class));
            } else if (action == 11) {
                // "Open File"
                ((BSPMain_new) fragDir.activityComm).handleMenuAction(R.id.fact_open_file, null, -1, 0, 0, null);
            } else if (action == 12) {
                // "Open URL"
                ((BSPMain_new) fragDir.activityComm).handleMenuAction(R.id.fact_open_url, null, -1, 0, 0, null);
            }
        } else if (itemObject instanceof String) {
            String infoStr = (String) itemObject;
            // Plain strings are shown as a short toast unless they contain the s_filenotdeleted
            // resource text.
            if (!infoStr.contains(fragDir.getString(R.string.s_filenotdeleted))) {
                Toast.makeText(fragDir.getActivity(), infoStr, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void postResponse(QueuedRequest request, RequestResponse response, RunnableTask2 runnable) {
        // The delivered flag is set under the request's own lock before posting, so threads that
        // read it under that lock see it set.
        synchronized (request.lock) {
            request.responseDelivered = true;
        }
        request.addMarker("post-response");
        // The task runs on the delegate handler's thread, not on the caller's.
        MessageTask task = new MessageTask(request, response, runnable, 13, false);
        ((HandlerWrapper) this.delegate).handler.post(task);
    }

    @Override
    public Factory2 createLoader(MediaSessionWrapper multiFactory) {
        // The resource loader reads through a Uri-to-InputStream loader taken from the given
        // factory.
        return new ResourceStreamLoader((Resources) this.delegate, multiFactory.build(Uri.class, InputStream.class));
    }

    public void setPaidPublisherOption(boolean paidPublisherOption) {
        // Locks the same class monitor as getInstance and getPaidPublisherOption, so reads and
        // writes of these preferences do not interleave.
        synchronized (TypedDelegate.class) {
            ((FormatHolder) delegate).putBoolean(paidPublisherOption, "paidv2_publisher_option");
            // Turning the option off also removes the two stored ids and their creation times;
            // turning it on removes nothing.
            if (!paidPublisherOption) {
                ((FormatHolder) delegate).remove("paidv2_creation_time");
                ((FormatHolder) delegate).remove("paidv2_id");
                ((FormatHolder) delegate).remove("vendor_scoped_gpid_v2_id");
                ((FormatHolder) delegate).remove("vendor_scoped_gpid_v2_creation_time");
            }
        }
    }

    public boolean getPaidPublisherOption() {
        synchronized (TypedDelegate.class) {
            // Defaults to true when the key was never written.
            return ((SharedPreferences) ((FormatHolder) delegate).preferences).getBoolean("paidv2_publisher_option", true);
        }
    }

    /**
     * Kind 26: postResponse posts its tasks through a HandlerWrapper around this handler.
     */
    public TypedDelegate(Handler handler) {
        this.kind = 26;
        delegate = new HandlerWrapper(handler, 2);
    }

    /**
     * Kind 15: written bytes pass through DataOutputStream, then ByteCountingStream, then the
     * given stream.
     */
    public TypedDelegate(OutputStream out) {
        this.kind = 15;
        ByteCountingStream countingOutputStream = new ByteCountingStream(out);
        this.delegate = new BinaryWriter(new DataOutputStream(countingOutputStream));
    }

    public TypedDelegate(ValueSource source) {
        this.kind = 22;
        this.delegate = source;
    }

    public TypedDelegate(EditText view) {
        this.kind = 9;
        this.delegate = new TextFieldHolder(view);
    }

    /**
     * Accepts any kind with any delegate, without checking that they match.
     */
    public TypedDelegate(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Kind 12: API 25 and later wrap the platform input content type; older versions keep the two
     * URIs and the description in a Credentials object.
     */
    public TypedDelegate(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 12;
        if (Build.VERSION.SDK_INT >= 25) {
            this.delegate = new PlatformInputContent(uri, clipDescription, uri2);
        } else {
            this.delegate = new Credentials(uri, clipDescription, uri2, 6, false);
        }
    }

    /**
     * Kind 8: the delegate is the platform ContentInfo.Builder that build, setUri, setFlags and
     * setExtras act on.
     */
    public TypedDelegate(ClipData clip, int sourceFlags) {
        this.kind = 8;
        this.delegate = ContentInfoHelper.newBuilder(clip, sourceFlags);
    }

    @Override
    public void onEvent() {
        LogUtils.debug("Rejecting reference for JS Engine.");
        // When the registry flag is true, the reference fails with an IllegalStateException under
        // a named failure source; otherwise it is simply rejected.
        if (((Boolean) FlagRegistry.instance.flags.get(ConfigFlags.jsEngineRejectionFlag)).booleanValue()) {
            ((EngineReference) this.delegate).setFailure("SdkJavascriptFactory.createNewReference.FailureCallback", new IllegalStateException("Unable to create JS engine reference."));
        } else {
            ((EngineReference) this.delegate).reject();
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions need no throws
        // clause, and the unchecked cast never fails at runtime. The return type lets callers
        // write throw sneakyThrow(t), so the compiler knows that path ends.
        throw (T) thrown;
    }
}
