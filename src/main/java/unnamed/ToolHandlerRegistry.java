package unnamed;

import android.view.MotionEvent;

import java.util.HashMap;

/**
 * Handlers by ToolKey. An event finds the handler of its tool and source, else that of its tool
 * on any source, else that of the unknown tool (0).
 */
public final class ToolHandlerRegistry {
    public final HashMap handlers = new HashMap();

    public final Object get(MotionEvent e) {
        int toolType = e.getToolType(0);
        Object handler = handlers.get(new ToolKey(toolType, e.getSource()));
        if (handler == null) {
            handler = handlers.get(new ToolKey(toolType));
        }
        return handler != null ? handler : handlers.get(new ToolKey(0));
    }
}
