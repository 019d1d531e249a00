/*
 * Lets MultiTouchListener open a tapped view's popup at raw screen coordinates.
 */
package core.feature.app.callback;

/**
 * A view that opens its popup where it was tapped.
 */
public interface PopupAnchor {
    void showPopupAt(float x, float y);
}
