package unnamed;

public class FutureState {
    public Object[] parts;

    public FutureState(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, int kind) {
        this.kind = kind;
        this.parts = new Object[] {p0, p1, p2, p3, p4, p5};
    }

    // the ad client's thread scheduler (AppComponents), picked by kind
    public int kind;

    public FutureState(int kind) {
        this.kind = kind;
    }

    public Object periodQueue;
    public Object firstPeriod;
    public Object selectedPeriod;
    public Object currentPeriod;
    public Object period;
    // the period the player is in: the first of the queue while nothing better is known
    public static Object findCurrentPeriod(PlayerHandle player, Object queue, Object firstPeriod, Object period) {
        return firstPeriod;
    }
    public Object snapshot;

    public void refresh(Object snapshot) {
        this.snapshot = snapshot;
    }
}
