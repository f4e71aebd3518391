package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

// An event with its parameters, logged once filled; also the settings' listeners by name.
public class AdEventBuilder {
    public final HashMap<String, String> params = new HashMap<>();
    public Map listeners = new HashMap();
    public Map handlers = new HashMap();

    public AdEventBuilder put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public void log() {
        Log.d("AdEventBuilder", params.toString());
    }
}
