/*
 * A TaskHandler whose kind, fixed at construction, sets both its priority and what it does with a
 * task.
 */
package unnamed;

public final class FrameCodec implements TaskHandler {

    public final int kind;

    public FrameCodec(int t) {
        this.kind = t;
    }

    @Override
    public final int getPriority() {
        // Kinds 0, 1 and 2 give 10, 11 and 13; any other kind gives 20. For example, kind 7
        // returns 20.
        switch (this.kind) {
            case 0:
                return 10;
            case 1:
                return 11;
            case 2:
                return 13;
            default:
                return 20;
        }
    }

    @Override
    public final void handleTask(CompositeHelper helper, ByteWriter ctx) {
        // Only kind 2 handles a task, by writing the single byte 1 to ctx. Every other kind throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                throw new ClassCastException();
            case 1:
                throw new ClassCastException();
            case 2:
                ctx.writeByte((byte) 1);
                return;
            default:
                throw new ClassCastException();
        }
    }
}
