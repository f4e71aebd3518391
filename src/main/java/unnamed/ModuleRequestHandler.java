/*
 * Handles a module request in one of three modes, chosen by which constructor built the handler.
 * handleRequest first fills the handler's single Response with the envelope, the saved state and a
 * new PendingRequest. It may also attach the callback or request options, depending on registry
 * flags. A new Response made from it then goes into a scope that supplies a Component loader. The
 * loader runs its own built request, and that result is returned.
 */
package unnamed;

import android.os.Bundle;

public final class ModuleRequestHandler extends ModuleRequest {

    /**
     * Mode 0 takes a ModuleConfig argument, mode 1 an AnimationState and mode 2 a RequestOptions;
     * handleRequest casts argument by this value.
     */
    public final int mode;

    public final ModuleGraph context;
    public final Object argument;
    /**
     * The same object is changed on every handleRequest call, so each call overwrites the fields
     * set by the call before it.
     */
    public final Response state;
    public final ComponentConfig config;
    public final Session session;
    public final ResponseCallback callback;

    public ModuleRequestHandler(ModuleGraph module,
            Response state, AnimationState animationState,
            ComponentConfig component, Session session, ResponseCallback callback) {
        super();
        this.mode = 1;
        this.context = module;
        this.state = state;
        this.argument = animationState;
        this.config = component;
        this.session = session;
        this.callback = callback;
    }

    public ModuleRequestHandler(ModuleGraph module,
            Response state, ComponentConfig component,
            RequestOptions options, Session session, ResponseCallback callback) {
        super();
        this.mode = 2;
        this.context = module;
        this.state = state;
        this.config = component;
        this.argument = options;
        this.session = session;
        this.callback = callback;
    }

    public ModuleRequestHandler(ModuleGraph module,
            ModuleConfig moduleConfig, Response state,
            ComponentConfig component, Session session, ResponseCallback callback) {
        super();
        this.mode = 0;
        this.context = module;
        this.argument = moduleConfig;
        this.state = state;
        this.config = component;
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final RequestResult handleRequest(RequestEnvelope envelope, Bundle savedState,
            SessionState controller, Request request) {
        // Modes 0 and 1 have their own branches; mode 2 falls through to default.
        switch (mode) {
            case 0: {
                Response response = state;
                ComponentConfig component = config;

                // These fields are set before new Response(response) runs below, so they are
                // already in place when the copy is built from this object.
                response.envelope = envelope;
                response.extras = savedState;
                response.request = new PendingRequest(request, controller, session, 14, false);
                // When the flag is off, listener is left as it was, so a callback set by an
                // earlier call stays.
                if ((Boolean) FlagRegistry.instance.store.read(ConfigFlags.useResponseCallback)) {
                    response.listener = callback;
                }
                ModuleGraph root = context.root;
                Response copy = new Response(response);
                ModuleConfig moduleConfig = (ModuleConfig) argument;
                LoaderOptions loaderOptions = new LoaderOptions(8, null);
                BaseNode.requireSet(component, ComponentConfig.class);
                BaseNode.requireSet(moduleConfig, ModuleConfig.class);
                // ConfigScope gets loader options (8, null), the module config, ProviderModule(7)
                // and Provider(6); its loaderProvider supplies the Component.
                Component loader = (Component) new ConfigScope(root, loaderOptions, moduleConfig,
                        new ProviderModule(7), component, copy, new Provider(6), null, null).loaderProvider.get();
                // The loader builds its own request and executes it, and the RequestResult goes
                // straight to the caller.
                return loader.execute(loader.buildRequest());
            }
            case 1: {
                Response response = state;
                ComponentConfig component = config;

                response.envelope = envelope;
                response.extras = savedState;
                response.request = new PendingRequest(request, controller, session, 14, false);
                if ((Boolean) FlagRegistry.instance.store.read(ConfigFlags.useResponseCallback)) {
                    response.listener = callback;
                }
                ModuleGraph root = context.root;
                Response copy = new Response(response);
                AnimationState animationState = (AnimationState) argument;
                BaseNode.requireSet(component, ComponentConfig.class);
                BaseNode.requireSet(animationState, AnimationState.class);
                // Same steps as mode 0, but through AnimationScope, which takes the AnimationState
                // in place of the loader options and module config.
                Component loader = (Component) new AnimationScope(root, new ProviderModule(7), component,
                        copy, new Provider(6), animationState, null, null).loaderProvider.get();
                return loader.execute(loader.buildRequest());
            }
            // Reached for mode 2; this branch gets its loader from createLoader() rather than from
            // a loaderProvider.
            default: {
                Response response = state;

                response.envelope = envelope;
                response.extras = savedState;
                response.request = new PendingRequest(request, controller, session, 14, false);
                FlagRegistry registry = FlagRegistry.instance;
                // response.options is replaced only when this flag is on and a non-null
                // RequestOptions was given; otherwise the earlier value stays.
                if ((Boolean) registry.store.read(ConfigFlags.useRequestOptions)) {
                    RequestOptions options = (RequestOptions) argument;
                    if (options != null) {
                        response.options = options;
                    }
                }
                if ((Boolean) registry.store.read(ConfigFlags.useResponseCallback)) {
                    response.listener = callback;
                }
                ModuleGraph root = context.root;
                Response copy = new Response(response);
                ComponentConfig component = config;
                BaseNode.requireSet(component, ComponentConfig.class);
                Component loader = new BasicScope(root, new ProviderModule(7), component, copy,
                        new Provider(6), null, null).createLoader();
                return loader.execute(loader.buildRequest());
            }
        }
    }
}
