package unnamed;

import android.app.Application;

// Watches the activity lifecycle; it remembers the activity it was made for.
public abstract class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object activity;
}
