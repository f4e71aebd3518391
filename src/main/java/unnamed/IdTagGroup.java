/*
 * Plain holder pairing a group id and a tag with a set of ids. The set is stored as passed, not
 * copied.
 */
package unnamed;

import java.util.HashSet;

public final class IdTagGroup {
    public final Long groupId;
    public final String tag;
    public final HashSet ids;

    public IdTagGroup(Long groupId, String tag, HashSet ids) {
        this.groupId = groupId;
        this.tag = tag;
        this.ids = ids;
    }
}
