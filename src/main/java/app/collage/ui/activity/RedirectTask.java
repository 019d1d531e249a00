/*
 * Runnable that leaves LoadingRedirectActivity through its static openMain, so the move can be
 * posted or delayed like any task.
 */
package app.collage.ui.activity;

import com.zalravan.keai.activity.LoadingRedirectActivity;

public class RedirectTask implements Runnable {
    public final LoadingRedirectActivity activity;

    public RedirectTask(LoadingRedirectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadingRedirectActivity.openMain(activity);
    }
}
