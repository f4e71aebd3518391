package unnamed;

// Hears the new value of a key.
public abstract class Observer {
    public Object key;
    public Object value;

    public abstract void notifyValue(Object key, Object value);
}
