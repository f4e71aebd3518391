/*
 * Adapts a boolean result to one of two targets chosen by kind: kind 0 treats the target as a
 * FutureState, and any other kind treats it as a ResultSink.
 */
package unnamed;

public final class BooleanCallbackAdapter implements BooleanListener {
    public final int kind;
    public final Object target;

    public BooleanCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(boolean enabled) {
        switch (this.kind) {
            case 0:
                FutureState state = (FutureState) this.target;
                // true goes to the instance method; false goes to the static onNegativeResult with
                // the state passed in.
                if (enabled) {
                    state.onPositiveResult();
                    return;
                } else {
                    FutureState.onNegativeResult(state);
                    return;
                }
            default:
                // The result is forwarded only while the shared FORWARD_RESULT flag reads true;
                // otherwise it is dropped.
                if (((Boolean) FlagRegistry.shared.reader.read(ConfigFlags.FORWARD_RESULT)).booleanValue()) {
                    ((ResultSink) this.target).setResult(enabled);
                    return;
                }
                return;
        }
    }
}
