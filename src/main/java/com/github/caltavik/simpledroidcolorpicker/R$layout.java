/*
 * Holds the int resource id of the hsv_color_picker layout.
 */
package com.github.caltavik.simpledroidcolorpicker;

public final class R$layout {
    public static final int hsv_color_picker;

    static {
        hsv_color_picker = 2131296295;
    }
}
