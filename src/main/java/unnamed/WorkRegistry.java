package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

// The work specs being tracked, by id and in order, and who hears of changes.
public class WorkRegistry {
    public final Object lock = new Object();
    public final HashMap workSpecMap = new HashMap();
    public final ArrayList workSpecList = new ArrayList();
    public WorkSpecListener listener;
}
