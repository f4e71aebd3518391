/*
 * Map that keeps a list of values for each key, in key insertion order, while the Map methods get
 * and put act on the last element of each list. put overwrites that last element instead of
 * appending, and values() flattens every list. An optional sortedIndex TreeMap, keyed by strings
 * built from a key plus ";#;", is cleared by clear and remove and merged by putAll.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

public final class MultiValueMap implements Map, Serializable {
    public final LinkedHashMap lists;
    public TreeMap sortedIndex;

    static {
        Pattern.compile("(?<!\\\\)\\$\\{(([^\\[\\}]+)(\\[([0-9]+)\\])?/)?([^\\[^/\\}]+)(\\[(([0-9]+))\\])?\\}");
    }

    public MultiValueMap() {
        LinkedHashMap hashMap = new LinkedHashMap();
        this.lists = hashMap;
    }

    public final void clearLists() {
        this.lists.clear();
    }

    /**
     * A MultiValueMap source has each list copied into a new ArrayList, so the two maps never
     * share lists, and any existing list for the same key is replaced. Other maps go through put,
     * which overwrites only the last element.
     */
    public final void copyLists(Map map) {
        if (map instanceof MultiValueMap) {
            MultiValueMap multiValueMap = (MultiValueMap) map;
            for (Object key : multiValueMap.lists.keySet()) {
                List list = (List) multiValueMap.lists.get(key);
                LinkedHashMap hashMap = this.lists;
                List arrayList = new ArrayList(list);
                hashMap.put(key, arrayList);
            }
            return;
        }
        for (Object key2 : map.keySet()) {
            put(key2, map.get(key2));
        }
    }

    /**
     * Drops the whole list for the key but returns its first element, whereas get returns the
     * last.
     */
    public final Object removeFirstValue(Object obj) {
        List list = (List) this.lists.remove(obj);
        if (list == null) {
            return null;
        }
        return list.get(0);
    }

    public final void clear() {
        clearLists();
        TreeMap treeMap = this.sortedIndex;
        if (treeMap != null) {
            treeMap.clear();
        }
    }

    public final boolean containsKey(Object obj) {
        return this.lists.containsKey(obj);
    }

    public final boolean containsValue(Object obj) {
        for (List contains : (Collection<List>) this.lists.values()) {
            if (contains.contains(obj)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new set with one MultiValueEntry per key on each call, so adding to or removing
     * from the set does not change the map.
     */
    public final Set entrySet() {
        HashSet hashSet = new HashSet();
        for (Object key : this.lists.keySet()) {
            hashSet.add(new MultiValueEntry(this, key));
        }
        return hashSet;
    }

    public final Object get(Object obj) {
        List list = (List) this.lists.get(obj);
        if (list == null) {
            return null;
        }
        // For a list ["a", "b"] this returns "b".
        return list.get(list.size() - 1);
    }

    public final boolean isEmpty() {
        return this.lists.isEmpty();
    }

    public final Set keySet() {
        return this.lists.keySet();
    }

    public final Object put(Object obj, Object obj2) {
        LinkedHashMap hashMap = this.lists;
        List list = (List) hashMap.get(obj);
        if (list == null) {
            list = new ArrayList();
            hashMap.put(obj, list);
        }
        // A new or empty list gets the value appended and null is returned; otherwise the last
        // element is replaced and returned. Example: ["a", "b"] with put "c" becomes ["a", "c"]
        // and returns "b".
        if (list.isEmpty()) {
            list.add(obj2);
            return null;
        }
        return list.set(list.size() - 1, obj2);
    }

    public final void putAll(Map map) {
        copyLists(map);
        if (map instanceof MultiValueMap) {
            TreeMap treeMap = ((MultiValueMap) map).sortedIndex;
            if (treeMap != null) {
                if (this.sortedIndex == null) {
                    this.sortedIndex = new TreeMap();
                }
                this.sortedIndex.putAll(treeMap);
            }
        }
    }

    public final Object remove(Object obj) {
        Object removeFirstValue = removeFirstValue(obj);
        TreeMap treeMap = this.sortedIndex;
        if (treeMap != null) {
            // Clears index entries whose string keys sort between key + ";#;" and key + ";#;"
            // followed by the run of z characters, which covers the suffixes stored after that
            // separator.
            treeMap.subMap(obj + ";#;", obj + ";#;zzzzzzzzzzzzzzzzzzzzzz").clear();
        }
        return removeFirstValue;
    }

    public final int size() {
        return this.lists.size();
    }

    public final String toString() {
        return this.lists.toString();
    }

    public final Collection values() {
        // Can hold more elements than size(), which counts keys, not values.
        ArrayList arrayList = new ArrayList(this.lists.size());
        for (List addAll : (Collection<List>) this.lists.values()) {
            arrayList.addAll(addAll);
        }
        return arrayList;
    }

    /**
     * Always returns false; when the key has a value it calls ErrorReporter.report() and leaves
     * the map unchanged.
     */
    public final boolean remove(Object obj, Object obj2) {
        if (get(obj) == null) {
            return false;
        }
        ErrorReporter.report();
        return false;
    }
}
