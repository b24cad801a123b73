/** Stand-in for Kongzue Dialog v2 DialogSettings (not served): the global dialog style. */
package com.kongzue.dialog.v2;

public class DialogSettings {
    public static final int TYPE_MATERIAL = 0;
    public static final int TYPE_KONGZUE = 1;
    public static final int TYPE_IOS = 2;
    /**
     * No dialog in this stub reads type; the library styles its dialogs by it.
     */
    public static int type = TYPE_MATERIAL;
}
