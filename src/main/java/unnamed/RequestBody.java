package unnamed;

import java.util.ArrayList;

// A config response: where it came from and its named JSON entries.
public class RequestBody {
    public Object source;
    public final ArrayList entries = new ArrayList();
}
