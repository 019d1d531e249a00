/*
 * Callback that the cover adapters call with the tapped item's adapter position.
 */
package app.collage.ui.adapter;

public interface ItemClickListener {
    void onItemClick(int position);
}
