/*
 * One process-wide atomic counter starting at 0, which all threads can update without locking.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class TrackIds {
    public static final AtomicInteger counter = new AtomicInteger();
}
