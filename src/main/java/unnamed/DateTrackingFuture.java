/*
 * Wraps one asynchronous ad load and later hands its result to a caller whose request matches. The
 * constructor asks the registry's change listener to build the request and chains a LoadFunction
 * on the config's executor. Any Exception is caught with an ErrorHandler, and the resulting future
 * is stored in result. takeResultIfMatching gives that result out at most once, and addCallback
 * maps it on the same executor and passes it to a FormatHolder. onRefreshed tracks the last
 * refresh date and tells the shared listener entries, but only after the result has been taken.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.Executor;

public final class DateTrackingFuture
       implements ResultProvider {
    public static final DateTrackingFuture INSTANCE;
    public Object result;
    /**
     * Set once takeResultIfMatching hands the result out; every later call then returns null.
     */
    public boolean resolved;
    /**
     * Holds the last flag given to onRefreshed; while it is true, a refresh neither moves the date
     * nor notifies listeners.
     */
    public boolean notified;
    public Object lastUpdated;

    public DateTrackingFuture(Credentials credentials, ServiceRegistry serviceRegistry, AdRequestConfig config) {
        super();
        this.resolved = false;
        this.notified = false;
        this.lastUpdated = config;
        ListenableFuture futureWithNullCallback = ((AdChangeListener) serviceRegistry.changeListener).buildRequest(
            config.requestKey,
            config.requestParams, null);
        LoadFunction oApiCall = new LoadFunction(this, serviceRegistry, credentials,
            config, 5);
        Executor executor = config.executor;
        this.result = FutureUtils.catching(
            FutureUtils.transform(futureWithNullCallback, oApiCall, executor), Exception.class,
            new ErrorHandler(this, serviceRegistry),
            executor);
    }

	/**
	 * The result is returned only when it has not been taken, no refresh is flagged, and both
	 * configs carry equal, non-null adIds. For example, stored id A and given id A returns the
	 * result and marks it resolved, so a second call with A gets null.
	 */
	public synchronized AdResult takeResultIfMatching(AdRequestConfig config) {
        AdIdentifier adId;
        if (this.notified || this.resolved) {
            return null;
        }
        adId = ((AdRequestConfig)this.lastUpdated).adId;
        if (adId == null) {
            return null;
        }
        adId = config.adId;
        if (adId == null) {
            return null;
        }
        if (!((AdRequestConfig)this.lastUpdated).adId.equals(config.adId)) {
            return null;
        }
        this.resolved = true;
        return (AdResult)this.result;
    }

	public synchronized void addCallback(FormatHolder callback) {
        Executor e;
        ChainedFuture chainedFuture2 = FutureUtils
            .transform((AdResult)this.result, new ValueMapper(15),
                ((AdRequestConfig)this.lastUpdated).executor);
        e = ((AdRequestConfig)this.lastUpdated).executor;
        chainedFuture2.addListener(new RunnableTask2(chainedFuture2, 0, callback), e);
    }

    @Override
    public void onRefreshed(boolean isRefresh) {
        Collection listenerEntries;
        ErrorBase handler;
        if (this.notified || !isRefresh) {
            this.notified = isRefresh;
            return;
        }
        // The stored date only moves forward: a null value, or one earlier than now, is replaced
        // by now.
        Date now = new Date();
        boolean dateTime = false;
        if (this.lastUpdated != null){
            if(now.after((Date) this.lastUpdated))
            	dateTime = true;
        }
        else {
            dateTime = true;
        }

        if(dateTime) {
            this.lastUpdated = now;
            if(this.resolved){
                // Iterates a read-only view of the shared entries, and each handler receives its
                // own clone of the date, so no handler can change the stored one.
                listenerEntries = Collections.unmodifiableCollection(SharedLists.shared.entries);
                for(Object listener : listenerEntries){
                	handler = ((ListenerEntry)listener).handler;
                	Date updated = (Date) this.lastUpdated;
                	handler.updateDate(updated != null ? (Date) updated.clone() : null);
                }
            }
		}
        this.notified = isRefresh;
    }

    static {
        // INSTANCE is built with the no-argument constructor, so its flags start false,
        // lastUpdated is null, and result holds a DefaultRequestFactory instead of a future.
        DefaultRequestFactory factory = new DefaultRequestFactory();
        DateTrackingFuture future = new DateTrackingFuture();
        future.result = factory;
        INSTANCE = future;
    }
    
    public DateTrackingFuture() {
        
    }
}
