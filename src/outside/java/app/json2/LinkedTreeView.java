/*
 * A Set view over a c0_2 map that shows either its entries or its keys, chosen by kind. Each
 * operation goes straight to the map. Lookups use a(key, false), removal uses c(node, true), size
 * reads d, and iteration uses a z_2 iterator built with 0 for entries or 1 for keys. So a removal
 * or clear through the view changes the map itself.
 */
package app.json2;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

import app.json2.c0_2;
import app.json2.z_2;

public final class LinkedTreeView extends AbstractSet {
    // 0 views the map's entries, any other value its keys
    public final int kind;
    public final c0_2 map;

    public LinkedTreeView(c0_2 map, int kind) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final void clear() {
        // Both kinds do the same thing, so clear always empties the whole map.
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    c0_2 linkedTreeMap = this.map;
                    // Anything that is not a Map.Entry is never contained in the entry view.
                    if (!(obj instanceof Map.Entry)) {
                        return false;
                    }
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    LinkedTreeNode node;
                    // A null key counts as absent without a lookup, and so does a key the map
                    // rejects with ClassCastException.
                    if (key != null) {
                        try {
                            node = linkedTreeMap.a(key, false);
                        } catch (ClassCastException e) {
                            node = null;
                        }
                    } else {
                        node = null;
                    }
                    LinkedTreeNode findByEntry = null;
                    if (node != null) {
                        Object value = node.value;
                        Object entryValue = entry.getValue();
                        // The values must match by identity or by equals, and a null value matches
                        // only null. If "a" maps to 1, the entry ("a", 2) is not contained.
                        if (value == entryValue || value != null && value.equals(entryValue)) {
                            findByEntry = node;
                        }
                    }
                    return findByEntry != null;
                }
            default:
                // The key view answers through the map's containsKey.
                return map.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                // Any kind other than 0 gets the key iterator, built with 1.
                return new z_2(this.map, 0);
            default:
                return new z_2(this.map, 1);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    c0_2 linkedTreeMap = this.map;
                    if (!(obj instanceof Map.Entry)) {
                        return false;
                    }
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    LinkedTreeNode node;
                    if (key != null) {
                        try {
                            node = linkedTreeMap.a(key, false);
                        } catch (ClassCastException e) {
                            node = null;
                        }
                    } else {
                        node = null;
                    }
                    LinkedTreeNode findByEntry = null;
                    if (node != null) {
                        Object value = node.value;
                        Object entryValue = entry.getValue();
                        if (value == entryValue || value != null && value.equals(entryValue)) {
                            findByEntry = node;
                        }
                    }
                    // An entry is removed only when both its key and its value match, and the
                    // removal goes through c(node, true).
                    if (findByEntry != null) {
                        linkedTreeMap.c(findByEntry, true);
                        return true;
                    }
                    return false;
                }
            default:
                {
                    // Removes by key alone. A null key, or one rejected with ClassCastException,
                    // leaves the map unchanged and returns false.
                    c0_2 linkedTreeMap2 = this.map;
                    LinkedTreeNode node = null;
                    if (obj != null) {
                        try {
                            node = linkedTreeMap2.a(obj, false);
                        } catch (ClassCastException e) {
                        }
                    }
                    if (node != null) {
                        linkedTreeMap2.c(node, true);
                    }
                    return node != null;
                }
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                // Both views report the map's entry count d.
                return this.map.d;
            default:
                return this.map.d;
        }
    }
}
