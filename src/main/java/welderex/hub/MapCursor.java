/*
 * Exposes a source map one entry at a time as a two-key map, where "key" yields the current key
 * and "value" its mapped value, so code that reads rows by key name can walk the map. getValues
 * advances the cursor and returns the cursor itself as the row, or null at the end. hasNext builds
 * a key snapshot on first use, sorting the keys unless the source is a LinkedHashMap or SortedMap;
 * reset builds a fresh snapshot to restart. put, putAll, remove and clear change nothing.
 */
package welderex.hub;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

public final class MapCursor implements KeyValueIterator, Map {
    public final Map source; // 数据源
    public Object currentKey; // 当前迭代输出的数据索引
    /**
     * Iterates a copied key list, so the order is fixed when it is built; it stays null until
     * hasNext or reset creates it.
     */
    public Iterator keyIterator; // 按Key顺序遍历的迭代器

    public static final String[] ENTRY_KEYS = {"key", "value"};

    public MapCursor(Map source) {
        keyIterator = null;
        currentKey = null;
        this.source = source;
    }

    @Override
    public final String[] getKeys() {
        return ENTRY_KEYS;
    }

    @Override
    public final Map<String, Object> getValues() {
        if (hasNext()) {
            currentKey = keyIterator.next(); // 下一个光标索引
            return this;
        }
        currentKey = null; // 没有数据分发空值
        return null;
    }

    // ----------------------------------实现Map接口方法（缺省方法不支持操作）--------------------------------------

    @Override
    public final boolean containsKey(Object key) {
        return key != null && (key.equals(ENTRY_KEYS[0]) || key.equals(ENTRY_KEYS[1]));
    }

    @Override
    public final boolean containsValue(Object value) {
        // Compares only against the current row's value, never against its key.
        return value != null && value.equals(source.get(currentKey));
    }

    @Override
    public final Set<Map.Entry<String, Object>> entrySet() {
        return null;
    }

    @Override
    public final Object get(Object key) {
        if (key == null || currentKey == null)
            return null;
        else if (key.equals(ENTRY_KEYS[0]))
            return currentKey;
        else if (key.equals(ENTRY_KEYS[1]))
            return source.get(currentKey);
        else
            return null;
    }

    @Override
    public final boolean hasNext() {
        if (source == null)
            return false;
        else if (keyIterator == null) {
            // 默认根据Key的自然排序方式
            List keyList = new ArrayList(source.keySet());
            // Collections.sort needs mutually comparable keys; keys of mixed types make it throw
            // ClassCastException.
            if (!(source instanceof LinkedHashMap) && !(source instanceof SortedMap))
                Collections.sort(keyList);// 需要事先排序
            keyIterator = keyList.iterator();
        }
        return keyIterator.hasNext();
    }

    @Override
    public final boolean isEmpty() {
        // Empty means there is no current row: true before the first getValues call and after
        // getValues returns null.
        return currentKey == null;
    }

    @Override
    public final Set<String> keySet() {
        HashSet keys = new HashSet();
        keys.add(ENTRY_KEYS[0]);
        keys.add(ENTRY_KEYS[1]);
        return keys;
    }

    @Override
    public final Object put(Object key, Object value) {
        return null;
    }

    @Override
    public final void putAll(Map map) {
    }

    @Override
    public final Object remove(Object key) {
        return null;
    }

    @Override
    public final void reset() {
        // 默认根据Key的自然排序方式
        List keyList = new ArrayList(source.keySet());
        if (!(source instanceof LinkedHashMap) && !(source instanceof SortedMap))
            Collections.sort(keyList);// 需要事先排序
        keyIterator = keyList.iterator();
    }

    @Override
    public final int size() {
        // Reports 2 while more keys remain, so it depends on what is left rather than on the
        // current row; after getValues returns the last key, size is 0 while get still reads that
        // row. Calling it also creates the key snapshot.
        return hasNext() ? 2 : 0;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final Collection<Object> values() {
        if (currentKey != null) {
            HashSet objects = new HashSet<Object>();
            objects.add(source.get(currentKey));
            return objects;
        } else
            return null;
    }
}
