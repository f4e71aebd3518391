/*
 * Delivers a LoadResult to a target chosen by kind. Kind 0 stores the result on a HostListStore
 * and puts a LoadResult(-3) in place of null. Any other kind uses guard as a string key into
 * Pending.map: under Pending.lock it takes out the consumer list for that key, then calls each
 * consumer after the lock is released.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public final class CallbackDispatcher implements ConfigConsumer {
    public final int kind;
    public final Object guard;

    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.guard = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                LoadResult loadResult = (LoadResult) obj;
                LoadResult nonNullResult = loadResult == null ? new LoadResult(-3) : loadResult;
                ((HostListStore) this.guard).setResult(nonNullResult);
                return;
            }
            default: {
                LoadResult loadResult = (LoadResult) obj;
                Object lock = Pending.lock;
                ArrayList arrayList;
                int i;
                synchronized (lock) {
                    SimpleArrayMap map = Pending.map;
                    arrayList = (ArrayList) map.get((String) this.guard);
                    // If no list is registered for the key, the result is dropped and no consumer
                    // is called.
                    if (arrayList == null) {
                        return;
                    }
                    // The list is removed while the lock is still held, so two deliveries for the
                    // same key cannot both obtain it.
                    map.remove((String) this.guard);
                    i = 0;
                }
                for (; i < arrayList.size(); i++) {
                    ((ConfigConsumer) arrayList.get(i)).accept(loadResult);
                }
                return;
            }
        }
    }
}
