/*
 * A menu view whose flag setting also reaches its child view.
 */
package unnamed;

import android.content.Context;

public final class ConsentAwareAdView extends BaseMenuView {
    public ConsentAwareAdView(Context context, GroupDividerMenu groupDividerMenu, Menu2 menu2) {
        super(context, groupDividerMenu, menu2);
    }

    @Override
    public final void setFlag(boolean z) {
        // The base class applies the flag first, then the same value goes to child.
        super.setFlag(z);
        child.applyFlag(z);
    }
}
