/** Stand-in for ysnows' PageBehavior (not served): holds the callback for reaching a page's top or bottom. */
package com.ysnows.page;

public class PageBehavior {

    public interface OnPageChanged {
        void toTop();

        void toBottom();
    }
}
