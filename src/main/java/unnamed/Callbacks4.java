package unnamed;

// Tells the consent info that its update has finished.
public class Callbacks4 implements Runnable {
    public final int kind;
    public final Object target;

    public Callbacks4(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
