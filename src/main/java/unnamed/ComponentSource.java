/*
 * Its one method creates a ComponentBuilder for the given RequestSpec.
 */
package unnamed;

public interface ComponentSource {
    ComponentBuilder newComponentBuilder(RequestSpec spec);
}
