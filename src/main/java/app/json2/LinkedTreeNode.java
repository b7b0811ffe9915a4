/*
 * A map entry node that is also a tree node (left, right, parent, height) and a link in a circular
 * doubly linked list (next, prev). The linking constructor splices the new node into the list, and
 * the no-argument constructor builds a self-linked header. Equality and hash follow the Map.Entry
 * rules on key and value.
 */
package app.json2;

import java.util.Map;

public final class LinkedTreeNode<K, V> implements Map.Entry<K, V> {
    public final K key;
    public LinkedTreeNode<K, V> left;
    public LinkedTreeNode<K, V> next;
    public LinkedTreeNode<K, V> parent;
    public LinkedTreeNode<K, V> prev;
    public LinkedTreeNode<K, V> right;
    public V value;
    public final int hash;
    /**
     * Every node built by the linking constructor starts at height 1.
     */
    public int height;

    public LinkedTreeNode(LinkedTreeNode<K, V> parent, K key, int hash, LinkedTreeNode<K, V> next, LinkedTreeNode<K, V> prev) {
        this.parent = parent;
        this.key = key;
        this.hash = hash;
        this.height = 1;
        this.next = next;
        this.prev = prev;
        // Places this node between prev and next; both must be non-null or a NullPointerException
        // is thrown after the fields are already set.
        prev.next = this;
        next.prev = this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            K key = this.key;
            if (key == null ? entry.getKey() == null : key.equals(entry.getKey())) {
                V value = this.value;
                if (value != null ? value.equals(entry.getValue()) : entry.getValue() == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final K getKey() {
        return this.key;
    }

    @Override
    public final V getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        K key = this.key;
        int keyHash = key == null ? 0 : key.hashCode();
        V value = this.value;
        // XOR of key and value hashes, with null counting as 0, as Map.Entry requires so entries
        // compare equal across map types.
        return keyHash ^ (value != null ? value.hashCode() : 0);
    }

    @Override
    public final V setValue(V value) {
        V oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }

    public LinkedTreeNode() {
        this.key = null;
        this.hash = -1;
        // The header points to itself, so an empty list is just this node; its key is null and
        // hash is -1.
        this.prev = this;
        this.next = this;
    }
}
