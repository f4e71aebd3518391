/*
 * Mutable holder grouping a media client, loader, data helper and session.
 */
package unnamed;

public final class SessionBundle {

    public MediaClient client;
    public MediaLoader loader;
    public MediaDataHelper store;
    public MultiTypeClient session;
	
}
