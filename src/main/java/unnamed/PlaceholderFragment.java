/*
 * Empty final subclass of BaseFragment that adds no behaviour.
 */
package unnamed;

public final class PlaceholderFragment extends BaseFragment {

}
