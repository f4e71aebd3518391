package unnamed;

import androidx.leanback.widget.Action;

/**
 * leanback's Action, under the name the TV player's code uses.
 */
public class ControlAction extends Action {
    public ControlAction() {
        super(0);
    }
}
