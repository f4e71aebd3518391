/*
 * Zero-argument callback that acts on a back-press dispatcher according to mode. Mode 0 and any
 * value other than 1 call the dispatcher's b(). Mode 1 searches the dispatcher's callback stack
 * for an enabled entry and then sets the dispatcher's c field to null. Every branch returns
 * UnitValue.UNIT.
 */
package unnamed;

import java.util.ListIterator;

public final class BackPressedAction extends LambdaBase implements ZeroArgFunction {
    public final int mode;
    public final androidx.activity.b dispatcher;

    public BackPressedAction(androidx.activity.b dispatcher, int mode) {
        super(0);
        this.mode = mode;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.dispatcher.b();
                return UnitValue.UNIT;
            case 1:
                BackStack callbacks = this.dispatcher.b;
                Object obj = null;
                // The iterator starts at callbacks.top and walks backwards, so the break keeps the
                // enabled entry nearest the top; if none is enabled, obj stays null.
                ListIterator iterator = callbacks.listIterator(callbacks.top);
                // last enabled callback
                while (iterator.hasPrevious()) {
                    Object element = iterator.previous();
                    if (((BackCallbackEntry) element).enabled) {
                        obj = element;
                        break;
                    }
                }
                BackCallbackEntry previousCallback = (BackCallbackEntry) obj;
                this.dispatcher.c = null;
                return UnitValue.UNIT;
            default:
                this.dispatcher.b();
                return UnitValue.UNIT;
        }
    }
}
