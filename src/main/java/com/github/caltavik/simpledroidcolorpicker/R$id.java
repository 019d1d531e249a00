/*
 * Holds int resource id constants for views named hue, sat and val, assigned in a static
 * initializer.
 */
package com.github.caltavik.simpledroidcolorpicker;

public final class R$id {
    public static final int hue;
    public static final int sat;
    public static final int val;

    static {
        hue = 2131165281;
        sat = 2131165338;
        val = 2131165392;
    }
}
