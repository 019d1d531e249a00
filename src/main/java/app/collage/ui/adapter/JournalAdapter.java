/*
 * Variant of GaussCoverAdapter that remembers the chosen cover by its Uri, so the mark follows the
 * item rather than a slot.
 */
package app.collage.ui.adapter;

import android.content.Context;
import android.net.Uri;

/**
 * The magazine covers; the chosen one is kept as selectedItem, none at first.
 */
public class JournalAdapter extends GaussCoverAdapter {
    public Uri selectedItem;

    public JournalAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean isChosen(int position) {
        // While selectedItem is null, equals is false for every item, so nothing is marked.
        return items.get(position).equals(selectedItem);
    }

    @Override
    public void choose(int position) {
        selectedItem = items.get(position);
    }
}
