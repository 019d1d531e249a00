/*
 * Handles a tap in JournalActivity's cover list by passing the tapped cover's Uri and coverImage
 * through c_2.
 */
package app.collage.ui.activity;

import app.collage.ui.adapter.ItemClickListener;
import c.c.a.c_2;

import com.zalravan.keai.activity.JournalActivity;

/**
 * Shows the chosen cover in coverImage.
 */
public class JournalCoverListener implements ItemClickListener {
    public final JournalActivity activity;

    public JournalCoverListener(JournalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes coverAdapter's items, so it must come from that same adapter.
        c_2.c(activity).a(activity.coverAdapter.getItem(position)).a(activity.coverImage);
    }
}
