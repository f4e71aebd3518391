/*
 * Runnable that performs one deferred callback chosen by kind. Kind 0 passes an action and a
 * HashMap to a holder's TimedListener. Any other kind sends an event whose parameters merge the
 * sender's stored values, the action and extra key-value pairs.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class CallbackTask implements Runnable {
    public final String  action;
    public final Object  payload;
    public final int     kind;
    public final Object  target;

    public CallbackTask(int i, Object t, Object d, String a) {
        this.kind  = i;
        this.target  = t;
        this.action  = a;
        this.payload = d;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ReceiverHolder holder   = (ReceiverHolder) this.target;
                HashMap        data     = (HashMap) this.payload;
                String         action   = this.action;
                TimedListener  listener = (TimedListener) holder.receiver;
                // A holder whose receiver is null makes the task do nothing.
                if (listener != null) listener.dispatch(action, data);
                break;
            }
            default: {
                EventSender     sender  = (EventSender) this.target;
                Pair[]          extras  = (Pair[]) this.payload;
                String          action  = this.action;
                // Copying sender.values keeps the additions below out of the sender's own map.
                ConcurrentHashMap params = new ConcurrentHashMap(sender.values);
                if (!TextUtils.isEmpty("action") && !TextUtils.isEmpty(action)) {
                    params.put("action", action);
                }
                for (int i = 0; i < extras.length; i++) {
                    String key   = (String) extras[i].first;
                    String value = (String) extras[i].second;
                    // Pairs with an empty key or value are skipped, and later pairs overwrite
                    // earlier keys, including "action". Example: values {a=1}, action "tap" and
                    // extras (b,2),(c,"") give {a=1, action=tap, b=2}.
                    if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                        params.put(key, value);
                    }
                }
                sender.send(params, false);
                break;
            }
        }
    }
}
