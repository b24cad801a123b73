/** Stand-in for NetEase IM UIKit (not served): the chat list adapter that owns the message view holders. */
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import java.util.ArrayList;
import java.util.List;

public class BaseMultiItemFetchLoadAdapter<T, K> {

    private List<T> data = new ArrayList<>();

    public List<T> getData() {
        return data;
    }
}
