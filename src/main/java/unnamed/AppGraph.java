/*
 * Wires a fixed graph of value sources from the module, config, state, format holder and log tags,
 * then assembles Presenter objects from it. The constructor creates every factory once, in
 * dependency order: each factory receives locals or fields built on earlier lines, so one shared
 * instance such as state0, controller, bundle or composite feeds many consumers. Sources meant for
 * a set are gathered into a ProviderList made of an individual list and a collections list, then
 * wrapped in SetBackedFactory. createPresenter reads the finished fields together with the current
 * state and config values on every call and returns a new Presenter.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class AppGraph extends BaseComponent {
   /**
    * Kept so createPresenter can reach the options and profile providers at call time; the
    * constructor only copied individual providers out of it.
    */
   public final AppModule module;
   public final AppConfig config;
   /**
    * Read both through the StateArg wrappers built in the constructor and directly by
    * createPresenter for request, session, label and view state.
    */
   public final AppState state;
   /**
    * Wrapped by the HolderArg and MixedFactory sources in the constructor, and read again in
    * createPresenter for spec, emitter and collect.
    */
   public final FormatHolder holder;
   /**
    * Only its level is read, once per createPresenter call.
    */
   public final LogTags logTags;
   /**
    * Most of these sources are read again, either by createPresenter or by later constructor lines
    * that feed them into other factories; a field read through this must be assigned on an earlier
    * line than the one reading it.
    */
   public final CachedSource registryProvider;
   public final CachedSource hubProvider;
   public final CachedSource compositeProvider;
   public final CachedSource handlersProvider;
   public final CachedSource queueProvider;
   public final CachedSource watcherProvider;
   public final CachedSource pipelineProvider;
   public final CachedSource listenersProvider;
   public final CachedSource viewsProvider;
   public final CachedSource tasksProvider;
   public final CachedSource actionsProvider;
   public final CachedSource routesProvider;
   public final CachedSource extrasProvider;
   public final CachedSource triggersProvider;
   public final CachedSource pagesProvider;
   public final CachedSource keysProvider;
   public final CachedSource rootProvider;
   public final CachedSource outputProvider;

   public AppGraph(AppModule module, AppConfig config, AppState state, FormatHolder holder, LogTags logTags) {
      super(16);
      this.module = module;
      this.config = config;
      this.state = state;
      this.holder = holder;
      this.logTags = logTags;
      // One StateArg with index 0 is passed to many factories below, so they all share the same
      // wrapper; indices 1, 2 and 3 are separate wrappers over the same state.
      StateArg state0 = new StateArg(state, 0);
      CachedSource contextSource = config.contextProvider;
      StaticBinding staticBinding = module.staticBinding;
      // linked1 is the base of both derived4, which joins the registry set, and derived5, which
      // joins the action set.
      CachedSource linked1 = CachedSource.of(new StateLinkedFactory(contextSource, state0, 1));
      CachedSource derived4 = CachedSource.of(new DerivedFactory(linked1, 4));
      CachedSource cache = module.cacheProvider;
      CachedSource wrapped9 = CachedSource.of(new WrappedFactory(cache, 9));
      CachedSource stateFactory0 = CachedSource.of(new StateFactory(state0, 0));
      SharedBinding shared = module.sharedBinding;
      StaticBinding stringSource = StringUtil.SOURCE;
      // triple feeds both dual0 and merge0, and composite combines wrapped9, dual0 and merge0, so
      // all three must be created before composite.
      CachedSource triple = CachedSource.of(new TripleFactory(shared, stateFactory0, stringSource));
      PrimaryBinding primary = module.primaryBinding;
      CachedSource dual0 = CachedSource.of(new DualFactory(primary, triple, 0));
      CachedSource merge0 = CachedSource.of(new MergeFactory(triple, wrapped9, 0));
      CachedSource core = module.coreProvider;
      CachedSource moduleFlags = module.flagsProvider;
      // composite is reused by three MergeFactory sources, index 2 for the registry set, 1 for the
      // handler set and 3 for the join set, and is also passed straight to RootFactory.
      CachedSource composite = CachedSource.of(new CompositeFactory(wrapped9, dual0, core, merge0, moduleFlags));
      CachedSource merge2 = CachedSource.of(new MergeFactory(composite, stateFactory0, 2));
      int sizeHint = ProviderList.SIZE_HINT;
      // Each ArrayList capacity matches the number of adds that follow, here one individual and
      // three collection entries; when a member is added, raise the matching capacity to keep that
      // exact sizing, although ArrayList still grows if it isn't raised.
      List registryIndividual = new ArrayList<>(1);
      List registryCollections = new ArrayList<>(3);
      registryCollections.add(config.registryPartOne);
      registryCollections.add(config.registryPartTwo);
      registryIndividual.add(derived4);
      registryCollections.add(merge2);
      ProviderList registrySet = new ProviderList(registryIndividual, registryCollections);
      this.registryProvider = CachedSource.of(new SetBackedFactory(registrySet, 3));
      // hubProvider wraps ViewUtils.INSTANCE and is assigned before dual4 reads it on the next
      // lines; every later DualFactory built on the hub (indices 3, 5, 6, 8, 9 and 10) pairs it
      // with the module core provider.
      this.hubProvider = CachedSource.of(ViewUtils.INSTANCE);
      CachedSource coreForHub = module.coreProvider;
      CachedSource dual4 = CachedSource.of(new DualFactory(this.hubProvider, coreForHub, 4));
      CachedSource hub = this.hubProvider;
      StateArg state3 = new StateArg(state, 3);
      StateArg state2 = new StateArg(state, 2);
      PrimaryBinding primaryBase = module.primaryBinding;
      CachedSource registry = this.registryProvider;
      // module12 is consumed only by assembly, while empty goes both into assembly and into the
      // root factory.
      CachedSource module12 = CachedSource.of(new ModuleFactory(primaryBase, 12));
      CachedSource empty = CachedSource.of(EmptySources.INSTANCE);
      LocalBinding local = module.localBinding;
      CachedSource work = module.workProvider;
      CachedSource dispatch = module.dispatchProvider;
      // assembly is shared by stateAssembly and RootFactory, so both receive the same wrapped
      // instance.
      CachedSource assembly = CachedSource.of(new AssemblyFactory(primaryBase, local, module12, empty, work, dispatch));
      CachedSource graph = module.graphProvider;
      CachedSource feature = module.featureProvider;
      CachedSource configFlags = config.flagsProvider;
      // stateAssembly layers graph, feature, two state wrappers and config flags over assembly and
      // is one of the controller's inputs.
      CachedSource stateAssembly = CachedSource.of(new AssemblyFactory(graph, feature, state0, state2, assembly, configFlags));
      HolderArg holder1 = new HolderArg(holder, 1);
      HolderArg holder2 = new HolderArg(holder, 2);
      CachedSource coreForControl = module.coreProvider;
      CachedSource controllerInput = config.controllerInput;
      CachedSource clock = module.clockProvider;
      CachedSource controllerOption = config.controllerOption;
      CachedSource configFlagsForControl = config.flagsProvider;
      ResultBinding result = config.resultBinding;
      // ControllerFactory takes thirteen positional arguments, several of them CachedSource, so
      // swapping two of them still compiles but wires the wrong values; keep the order in step
      // with its parameters. This single controller is mapped six ways, 22 to 27, into the
      // listener, pipeline, page, handler, action and view sets.
      CachedSource controller = CachedSource.of(new ControllerFactory(primaryBase, coreForControl, dispatch, state3, state0, controllerInput, stateAssembly, holder1, holder2, clock, controllerOption, configFlagsForControl, result));
      MappedFactory mapped23 = new MappedFactory(controller, 23);
      TaskBinding task = module.taskBinding;
      CachedSource linked0 = CachedSource.of(new StateLinkedFactory(state0, task, 0));
      DerivedFactory derived8 = new DerivedFactory(linked0, 8);
      CachedSource value = module.valueProvider;
      CachedSource profile = module.profileProvider;
      CachedSource events = module.eventProvider;
      // bundle is the common base of derived1, derived2, derived3 and mapped28, which land in the
      // trigger, listener, handler and key sets respectively.
      CachedSource bundle = CachedSource.of(new BundleFactory(primaryBase, value, profile, state3, state0, events, stringSource));
      CachedSource derived3 = CachedSource.of(new DerivedFactory(bundle, 3));
      CachedSource dual6 = CachedSource.of(new DualFactory(hub, coreForControl, 6));
      CachedSource dual9 = CachedSource.of(new DualFactory(hub, coreForControl, 9));
      List composedIndividual = new ArrayList<>(1);
      List composedCollections = new ArrayList<>(1);
      composedCollections.add(config.composedPart);
      composedIndividual.add(dual9);
      ProviderList composedSet = new ProviderList(composedIndividual, composedCollections);
      // mixed8 builds on composedSet, a set of dual9 plus the config composed part, and reaches
      // the handler set only through mapped13.
      CachedSource mixed8 = CachedSource.of(new MixedFactory(composedSet, state0, 8));
      MappedFactory mapped13 = new MappedFactory(mixed8, 13);
      MappedFactory mapped25 = new MappedFactory(controller, 25);
      CachedSource merge1 = CachedSource.of(new MergeFactory(composite, stateFactory0, 1));
      PrimaryBinding primaryForComposite = module.primaryBinding;
      SharedBinding sharedForComposite = module.sharedBinding;
      CachedSource profileForComposite = module.profileProvider;
      // The explicit ValueSource casts fix which CompositeFactory constructor overload the call
      // binds to, so dropping them can change the selected constructor. The result is kept as a
      // field because formatAssembly reads it on the next lines.
      this.compositeProvider = CachedSource.of(new CompositeFactory((ValueSource) primaryForComposite, (ValueSource) sharedForComposite, (ValueSource) state0, (ValueSource) holder2, (ValueSource) profileForComposite, 9));
      PrimaryBinding primaryForAssembly = module.primaryBinding;
      StaticBinding formatSource = FormatUtil.SOURCE;
      CachedSource formatAssembly = CachedSource.of(new AssemblyFactory(primaryForAssembly, holder2, state0, sharedForComposite, formatSource, this.compositeProvider));
      // formatAssembly is derived three ways, 14, 15 and 16, into the handler, action and route
      // sets.
      DerivedFactory derived14 = new DerivedFactory(formatAssembly, 14);
      // Seven individual and three collection entries, matching the capacities: four come from
      // config, the other six are built above.
      List handlerIndividual = new ArrayList<>(7);
      List handlerCollections = new ArrayList<>(3);
      handlerIndividual.add(config.handlerPartOne);
      handlerIndividual.add(config.handlerPartTwo);
      handlerCollections.add(config.handlerPartThree);
      handlerCollections.add(config.handlerPartFour);
      handlerIndividual.add(derived3);
      handlerIndividual.add(dual6);
      handlerIndividual.add(mapped13);
      handlerIndividual.add(mapped25);
      handlerCollections.add(merge1);
      handlerIndividual.add(derived14);
      ProviderList handlerSet = new ProviderList(handlerIndividual, handlerCollections);
      // handlersProvider must be assigned here because the queue source on the next lines takes it
      // as its first input.
      this.handlersProvider = CachedSource.of(new SetBackedFactory(handlerSet, 2));
      StateArg state1 = new StateArg(state, 1);
      CachedSource dispatchForQueue = module.dispatchProvider;
      // queueProvider feeds mixed10 for the pipeline set, DerivedFactory indices 10, 13 and 18 for
      // the page, trigger and join sets, and createPresenter through holder.collect.
      this.queueProvider = CachedSource.of(new ChainFactory(this.handlersProvider, state0, dispatchForQueue, state1, 4));
      MixedFactory mixed10 = new MixedFactory(holder, this.queueProvider, 10);
      PrimaryBinding primaryForWatcher = module.primaryBinding;
      SettingsBinding settings = config.settingsBinding;
      ConfigBoundFactory configBound2 = new ConfigBoundFactory(primaryForWatcher, settings, 2);
      HolderArg holder0 = new HolderArg(holder, 0);
      CachedSource path = module.pathProvider;
      // watcherProvider combines a settings-bound source over the primary binding with the path
      // provider, a holder wrapper and FormatUtil.SOURCE; createPresenter reads it directly and
      // derived19 adds it to the pipeline set.
      this.watcherProvider = CachedSource.of(new CompositeFactory(configBound2, primaryForWatcher, path, holder0, formatSource, 4));
      DerivedFactory derived19 = new DerivedFactory(this.watcherProvider, 19);
      List pipelineIndividual = new ArrayList<>(5);
      List pipelineCollections = new ArrayList<>(3);
      pipelineIndividual.add(config.pipelinePartOne);
      pipelineCollections.add(config.pipelinePartTwo);
      pipelineCollections.add(config.pipelinePartThree);
      pipelineIndividual.add(dual4);
      pipelineIndividual.add(mapped23);
      pipelineIndividual.add(derived8);
      pipelineCollections.add(mixed10);
      pipelineIndividual.add(derived19);
      ProviderList pipelineSet = new ProviderList(pipelineIndividual, pipelineCollections);
      // pipelineProvider is read twice later: through mapped12 and its mapping mapped29, which
      // joins the route set, and directly by RootFactory.
      this.pipelineProvider = CachedSource.of(new SetBackedFactory(pipelineSet, 4));
      CachedSource derived2 = CachedSource.of(new DerivedFactory(bundle, 2));
      CachedSource dual3 = CachedSource.of(new DualFactory(hub, coreForHub, 3));
      CachedSource store = module.storeProvider;
      SettingsBinding settingsForListeners = config.settingsBinding;
      // configBound1 reaches the listener set only as derived0, a collection entry.
      CachedSource configBound1 = CachedSource.of(new ConfigBoundFactory(store, settingsForListeners, 1));
      CachedSource derived0 = CachedSource.of(new DerivedFactory(configBound1, 0));
      MappedFactory mapped22 = new MappedFactory(controller, 22);
      CachedSource queue = this.queueProvider;
      List listenerIndividual = new ArrayList<>(5);
      List listenerCollections = new ArrayList<>(3);
      listenerIndividual.add(config.listenerPartOne);
      listenerIndividual.add(config.listenerPartTwo);
      listenerCollections.add(config.listenerPartThree);
      listenerCollections.add(config.listenerPartFour);
      listenerIndividual.add(derived2);
      listenerIndividual.add(dual3);
      listenerCollections.add(derived0);
      listenerIndividual.add(mapped22);
      ProviderList listenerSet = new ProviderList(listenerIndividual, listenerCollections);
      // listenersProvider, like tasksProvider, is captured into a local further down and within
      // this class is consumed only by RootFactory.
      this.listenersProvider = CachedSource.of(new SetBackedFactory(listenerSet, 0));
      MappedFactory mapped27 = new MappedFactory(controller, 27);
      List viewIndividual = new ArrayList<>(1);
      List viewCollections = new ArrayList<>(1);
      viewCollections.add(config.viewPart);
      viewIndividual.add(mapped27);
      ProviderList viewSet = new ProviderList(viewIndividual, viewCollections);
      // The view set is one config part plus mapped27 of the controller; createPresenter reads it
      // for Dispatchable.
      this.viewsProvider = CachedSource.of(new SetBackedFactory(viewSet, 18));
      CachedSource graphForLinked = module.graphProvider;
      CachedSource linked2 = CachedSource.of(new StateLinkedFactory(state0, graphForLinked, 2));
      MappedFactory mapped21 = new MappedFactory(linked2, 21);
      List orphanIndividual = new ArrayList<>(1);
      new ArrayList<>(1).add(config.orphanPart);
      orphanIndividual.add(mapped21);
      int sizeHintAgain = ProviderList.SIZE_HINT;
      CachedSource dual10 = CachedSource.of(new DualFactory(hub, coreForHub, 10));
      List taskIndividual = new ArrayList<>(1);
      List taskCollections = new ArrayList<>(1);
      taskCollections.add(config.taskPart);
      taskIndividual.add(dual10);
      ProviderList taskSet = new ProviderList(taskIndividual, taskCollections);
      // The task set pairs the config task part with dual10 and, within this class, reaches only
      // RootFactory.
      this.tasksProvider = CachedSource.of(new SetBackedFactory(taskSet, 19));
      CachedSource derived5 = CachedSource.of(new DerivedFactory(linked1, 5));
      MappedFactory mapped26 = new MappedFactory(controller, 26);
      DerivedFactory derived15 = new DerivedFactory(formatAssembly, 15);
      CachedSource contextForActions = config.contextProvider;
      SettingsBinding settingsForActions = config.settingsBinding;
      CachedSource listeners = this.listenersProvider;
      CachedSource tasks = this.tasksProvider;
      ContextFactory contextFactory = new ContextFactory(contextForActions, shared, state0, settingsForActions);
      List actionIndividual = new ArrayList<>(8);
      List actionCollections = new ArrayList<>(4);
      actionIndividual.add(config.actionPartOne);
      actionCollections.add(config.actionPartTwo);
      actionIndividual.add(config.actionPartThree);
      actionIndividual.add(config.actionPartFour);
      actionCollections.add(config.actionPartFive);
      actionCollections.add(config.actionPartSix);
      actionCollections.add(config.actionPartSeven);
      actionIndividual.add(config.actionPartEight);
      actionIndividual.add(derived5);
      actionIndividual.add(mapped26);
      actionIndividual.add(derived15);
      // contextFactory is added unwrapped as the last individual entry, after four config parts
      // and three built sources.
      actionIndividual.add(contextFactory);
      ProviderList actionSet = new ProviderList(actionIndividual, actionCollections);
      // The action set holds twelve entries in total and is read by createPresenter.
      this.actionsProvider = CachedSource.of(new SetBackedFactory(actionSet, 5));
      CachedSource mapped12 = CachedSource.of(new MappedFactory(this.pipelineProvider, 12));
      MappedFactory mapped29 = new MappedFactory(mapped12, 29);
      CachedSource dual8 = CachedSource.of(new DualFactory(hub, coreForHub, 8));
      DerivedFactory derived16 = new DerivedFactory(formatAssembly, 16);
      List routeIndividual = new ArrayList<>(3);
      List routeCollections = new ArrayList<>(1);
      routeCollections.add(config.routePart);
      routeIndividual.add(mapped29);
      routeIndividual.add(dual8);
      routeIndividual.add(derived16);
      ProviderList routeSet = new ProviderList(routeIndividual, routeCollections);
      this.routesProvider = CachedSource.of(new SetBackedFactory(routeSet, 9));
      // Collections.EMPTY_LIST is immutable and shared and means no individual entries; if one is
      // ever needed, replace it with a new ArrayList rather than adding to it.
      List extraIndividual = Collections.EMPTY_LIST;
      List extraCollections = new ArrayList<>(1);
      extraCollections.add(config.extraPart);
      ProviderList extraSet = new ProviderList(extraIndividual, extraCollections);
      // The extras set therefore consists of config.extraPart alone.
      this.extrasProvider = CachedSource.of(new SetBackedFactory(extraSet, 23));
      CachedSource derived1 = CachedSource.of(new DerivedFactory(bundle, 1));
      DerivedFactory derived13 = new DerivedFactory(queue, 13);
      List triggerIndividual = new ArrayList<>(1);
      List triggerCollections = new ArrayList<>(1);
      triggerIndividual.add(derived1);
      triggerCollections.add(derived13);
      ProviderList triggerSet = new ProviderList(triggerIndividual, triggerCollections);
      // The trigger set combines derived1 of bundle as a single entry with derived13 of the queue
      // as a collection entry.
      this.triggersProvider = CachedSource.of(new SetBackedFactory(triggerSet, 12));
      CachedSource dual5 = CachedSource.of(new DualFactory(hub, coreForHub, 5));
      MappedFactory mapped24 = new MappedFactory(controller, 24);
      DerivedFactory derived10 = new DerivedFactory(queue, 10);
      CachedSource configFlagsForPages = config.flagsProvider;
      // pagesProvider is read by derived11 for the page set, derived12 for the output set and
      // directly by createPresenter.
      this.pagesProvider = CachedSource.of(new ConfigBoundFactory(primary, configFlagsForPages, 18));
      DerivedFactory derived11 = new DerivedFactory(this.pagesProvider, 11);
      List pageIndividual = new ArrayList<>(3);
      CachedSource pipeline = this.pipelineProvider;
      List pageCollections = new ArrayList<>(2);
      pageCollections.add(config.pagePart);
      pageIndividual.add(dual5);
      pageIndividual.add(mapped24);
      pageCollections.add(derived10);
      pageIndividual.add(derived11);
      ProviderList pageSet = new ProviderList(pageIndividual, pageCollections);
      // pageFactory is left unwrapped because its only consumer is the keys JoinFactory, which
      // joins it with the one-entry key set and the module dispatch provider.
      SetBackedFactory pageFactory = new SetBackedFactory(pageSet, 1);
      CachedSource mapped28 = CachedSource.of(new MappedFactory(bundle, 28));
      List keyIndividual = new ArrayList<>(1);
      List keyCollections = Collections.EMPTY_LIST;
      keyIndividual.add(mapped28);
      ProviderList keySet = new ProviderList(keyIndividual, keyCollections);
      this.keysProvider = CachedSource.of(new JoinFactory(pageFactory, keySet, dispatchForQueue, 7));
      CachedSource merge3 = CachedSource.of(new MergeFactory(composite, stateFactory0, 3));
      DerivedFactory derived18 = new DerivedFactory(queue, 18);
      List joinIndividual = Collections.EMPTY_LIST;
      List joinCollections = new ArrayList<>(3);
      joinCollections.add(config.joinPart);
      joinCollections.add(merge3);
      joinCollections.add(derived18);
      ProviderList joinSet = new ProviderList(joinIndividual, joinCollections);
      // join8 and join6 both take the config context and state0; join6 also feeds dual2, and all
      // three go to RootFactory.
      CachedSource join8 = CachedSource.of(new JoinFactory(contextForActions, joinSet, state0, 8));
      CachedSource join6 = CachedSource.of(new JoinFactory(contextForActions, shared, state0, 6));
      CachedSource dual2 = CachedSource.of(new DualFactory((ValueSource) contextForActions, join6, 2));
      MixedFactory mixed11 = new MixedFactory(holder, coreForHub, 11);
      List linkIndividual = new ArrayList<>(1);
      List linkCollections = new ArrayList<>(1);
      linkCollections.add(config.linkPart);
      linkIndividual.add(mixed11);
      ProviderList linkSet = new ProviderList(linkIndividual, linkCollections);
      // The link set pairs mixed11, built over the holder and core provider, with config.linkPart;
      // RootFactory is its only consumer.
      CachedSource links = CachedSource.of(new SetBackedFactory(linkSet, 11));
      CachedSource rootPartOne = config.rootPartOne;
      CachedSource rootPartTwo = config.rootPartTwo;
      CachedSource coreForRoot = module.coreProvider;
      CachedSource clockForRoot = module.clockProvider;
      CachedSource eventsForRoot = module.eventProvider;
      CachedSource graphForRoot = module.graphProvider;
      CachedSource profileForRoot = module.profileProvider;
      CachedSource routes = this.routesProvider;
      // RootFactory receives eighteen positional sources, most of one type, so the compiler cannot
      // catch a swapped pair; the order must follow the factory's parameter list.
      this.rootProvider = CachedSource.of(new RootFactory(listeners, pipeline, rootPartOne, routes, rootPartTwo, coreForRoot, join8, composite, dual2, join6, clockForRoot, links, eventsForRoot, graphForRoot, profileForRoot, tasks, assembly, empty));
      // derived22 over the registry is derived again as derived20, which enters the output set as
      // a collection entry, while derived12 over pages is its single individual entry.
      CachedSource derived22 = CachedSource.of(new DerivedFactory(registry, 22));
      DerivedFactory derived20 = new DerivedFactory(derived22, 20);
      DerivedFactory derived12 = new DerivedFactory(this.pagesProvider, 12);
      List outputIndividual = new ArrayList<>(1);
      List outputCollections = new ArrayList<>(1);
      outputCollections.add(derived20);
      outputIndividual.add(derived12);
      ProviderList outputSet = new ProviderList(outputIndividual, outputCollections);
      CachedSource outputs = CachedSource.of(new SetBackedFactory(outputSet, 17));
      // The final output source merges the route set with the output set.
      this.outputProvider = CachedSource.of(new MergeFactory(routes, outputs, 5));
   }

   /**
    * Builds a new Presenter on every call; only the graph's sources are fixed, while request,
    * session, label, view state and options are read at the moment of the call.
    */
   public final Presenter createPresenter() {
      AppState state = this.state;
      Request request = (Request) state.request;
      // request and session are checked with Checks.checkNotNull before reaching BindingSource,
      // Dispatchable and RequestKey.
      Checks.checkNotNull(request);
      Session2 session = (Session2) state.session;
      Checks.checkNotNull(session);
      Registry registry = (Registry) this.registryProvider.get();
      ActionSet actions = (ActionSet) this.actionsProvider.get();
      AppConfig config = this.config;
      Origin origin = config.bundle.origin;
      Checks.checkNotNull(session);
      String label = (String) state.label;
      Callback2 callback = (Callback2) config.callbackProvider.get();
      ViewState viewState = state.viewState();
      String title = (String) config.labelProvider.get();
      // BindingSource gathers the session, the state label, the config callback, the current view
      // state and the config label provider's value.
      BindingSource bindingSource = new BindingSource(session, label, callback, viewState, title);
      Hub hub = (Hub) this.hubProvider.get();
      // The first item collection holds every entry of config.bundle.entries followed by the
      // tracker paired with ThreadPools.PRIMARY.
      ListBuilder builder = ItemCollection.builder(2);
      builder.addAll(config.bundle.entries);
      Tracker tracker = (Tracker) config.trackerProvider.get();
      Pool primaryPool = ThreadPools.PRIMARY;
      Checks.checkNotNull(primaryPool);
      builder.add(new Pairing(tracker, primaryPool));
      ItemCollection items = builder.build();
      CompositeSet compositeSet = new CompositeSet(items);
      ViewSet views = (ViewSet) this.viewsProvider.get();
      // Dispatchable's nine arguments are positional; the registry, action and view sets come from
      // the constructor's fields.
      Dispatchable dispatchable = new Dispatchable(request, session, registry, actions, origin, bindingSource, hub, compositeSet, views);
      Context context = (Context) config.contextProvider.get();
      FormatHolder holder = this.holder;
      Spec spec = (Spec) holder.spec;
      int level = this.logTags.level;
      AppModule module = this.module;
      Profile profile = (Profile) module.profileProvider.get();
      Checks.checkNotNull(request);
      // RequestKey combines the module profile with the checked request.
      RequestKey requestKey = new RequestKey(profile, request, 21, false);
      Emitter emitter = (Emitter) holder.emitter;
      // The second collection starts with whatever holder.collect returns for the current queue
      // value, then the watcher and the page entry, both paired with ThreadPools.SECONDARY.
      ListBuilder setBuilder = ItemCollection.builder(3);
      Set set = holder.collect((QueueState) this.queueProvider.get());
      Checks.checkNotNull(set);
      setBuilder.addAll(set);
      Watcher watcher = (Watcher) this.watcherProvider.get();
      Pool secondaryPool = ThreadPools.SECONDARY;
      setBuilder.add(new Pairing(watcher, secondaryPool));
      PageEntry page = (PageEntry) this.pagesProvider.get();
      setBuilder.add(new Pairing(page, secondaryPool));
      ItemCollection setItems = setBuilder.build();
      SetBackedCollection collection = new SetBackedCollection(setItems);
      KeySet keys = (KeySet) this.keysProvider.get();
      // options is read from the holder's current field on each call rather than captured in the
      // constructor.
      Options options = ((OptionsHolder) module.optionsProvider.get()).current;
      return new Presenter(dispatchable, context, spec, level, requestKey, emitter, collection, keys, options);
   }
}
