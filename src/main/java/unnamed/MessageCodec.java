/*
 * The kind set at construction picks the same branch in getPriority, handleTask and decode, so one
 * instance reads back the layout it writes. Kind 0 carries an int held in jg0, kind 1 a long held
 * in ff0, and any other kind a FourSourceHolder's four sources plus offset. Values must match
 * kind, or the casts throw ClassCastException.
 */
package unnamed;

/**
 * Encodes and decodes one of three value kinds, chosen by {@code kind}.
 */
public final class MessageCodec implements TaskHandler, tf0 {

    public final int kind;

    /**
     * Construct a new encoder/decoder.
     *
     * @param kind the value kind
     */
    public MessageCodec(int kind) {
        this.kind = kind;
    }

    @Override
    public final int getPriority() {
        // Fixed per kind: 0 gives 16, 1 gives 19, and any other kind, negative ones included,
        // gives 4.
        return switch (this.kind) {
            case 0 -> 16;
            case 1 -> 19;
            default -> 4;
        };
    }

    /**
     * Encodes value to output.
     */
    @Override
    public void handleTask(CompositeHelper value, nr1 output) {
        switch (kind) {
            case 0 -> {
                jg0 msg = (jg0) (Object) value;
                // The mask widens the int without sign extension, so h = -1 is passed on as
                // 4294967295.
                output.h(msg.h & 0xFFFFFFFFL);
            }
            case 1 -> {
                ff0 msg = (ff0) (Object) value;
                long val = msg.h;
                output.b.f(output, val);
            }
            default -> {
                FourSourceHolder msg = (FourSourceHolder) (Object) value;
                // Sources go out in the order A, B, C, D, and decode reads them back in that
                // order, so the two must change together.
                tm0.B(msg.sourceA, output);
                tm0.B(msg.sourceB, output);
                tm0.B(msg.sourceC, output);
                tm0.B(msg.sourceD, output);
                output.h(msg.offset);
                // This trailing 0L follows the offset; decode calls input.p(4) at the matching
                // point.
                output.h(0L);
            }
        }
    }

    /**
     * Decodes a value from input.
     */
    @Override
    public AdEventCallback2 decode(op input) throws mp {
        return switch (this.kind) {
            case 0 -> {
                long val = input.b.c(input);
                jg0 msg = new jg0();
                // The cast keeps only the low 32 bits, undoing the mask in handleTask: 4294967295
                // becomes -1 again.
                msg.h = (int) val;
                yield msg;
            }
            case 1 -> {
                long val = input.b.a(input);
                ff0 msg = new ff0();
                msg.h = val;
                yield msg;
            }
            default -> {
                sg0 a = tm0.E(input);
                sg0 b = tm0.E(input);
                sg0 c = tm0.E(input);
                sg0 dArg = tm0.E(input);
                long offset = input.b.c(input);
                input.p(4);
                yield new FourSourceHolder(a, b, c, dArg, offset);
            }
        };
    }
}
