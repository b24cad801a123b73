/** Stand-in for BaseRecyclerViewAdapterHelper 2.x MultiItemEntity (not served): an item that names its type. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
