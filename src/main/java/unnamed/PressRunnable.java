package unnamed;

// Performs the click of a released press.
public abstract class PressRunnable implements Runnable {
}
