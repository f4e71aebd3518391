/*
 * Converts Priority values to ints and back using two static tables filled once in the static
 * initializer. The initializer stores three fixed pairs in the forward map, then builds the
 * reverse table from it, so the two tables stay inverse.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

/**
 * Maps Priority enum values to and from integer values.
 */
public abstract class PriorityMapping {
    public static final HashMap valueByPriority = new HashMap();
    public static final SparseArray priorityByValue = new SparseArray();

    public static int toValue(Priority priority) {
        Integer value = (Integer) valueByPriority.get(priority);
        if (value != null) {
            return value.intValue();
        }
        // An unmapped Priority is reported and falls back to 0, the same value as DEFAULT.
        ErrorReporter.reportValue(priority, "PriorityMapping is missing known Priority value ");
        return 0;
    }

    public static Priority fromValue(int value) {
        Priority priority = (Priority) priorityByValue.get(value);
        if (priority != null) {
            return priority;
        }
        // An unknown int goes to throwIllegalArgument; null is returned only if that helper
        // returns.
        DialogUtils.throwIllegalArgument(CommonUtils.concat(value, "Unknown Priority for value "));
        return null;
    }

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);
        for (Priority priority : (Set<Priority>) valueByPriority.keySet()) {
            priorityByValue.append(((Integer) valueByPriority.get(priority)).intValue(), priority);
        }
    }
}
