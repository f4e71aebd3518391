package unnamed;

import android.os.Bundle;

// The extras of an ad request being built.
public class ListenerForwarder2 {
    public final int kind;
    public Bundle extras;

    public ListenerForwarder2(int kind) {
        this.kind = kind;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}
