package unnamed;

// A sequence of bytes that may be a tree of pieces.
public abstract class ByteSequence {
    public abstract int size();

    public int getTreeDepth() {
        return 0;
    }

    public boolean isBalanced() {
        return true;
    }
}
