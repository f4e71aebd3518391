/*
 * A one-argument function that walks the BackStack in the dispatcher's field b from its end and
 * picks the last entry whose enabled flag is set. Kind 0 writes that entry, or null if none is
 * enabled, into field c. Any other kind finds the entry but keeps it only in a local variable.
 * Both kinds ignore the argument and return UnitValue.INSTANCE.
 */
package unnamed;

import java.util.ListIterator;

public final class LastEnabledCallbackFinder extends ArityFunction implements SingleArgFunction {
    public final int kind;
    public final androidx.activity.b dispatcher;

    public LastEnabledCallbackFinder(androidx.activity.b dispatcher, int kind) {
        // super(1) gives the function an arity of one, matching the single invoke argument.
        super(1);
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public Object invoke(Object invoke) {
        Object obj = null;
        switch (this.kind) {
            case 0: {
                androidx.activity.b dispatcher = this.dispatcher;
                BackStack backstack = dispatcher.b;
                // The iterator starts at size and steps back with previous, so the enabled entry
                // nearest the end wins; for example, [A enabled, B disabled, C enabled] yields C.
                ListIterator backstacksize = backstack.listIterator(backstack.size);
                while (backstacksize.hasPrevious()) {
                    Object obj2 = backstacksize.previous();

                    if (((BackCallbackEntry) obj2).enabled) {
                        obj = obj2;
                        break;
                    }
                }

                // obj is still null when no entry is enabled, so c is cleared in that case.
                dispatcher.c = (BackCallbackEntry) obj;
                return UnitValue.INSTANCE;

            }
            default: {
                androidx.activity.b dispatcher = this.dispatcher;
                BackStack backstack = dispatcher.b;
                ListIterator backstacksize = backstack.listIterator(backstack.size);
                while (backstacksize.hasPrevious()) {
                    Object obj2 = backstacksize.previous();

                    if (((BackCallbackEntry) obj2).enabled) {
                        obj = obj2;
                        break;
                    }
                }

                BackCallbackEntry lastEnabled = (BackCallbackEntry) obj;
                return UnitValue.INSTANCE;
            }
        }
    }
}
