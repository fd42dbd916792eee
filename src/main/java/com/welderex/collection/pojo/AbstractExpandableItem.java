package com.welderex.collection.pojo;

import java.util.List;

// Stands in for BaseRecyclerViewAdapterHelper 2.x entity.AbstractExpandableItem (gone from 3.x): a header's level and sub items.
public abstract class AbstractExpandableItem<T> {
    protected List<T> mSubItems;

    public List<T> getSubItems() {
        return mSubItems;
    }

    public void setSubItems(List<T> list) {
        mSubItems = list;
    }

    public abstract int getLevel();
}
