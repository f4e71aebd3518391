package unnamed;

// Builds the component that serves one request.
public class ComponentBuilder {
    public RequestModule module;
    public RequestComponent component;

    public Object build() {
        return component;
    }
}
