package unnamed;

/**
 * Kind 3: redraws every row of a file list when run.
 */
public final class AdapterTask implements Runnable {
    public final int kind;
    public final Object target;

    public AdapterTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((FileListAdapter) target).notifyDataSetChanged();
    }
}
