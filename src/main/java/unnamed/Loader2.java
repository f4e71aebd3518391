/*
 * One method, now, returning a long; implementers choose its unit and source.
 */
package unnamed;

public interface Loader2 {
    long now();
}
