/*
 * Runs event-store work whose meaning depends on the entry point called and on how owner and
 * payload are typed. execute2 treats owner as a Dispatchable. Mode 3 deletes events by id; any
 * other mode marks map entries as failed. apply loads one session's events from an open database,
 * then attaches their metadata. onCancel and logAdEvent handle a cancelled transition and an ad
 * log message.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class DbTaskHandler implements DbFunction, ResultFunction, TaskCallback {
    public final int mode;
    /**
     * Each entry point casts owner and payload to the types it expects, so a handler built for one
     * entry point throws ClassCastException when called through another.
     */
    public final Object owner, payload;

    public DbTaskHandler(Object owner, int mode, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Builds a handler for logAdEvent, which casts owner to SendJob and payload to Context; mode
     * is fixed at 0.
     */
    public DbTaskHandler(SendJob owner, Context payload, HostActivity logDao) {
        this.mode = 0;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object execute2() {
        int i = mode;
        Object g = payload;

        Dispatchable dis = (Dispatchable) this.owner;
        switch (i) {
            case 3:

                // Mode 3 expects the payload to be an Iterable of event row ids and deletes
                // through dis.dao.
                Iterable<Long> iterable = (Iterable<Long>) g;

                EventDao eventStore = (EventDao) dis.dao;
                eventStore.getClass();
                Iterator<Long> it = iterable.iterator();
                // With no ids, no statement is built or executed.
                if (it.hasNext()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("DELETE FROM events WHERE _id in ");
                    stringBuilder.append(EventDao.joinIds(iterable));
                    String s = stringBuilder.toString();
                    eventStore.database().compileStatement(s).execute();
                }
                return null;

            default:

                // Other modes expect a HashMap from id string to int and use dis.logDao, not
                // dis.dao; an entry "a"=5 becomes markFailed(5L, INVALID_PAYLOD, "a").
                Iterator<Map.Entry<String, Integer>> it2 = ((HashMap<String, Integer>) g).entrySet().iterator();
                while (it2.hasNext()) {
                    Map.Entry<String, Integer> ent = it2.next();
                    EventDao logDao = (EventDao) dis.logDao;
                    // The Integer is unboxed and widened to long, so a null value throws
                    // NullPointerException.
                    long nanos = ent.getValue();
                    String id = ent.getKey();
                    logDao.markFailed(nanos, ErrorReason.INVALID_PAYLOD, id);
                }
                return null;
        }
    }

    @Override
    public Object apply(Object o) {
        // Here owner must be an EventDao, payload a SessionId and the argument the open
        // SQLiteDatabase.
        EventDao snew = (EventDao) this.owner;

        SessionId sessionId = (SessionId) this.payload;
        SQLiteDatabase db = (SQLiteDatabase) o;

        snew.getClass();
        List<EventRow> eset = new ArrayList<>();
        // When no context id is found for the session, the event query is skipped and eset stays
        // empty.
        Long itemId = EventDao.findContextId(db, sessionId);

        if (itemId != null) {
            // The row count is capped by passing settings.limit as the LIMIT clause.
            Cursor cur = db.query("events",
                    new String[]{
                            "_id",
                            "transport_name",
                            "timestamp_ms",
                            "uptime_ms",
                            "payload_encoding",
                            "payload",
                            "code",
                            "inline"},
                    "context_id = ?",
                    new String[]{itemId.toString()},
                    null, null, null, String.valueOf(snew.settings.limit));
            EventRowHandler eventHandler = new EventRowHandler(snew, eset, sessionId, 3);
            EventDao.readEvents(cur, eventHandler);
        }

        HashMap<Long, Set<MetadataEntry>> eventMetadata = new HashMap<>();
        // Builds the metadata filter from the loaded ids, with commas only between them; ids 4, 7
        // and 9 give "event_id IN (4,7,9)".
        StringBuilder eventIdsSQLiteArray = new StringBuilder("event_id IN (");

        for (int i = 0; i < eset.size(); i++) {
            eventIdsSQLiteArray.append(eset.get(i).eventId);
            if (i < eset.size() - 1) {
                eventIdsSQLiteArray.append(',');
            }
        }
        eventIdsSQLiteArray.append(')');

        Cursor c = db.query("event_metadata", new String[]{
                        "event_id",
                        "name",
                        "value"},
                eventIdsSQLiteArray.toString(),
                null, null, null, null);
        // Groups metadata pairs into one set per event id; finally closes the cursor even if
        // reading throws.
        try {
            while (c.moveToNext()) {
                long id = c.getLong(0);
                Set<MetadataEntry> s = eventMetadata.get(id);
                if (s == null) {
                    s = new HashSet<>();
                    eventMetadata.put(id, s);
                }
                s.add(new MetadataEntry(c.getString(1), c.getString(2)));
            }
        } finally {
            c.close();
        }

        // The second pass replaces, in place and in order, each event that has metadata; events
        // without any are returned as loaded.
        ListIterator<EventRow> itr = eset.listIterator();
        while (itr.hasNext()) {
            EventRow wrapped = itr.next();
            long eventId = wrapped.eventId;
            if (!eventMetadata.containsKey(eventId)) {
                continue;
            }
            // A builder from the row's factory receives every metadata pair for that event before
            // it is built.
            FutureState builder = wrapped.factory.create();
            Set<MetadataEntry> set = eventMetadata.get(eventId);
            for (MetadataEntry met : set) {
                builder.put(met.key, met.value);
            }

            SessionId cid = wrapped.sessionId;

            EventBuilt eventListEntry = builder.build();
            // The replacement row keeps the original event id and session.
            itr.set(new EventRow(eventId, cid, eventListEntry));
        }
        return eset;
    }

    @Override
    public void onCancel() {

        // Calls e.d() on the transition before running the completion callback.
        Transition e = (Transition) this.owner;

        CompletionCallback callback = (CompletionCallback) this.payload;
        e.d();
        callback.run();
    }

    /**
     * Always logs the message; the background send only starts when the network checker reports a
     * connection.
     */
    public void logAdEvent(LogMessage message) {
        SendJob task = (SendJob) this.owner;
        Context context = (Context) this.payload;

        task.getClass();
        String str = message.name;
        String str2 = message.message;
        Log.d("HwAdsWrap", str + ": " + str2);
        if (((NetworkChecker) task.networkChecker).isConnected()) {
            // The work runs on a new thread, not on the caller's thread.
            Thread thread = new Thread(new ThreadRunnable(task, 1, context));
            thread.start();
        }
    }

}
