package unnamed;

import java.util.Comparator;

/**
 * Orders the entries of a folder listing by name, ignoring case: kind 16 compares paths, kind 17
 * the titles of SmbEntry rows.
 */
public final class IndexComparator implements Comparator {
    public final int kind;

    public IndexComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 17:
                return ((SmbEntry) a).title.compareToIgnoreCase(((SmbEntry) b).title);
            default:
                return ((String) a).compareToIgnoreCase((String) b);
        }
    }
}
