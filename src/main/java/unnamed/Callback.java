/*
 * Declares one no-argument event hook, onEvent, for listeners to implement.
 */
package unnamed;

public interface Callback {
  void onEvent();
}
