/*
 * Holds one mutable BlockingQueue reference, null until something assigns it.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;

public class QueueHolder {
    public BlockingQueue queue;
}
