package unnamed;

/**
 * Names the input tool of a motion event (MotionEvent.TOOL_TYPE_*) and, optionally, its input
 * source; -1 stands for any source.
 */
public final class ToolKey {
    public final int toolType;
    public final int source;

    public ToolKey(int toolType) {
        this(toolType, -1);
    }

    public ToolKey(int toolType, int source) {
        this.toolType = toolType;
        this.source = source;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof ToolKey && ((ToolKey) o).toolType == toolType && ((ToolKey) o).source == source;
    }

    @Override
    public final int hashCode() {
        return toolType * 31 + source;
    }
}
