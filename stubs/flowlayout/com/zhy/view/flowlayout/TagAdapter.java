/** Stand-in for hongyang's TagAdapter (not served): holds the tags' data and the preset selection, and builds each tag view. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> checkedList = new HashSet<>();

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    /**
     * Unlike hongyang's adapter, this stub does not refresh the layout here, so the preset only
     * shows when setAdapter runs.
     */
    public void setSelectedList(Set<Integer> set) {
        checkedList.clear();
        if (set != null) {
            checkedList.addAll(set);
        }
    }

    Set<Integer> getPreCheckedList() {
        return checkedList;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }
}
