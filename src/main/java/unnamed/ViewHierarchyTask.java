/*
 * A queued async task that pushes a view hierarchy JSON to registered listeners whose tag is in
 * viewTags. In mode 0 the payload is always serialized, and only sinks not already in state 3 are
 * updated, each moving to state 3. In any other mode the payload is serialized only when it
 * differs from the JSON cached on the config. A null or empty result then updates nothing, and
 * matching sinks move to state 2 whatever their current state. In both modes, sinks whose time is
 * later than this task's timestamp are skipped.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class ViewHierarchyTask extends QueuedAsyncTask {
    public final int mode;
    public final HashSet viewTags;
    public final long timestamp;
    public final JSONObject payload;

    public ViewHierarchyTask(Config2 config, HashSet hashSet, JSONObject jSONObject, long j, int i) {
        super(config);
        this.mode = i;
        // The tag set is copied, so later changes to the caller's set do not change which entries
        // this task updates.
        this.viewTags = new HashSet<>(hashSet);
        this.payload = jSONObject;
        this.timestamp = j;
    }

    @Override
    public final void runNext(String str) {
        int i = this.mode;
        switch (i) {
            case 0:
                updateHierarchyNodes(str);
                super.runNext(str);
                return;
            default:
                // A null result from doInBackground means the payload matched the cache;
                // TextUtils.isEmpty treats null as empty, so nothing is dispatched.
                if (!TextUtils.isEmpty(str)) {
                    ListenerRegistry registry = ListenerRegistry.instance;
                    if (registry != null) {
                        for (Iterator iterator = Collections.unmodifiableCollection(registry.items).iterator(); iterator.hasNext();) {
                            ListenerEntry entry = (ListenerEntry) iterator.next();
                            if (this.viewTags.contains(entry.tag)) {
                                DateSink sink = entry.dateSink;
                                if (this.timestamp >= sink.time) {
                                    sink.state = 2;
                                    ViewBridge.dispatch(sink.getNode(), "setNativeViewHierarchy", str, sink.view);
                                }
                            }
                        }
                    }
                }
                super.runNext(str);
                return;
        }
    }

    public void updateHierarchyNodes(String str) {
        ListenerRegistry registry = ListenerRegistry.instance;
        if (registry != null) {
            for (Iterator iterator = Collections.unmodifiableCollection(registry.items).iterator(); iterator.hasNext();) {
                ListenerEntry entry = (ListenerEntry) iterator.next();
                if (this.viewTags.contains(entry.tag)) {
                    DateSink sink = entry.dateSink;
                    long lastChange = sink.time;
                    // The state-3 check stops a second dispatch to the same sink. In mode 0 both
                    // onPostExecute and runNext call this method.
                    if (this.timestamp >= lastChange && sink.state != 3) {
                        sink.state = 3;
                        ViewBridge.dispatch(sink.getNode(), "setNativeViewHierarchy", str, sink.view);
                    }
                }
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        String str;
        int i = this.mode;
        JSONObject jSONObject = this.payload;
        switch (i) {
            case 0:
                return jSONObject.toString();
            default:
                Config2 config = this.callback;
                // The cache is replaced only when the payload differs, and it is set before
                // serializing. An identical payload later yields null.
                if (JsonUtils.isSame(jSONObject, (JSONObject) config.cachedJson)) {
                    str = null;
                } else {
                    config.cachedJson = jSONObject;
                    str = jSONObject.toString();
                }
                return str;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        String str;
        int i = this.mode;
        str = (String) obj;
        switch (i) {
            case 0:
                updateHierarchyNodes(str);
                // super.runNext is called directly, bypassing this class's runNext, which would
                // run updateHierarchyNodes a second time.
                super.runNext(str);
                return;
            default:
                // Other modes go through this class's runNext, which does the dispatch and then
                // hands on to the queue.
                runNext(str);
                return;
        }
    }
}
