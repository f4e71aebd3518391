/*
 * Builds one shared set of helper objects, created in a static initializer and held in INSTANCE.
 * The constructor sets every final field once, with fixed constructor arguments. Only the helper
 * stored in ladderProvider depends on the device: one of five classes is picked by Android API
 * level. The settings, timer and session objects get explicit starting values after construction.
 * The non-final fieldInfo is the only field the constructor leaves unassigned.
 */
package unnamed;

import android.os.Build;

public final class AppComponents {
    /**
     * Created when the class loads, before any caller can read it.
     */
    public static final AppComponents INSTANCE;
    /**
     * Not set by the constructor, so it stays null until something assigns it.
     */
    public FieldInfo fieldInfo;

    public final ExtractorFactory cacheFactory;
    public final ClockSource clockSource;
    public final ShareUtils pathResolver;
    public final MediaDataHelper idGenerator;
    public final FieldInfo ladderProvider;
    public final BufferPool bufferPool;
    public final KeyRegistry keyStore;
    public final PlaybackSettings settings;
    public final FutureState threadScheduler;
    public final TimerCache timerCache;
    public final DispatcherPool dispatcherPool;
    public final LogWriter logWriter;
    public final FileIndex fileIndex;
    public final ComponentDispatcher eventRouter;
    public final ExtractorFactory memoryCache;
    public final NetworkClient networkClient;
    public final RetryPolicy retryPolicy;
    public final SessionStore sessionStore;
    public final MediaDataHelper streamFactory;
    public final ExtractorFactory textCache;
    public final ServiceRegistry decoderFactory;
    public final TaskQueue taskQueue;
    public final SizeCalculator sizeCalculator;
    public final CodecRegistry codecRegistry;
    public final ErrorReporter errorReporter;
    public final DispatcherPool fallbackPool;

    static {
        INSTANCE = new AppComponents();
    }

    /**
     * Public, so other instances can exist besides INSTANCE; each one builds its own fresh
     * helpers.
     */
    public AppComponents() {
        this.cacheFactory = new ExtractorFactory(17);
        this.clockSource = new ClockSource(4);
        this.pathResolver = new ShareUtils();
        this.idGenerator = new MediaDataHelper(28);
        // The nested conditional maps API ranges as follows: below 24 gives FieldInfo, 24–25
        // ConfigChangeChecker, 26–27 ActivityHelperBase, 28–29 DisplayCutoutHandler, and 30 or
        // higher FlagAwareProvider. For example, API 29 fails only the first test (below 30),
        // passes the next one and gets DisplayCutoutHandler.
        int sdk = Build.VERSION.SDK_INT;
        // pick the implementation matching the running API level
        FieldInfo helper = sdk < 30 ? sdk < 28 ? sdk < 26 ? sdk < 24 ? new FieldInfo(8) : new ConfigChangeChecker(8) : new ActivityHelperBase(8) : new DisplayCutoutHandler(8) : new FlagAwareProvider(8);
        this.ladderProvider = helper;
        this.bufferPool = new BufferPool(8);
        this.keyStore = new KeyRegistry();
        // Settings start disabled with a scale of 1.0.
        PlaybackSettings playbackSettings = new PlaybackSettings();
        playbackSettings.enabled = false;
        playbackSettings.scale = 1.0f;
        this.settings = playbackSettings;
        this.threadScheduler = new FutureState(8);
        // The timer starts with lastTime at zero.
        TimerCache timer = new TimerCache(7);
        timer.lastTime = 0;
        this.timerCache = timer;
        this.dispatcherPool = new DispatcherPool(22);
        this.logWriter = new LogWriter();
        this.fileIndex = new FileIndex();
        this.eventRouter = new ComponentDispatcher(29);
        this.memoryCache = new ExtractorFactory(27);
        // Declared as NetworkClient but built as a MetadataBuilder, so that class must extend or
        // implement NetworkClient.
        this.networkClient = new MetadataBuilder(8);
        // Every session reference is cleared and the session is marked inactive before it is
        // published.
        SessionStore session = new SessionStore();
        session.current = null;
        session.active = false;
        session.pending = null;
        session.listener = null;
        session.owner = null;
        this.sessionStore = session;
        this.retryPolicy = new RetryPolicy(7);
        this.streamFactory = new MediaDataHelper(18);
        this.textCache = new ExtractorFactory(25);
        this.decoderFactory = new ServiceRegistry(5);
        this.taskQueue = new TaskQueue(9);
        this.sizeCalculator = new SizeCalculator();
        this.codecRegistry = new CodecRegistry(2, false);
        this.errorReporter = new ErrorReporter();
        this.fallbackPool = new DispatcherPool(27);
    }
}
