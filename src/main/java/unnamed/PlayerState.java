package unnamed;

/**
 * A state that runs while its timer is set (DispatchHandler kind 7: message 1 starts it, message 2
 * clears the timer and stops it).
 */
public abstract class PlayerState {
    public Object timer;

    public abstract void start();

    public abstract void stop();
}
