/*
 * Groups layout widgets that are measured together along one orientation, or that are merged into
 * another group. computeSize loads the parent container and each widget into a SolverSystem,
 * minimizes it, records one snapshot per widget and returns the container's extent. mergeGroup and
 * mergeWithGroups move this group's widgets into the group whose id matches groupId and tag each
 * widget with that id. toString lists the orientation, id and widget debug names.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public final class WidgetGroup {
    public static int nextId;

    public ArrayList widgets;

    public int groupId;

    public int id;

    public int orientation;

    public ArrayList snapshots;

    /**
     * Runs only when this group has a target (groupId not -1) and holds widgets, merging into each
     * group in the list whose id matches, using this group's orientation. A group with no widgets
     * removes itself from the list instead.
     */
    public final void mergeWithGroups(final ArrayList list) {

        final int size = this.widgets.size();

        if (this.groupId != -1 && size > 0) {
            for (int i = 0; i < list.size(); ++i) {
                WidgetGroup widgetGroup = (WidgetGroup) list.get(i);
                if (this.groupId == widgetGroup.id) {
                    this.mergeGroup(this.orientation, widgetGroup);
                }
            }
        }

        if (size == 0) {
            list.remove(this);
        }
    }

    /**
     * Returns 0 for an empty group. The system is reset, then filled with the container and every
     * widget, and chains are applied only for the matching orientation when the container has any.
     * A failed minimize is printed to stderr and measuring continues with the values at hand.
     * Orientation 0 measures left to right, and any other value measures top to bottom; for
     * example, left 0 and right 320 return 320. The system is reset again before returning, so the
     * caller gets it back empty.
     */
    public final int computeSize(final SolverSystem system, int orientation) {
        final ArrayList widgets = this.widgets;
        if (widgets.size() == 0) {
            return 0;
        }
        final WidgetContainer container = (WidgetContainer) ((LayoutWidget) widgets.get(0)).parent;
        system.reset();
        container.addToSolver(system, false);

        for (int i = 0; i < widgets.size(); ++i) {
            ((LayoutWidget) widgets.get(i)).addToSolver(system, false);
        }

        if (orientation == 0 && container.horizontalChainCount > 0) {
            BaseComponent.applyChains(container, system, widgets, 0);
        }

        if (orientation == 1 && container.verticalChainCount > 0) {
            BaseComponent.applyChains(container, system, widgets, 1);
        }

        try {
            system.minimize();

        } catch (Exception error) {
            System.err.println(error.toString() + "\n" + Arrays.toString(error.getStackTrace()).replace("[", "").replace(",", "").replace("]", ""));
        }

        this.snapshots = new ArrayList();
        for (int j = 0; j < widgets.size(); ++j) {
            final LayoutWidget widget = (LayoutWidget) widgets.get(j);
            final CompositeCallbacks cacheMap = new CompositeCallbacks(16);
            new WeakReference<LayoutWidget>(widget);
            SolverSystem.getVariableValue(widget.left);
            SolverSystem.getVariableValue(widget.top);
            SolverSystem.getVariableValue(widget.right);
            SolverSystem.getVariableValue(widget.bottom);
            SolverSystem.getVariableValue(widget.baseline);
            this.snapshots.add(cacheMap);
        }

        final int start;
        final int end;
        if (orientation == 0) {
            start = SolverSystem.getVariableValue(container.left);
            end = SolverSystem.getVariableValue(container.right);
            system.reset();
        } else {
            start = SolverSystem.getVariableValue(container.top);
            end = SolverSystem.getVariableValue(container.bottom);
            system.reset();
        }

        return end - start;
    }

    /**
     * Labels orientation 0 as Horizontal, 1 as Vertical and 2 as Both, and any other value as
     * Unknown. Then comes the id, each widget's debugName preceded by a space, and a closing " >".
     */
    @Override
    public final String toString() {

        int orientation = this.orientation;

        final String s = ListUtils.appendAndBuild(new StringBuilder(
                (orientation == 0)? "Horizontal":
                        ((orientation == 1)? "Vertical":
                                ((orientation == 2)? "Both": "Unknown"))).append(" ["), this.id, "] <");

        orientation = this.widgets.size();

        String s2 = s;
        for (int i = 0; i < orientation; ++i) {
            java.lang.StringBuilder localStringBuilder = new StringBuilder(s2);
            localStringBuilder.append(" ");
            localStringBuilder.append(((LayoutWidget)this.widgets.get(i)).debugName);
            s2 = localStringBuilder.toString();
        }

        return s2 + " >";
    }

    /**
     * Adds each of this group's widgets to the other group unless it is already there, so nothing
     * is duplicated. Each widget gets the other group's id as horizontalGroup when
     * groupOrientation is 0, otherwise as verticalGroup. This group's own list is left unchanged,
     * and groupId records the target.
     */
    public final void mergeGroup(final int groupOrientation, final WidgetGroup widgetGroup) {

        final int id = widgetGroup.id;

        final ArrayList widgets = this.widgets;
        for (int size = widgets.size(), i = 0; i < size; ++i) {
            final LayoutWidget widget = (LayoutWidget)widgets.get(i);
            final ArrayList otherWidgets = widgetGroup.widgets;
            if (!otherWidgets.contains(widget)) {
                otherWidgets.add(widget);
            }
            if (groupOrientation == 0) {
                widget.horizontalGroup = id;
            } else {
                widget.verticalGroup = id;
            }
        }
        this.groupId = widgetGroup.id;
    }
}
