/** Stand-in for Kongzue Dialog v2 OnMenuItemClickListener (not served): told the text and index of the chosen menu item. */
package com.kongzue.dialog.listener;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
