package unnamed;

public class DispatchTask implements Runnable {
    public int kind;
    public Object target;
    public int position;

    public Object[] args;

    // an analytics event: its time, format and reuse evaluation
    public DispatchTask(Object eventTime, Object format, Object evaluation) {
        this.args = new Object[] {eventTime, format, evaluation};
    }

    // kind 2: target, an ItemChangeRelay, redraws the item at position after its selection changed
    public DispatchTask(ItemChangeRelay relay, int position, int kind) {
        this.target = relay;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((ItemChangeRelay) target).manager.notifyItemChanged(position, "Selection-Changed");
        }
    }

    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

}
