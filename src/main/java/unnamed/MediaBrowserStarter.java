/*
 * A BrowserServiceImpl whose startService creates a FrameworkBrowserService tied to this object
 * and the given host, stores it in frameworkService, and calls its onCreate directly.
 */
package unnamed;

import android.service.media.MediaBrowserService;

public class MediaBrowserStarter extends BrowserServiceImpl {
    public final BrowserServiceHost libraryHolder;

    public MediaBrowserStarter(BrowserServiceHost mediaSessionHolder) {
        super(mediaSessionHolder);
        this.libraryHolder = mediaSessionHolder;
    }

    @Override
    public void startService() {
        MediaBrowserService service = new FrameworkBrowserService(this, this.libraryHolder);
        this.frameworkService = service;
        service.onCreate();
    }
}
