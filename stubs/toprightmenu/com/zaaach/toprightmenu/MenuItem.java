/** Stand-in for TopRightMenu's MenuItem (not served): the text of one menu row. */
package com.zaaach.toprightmenu;

public class MenuItem {
    private String text;

    public MenuItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
