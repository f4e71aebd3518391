/*
 * Holds the resolution state of one orientation of a ConstraintWidget: a start node, an end node
 * and a dimension node, plus how a match-constraint size is computed. The static helpers map an
 * anchor's target to the matching node on the target widget. linkNodes and linkToAnchor record
 * each dependency in both directions, as targets on one node and as dependents on the other.
 * resolveDimension runs after both target nodes are resolved: it first fixes the size, then places
 * the start and end nodes.
 */
package unnamed;

public abstract class ConstraintAnchorState implements Constrainable {
    /**
     * Chooses how resolveDimension sizes a MATCH_CONSTRAINT dimension: 0 fills the available
     * space, 1 caps the size at the limit, 2 uses a percent of another widget and 3 uses the
     * dimension ratio.
     */
    public int matchMode;
    public final ResolutionAnchor resolutionNode = new ResolutionAnchor(this);
    public int offset = 0;
    public boolean isAnchored = false;
    public final ResolutionNode startNode;
    public final ResolutionNode endNode;
    public ConstraintWidget parent;
    public int priority = 1;
    public Resolution resolution;
    public SizeBehavior sizeBehavior;

    public ConstraintAnchorState(ConstraintWidget parent) {
        this.startNode = new ResolutionNode(this);
        this.endNode = new ResolutionNode(this);
        this.parent = parent;
    }

    public abstract void updateState();

    public abstract void resetState();

    public abstract void resolve();

    public abstract boolean isSatisfied();

    public static void linkNodes(ResolutionNode node, ResolutionNode target, int offset) {
        node.targets.add(target);
        node.offset = offset;
        target.dependents.add(node);
    }

    /**
     * Types 1 and 3 map to the target's horizontal start and end, types 2 and 4 to its vertical
     * start and end, and type 5 to its vertical baseline. Any other type, or an anchor without a
     * target, gives null.
     */
    public static ResolutionNode getTargetNode(Anchor anchor) {
        Anchor target = anchor.target;
        if (target == null) {
            return null;
        }
        ConstraintWidget owner = target.owner;
        int type = ListUtils.typeOf(target.type);
        if (type == 1) {
            return owner.horizontal.startNode;
        }
        if (type == 2) {
            return owner.vertical.startNode;
        }
        if (type == 3) {
            return owner.horizontal.endNode;
        }
        if (type == 4) {
            return owner.vertical.endNode;
        }
        if (type == 5) {
            return owner.vertical.baseline;
        }
        return null;
    }

    /**
     * Unlike getTargetNode, the orientation argument picks the side (0 horizontal, anything else
     * vertical). Types 1 and 2 both give that side's start node and 3 and 4 its end node.
     */
    public static ResolutionNode getTargetNodeForSide(Anchor anchor, int orientation) {
        Anchor target = anchor.target;
        if (target == null) {
            return null;
        }
        ConstraintWidget owner = target.owner;
        ConstraintAnchorState side = orientation == 0 ? owner.horizontal : owner.vertical;
        int type = ListUtils.typeOf(target.type);
        if (type == 1 || type == 2) {
            return side.startNode;
        }
        if (type == 3 || type == 4) {
            return side.endNode;
        }
        return null;
    }

    /**
     * The node depends on both the target and this dimension node. The offset is stored as a
     * factor instead of a fixed amount, and the node is registered as a dependent on both the
     * target and the given anchor.
     */
    public final void linkToAnchor(ResolutionNode node, ResolutionNode target, int factor, ResolutionAnchor anchor) {
        node.targets.add(target);
        node.targets.add(this.resolutionNode);
        node.anchor = anchor;
        node.offsetFactor = factor;
        target.dependents.add(node);
        anchor.dependents.add(node);
    }

    /**
     * Orientation 0 uses the width limits and any other value the height limits. A positive
     * maximum gives min(max, size); otherwise the minimum applies as max(min, size). Example:
     * maxWidth 50 and size 80 give 50; maxWidth 0, minWidth 10 and size 4 give 10.
     */
    public final int getBoundedSize(int size, int orientation) {
        ConstraintWidget widget = this.parent;
        if (orientation == 0) {
            int maxWidth = widget.maxWidth;
            int max = Math.max(widget.minWidth, size);
            if (maxWidth > 0) {
                max = Math.min(maxWidth, size);
            }
            if (max != size) {
                return max;
            }
        } else {
            int maxHeight = widget.maxHeight;
            int max = Math.max(widget.minHeight, size);
            if (maxHeight > 0) {
                max = Math.min(maxHeight, size);
            }
            if (max != size) {
                return max;
            }
        }
        return size;
    }

