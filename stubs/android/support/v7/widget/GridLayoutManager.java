/*
 * Stand-in for the support library's GridLayoutManager: holds the column count.
 */
package android.support.v7.widget;

import android.content.Context;

/**
 * Holds spanCount only and does no layout itself.
 */
public class GridLayoutManager extends RecyclerView.LayoutManager {
    public final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
