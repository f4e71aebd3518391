package unnamed;

import java.util.ArrayList;

/**
 * Two byte sequences joined as one. A rope of a depth must be at least as long as the Fibonacci
 * number of that depth to count as balanced.
 */
public class RopeSequence extends ByteSequence {
    public static final int[] MIN_LENGTH_BY_DEPTH;

    static {
        ArrayList<Integer> lengths = new ArrayList<>();
        int f1 = 1;
        int f2 = 1;
        while (f1 > 0) {
            lengths.add(f1);
            int next = f1 + f2;
            f1 = f2;
            f2 = next;
        }
        MIN_LENGTH_BY_DEPTH = new int[lengths.size()];
        for (int i = 0; i < MIN_LENGTH_BY_DEPTH.length; i++) {
            MIN_LENGTH_BY_DEPTH[i] = lengths.get(i);
        }
    }

    public final ByteSequence left;
    public final ByteSequence right;
    public final int totalLength;
    public final int treeDepth;

    public RopeSequence(ByteSequence left, ByteSequence right) {
        this.left = left;
        this.right = right;
        this.totalLength = left.size() + right.size();
        this.treeDepth = Math.max(left.getTreeDepth(), right.getTreeDepth()) + 1;
    }

    public static int minLength(int depth) {
        return depth >= MIN_LENGTH_BY_DEPTH.length ? Integer.MAX_VALUE : MIN_LENGTH_BY_DEPTH[depth];
    }

    @Override
    public int size() {
        return totalLength;
    }

    @Override
    public int getTreeDepth() {
        return treeDepth;
    }

    @Override
    public boolean isBalanced() {
        return totalLength >= minLength(treeDepth);
    }
}
