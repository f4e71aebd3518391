/*
 * Serves as the base adapter for the player's file and media lists, showing a DirectoryListing of
 * DirList entries in a RecyclerView that it sets up itself. setupRecyclerView must run first: it
 * stores the view, derives item sizes from the screen, picks a linear or grid layout manager from
 * listType and, for viewType 2 or 5, attaches drag reordering. initSelection then builds the
 * selection tracker on that same view, and onBindViewHolder reads the tracker to show each row's
 * checkbox. filter swaps items for a filtered copy and parks the full listing in pendingItems
 * until restoreItems puts it back. Subclasses supply paths, hashes, reloading and totals through
 * the abstract methods.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPApplication;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.DirList;
import com.nortalix.bsplayeran.widgets.BSPRecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

/**
 * Implements SelectionListener so initSelection can pass the adapter itself to the selection
 * builder as its item listener.
 */
public abstract class FileListAdapter extends RecyclerView.Adapter implements SelectionListener {
    /**
     * These are static, so every adapter instance shares them. setupRecyclerView writes them and
     * onCreateViewHolder reads them, so the most recent setup decides the item sizes for all lists.
     */
    public static int itemWidth, itemHeight, largeItemWidth, largeItemHeight;
    /**
     * Finished by runPendingAction, but only while actionModeActive is true.
     */
    public ActionMode pendingAction;
    // the action mode's menu handler and the item it acts on (position, play position, library id)
    public ContextMenuListener actionHandler;
    public int actionContext;
    public long actionPosition, actionView;
    public boolean menuNeedsRefresh, actionModeSuppressed;
    public int lastPosition;
    public long lastUpdateTime, lastLoadTime;
    /**
     * Placeholder bitmaps that onBindViewHolder loads lazily on first use and then shares across
     * all rows; when viewType is 4, the first folder bind loads the special-folder bitmap into
     * otherIcon, which is also the fallback icon for files.
     */
    public Bitmap videoIcon, audioIcon, subtitleIcon, otherIcon;
    /**
     * Set by setupRecyclerView only when viewType is 2 or 5, and null otherwise.
     */
    public ItemTouchHelper touchHelper;
    public boolean selectionEnabled;
    /**
     * items is the listing that is shown; pendingItems holds the unfiltered listing while a filter
     * is active and is null otherwise.
     */
    public DirectoryListing items = new DirectoryListing(), pendingItems = null;
    // false while the owner loads a listing and redraws the list itself afterwards
    public boolean showItems = true;
    public int sortMode = 0;
    public boolean actionModeActive = false;
    /**
     * Row whose library id equals this value gets the highlight title colour; 0 or less means no
     * row is highlighted.
     */
    public long selectedId = 0;
    /**
     * When true, onBindViewHolder shows the reorder handle on every file row, but on folder rows
     * only when viewType is 5.
     */
    public boolean showCheckboxes = false;
    /**
     * Applied when a holder is created, so changing it later affects only holders created
     * afterwards.
     */
    public boolean focusable = false;
    public Bitmap folderIcon = null;
    /**
     * Null until initSelection runs, and the checkbox code in bind and attach skips itself while
     * it is null.
     */
    public SelectionState selection = null;
    /**
     * Null until setupRecyclerView; scrollToPosition and initSelection dereference it directly.
     */
    public BSPRecyclerView recyclerView = null;
    /**
     * hidden makes getItemCount report 0 while leaving items untouched.
     */
    public boolean checkable = false, hidden = false;
    /**
     * Read once in the constructor and true only for listType 4 with the compact-grid preference
     * set; it picks the compact grid layout and hides the size and duration text.
     */
    private boolean gridMode = false;
    public final AdapterTask refreshRunnable = new AdapterTask(3, this);
    /**
     * Values 2 and 5 enable drag reordering in setupRecyclerView; 4 switches folder and library
     * rows to the special icons in bind; 2 also changes the new badge and the size text.
     */
    public int viewType = 0;
    /**
     * Values 0 to 3 get a linear list (3 horizontal) and 4 gets a grid; it also selects the item
     * layout and the thumbnail size.
     */
    public final int listType;
    public final FragmentActivity activity;
    public final ActivityCallbacks listener;
    /**
     * Resolved once from the theme in the constructor, so a theme change needs a new adapter.
     */
    public final int titleActColor, titleColor;
    public final BitmapDrawable placeholderDrawable;

