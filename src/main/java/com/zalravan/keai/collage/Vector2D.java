/*
 * A PointF that scales itself to unit length and gives the signed angle in degrees turning from
 * one vector to another.
 */
package com.zalravan.keai.collage;

import android.graphics.PointF;

public class Vector2D extends PointF {
    public void normalize() {
        float distanceFromOrigin = (float) Math.sqrt(x * x + y * y);
        x /= distanceFromOrigin;
        y /= distanceFromOrigin;
    }

    /**
     * Both arguments are normalized in place; the difference of atan2 angles is not wrapped, so it
     * spans -360 to 360.
     */
    public static float angleBetween(Vector2D vector1, Vector2D vector2) {
        vector1.normalize();
        vector2.normalize();
        double angleRad = Math.atan2(vector2.y, vector2.x) - Math.atan2(vector1.y, vector1.x);
        return (float) (angleRad * (180.0 / Math.PI));
    }
}
