/*
 * Wires a graph of providers from an app-level Module2, a ModuleHolder, a HostHolder and a
 * Registry, then uses that graph to build a Controller. The constructor only creates factory
 * objects, wrapping most in CachingProvider.of, and calls no get(). Shared intermediates such as
 * the host supplier, controller, session state, job manager and dispatch state are each created
 * once and reused by many consumers. Grouped values come from two lists, one of single-entry
 * providers and one of collection providers, passed to ProviderSet and bound with SetBoundFactory.
 * buildController runs afterwards, reading the fields and holders and passing their values
 * positionally into Binding, Dispatchable and Controller.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class FeatureComponent
    extends BaseComponent
{

    /**
     * App-level module; besides feeding the constructor, buildController reads its phaseProvider.
     */
    public final Module2 appComponent;

    /**
     * Kept so buildController can reach the module's operations, listeners and its theme,
     * callback, title, context, extras and config providers.
     */
    public final ModuleHolder moduleHolder;

    /**
     * Source of the request, session, label and view context that buildController reads; the
     * constructor builds several HostProvider views over it.
     */
    public final HostHolder hostHolder;

    /**
     * Stored as a Registry but read in buildController as a BaseRegistry for its state, node and
     * entriesFor lookup.
     */
    public final Registry registry;

    /**
     * Bound loader set; buildController casts its value to PathSet, and the label group is derived
     * from it.
     */
    public final CachingProvider loaderProvider;

    /**
     * Comes from the shared SharedFactories.groupFactory and is aliased as group in the
     * constructor, so each CombiningFactory built on group reads this same instance;
     * buildController casts its value to ItemGroup.
     */
    public final CachingProvider clockProvider;

    public final CachingProvider dispatcherProvider;

    /**
     * Bound cache set; sessionProvider is built on it and the router receives it.
     */
    public final CachingProvider cacheProvider;

    /**
     * Feeds bundle, search, token and screen collections; buildController casts its value to
     * EntryCollection for the registry lookup.
     */
    public final CachingProvider sessionProvider;

    public final CachingProvider storeProvider;

    /**
     * Bound bundle set; itemProvider, the footer's host pairing, ScreenFactory and RouterFactory
     * all read it.
     */
    public final CachingProvider bundleProvider;

    public final CachingProvider viewProvider;

    public final CachingProvider pinProvider;

    public final CachingProvider filterProvider;

    public final CachingProvider menuProvider;

    public final CachingProvider itemProvider;

    public final CachingProvider listProvider;

    public final CachingProvider sortProvider;

    public final CachingProvider searchProvider;

    /**
     * Also feeds its own token entry and the label entry; buildController casts its value to
     * TokenSource.
     */
    public final CachingProvider tokenProvider;

    /**
     * Combines the token set factory, sheet set and scheduler; buildController casts its value to
     * Keys.
     */
    public final CachingProvider sheetProvider;

    public final CachingProvider labelProvider;

    public final CachingProvider footerProvider;

    public final CachingProvider screenProvider;

    public final CachingProvider routerProvider;

    /**
     * Fields must be assigned before any later statement reads them, because reading a blank final
     * field before assignment does not compile. That rule fixes the order: cache before session,
     * session before bundle, dispatcher before dispatch state, list before label, and nearly
     * everything before screen and router.
     */
    public FeatureComponent( final Module2 appModule, final ModuleHolder modules, final HostHolder host, final Registry entryRegistry )
    {
        super( 16 );
        appComponent = appModule;
        moduleHolder = modules;
        hostHolder = host;
        registry = entryRegistry;

        // The main host supplier, reused by many factories. Further HostProvider instances over
        // the same holder use second arguments 1, 2 and 3.
        final HostProvider hostSupplier = new HostProvider( host, 0 );
        final CachingProvider contextSource = modules.contextProvider;
        final BindingSource bindingSource = appModule.bindingSource;
        // Pairs the module's context provider with the host. It is reused for the loader entry
        // here and for the menu entry later.
        final CachingProvider hostContext = CachingProvider.of( new BinaryFactory( contextSource, hostSupplier, 1 ) );
        final CachingProvider loaderEntry = CachingProvider.of( new UnaryFactory( hostContext, 4 ) );
        final CachingProvider storage = appModule.storageProvider;
        final CachingProvider storageWrapper = CachingProvider.of( new WrappingFactory( storage, 9 ) );
        final CachingProvider hostState = CachingProvider.of( new HostStateFactory( hostSupplier, 0 ) );
        final JobSource jobs = appModule.jobSource;
        final FlagSource flags = modules.flagSource;
        // jobState joins jobs, host state and module flags. The two providers built on it,
        // together with the storage wrapper, core and app flags, form jobManager.
        final CachingProvider jobState = CachingProvider.of( new TripleFactory( jobs, hostState, flags ) );
        final AppContextSource appContext = appModule.appContextSource;
        final CachingProvider contextJobs = CachingProvider.of( new CombiningFactory( appContext, jobState, 0 ) );
        final CachingProvider storedJobs = CachingProvider.of( new MergingFactory( jobState, storageWrapper, 0 ) );
        final CachingProvider core = appModule.coreProvider;
        final CachingProvider appFlags = appModule.flagsProvider;
        // jobManager is merged with hostState under different selectors to produce collection
        // contributions: 2 for loader, 1 for cache, 4 for list and 3 for screen.
        final CachingProvider jobManager = CachingProvider.of( new MultiFactory( storageWrapper, contextJobs, core, storedJobs, appFlags ) );
        final CachingProvider loaderEntries = CachingProvider.of( new MergingFactory( jobManager, hostState, 2 ) );

        final RegistryProvider registrySource = new RegistryProvider( entryRegistry, 2 );
        // The registry source is wrapped twice by IndexedFactory, with 14 and then 15. Only the
        // outer result, nestedRegistry, enters the loader set.
        final IndexedFactory indexedRegistry = new IndexedFactory( 14, registrySource );
        final IndexedFactory nestedRegistry = new IndexedFactory( 15, indexedRegistry );

        int loaderCapacity = ProviderSet.capacityHint;
        // ProviderSet receives single items and collections as separate lists, so interleaved add
        // calls only matter for order within each list. For the loader, that gives items
        // loaderEntry and nestedRegistry, and collections of two module contributions plus
        // loaderEntries.
        final List loaderItems = new ArrayList<>( 2 );
        final List loaderCollections = new ArrayList<>( 3 );
        loaderCollections.add( modules.loaderContributions );
        loaderCollections.add( modules.extraLoaderContributions );

        loaderItems.add( loaderEntry );
        loaderCollections.add( loaderEntries );

        loaderItems.add( nestedRegistry );
        final ProviderSet loaderSet = new ProviderSet( loaderItems, loaderCollections );

        loaderProvider = CachingProvider.of( new SetBoundFactory( loaderSet, 3 ) );

        clockProvider = CachingProvider.of( SharedFactories.groupFactory );

        final CachingProvider coreForGroups = appModule.coreProvider;
        final CachingProvider groupBundleEntry = CachingProvider.of( new CombiningFactory( clockProvider, coreForGroups, 4 ) );
        // group is the same object as clockProvider, not a copy.
        final CachingProvider group = clockProvider;

        final HostProvider hostOptions = new HostProvider( host, 3 );
        final HostProvider hostDetails = new HostProvider( host, 2 );

        final AppContextSource sharedContext = appModule.appContextSource;
        final CachingProvider loader = loaderProvider;
        final CachingProvider contextDefaults = CachingProvider.of( new ContextFactory( sharedContext, 12 ) );
        final CachingProvider defaults = CachingProvider.of( SharedDefaults.valueFactory );
        final RuntimeSource runtime = appModule.runtimeSource;
        final CachingProvider logger = appModule.loggerProvider;
        final CachingProvider scheduler = appModule.schedulerProvider;
        // Runtime state is built from the app context, runtime source, context defaults, shared
        // defaults, logger and scheduler. It feeds accountState and is passed directly to
        // ScreenFactory.
        final CachingProvider runtimeState = CachingProvider.of( new CompositeFactory( sharedContext, runtime, contextDefaults, defaults, logger, scheduler ) );

        final CachingProvider account = appModule.accountProvider;
        final CachingProvider user = appModule.userProvider;
        final CachingProvider state = modules.stateProvider;
        final CachingProvider accountState = CachingProvider.of( new CompositeFactory( account, user, hostSupplier, hostDetails, runtimeState, state ) );

        final RegistryProvider registryIndex = new RegistryProvider( entryRegistry, 1 );
        final CachingProvider coreForControllers = appModule.coreProvider;
        final CachingProvider input = modules.inputProvider;
        final CachingProvider client = appModule.clientProvider;
        final CachingProvider output = modules.outputProvider;
        final CachingProvider stateForController = modules.stateProvider;
        final ResourceSource resources = modules.resourceSource;
        // One controller provider is shared: MappingFactory derives entries from it for bundle
        // (23), cache (25), view (22), pin (27), menu (26) and token (24). The thirteen arguments
        // are positional, and many share the CachingProvider type, so a swapped pair would still
        // compile.
        final CachingProvider controller = CachingProvider.of( new ControllerFactory( sharedContext, coreForControllers, scheduler, hostOptions, hostSupplier, input, accountState, registryIndex, registrySource, client, output, stateForController, resources ) );

        // The lists are raw, so bare factories like this one and CachingProvider-wrapped ones can
        // sit side by side in the same set.
        final MappingFactory controllerBundleEntry = new MappingFactory( controller, 23 );
        final TaskSource tasks = appModule.taskSource;
        final CachingProvider hostTasks = CachingProvider.of( new BinaryFactory( hostSupplier, tasks, 0 ) );
        final UnaryFactory taskBundleEntry = new UnaryFactory( hostTasks, 8 );

        final CachingProvider version = appModule.versionProvider;
        final CachingProvider executor = appModule.executorProvider;
        final CachingProvider events = appModule.eventProvider;
        final FlagSource flagsForSession = modules.flagSource;
        // sessionState is shared by the cache (3), view (2) and search (1) entries through
        // UnaryFactory, and by the sheet entry through MappingFactory (28).
        final CachingProvider sessionState = CachingProvider.of( new SessionStateFactory( sharedContext, version, executor, hostOptions, hostSupplier, events, flagsForSession ) );
        final CachingProvider sessionCacheEntry = CachingProvider.of( new UnaryFactory( sessionState, 3 ) );
        final CachingProvider groupCacheEntry = CachingProvider.of( new CombiningFactory( group, coreForControllers, 6 ) );
        final CachingProvider groupEntry = CachingProvider.of( new CombiningFactory( group, coreForControllers, 9 ) );

        final List entryItems = new ArrayList<>( 1 );
        final List entryCollections = new ArrayList<>( 1 );
        entryCollections.add( modules.entryContributions );

        entryItems.add( groupEntry );

        final ProviderSet entrySet = new ProviderSet( entryItems, entryCollections );
        // The entry set, made of module entry contributions plus the group entry, is paired with
        // the host. It is then mapped into a single cache item.
        final CachingProvider hostEntries = CachingProvider.of( new PairedFactory( entrySet, hostSupplier, 8 ) );
        final MappingFactory hostCacheEntry = new MappingFactory( hostEntries, 13 );
        final MappingFactory controllerCacheEntry = new MappingFactory( controller, 25 );
        final CachingProvider jobCacheEntries = CachingProvider.of( new MergingFactory( jobManager, hostState, 1 ) );

        final AppContextSource contextForDispatch = appModule.appContextSource;
        final JobSource jobsForDispatch = appModule.jobSource;
        final CachingProvider executorForDispatch = appModule.executorProvider;
        // The casts make these arguments match the ValueProvider parameters of this MultiFactory
        // constructor. At runtime, a cast throws ClassCastException if the object is not a
        // ValueProvider.
        dispatcherProvider = CachingProvider.of( new MultiFactory( (ValueProvider) contextForDispatch, (ValueProvider) jobsForDispatch, (ValueProvider) hostSupplier, (ValueProvider) registrySource, (ValueProvider) executorForDispatch, 9 ) );

        final AppContextSource contextForCache = appModule.appContextSource;
        final FlagSource options = modules.optionSource;
        // dispatchState depends on dispatcherProvider, which must already be assigned. Through
        // UnaryFactory it contributes entries to cache (14), menu (15) and list (16).
        final CachingProvider dispatchState = CachingProvider.of( new CompositeFactory( contextForCache, registrySource, hostSupplier, jobsForDispatch, options, dispatcherProvider ) );
        final UnaryFactory dispatchCacheEntry = new UnaryFactory( dispatchState, 14 );

        // Capacities 7 and 3 match the adds below exactly. Items are two module entries plus
        // session, group, host, controller and dispatch entries; collections are two module lists
        // plus the job contributions.
        final List cacheItems = new ArrayList<>( 7 );
        final List cacheCollections = new ArrayList<>( 3 );
        cacheItems.add( modules.cacheEntry );
        cacheItems.add( modules.extraCacheEntry );
        cacheCollections.add( modules.cacheEntries );
        cacheCollections.add( modules.extraCacheEntries );
        cacheItems.add( sessionCacheEntry );
        cacheItems.add( groupCacheEntry );
        cacheItems.add( hostCacheEntry );
        cacheItems.add( controllerCacheEntry );
        cacheCollections.add( jobCacheEntries );
        cacheItems.add( dispatchCacheEntry );
        final ProviderSet cacheSet = new ProviderSet( cacheItems, cacheCollections );

        cacheProvider = CachingProvider.of( new SetBoundFactory( cacheSet, 2 ) );

        final HostProvider hostSettings = new HostProvider( host, 1 );
        final CachingProvider schedulerForSession = appModule.schedulerProvider;
        // The session factory takes cacheProvider, so sessionProvider can only be built after the
        // cache set is bound.
        final SessionFactory sessionFactory = new SessionFactory( cacheProvider, hostSupplier, schedulerForSession, hostSettings, 4 );
        final CachingProvider cache = cacheProvider;
        sessionProvider = CachingProvider.of( sessionFactory );

        // Pairs the registry with the session provider. Because this goes into the bundle
        // collections, bundleProvider transitively depends on cacheProvider.
        final PairedFactory sessionBundleEntries = new PairedFactory( entryRegistry, sessionProvider, 10 );
        final AppContextSource contextForStore = appModule.appContextSource;
        final EventSource eventSource = modules.eventSource;
        final LinkedFactory contextEvents = new LinkedFactory( contextForStore, eventSource, 2 );
        final RegistryProvider registryRoot = new RegistryProvider( entryRegistry, 0 );
        final CachingProvider appResources = appModule.resourcesProvider;
        final FlagSource optionsForStore = modules.optionSource;
        // storeProvider combines a context/event link, app context, app resources, registry root
        // and store options. It then contributes a bundle entry (19).
        storeProvider = CachingProvider.of( new MultiFactory( contextEvents, contextForStore, appResources, registryRoot, optionsForStore, 4 ) );
        final UnaryFactory storeBundleEntry = new UnaryFactory( storeProvider, 19 );

        // There are six items (two from the module, then group, controller, task and store) and
        // three collections (two from the module plus the session-registry pairing), matching the
        // capacities.
        final List bundleItems = new ArrayList<>( 6 );
        final List bundleCollections = new ArrayList<>( 3 );
        bundleItems.add( modules.bundleEntry );
        bundleCollections.add( modules.bundleEntries );
        bundleCollections.add( modules.extraBundleEntries );
        bundleItems.add( modules.extraBundleEntry );
        bundleItems.add( groupBundleEntry );
        bundleItems.add( controllerBundleEntry );
        bundleItems.add( taskBundleEntry );
        bundleCollections.add( sessionBundleEntries );
        bundleItems.add( storeBundleEntry );
        final ProviderSet bundleSet = new ProviderSet( bundleItems, bundleCollections );
        bundleProvider = CachingProvider.of( new SetBoundFactory( bundleSet, 4 ) );

        final CachingProvider sessionViewEntry = CachingProvider.of( new UnaryFactory( sessionState, 2 ) );
        final CachingProvider groupViewEntry = CachingProvider.of( new CombiningFactory( group, coreForGroups, 3 ) );
        final CachingProvider repository = appModule.repositoryProvider;
        final EventSource eventsForView = modules.eventSource;
        // The repository is linked with module events, and UnaryFactory turns the result into a
        // collection contribution for the view set.
        final CachingProvider repositoryEvents = CachingProvider.of( new LinkedFactory( repository, eventsForView, 1 ) );
        final CachingProvider repositoryViewEntries = CachingProvider.of( new UnaryFactory( repositoryEvents, 0 ) );
        final MappingFactory controllerViewEntry = new MappingFactory( controller, 22 );
        final CachingProvider session = sessionProvider;

        final List viewItems = new ArrayList<>( 5 );
        final List viewCollections = new ArrayList<>( 3 );
        viewItems.add( modules.viewEntry );
        viewItems.add( modules.extraViewEntry );
        viewCollections.add( modules.viewEntries );
        viewCollections.add( modules.extraViewEntries );
        viewItems.add( sessionViewEntry );
        viewItems.add( groupViewEntry );
        viewCollections.add( repositoryViewEntries );
        viewItems.add( controllerViewEntry );
        final ProviderSet viewSet = new ProviderSet( viewItems, viewCollections );
        viewProvider = CachingProvider.of( new SetBoundFactory( viewSet, 0 ) );

        final MappingFactory controllerPinEntry = new MappingFactory( controller, 27 );
        final List pinItems = new ArrayList<>( 1 );
        final List pinCollections = new ArrayList<>( 1 );
        pinCollections.add( modules.pinEntries );
        pinItems.add( controllerPinEntry );
        final ProviderSet pinSet = new ProviderSet( pinItems, pinCollections );
        pinProvider = CachingProvider.of( new SetBoundFactory( pinSet, 18 ) );

        final CachingProvider accountForHost = appModule.accountProvider;
        final CachingProvider hostAccount = CachingProvider.of( new BinaryFactory( hostSupplier, accountForHost, 2 ) );
        final MappingFactory accountEntry = new MappingFactory( hostAccount, 21 );
        // These lists are filled but never handed to a ProviderSet.
        final List accountItems = new ArrayList<>( 1 );
        new ArrayList<>( 1 ).add( modules.pendingEntries );
        accountItems.add( accountEntry );
        int filterCapacity = ProviderSet.capacityHint;

        final CachingProvider groupFilterEntry = CachingProvider.of( new CombiningFactory( group, coreForGroups, 10 ) );
        final List filterItems = new ArrayList<>( 1 );
        final List filterCollections = new ArrayList<>( 1 );
        filterCollections.add( modules.filterEntries );
        filterItems.add( groupFilterEntry );
        final ProviderSet filterSet = new ProviderSet( filterItems, filterCollections );
        filterProvider = CachingProvider.of( new SetBoundFactory( filterSet, 19 ) );

        final CachingProvider contextMenuEntry = CachingProvider.of( new UnaryFactory( hostContext, 5 ) );
        final MappingFactory controllerMenuEntry = new MappingFactory( controller, 26 );
        final UnaryFactory dispatchMenuEntry = new UnaryFactory( dispatchState, 15 );
        final CachingProvider context = modules.contextProvider;
        final EventSource eventsForMenu = modules.eventSource;
        final CachingProvider view = viewProvider;
        final CachingProvider filter = filterProvider;
        final AssemblyFactory menuAssembly = new AssemblyFactory( context, jobs, hostSupplier, eventsForMenu );

        // There are eight items (four module entries, then context, controller, dispatch and the
        // bare AssemblyFactory) and four collections from the module, matching the capacities.
        final List menuItems = new ArrayList<>( 8 );
        final List menuCollections = new ArrayList<>( 4 );
        menuItems.add( modules.menuEntry );
        menuCollections.add( modules.menuEntries );
        menuItems.add( modules.menuHeaderEntry );
        menuItems.add( modules.menuBodyEntry );
        menuCollections.add( modules.menuHeaderEntries );
        menuCollections.add( modules.menuBodyEntries );
        menuCollections.add( modules.menuFooterEntries );
        menuItems.add( modules.menuFooterEntry );
        menuItems.add( contextMenuEntry );
        menuItems.add( controllerMenuEntry );
        menuItems.add( dispatchMenuEntry );
        menuItems.add( menuAssembly );
        final ProviderSet menuSet = new ProviderSet( menuItems, menuCollections );
        menuProvider = CachingProvider.of( new SetBoundFactory( menuSet, 5 ) );

        // itemProvider is derived by mapping bundleProvider and is mapped again (29) into a list
        // item, so the list group depends on the bundle group.
        itemProvider = CachingProvider.of( new MappingFactory( bundleProvider, 12 ) );
        final MappingFactory itemListEntry = new MappingFactory( itemProvider, 29 );
        final CachingProvider groupListEntry = CachingProvider.of( new CombiningFactory( group, coreForGroups, 8 ) );
        final CachingProvider jobListEntries = CachingProvider.of( new MergingFactory( jobManager, hostState, 4 ) );
        final CachingProvider menu = menuProvider;
        final UnaryFactory dispatchListEntry = new UnaryFactory( dispatchState, 16 );

        final List listItems = new ArrayList<>( 3 );
        final List listCollections = new ArrayList<>( 2 );
        listCollections.add( modules.listEntries );
        listItems.add( itemListEntry );
        listItems.add( groupListEntry );
        listCollections.add( jobListEntries );
        listItems.add( dispatchListEntry );
        final ProviderSet listSet = new ProviderSet( listItems, listCollections );
        listProvider = CachingProvider.of( new SetBoundFactory( listSet, 9 ) );

        // Collections.EMPTY_LIST is immutable, and calling add on it throws
        // UnsupportedOperationException. Adding a single sort item therefore requires replacing it
        // with a new list; the same applies to the sheet and footer collections and the screen
        // items below.
        final List sortItems = Collections.EMPTY_LIST;
        final List sortCollections = new ArrayList<>( 1 );
        sortCollections.add( modules.sortEntries );
        final ProviderSet sortSet = new ProviderSet( sortItems, sortCollections );
        sortProvider = CachingProvider.of( new SetBoundFactory( sortSet, 23 ) );

        final CachingProvider sessionSearchEntry = CachingProvider.of( new UnaryFactory( sessionState, 1 ) );
        final UnaryFactory sessionSearchEntries = new UnaryFactory( session, 13 );
        final CachingProvider sort = sortProvider;
        final List searchItems = new ArrayList<>( 1 );
        final List searchCollections = new ArrayList<>( 1 );
        searchItems.add( sessionSearchEntry );
        searchCollections.add( sessionSearchEntries );
        final ProviderSet searchSet = new ProviderSet( searchItems, searchCollections );
        searchProvider = CachingProvider.of( new SetBoundFactory( searchSet, 12 ) );

        final CachingProvider groupTokenEntry = CachingProvider.of( new CombiningFactory( group, coreForGroups, 5 ) );
        final MappingFactory controllerTokenEntry = new MappingFactory( controller, 24 );
        final UnaryFactory sessionTokenEntries = new UnaryFactory( session, 10 );
        final CachingProvider stateForToken = modules.stateProvider;
        final CachingProvider search = searchProvider;
        // tokenProvider links the app context with module state. It is wrapped both into its own
        // token set entry (11) and into the label set (12).
        tokenProvider = CachingProvider.of( new LinkedFactory( appContext, stateForToken, 18 ) );
        final UnaryFactory tokenEntry = new UnaryFactory( tokenProvider, 11 );

        final List tokenItems = new ArrayList<>( 3 );
        final List tokenCollections = new ArrayList<>( 2 );
        tokenCollections.add( modules.tokenEntries );
        tokenItems.add( groupTokenEntry );
        tokenItems.add( controllerTokenEntry );
        tokenCollections.add( sessionTokenEntries );
        tokenItems.add( tokenEntry );
        final ProviderSet tokenSet = new ProviderSet( tokenItems, tokenCollections );
        // The token set is bound but not wrapped or stored; it is reached only through
        // GroupedFactory as part of sheetProvider.
        final SetBoundFactory tokenSetFactory = new SetBoundFactory( tokenSet, 1 );

        final CachingProvider sessionSheetEntry = CachingProvider.of( new MappingFactory( sessionState, 28 ) );
        final List sheetItems = new ArrayList<>( 1 );
        final List sheetCollections = Collections.EMPTY_LIST;
        sheetItems.add( sessionSheetEntry );
        final ProviderSet sheetSet = new ProviderSet( sheetItems, sheetCollections );
        sheetProvider = CachingProvider.of( new GroupedFactory( tokenSetFactory, sheetSet, schedulerForSession, 7 ) );

        // The loader provider is mapped twice, with 22 and then 20, to become the label set's
        // collection contribution.
        final CachingProvider loaderLabels = CachingProvider.of( new UnaryFactory( loader, 22 ) );
        final UnaryFactory loaderLabelEntries = new UnaryFactory( loaderLabels, 20 );
        final UnaryFactory tokenLabelEntry = new UnaryFactory( tokenProvider, 12 );
        final List labelItems = new ArrayList<>( 1 );
        final List labelCollections = new ArrayList<>( 1 );
        labelCollections.add( loaderLabelEntries );
        labelItems.add( tokenLabelEntry );
        final ProviderSet labelSet = new ProviderSet( labelItems, labelCollections );
        final CachingProvider labels = CachingProvider.of( new SetBoundFactory( labelSet, 17 ) );
        // labelProvider merges listProvider with the label set, so it requires listProvider to be
        // assigned first.
        labelProvider = CachingProvider.of( new MergingFactory( listProvider, labels, 5 ) );

        // The footer's only item is bundleProvider paired with the host and then mapped (17).
        final CachingProvider hostBundle = CachingProvider.of( new PairedFactory( bundleProvider, hostSupplier, 16 ) );
        final UnaryFactory bundleFooterEntry = new UnaryFactory( hostBundle, 17 );
        final List footerItems = new ArrayList<>( 1 );
        final List footerCollections = Collections.EMPTY_LIST;
        footerItems.add( bundleFooterEntry );
        final ProviderSet footerSet = new ProviderSet( footerItems, footerCollections );
        footerProvider = CachingProvider.of( new SetBoundFactory( footerSet, 21 ) );

        final CachingProvider jobScreenEntries = CachingProvider.of( new MergingFactory( jobManager, hostState, 3 ) );
        final UnaryFactory sessionScreenEntries = new UnaryFactory( session, 18 );
        final List screenItems = Collections.EMPTY_LIST;
        final List screenCollections = new ArrayList<>( 3 );
        screenCollections.add( modules.screenEntries );
        screenCollections.add( jobScreenEntries );
        screenCollections.add( sessionScreenEntries );
        final ProviderSet screenSet = new ProviderSet( screenItems, screenCollections );
        // screenParts groups the module context with a screen set made only of collection
        // contributions: module screens, job contributions (3) and session (18).
        final CachingProvider screenParts = CachingProvider.of( new GroupedFactory( context, screenSet, hostSupplier, 8 ) );
        final CachingProvider contextJobsForHost = CachingProvider.of( new GroupedFactory( context, jobs, hostSupplier, 6 ) );
        // The context is cast to ValueProvider to fit this CombiningFactory constructor; it throws
        // ClassCastException at runtime if the cast does not hold.
        final CachingProvider hostJobs = CachingProvider.of( new CombiningFactory( (ValueProvider) context, contextJobsForHost, 2 ) );

        final PairedFactory registryEntryItem = new PairedFactory( entryRegistry, coreForGroups, 11 );
        final List registryItems = new ArrayList<>( 1 );
        final List registryCollections = new ArrayList<>( 1 );
        registryCollections.add( modules.registryEntries );
        registryItems.add( registryEntryItem );
        final ProviderSet registrySet = new ProviderSet( registryItems, registryCollections );
        // The registry group holds the registry paired with core, plus the module's registry
        // contributions. ScreenFactory is its only consumer here.
        final CachingProvider registryGroup = CachingProvider.of( new SetBoundFactory( registrySet, 11 ) );

        final CachingProvider extras = modules.extrasProvider;
        final CachingProvider format = modules.formatProvider;
        final CachingProvider coreForScreen = appModule.coreProvider;
        final CachingProvider clientForScreen = appModule.clientProvider;
        final CachingProvider eventsForScreen = appModule.eventProvider;
        final CachingProvider accountForScreen = appModule.accountProvider;
        final CachingProvider executorForScreen = appModule.executorProvider;
        final CachingProvider listing = listProvider;
        final CachingProvider bundle = bundleProvider;
        // ScreenFactory takes eighteen positional arguments, most typed CachingProvider, so
        // reordering them compiles but feeds wrong values.
        screenProvider = CachingProvider.of( new ScreenFactory( view, bundle, extras, listing, format, coreForScreen, screenParts, jobManager, hostJobs, contextJobsForHost, clientForScreen, registryGroup, eventsForScreen, accountForScreen, executorForScreen, filter, runtimeState, defaults ) );
        // The router gathers the view, filter, cache, bundle, menu, sheet, format, sort, list,
        // footer and search providers. As above, its arguments are positional.
        routerProvider = CachingProvider.of( new RouterFactory( view, filter, cache, bundle, menu, sheetProvider, format, sort, listing, footerProvider, search ) );
    }

    /**
     * Each call invokes get() on the providers again and assembles a new Controller. Every cast
     * throws ClassCastException if a provider yields another type.
     */
    public final Controller buildController()
    {
        final HostHolder host = hostHolder;
        // The request and session come from the host holder and are passed to
        // FutureUtils.checkNotNull before use.
        final Request request = (Request) host.request;
        FutureUtils.checkNotNull( request );
        final Session2 session = (Session2) host.session;
        FutureUtils.checkNotNull( session );
        final PathSet paths = (PathSet) loaderProvider.get();
        final Attributes attributes = (Attributes) menuProvider.get();
        final ModuleHolder modules = moduleHolder;
        final Operations ops = modules.module.operations;
        FutureUtils.checkNotNull( session );
        final String label = (String) host.label;
        final Callback2 callback2 = (Callback2) modules.callbackProvider.get();
        final ViewContext viewCtx = host.viewContext();
        final String title = (String) modules.titleProvider.get();
        // The binding combines the session and host label with the module's callback, the host
        // view context and the module title.
        final Binding binding = new Binding( session, label, callback2, viewCtx, title );
        final ItemGroup group = (ItemGroup) clockProvider.get();
        final ItemCollection items1;
        {
            // items1 takes all module listeners, then one BoundListener that pairs the module
            // theme with ThreadPools.defaultExecutor.
            final CollectionBuilder builder = ItemCollection.builderWithCapacity( 2 );
            builder.addAll( modules.module.listeners );
            final Theme theme = (Theme) modules.themeProvider.get();
            final TaskExecutor executor = ThreadPools.defaultExecutor;
            FutureUtils.checkNotNull( executor );
            builder.add( new BoundListener( theme, executor ) );
            items1 = builder.build();
        }
        final ItemWrapper wrapped = new ItemWrapper( items1 );
        final Spec spec = (Spec) pinProvider.get();
        // Dispatchable receives the request, session, loader paths, menu attributes, module
        // operations, binding, group, wrapped listeners and pin spec, in that order.
        final Dispatchable dispatchable = new Dispatchable( request, session, paths, attributes, ops, binding, group, wrapped, spec );
        final Context context = (Context) modules.contextProvider.get();
        final BaseRegistry lookup = registry;
        final RegistryState registryState = (RegistryState) lookup.state;
        final RegistryNode registryNode = (RegistryNode) lookup.node;
        final ItemCollection items2;
        {
            // items2 takes the registry's entries for the session's EntryCollection, then store
            // and token listeners. Unlike items1, these listeners are bound to
            // ThreadPools.sharedExecutor.
            final CollectionBuilder builder = ItemCollection.builderWithCapacity( 3 );
            final EntryCollection collection = (EntryCollection) sessionProvider.get();
            final Set resultSet = lookup.entriesFor( collection );
            FutureUtils.checkNotNull( resultSet );
            builder.addAll( resultSet );
            final StoreHolder holder = (StoreHolder) storeProvider.get();
            final TaskExecutor pool = ThreadPools.sharedExecutor;
            builder.add( new BoundListener( holder, pool ) );
            final TokenSource source = (TokenSource) tokenProvider.get();
            builder.add( new BoundListener( source, pool ) );
            items2 = builder.build();
        }
        final SetBackedCollection setBacked = new SetBackedCollection( items2 );
        final Keys keys = (Keys) sheetProvider.get();
        final Extras extra = (Extras) modules.extrasProvider.get();
        final ItemQueue queue = (ItemQueue) itemProvider.get();
        FutureUtils.checkNotNull( session );
        final Phase phase = (Phase) appComponent.phaseProvider.get();
        final Config config = (Config) modules.configProvider.get();
        // Controller arguments are positional and come from the local values gathered above.
        return new Controller( dispatchable, context, registryState, registryNode, setBacked, keys, extra, queue, session, phase, config );
    }

}