    /**
     * Resolves both title colours through one reused TypedValue, reading data right after each
     * resolve before the next call overwrites it.
     */
    public FileListAdapter(FragmentActivity activity, int listType, ActivityCallbacks listener) {
        this.listType = listType;
        this.activity = activity;
        this.listener = listener;
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = activity.getTheme();
        theme.resolveAttribute(R.attr.gviewTitleAct, typedValue, true);
        titleActColor = typedValue.data;
        theme.resolveAttribute(R.attr.gviewTitle, typedValue, true);
        titleColor = typedValue.data;
        placeholderDrawable = new BitmapDrawable(activity.getResources(), LogUtils.getBitmap(activity, R.drawable.ic_ph_other));
        SharedPreferences getPrefs = activity.getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(activity), 0);
        // A missing preferences object leaves gridMode false.
        if(getPrefs != null) gridMode = getPrefs.getBoolean("puicompgrid", false) && listType == 4;
        // Stable ids equal positions here, so RecyclerView matches holders by position across
        // notifyDataSetChanged.
        setHasStableIds(true);
    }

    /**
     * Returns null for a negative index, a null listing or a position past the end, and
     * onBindViewHolder then binds nothing.
     */
    public Object getItem(int position) {
        return position >= 0 && items != null && items.size() > position ? items.get(position) : null;
    }

    /**
     * Ids are plain positions, so an id names whatever item sits at that position now. Selection
     * keys from getItemId(position) follow the same rule, and a selection does not track items
     * across inserts or removals.
     */
    public long getItemId(int position) {
        return position;
    }

    // the media library's id of the item at position, which a click hands on; here the position
    public long getFileId(int position) {
        return position;
    }

    /**
     * Defaults to an empty string, and subclasses can override it.
     */
    public String getPathHint() {
        return "";
    }

    /**
     * Returns -1 when there is no layout manager, when no item is fully visible (the managers
     * report -1 then), or when any call throws, for example because recyclerView is still null.
     */
    public final int getFirstVisiblePosition() {
        try {
            RecyclerView.LayoutManager layoutManager;
            if((layoutManager = recyclerView.getLayoutManager()) != null && listType == 4) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager)layoutManager;
                return gridLayoutManager.findFirstCompletelyVisibleItemPosition();
            } else {
                if(layoutManager != null) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
                    return linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                }
            }
        } catch (Exception ignored) {}

        return -1;
    }

    /**
     * Iterates only the primary (committed) keys, which are positions per getItemId; returns null
     * when nothing is selected, so callers must check before iterating.
     */
    public final Iterator getSelectionIterator() {
        SelectionState state = selection;
        return state != null && state.hasSelection() ? selection.store.primary.iterator() : null;
    }

    /**
     * Copies both the primary and the provisional key sets into a new store, so later changes to
     * the tracker leave the snapshot as it was; returns null when nothing is selected.
     */
    public final SelectionStore copySelection() {
        SelectionState state = this.selection;
        if(state != null && state.hasSelection()) {
            SelectionStore snapshot = new SelectionStore();
            SelectionStore store = this.selection.store;
            Set primary = snapshot.primary;
            primary.clear();
            primary.addAll(store.primary);
            Set provisional = snapshot.provisional;
            provisional.clear();
            provisional.addAll(store.provisional);
            return snapshot;
        } else {
            return null;
        }
    }

    /**
     * Returns an empty string past the end of the listing.
     */
    public String getItemText(int position) {
        return items.size() > position ? ((DirList) items.get(position)).getText() : "";
    }

    public boolean isLoading() {
        return false;
    }

    public int getExtraCount() {
        return 0;
    }

    /**
     * An index of -1 is ignored, so the result of getFirstVisiblePosition can be passed back
     * directly.
     */
    public final void scrollToPosition(int index) {

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager == null || index == -1) return;

        if(listType == 4) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.scrollToPosition(index);
        } else {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            linearLayoutManager.scrollToPosition(index);
        }
    }

    /**
     * Writes the shared static item sizes from the usable screen, which is the full width and the
     * height minus the action-bar size. Portrait grid example: width 1080 and density 3 give 30px
     * spacing per column and 3 columns, so itemWidth = (1080 - 90) / 3 = 330 and itemHeight = 330
     * / 1.746… = 189. Portrait list example: width 1080 gives itemWidth 702, itemHeight 402,
     * largeItemWidth 918 and largeItemHeight 525.
     */
    public final void setupRecyclerView(BSPRecyclerView view) {
        recyclerView = view;
        FragmentActivity context = activity;
        context.registerForContextMenu(view);

        // The styled-attribute array is recycled right after reading, as TypedArray requires.
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int actionBarHeight = (int) array.getDimension(0, 0.0F);
        array.recycle();
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels - actionBarHeight;
        // If either dimension is 0, the whole setup is skipped, including the layout manager and
        // the touch helper.
        if(screenWidth != 0 && screenHeight != 0) {
            // The window test counts a square area as landscape.
            boolean portrait = screenWidth < screenHeight;
            // In multi-window mode, orientation comes from the whole display instead of the
            // window, and a square display counts as portrait.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context.isInMultiWindowMode()) {
                Display display = ((WindowManager)BPApplication.appContext.getSystemService("window")).getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                portrait = displayMetrics.heightPixels >= displayMetrics.widthPixels;
            }
            int type = listType;
            int spanCount;
            int width;
            if(portrait) {
                if(type == 4) {
                    // Reserves 10dp per column, which is subtracted from the width before it is
                    // split between the columns.
                    float spacing = (float) (context.getResources().getDisplayMetrics().density * 10.0);
                    // Screens 480px wide or narrower get 2 columns, wider ones get 3; in landscape
                    // the cut-off is 800px, with 3 or 4 columns.
                    spanCount = screenWidth <= 480 ? 2 : 3;
                    float columns = spanCount;
                    width = (int)((screenWidth - spacing * columns) / columns);
                    itemWidth = width;
                } else {
                    double base = screenWidth;
                    width = (int)(base * 0.65D);
                    itemWidth = width;
                    largeItemWidth = (int)(base * 0.85D);
                    spanCount = 3;
                }
                itemHeight = (int)(width / 1.746031746031746D);
                largeItemHeight = (int)(largeItemWidth / 1.746031746031746D);
            } else {
                if(type == 4) {
                    float spacing = (float) (context.getResources().getDisplayMetrics().density * 10.0);
                    spanCount = screenWidth <= 800 ? 3 : 4;
                    float columns = spanCount;
                    width = (int)((screenWidth - spacing * columns) / columns);
                    itemWidth = width;
                } else {
                    // Landscape lists size from the usable height instead: a height of 912 gives
                    // itemWidth 592, itemHeight 339, largeItemHeight 684 and largeItemWidth 1194
                    // (684 × 1.746…).
                    double base = screenHeight;
                    width = (int)(base * 0.65D);
                    itemWidth = width;
                    largeItemHeight = (int)(base * 0.75D);
                    spanCount = 3;
                }

                itemHeight = (int)(width / 1.746031746031746D);
                largeItemWidth = (int)(largeItemHeight * 1.746031746031746D);
            }

            // Fixed size tells RecyclerView that content changes do not resize the view itself.
            view.setHasFixedSize(true);
            LinearLayoutManager layoutManager = null;
            switch(type) {
                case 0:
                case 1:
                case 2:
                case 3:
                    layoutManager = new LinearLayoutManager(context);
                    // LinearLayoutManager orientation 0 is horizontal (used for listType 3) and 1
                    // is vertical.
                    layoutManager.setOrientation(type == 3 ? 0 : 1);
                    // Only listTypes 0 and 1 get row dividers.
                    if(type != 2 && type != 3) {
                        view.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
                    }
                    break;
                case 4:
                    layoutManager = new GridLayoutManager(context, spanCount);
                    break;
                // Any other listType leaves the layout manager null, so the list lays out nothing.
                default:
                    break;
            }

            view.setLayoutManager(layoutManager);
            int current = viewType;
            // Drag reordering is built only for viewType 2 or 5; any other view type drops a
            // previous helper and returns.
            if(current != 2 && current != 5) {
                touchHelper = null;
                return;
            }
            // The ItemTouchHelper flags 15 allow dragging up, down, left and right for the grid,
            // and 3 allows only up and down for lists.
            int dragDirs = type == 4 ? 15 : 3;
            boolean grid = type == 4;
            ItemMoveCallback callback = new ItemMoveCallback();
            callback.adapter = this;
            callback.fromPosition = -1;
            callback.dragDirs = dragDirs;
            callback.gridLayout = grid;
            ItemTouchHelper helper = new ItemTouchHelper(callback);
            touchHelper = helper;
            helper.attachToRecyclerView(recyclerView);
        }

    }

    // Builds the selection tracker and wires its touch, mouse and band handlers into the list
    public final void initSelection() {
        BSPRecyclerView view = recyclerView;
        ConfigBuilder keyProvider = new ConfigBuilder(this);
        ShadowDelegate detailsLookup = new ShadowDelegate(5, false);
        detailsLookup.recyclerView = view;
        MediaDataHelper storage = new MediaDataHelper(12);
        SelectionBuilder builder = new SelectionBuilder(view, keyProvider, detailsLookup, storage);
        builder.itemListener = this;
        SelectionPolicy defaultConfigPolicy = new SelectionPolicy(this);
        builder.selectionPredicate = defaultConfigPolicy;
        Object builderKeyProvider = builder.keyProvider;
        ConfigBuilder trackerKeyProvider = (ConfigBuilder) builderKeyProvider;
        MediaDataHelper builderStorage = (MediaDataHelper) builder.storage;
        SelectionState tracker = new SelectionState(trackerKeyProvider, defaultConfigPolicy, builderStorage);
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) builder.adapter;
        RecyclerView builderView = (RecyclerView) builder.recyclerView;
        // Throws NullPointerException when setupRecyclerView has not yet supplied the view.
        Objects.requireNonNull(builderView);
        TaskConsumer viewCallback = new TaskConsumer(0, builderView);
        new ItemChangeRelay(tracker, trackerKeyProvider, adapter, viewCallback);
        // Lets the tracker react to notify calls on this adapter.
        adapter.registerAdapterDataObserver(tracker.dataObserver);
        ScrollHost scrollHost = new ScrollHost(builderView);
        AutoScroller autoScroller = new AutoScroller(scrollHost);
        GestureRouter gestureListener = new GestureRouter();
        Context context = (Context) builder.context;
        GestureDetector detector = new GestureDetector(context, gestureListener);
        ItemSelectionPredicate predicate = (ItemSelectionPredicate) builder.selectionPredicate;
        Object focusDelegateObject = builder.focusDelegate;
        FocusDelegate focusDelegate = (FocusDelegate) focusDelegateObject;
        AnimationState animationState = new AnimationState();
        Checks.checkArgument(builderView != null);
        animationState.recyclerView = builderView;
        GestureSelectionHelper gestureHelper = new GestureSelectionHelper(tracker, predicate, animationState, autoScroller, focusDelegate);
        TouchEventRouter toolRouter = new TouchEventRouter();
        // Three routers are added to the view in this order, and RecyclerView offers touch events
        // to item touch listeners in the order they were added.
        TouchEventRouter gestureRouter = new TouchEventRouter(2, detector);
        TouchEventRouter disallowRouter = new TouchEventRouter();
        TouchInterceptor interceptor = new TouchInterceptor();
        TouchEventRouter interceptorRouter = new TouchEventRouter(0, interceptor);
        // The disallow router hands tool key 0 to the interceptor through its own router.
        disallowRouter.register(new ToolKey(0), interceptorRouter);
        builderView.addOnItemTouchListener(toolRouter);
        builderView.addOnItemTouchListener(gestureRouter);
        builderView.addOnItemTouchListener(disallowRouter);
        // The owner collects every part that keeps state, so they can be reset together; the
        // tracker's observer list also gets the owner's observer.
        Owner owner = new Owner();
        owner.resettables = new ArrayList<>();
        owner.touchListener = new ItemTouchListener(1, owner);
        owner.observer = new SelectionObserver(1, owner);
        SelectionObserver ownerObserver = (SelectionObserver) owner.observer;
        ArrayList observers = tracker.observers;
        observers.add(ownerObserver);
        toolRouter.register(new ToolKey(0), (ItemTouchListener) owner.touchListener);
        owner.add(tracker);
        owner.add((Resettable) focusDelegateObject);
        owner.add(gestureHelper);
        owner.add(gestureRouter);
        owner.add(toolRouter);
        owner.add(disallowRouter);
        owner.add(interceptor);
        owner.add(interceptorRouter);
        CompositeCallbacks dragListener = (CompositeCallbacks) builder.dragListener;
        // Empty builder slots are filled with default listeners, while the item listener already
        // set to this adapter is kept.
        builder.dragListener = dragListener == null ? new CompositeCallbacks(10) : dragListener;
        SelectionListener itemListener = (SelectionListener) builder.itemListener;
        builder.itemListener = itemListener == null ? new ExtractorFactory(11) : itemListener;
        MultiTypeClient clickListener = (MultiTypeClient) builder.clickListener;
        builder.clickListener = clickListener == null ? new MultiTypeClient(11) : clickListener;
        ConfigBuilder touchKeyProvider = (ConfigBuilder) builderKeyProvider;
        Object builderDetailsLookup = builder.detailsLookup;
        ShadowDelegate touchDetailsLookup = (ShadowDelegate) builderDetailsLookup;
        ItemSelectionPredicate touchPredicate = (ItemSelectionPredicate) builder.selectionPredicate;
        CallbackWrapper gestureStarter = new CallbackWrapper(14, gestureHelper);
        CompositeCallbacks touchDragListener = (CompositeCallbacks) builder.dragListener;
        SelectionListener touchItemListener = (SelectionListener) builder.itemListener;
        Object contextClickObject = builder.contextClickListener;
        MultiTypeClient touchContextClick = (MultiTypeClient) contextClickObject;
        BuilderCallback builderCallback = new BuilderCallback(11, builder);
        CallbackWrapper interceptorCallback = new CallbackWrapper(15, interceptor);
        TouchInputHandler touchHandler = new TouchInputHandler(tracker, touchKeyProvider, touchDetailsLookup, touchPredicate, gestureStarter, touchDragListener, touchItemListener, touchContextClick, builderCallback, interceptorCallback);
        int[] touchToolTypes = (int[]) builder.touchToolTypes;
        ToolHandlerRegistry registry = gestureListener.registry;
        // Each touch tool type maps to the touch handler in the gesture registry and to the
        // gesture helper in the tool router.
        for(int index = 0; index < touchToolTypes.length; index++) {
            int toolType = touchToolTypes[index];
            ToolKey key = new ToolKey(toolType);
            ((HashMap) registry.handlers).put(key, touchHandler);
            toolRouter.register(key, gestureHelper);
        }

        ConfigBuilder mouseKeyProvider = (ConfigBuilder) builderKeyProvider;
        ShadowDelegate mouseDetailsLookup = (ShadowDelegate) builderDetailsLookup;
        MultiTypeClient mouseClickListener = (MultiTypeClient) builder.clickListener;
        SelectionListener mouseItemListener = (SelectionListener) builder.itemListener;
        MultiTypeClient mouseContextClick = (MultiTypeClient) contextClickObject;
        MouseInputHandler mouseHandler = new MouseInputHandler(tracker, mouseKeyProvider, mouseDetailsLookup, mouseClickListener, mouseItemListener, mouseContextClick);
        // Mouse tool types map to the mouse handler only; the gesture helper is not registered for
        // them.
        for(int toolType : (int[]) builder.mouseToolTypes) {
            ToolKey key = new ToolKey(toolType);
            ((HashMap) registry.handlers).put(key, mouseHandler);
        }

        // An extra mouse key, which the band drag handler below also uses.
        ToolKey mouseKey = new ToolKey(1, 8194);
        ((HashMap) registry.handlers).put(mouseKey, mouseHandler);
        ItemSelectionPredicate bandPredicateCheck = (ItemSelectionPredicate) builder.selectionPredicate;
        ConfigBuilder bandKeyProvider = (ConfigBuilder) builderKeyProvider;
        HostListStore bandPredicate = (HostListStore) builder.bandPredicate;
        MultiTypeClient bandContextClick = (MultiTypeClient) contextClickObject;
        FocusDelegate bandFocusDelegate = (FocusDelegate) focusDelegateObject;
        BandHost bandHost = new BandHost(builderView, bandKeyProvider, bandPredicateCheck);
        // The band helper shares the auto-scroller with the gesture helper and writes into the
        // same tracker.
        BandSelectionHelper bandHelper = new BandSelectionHelper(bandHost, autoScroller, bandKeyProvider, tracker, bandPredicate, bandContextClick, bandFocusDelegate);
        owner.add(bandHelper);
        PointerDragHandler dragHandler = new PointerDragHandler((ShadowDelegate) builderDetailsLookup, (CompositeCallbacks) builder.dragListener, bandHelper);
        // Pointer drags for tool key 3 and the extra mouse key start band selection through the
        // drag handler.
        toolRouter.register(new ToolKey(3), dragHandler);
        toolRouter.register(mouseKey, dragHandler);
        // selection is assigned only after the wiring is complete, so bind and attach ignore
        // selection until then.
        selection = tracker;
        // The adapter's own observer is registered after the owner's, so the owner is told about
        // each change first.
        observers.add(new SelectionObserver(0, this));
    }

    @Override
    public int getItemCount() {
        if(!hidden) {
            ArrayList list = items;
            if(list != null) return list.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        ImageView reorder = viewHolder.reorderHandle;
        LinearProgressIndicator progress = viewHolder.progressBar;
        ImageView imageView = viewHolder.watchIcon;
        View newview = viewHolder.newBadge;
        TextView size = viewHolder.sizeText;
        TextView textView = viewHolder.positionText;
        ImageView iconView = viewHolder.iconView;
        TextView titleView = viewHolder.folderText;
        DirList item = ((DirList) this.getItem(position));
        if(item != null) {
        long dbId = item.itemId;
        int type = this.viewType;
        String sizeText;
        // The compact grid uses fixed colour values instead of the theme colours, with -1 (opaque
        // white) for rows that are not highlighted.
        if(gridMode && listType == 4) {
            long selected = selectedId;
            titleView.setTextColor(selected > 0L && selected == dbId ? -8333057 : -1);
        } else {
            long selected = selectedId;
            titleView.setTextColor(selected > 0L && selected == dbId ? titleActColor : titleColor);
        }

        if(item.isDir()) {
            // Loaded once, on the first folder bind; otherIcon is replaced at that point only when
            // viewType is 4.
            if(folderIcon == null) {
                folderIcon = LogUtils.getBitmap(activity, R.drawable.ic_ph_folder);
                if(viewType == 4) {
                    otherIcon = LogUtils.getBitmap(activity, R.drawable.ic_gui_special_folder);
                }
            }

            // listType 0 rows never get a folder icon set here.
            if(listType > 0) iconView.setImageBitmap(folderIcon);
            titleView.setText(item.name);
            // The compact grid hides the text views, while other modes blank them.
            if(!gridMode) {
                if(size != null) {
                    size.setText("");
                }

                if(textView != null) {
                    textView.setText("");
                }
            } else {
                if(size != null) {
                    size.setVisibility(View.GONE);
                }

                if(textView != null) {
                    textView.setVisibility(View.GONE);
                }
            }

            if(newview != null) {
                newview.setVisibility(View.GONE);
            }

            if(imageView != null) {
                imageView.setVisibility(View.GONE);
            }

            if(progress != null) {
                progress.setVisibility(View.GONE);
            }

            if(reorder != null) {
                reorder.setVisibility(type == 5 && showCheckboxes ?
                        View.VISIBLE : View.GONE);
            }
        } else {
            long duration = item.duration;
            long playPosition = item.position;
            long fileSize = item.size;
            // The pattern keeps at most two decimal places and drops trailing zeros, so 1536 bytes
            // becomes "1.5" and then "1.5KiB".
            NumberFormat format = new DecimalFormat("###.##");
            String info = item.info;
            if(newview != null) {
                // The badge shows only for items that are not opened, and outside viewType 2 also
                // only when the item has a library id above 0.
                newview.setVisibility(type != 2 && dbId <= 0L || item.opened ?
                        View.GONE : View.VISIBLE);
            }

            if(imageView != null) {
                // The watched marker appears once progressPercent exceeds 90.
                imageView.setVisibility(item.progressPercent > 90 ? View.VISIBLE : View.GONE);
            }
            if(textView != null) {
                textView.setVisibility(gridMode ? View.GONE : View.VISIBLE);
            }

            // Grid cells show the size on its own, while list rows prefix it with " - ".
            String separator = listType == 4 ? "" : " - ";
            // The size is formatted only when info is empty and viewType is not 2. Example:
            // 5,242,880 bytes gives " - 5MiB" in a list, and 512 bytes gives " - 512.0B" because
            // Float.toString is used below 1024.
            if(type != 2 && info.isEmpty()) {
                if(fileSize < 1024L) {
                    sizeText = (new StringBuilder(separator)).append(Float.toString(fileSize)).append("B").toString();
                } else if(fileSize < 1048576L) {
                    sizeText = (new StringBuilder(separator)).append(format.format(fileSize / 1024.0)).append("KiB").toString();
                } else if(fileSize < 1073741824L) {
                    sizeText = (new StringBuilder(separator)).append(format.format(fileSize / 1024.0 / 1024.0)).append("MiB").toString();
                } else {
                    sizeText = (new StringBuilder(separator)).append(format.format(fileSize / 1024.0 / 1024.0 / 1024.0)).append("GiB").toString();
                }
            } else {
                // Otherwise the info text, joined to the separator, replaces the size.
                sizeText = CommonUtils.concat(separator, info);
            }

            if(progress != null) {
                // Needs a known duration and a library id. Float division keeps the fraction:
                // position 30000 of duration 120000 gives 25, where integer division would give 0.
                if(duration > 0L && dbId > 0L) {
                    progress.setProgress((int)((float)playPosition / duration * 100F));
                    progress.setVisibility(View.VISIBLE);
                } else {
                    progress.setVisibility(View.GONE);
                }
            }

            if(reorder != null) {
                reorder.setVisibility(showCheckboxes ? View.VISIBLE : View.GONE);
            }

            // listTypes 2 to 4 show name, duration and size text directly; 0 and 1 go through the
            // item's text and can stop early.
            if(listType > 1) {
                titleView.setText(item.name);
                if(textView != null) {
                    if(duration > 0L) {
                        textView.setText(BSPMisc.formatHourMinSec(duration));
                    } else {
                        textView.setText("");
                    }
                }

                if(size != null) {
                    size.setText(sizeText);
                    size.setVisibility(gridMode ? View.GONE : View.VISIBLE);
                }
            } else {
                String text = item.getText();
                if(text != null) {
                    titleView.setText(item.name);
                    String details = sizeText;
                    if(text.startsWith("smb://")) {
                        details = sizeText.concat(" (LAN)");
                    }

                    // Layouts without a size view show the duration in the position text, or the
                    // size when the duration is unknown.
                    if(size == null) {
                        if(duration > 0L) {
                            textView.setText(BSPMisc.formatHourMinSec(duration));
                        } else {
                            textView.setText(details);
                        }
                    } else {
                        size.setText(details);
                        if(duration > 0L) {
                            // listType 0 shows the play position and the duration joined by "/",
                            // and other list types show only the duration.
                            if(listType != 0) {
                                textView.setText(BSPMisc.formatHourMinSec(duration));
                            } else {
                                textView.setText((new StringBuilder(BSPMisc.formatHourMinSec(playPosition))).append("/").append(BSPMisc.formatHourMinSec(duration)).toString());
                            }
                        } else {
                            textView.setText("");
                        }
                    }
                } else {
                    return;
                }
            }
        }

        ImageView iv = viewHolder.checkBox;
        if(iv != null) {
            SelectionState st = selection;
            if (st != null) {
                // Keys are positions (getItemId), boxed to Long so that they match the keys the
                // tracker stores.
                Long key = getItemId(position);
                iv.setVisibility(st.store.contains(key) ? View.VISIBLE : View.GONE);
            }
        }

        // boundPosition lets onViewAttachedToWindow refresh the checkbox for this holder and then
        // mark it unbound with -1.
        viewHolder.boundPosition = position;
        // listType 0 rows never get a file icon.
        if(listType != 0) {
            String text = item.getText();
            if(text != null) {
                // With viewType 4, items with a library id get otherIcon and all others get
                // folderIcon, skipping thumbnails.
                if(viewType == 4) {
                    if(dbId > 0L) {
                        iconView.setImageBitmap(otherIcon);
                        return;
                    }
                    iconView.setImageBitmap(folderIcon);
                    return;
                }
                // Use the cached thumbnail when one exists
                File file = new File(BSPMisc.getCachePath() + "/icache_" + item.getHash() + ".jpg");
                // The cached thumbnail's file name is built from the item hash, and Glide shows
                // the placeholder until the center-cropped image loads.
                if(file.exists()) {
                    Glide.with(activity).load(file).placeholder(placeholderDrawable)
                            .transform(new CenterCrop()).into(iconView);
                    return;
                }
                // Cancels any Glide load still pending on this recycled view, so an older
                // thumbnail cannot land after the static icon is set.
                Glide.with(activity).clear(iconView);
                text.startsWith("smb://");
                String extension = BSPMisc.getFileExtension(item.getText());
                // Files without an extension use the generic icon.
                if(extension.length() == 0) {
                    Bitmap icon = otherIcon;
                    if(icon == null) {
                        icon = LogUtils.getBitmap(activity, R.drawable.ic_ph_other);
                        otherIcon = icon;
                    }
                    iconView.setImageBitmap(icon);
                    return;
                }
                if(BSPMisc.videoExtensions.contains(extension)) {
                    Bitmap icon = videoIcon;
                    if(icon == null) {
                        icon = LogUtils.getBitmap(activity, R.drawable.ic_ph_video);
                        videoIcon = icon;
                    }
                    iconView.setImageBitmap(icon);
                    return;
                }
                if(BSPMisc.audioExtensions.contains(extension)) {
                    Bitmap icon = audioIcon;
                    if(icon == null) {
                        icon = LogUtils.getBitmap(activity, R.drawable.ic_ph_audio);
                        audioIcon = icon;
                    }
                    iconView.setImageBitmap(icon);
                    return;
                }
                // The subtitle test is a substring search on one comma-joined string, not a lookup
                // in a list.
                if("srt,sub,ass,ssa,sub,txt".contains(extension)) {
                    Bitmap icon = subtitleIcon;
                    if(icon == null) {
                        icon = LogUtils.getBitmap(activity, R.drawable.ic_ph_subs);
                        subtitleIcon = icon;
                    }
                    iconView.setImageBitmap(icon);
                    return;
                }
                Bitmap icon = otherIcon;
                if(icon == null) {
                    icon = LogUtils.getBitmap(activity, R.drawable.ic_ph_other);
                    otherIcon = icon;
                }
                iconView.setImageBitmap(icon);
            }
        }
    }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        boolean compact = gridMode;
        int layout = R.layout.list_item0;
        switch(listType) {
            case 1:
                layout = R.layout.list_item;
                break;
            case 2:
                layout = R.layout.list_item_thp;
                break;
            case 3:
                layout = R.layout.list_item_thpl;
                break;
            case 4:
                layout = compact ? R.layout.grid_item2 : R.layout.grid_item;
                break;
            default:
                break;
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // Compact grid cells take their size from the static values that setupRecyclerView
        // computed, so setupRecyclerView must run before holders are created.
        if(listType == 4 && compact) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            view.setLayoutParams(layoutParams);
        }

        FileViewHolder vh = new FileViewHolder(this, view);
        View iv = vh.iconView;
        // The params class matches the icon's parent in each layout: listType 2 uses the normal
        // thumbnail size and listType 3 the large one.
        if(listType == 2) {
            iv.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
        } else if(listType == 3) {
            iv.setLayoutParams(new ConstraintLayout.LayoutParams(largeItemWidth, largeItemHeight));
        }

        if(focusable) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
        }

        return vh;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        FileViewHolder viewHolder = (FileViewHolder)holder;
        int pos = viewHolder.boundPosition;
        if(pos >= 0) {
            ImageView checkBox = viewHolder.checkBox;
            if(checkBox != null) {
                SelectionState st = this.selection;
                if(st != null) {
                    Long key = getItemId(pos);
                    checkBox.setVisibility(st.store.contains(key) ? View.VISIBLE : View.GONE);
                }
            }

            viewHolder.boundPosition = -1;
        }
    }

    /**
     * Does not notify the list, so call refreshList afterwards.
     */
    public final void addItem(DirList item) { items.add(item); }

    /**
     * While a filter is active this clears only the filtered copy, and restoreItems still brings
     * back the full listing.
     */
    public void clearItems() { items.clear(); }

    // redraws the list after its listing changed
    public final void refreshList() { notifyDataSetChanged(); }

    /**
     * Leaves the adapter untouched when no filter is active; it does not notify the list either.
     */
    public void restoreItems() {
        DirectoryListing saved = pendingItems;
        if(saved != null) {
            items = saved;
            pendingItems = null;
        }
    }

    /**
     * Ending the action mode is skipped unless actionModeActive marks it as running.
     */
    public final void runPendingAction() {
        ActionMode pa = pendingAction;
        if(pa != null && actionModeActive) {
            pa.finish();
        }
    }

    /**
     * Filters always start from the full listing, so successive queries replace each other instead
     * of stacking. Matching is a case-insensitive substring test on the item name: "mov" keeps "My
     * Movie.mkv". A null or empty query keeps every item with a non-null name, and items with a
     * null name are always dropped. The list is not notified.
     */
    public void filter(String query) {
        restoreItems();
        DirectoryListing filtered = new DirectoryListing();
        filtered.addAll(items);

        ArrayList<FilterTerm> keywords = new ArrayList<>();
        FilterTerm term = new FilterTerm();
        term.text = query != null ? query.toLowerCase() : "";
        keywords.add(term);

        for (Iterator iterator = filtered.iterator(); iterator.hasNext(); ) {
            DirList item = (DirList) iterator.next();
            boolean matches = true;

            for (int i = 0; i < keywords.size(); i++) {
                FilterTerm keyword = keywords.get(i);
                String name = item.name;
                // indexOf returns -1 when the text is absent, which fails the match.
                if (name == null || name.toLowerCase().indexOf(keyword.text) <= -1) {
                    matches = false;
                    break;
                }
            }

            if (!matches) {
                iterator.remove();
            }
        }

        // The full listing is kept for restoreItems, and the filtered copy becomes what
        // getItemCount and bind see.
        pendingItems = items;
        items = filtered;
    }

    public String getSubtitle() { return ""; }

    /**
     * Returns 0 past the end of the listing.
     */
    public int getItemType(int position) {
        return items.size() > position ? ((DirList) items.get(position)).type : 0;
    }

    /**
     * Subclasses supply listing-specific data and actions through these methods.
     */
    public abstract String getItemName(int position);

    public abstract String getItemHash(int position);

    public abstract boolean hasMoreItems();

    public abstract int indexOfName(String name);

    public abstract boolean hasHeader();

    public abstract void reload();

    public abstract String getCurrentPath();

    public abstract int getMediaType();

    public abstract long getTotalSize();

    public abstract String getItemPath(int position);
}
