/** Stand-in for FlowTagLayout's OnTagSelectListener (not served): told the selected positions after each change. */
package com.hhl.library;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
