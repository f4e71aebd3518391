/*
 * Walks a list of models looking for one with a file in the disk cache, then tries that file's
 * loaders one by one until one starts fetching. modelIndex and loaderIndex keep their values
 * between calls, so a repeated startNextLoad resumes with the next loader or model. The started
 * fetcher reports back through onDataReady or onLoadFailed, which forward the current model and
 * fetcher to the callback.
 */
package unnamed;

import java.io.File;
import java.util.List;

public final class MultiModelFetcher implements LoadGenerator, DataReadyCallback {
    public CacheKey currentModel;
    public List currentLoaders;
    public int loaderIndex;
    public volatile LoadRequest currentLoadData;
    public File currentFile;
    /**
     * Starts at -1 so that the first increment selects model 0.
     */
    public int modelIndex = -1;
    public final List models;
    public final LoadHelper options;
    public final FetchCallback callback;

    public MultiModelFetcher(List models, LoadHelper options, FetchCallback callback) {
        this.models = models;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public final boolean startNextLoad() {
        while (true) {
            List list = this.currentLoaders;
            boolean started = false;
            if (list != null && this.loaderIndex < list.size()) {
                this.currentLoadData = null;
                // A loader counts only if it builds a request whose data type has a load path; the
                // first such loader is started and the loop stops.
                while (!started && this.loaderIndex < this.currentLoaders.size()) {
                    Factory2 loader = (Factory2) this.currentLoaders.get(this.loaderIndex++);
                    File file = this.currentFile;
                    LoadHelper helper = this.options;
                    this.currentLoadData = loader.buildLoadRequest(file, helper.width, helper.height, helper.loadOptions);
                    if (this.currentLoadData != null && this.options.findLoadPath(this.currentLoadData.fetcher.getDataType()) != null) {
                        this.currentLoadData.fetcher.loadData(this.options.priority, this);
                        started = true;
                    }
                }
                // Returns false if no remaining loader for this file could start, without moving
                // to another model in this call.
                return started;
            } else if (++this.modelIndex >= this.models.size()) {
                return false;
            } else {
                CacheKey model = (CacheKey) this.models.get(this.modelIndex);
                SourceCacheKey key = new SourceCacheKey(model, this.options.signature);
                this.currentFile = this.options.diskCacheSource.getDiskCache().get(key);
                // A model with no cached file is skipped, and the outer loop advances to the next
                // model.
                if (this.currentFile != null) {
                    this.currentModel = model;
                    this.currentLoaders = this.options.runtimeContext.getRegistry().getLoaders(this.currentFile);
                    this.loaderIndex = 0;
                }
            }
        }
    }

    @Override
    public final void cancel() {
        // The volatile field is read once, so a concurrent reset to null cannot fall between the
        // check and the use.
        LoadRequest loadData = this.currentLoadData;
        if (loadData != null) {
            loadData.fetcher.cancel();
        }
    }

    @Override
    public final void onLoadFailed(Exception exc) {
        this.callback.onFetchFailed(this.currentModel, exc, this.currentLoadData.fetcher, 3);
    }

    @Override
    public final void onDataReady(Object obj) {
        this.callback.onFetchReady(this.currentModel, obj, this.currentLoadData.fetcher, 3, this.currentModel);
    }
}
