/*
 * Touch listener for movable views: onTouch compares each event with the last point and the
 * two-finger line it stored, and toParent and line give points in the parent's frame.
 */
package core.feature.app.gesture;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zalravan.keai.collage.Vector2D;
import com.zalravan.keai.view.SmartImageView;

import core.feature.app.callback.PopupAnchor;

/**
 * One finger drags the view; two fingers scale it by their spread and turn it by the angle
 * between their old and new line. A tap that barely moved opens the view's popup at the touch
 * point. Points are taken in the parent's coordinates, so the view's own turn does not feed back.
 */
public class MultiTouchListener implements View.OnTouchListener {
    /**
     * Raw point of the first touch, compared with the touch slop to tell a tap from a drag.
     */
    public float downX;
    public float downY;
    public float[] lastPoint;
    public Vector2D lastLine;
    public float lastLength;
    /**
     * Set when a second finger lands or the finger passes the slop; once set, this gesture opens
     * no popup.
     */
    public boolean moved;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float[] point = toParent(view, event, 0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                moved = true;
                lastLine = line(view, event);
                lastLength = lastLine.length();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the point follows the remaining finger, so the next move
                // measures from it without a jump.
                point = toParent(view, event, event.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    Vector2D line = line(view, event);
                    float length = line.length();
                    // The scale follows the spread ratio: fingers going from 100 to 150 px apart
                    // multiply the scale by 1.5.
                    view.setScaleX(view.getScaleX() * length / lastLength);
                    view.setScaleY(view.getScaleX());
                    view.setRotation(view.getRotation() + Vector2D.angleBetween(lastLine, line));
                    lastLine = line;
                    lastLength = length;
                } else {
                    view.setTranslationX(view.getTranslationX() + point[0] - lastPoint[0]);
                    view.setTranslationY(view.getTranslationY() + point[1] - lastPoint[1]);
                }
                // The distance is measured from the first touch in raw pixels, so a slow drag
                // still counts once it passes the slop.
                moved |= Math.hypot(event.getRawX() - downX, event.getRawY() - downY)
                        > ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && view instanceof SmartImageView) {
                    ((SmartImageView) view).showPopup(event.getRawX(), event.getRawY());
                } else if (!moved && view instanceof PopupAnchor) {
                    ((PopupAnchor) view).showPopupAt(event.getRawX(), event.getRawY());
                }
                break;
        }
        // The point is stored after every event, so each one-finger move adds only the motion
        // since the previous event.
        lastPoint = point;
        // Consuming ACTION_DOWN is what keeps the rest of the gesture coming to this listener.
        return true;
    }

    /**
     * Where pointer index lies in the parent, through the view's position, scale and turn.
     */
    public static float[] toParent(View view, MotionEvent event, int index) {
        float[] point = {event.getX(index), event.getY(index)};
        // getMatrix covers translation, scale and rotation about the pivot but not left and top,
        // hence the two additions.
        view.getMatrix().mapPoints(point);
        point[0] += view.getLeft();
        point[1] += view.getTop();
        return point;
    }

    public static Vector2D line(View view, MotionEvent event) {
        float[] first = toParent(view, event, 0);
        float[] second = toParent(view, event, 1);
        Vector2D line = new Vector2D();
        line.set(second[0] - first[0], second[1] - first[1]);
        return line;
    }
}