    public long getResolvedOffset() {
        if (this.resolutionNode.resolved) {
            return this.resolutionNode.value;
        }
        return 0;
    }

    /**
     * Both anchors must have targets: getTargetNode returns null otherwise, and the resolved check
     * then throws. Nothing happens until both target nodes are resolved.
     */
    public final void resolveDimension(Anchor start, Anchor end, int orientation) {
        ResolutionNode targetNode = getTargetNode(start);
        ResolutionNode targetNode2 = getTargetNode(end);
        if (targetNode.resolved && targetNode2.resolved) {
            // The space lies between the start target plus its margin and the end target minus its
            // margin. Example: targets at 0 and 200 with margins 10 and 20 leave 10..180, so
            // available is 170.
            int margin = targetNode.value + start.margin();
            int margin2 = targetNode2.value - end.margin();
            int available = margin2 - margin;
            if (!this.resolutionNode.resolved && this.sizeBehavior == SizeBehavior.MATCH_CONSTRAINT) {
                switch (this.matchMode) {
                    case 0:
                        this.resolutionNode.setValue(getBoundedSize(available, orientation));
                        break;
                    case 1:
                        // Wrap mode takes the bounded limit, but never more than the available
                        // space.
                        this.resolutionNode.setValue(Math.min(getBoundedSize(this.resolutionNode.limit, orientation), available));
                        break;
                    case 2:
                        ConstraintWidget widget = this.parent;
                        ConstraintWidget target = widget.horizontalTarget;
                        if (target != null) {
                            ResolutionNode targetDimension = (orientation == 0 ? target.horizontal : target.vertical).resolutionNode;
                            if (targetDimension.resolved) {
                                float percent = orientation == 0 ? widget.widthPercent : widget.heightPercent;
                                // Percent mode reads the target's dimension in the same
                                // orientation and rounds to the nearest int. Example: a resolved
                                // target size of 200 and a percent of 0.25 give 50.
                                this.resolutionNode.setValue(getBoundedSize((int) (targetDimension.value * percent + 0.5f), orientation));
                            }
                        }
                        break;
                    case 3:
                        ConstraintWidget owner = this.parent;
                        ConstraintAnchorState horizontal = owner.horizontal;
                        // The ratio is skipped when both dimensions are ratio-driven match
                        // constraints, because each would wait on the other.
                        if (horizontal.sizeBehavior != SizeBehavior.MATCH_CONSTRAINT || horizontal.matchMode != 3 || owner.vertical.sizeBehavior != SizeBehavior.MATCH_CONSTRAINT || owner.vertical.matchMode != 3) {
                            ResolutionNode otherDimension = (orientation == 0 ? owner.vertical : horizontal).resolutionNode;
                            if (otherDimension.resolved) {
                                float dimensionRatio = owner.dimensionRatio;
                                int otherValue = otherDimension.value;
                                // Height is the other value divided by the ratio, and width is the
                                // ratio times the other value. Example: ratio 2 and width 100 give
                                // height 50.
                                this.resolutionNode.setValue(orientation == 1 ? (int) (otherValue / dimensionRatio + 0.5f) : (int) (dimensionRatio * otherValue + 0.5f));
                            }
                        }
                        break;
                }
            }
            ResolutionAnchor dimension = this.resolutionNode;
            if (dimension.resolved) {
                int size = dimension.value;
                // A size that fills the space exactly pins start and end to the two margins, and
                // bias is not needed.
                if (size == available) {
                    this.startNode.setValue(margin);
                    this.endNode.setValue(margin2);
                    return;
                }
                float bias = orientation == 0 ? this.parent.horizontalWeight : this.parent.verticalWeight;
                // Both anchors on the same node means centring on that node: margins are dropped
                // and the bias is forced to 0.5.
                if (targetNode == targetNode2) {
                    margin = targetNode.value;
                    margin2 = targetNode2.value;
                    bias = 0.5f;
                }
                // Leftover space is split by the bias and the result is truncated after adding
                // 0.5. Example: margins 0 and 100, size 40 and bias 0.5 give start 30 and end 70.
                this.startNode.setValue((int) ((margin2 - margin - size) * bias + (margin + 0.5f)));
                this.endNode.setValue(this.startNode.value + this.resolutionNode.value);
            }
        }
    }
}
