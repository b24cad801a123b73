/** Stand-in for FlowTagLayout's OnInitSelectedPosition (not served): an adapter telling which tags start selected. */
package com.hhl.library;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
