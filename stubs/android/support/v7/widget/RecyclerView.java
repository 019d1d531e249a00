/*
 * Stand-in for the support library's RecyclerView (shrunk names kept): a GridLayout that shows
 * every item of its adapter, in the columns of its GridLayoutManager, and draws its decorations.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends GridLayout {
    public Adapter adapter;
    public final List<ItemDecoration> decorations = new ArrayList<>();

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.a_5.view = this;
        rebind();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // The cast means only GridLayoutManager works here, while the real view takes any manager.
        setColumnCount(((GridLayoutManager) layoutManager).spanCount);
        rebind();
    }

    /**
     * Adds a decoration.
     */
    public void a(ItemDecoration decoration) {
        decorations.add(decoration);
        invalidate();
    }

    @SuppressWarnings("unchecked")
    public void rebind() {
        removeAllViews();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Creates a fresh holder for every item, unlike the real view, which recycles holders
            // and binds only the visible ones.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
            params.width = 0;
            params.height = holder.itemView.getLayoutParams().height;
            addView(holder.itemView, params);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Decorations draw over the children here, while the real view draws onDraw decorations
        // beneath them.
        super.dispatchDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable a_5 = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public static class AdapterDataObservable {
        public RecyclerView view;

        /**
         * Rebinds every item of the view that shows the adapter.
         */
        public void b() {
            if (view != null) {
                view.rebind();
            }
        }
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemDecoration {
        public abstract void onDraw(Canvas canvas, RecyclerView parent);
    }
}
