/*
 * Final subclass of BaseListAdapter that adds nothing, so it inherits all behavior unchanged.
 */
package unnamed;

public final class DefaultListAdapter extends BaseListAdapter {
}
