package unnamed;

import androidx.core.app.ActivityCompat;

/**
 * The app's name for androidx.core.app.ActivityCompat (with ContextCompat's statics).
 */
public class BaseComponent extends ActivityCompat {
}
