/*
 * Sizes a container around its first child widget and constrains that child inside it. measure
 * takes padding plus the first widget's size, floors it at the minimum size and applies the width
 * and height modes. addToSolver then resets the child and links its anchors 2 to 5 to the same
 * anchors of the container with zero margin and both biases at 0.5.
 */
package unnamed;

public final class MeasuringConstraintLayout
        extends WidgetContainer {

    @Override
    public final void measure(int widthMode, int widthSize, int heightMode, int heightSize) {
        // The content size starts as padding only, and only widgets[0] adds to it; any further
        // widgets are not counted.
        int i = paddingLeft + paddingRight;
        int i2 = this.paddingTop + this.paddingBottom;
        boolean needsCallback = false;
        if (this.widgetCount > 0) {
            LayoutWidget widget = this.widgets[0];
            i += widget.getWidth();
            i2 += widget.getHeight();
        }

        // Example: padding of 8 + 8, a first widget 100 wide and a minWidth of 50 give 116.
        int max = Math.max(this.minWidth, i);
        int max2 = Math.max(this.minHeight, i2);
        // Mode 1073741824 keeps the given size. Integer.MIN_VALUE caps the content size at the
        // given size, so 116 with 80 gives 80. Mode 0 uses the content size, and any other mode
        // gives 0.
        if (widthMode != 1073741824) {
            if (widthMode == Integer.MIN_VALUE) {
                widthSize = Math.min(max, widthSize);
            } else if (widthMode != 0) {
                widthSize = 0;
            } else {
                widthSize = max;
            }
        }

        if (heightMode != 1073741824) {
            if (heightMode == Integer.MIN_VALUE) {
                heightSize = Math.min(max2, heightSize);
            } else if (heightMode != 0) {
                heightSize = 0;
            } else {
                heightSize = max2;
            }
        }

        this.measuredWidth = widthSize;
        this.measuredHeight = heightSize;
        this.setWidth(widthSize);
        this.setHeight(heightSize);
        // The flag is true exactly when a child exists, which is when addToSolver has a widget to
        // constrain.
        if (this.widgetCount > 0) {
            needsCallback = true;
        }
        this.needsSolverCallback = needsCallback;
    }

    @Override
    public final void addToSolver(ConstraintSolver solver, boolean flag) {
        // Base constraints are added first; the child's old constraints are then reset so only the
        // links below apply.
        super.addToSolver(solver, flag);
        int i = this.widgetCount;
        if (i > 0) {
            LayoutWidget widget = this.widgets[0];
            widget.resetConstraints();
            widget.verticalBias = 0.5f;
            widget.horizontalBias = 0.5f;
            widget.connect(2, this, 2, 0);
            widget.connect(4, this, 4, 0);
            widget.connect(3, this, 3, 0);
            widget.connect(5, this, 5, 0);
        }
    }
}
