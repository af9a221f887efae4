/*
 * Static 2D geometry helpers working on float coordinates, float arrays and PointF: normalizing
 * angles, distances, the direction from one point to another with optional snapping, in-place
 * rotation and translation of points, and the intersection of two lines. Every angleBetween and
 * PointF overload funnels into the float snappedAngle. That method returns radians when a snap
 * step is given and degrees in [0, 360) otherwise, so callers must know which unit they asked for.
 */
package com.aviary.android.feather.library.graphics;

import android.graphics.PointF;

public class GeometryUtils {
    /**
     * Maps degrees onto one turn. For example -90 gives (-90 % -360) + 360 = 270, and 450 gives
     * 90. A negative exact multiple of 360, such as -360, gives 0 + 360 = 360 rather than 0.
     */
    public static double normalizeAngle( double angle ){
        if (angle < 0) {
            angle = (angle % -360) + 360;
        } else {
            angle = angle % 360;
        }
        return angle;
    }

    public static double distance(float surfaceX, float surfaceY, float startx, float starty) {
        return Math.sqrt(Math.pow(surfaceX - startx, 2) + Math.pow((surfaceY - starty), 2));

    }

    /**
     * atan2 takes (dx, dy) in that order, so the angle is measured from the +y axis toward +x. For
     * example, dx = 1 and dy = 0 gives pi/2, which is 90 when unsnapped. Identical points skip the
     * math and return 0. A positive snap is in radians and rounds the result to its nearest
     * multiple. A snap of zero or less converts the result to normalized degrees.
     */
    public static double snappedAngle(float surfaceX, float surfaceY, float startX, float startY, float snap) {
        double angle = 0;

        if (surfaceX != startX || surfaceY != startY) {
            angle = Math.atan2((surfaceX - startX), (surfaceY - startY));

            if ( snap > 0 ) {
                angle = (float) (Math.round(angle / snap) * snap );
            } else {
                angle = normalizeAngle( toDegrees( angle ) );
            }
        }

        return angle;
    }

    public static  double angleBetween(PointF first, PointF second) {
        return snappedAngle(first, second, 0);
    }

    public static  double snappedAngle(PointF first, PointF second, float snap) {
        return snappedAngle(first.x, first.y, second.x, second.y, snap);
    }

    public static double angleBetween(float[] first, float[] second) {
        return snappedAngle(first[0], first[1], second[0], second[1], 0);
    }

    public static double distance(float[] start, float[] end) {
        return distance(start[0], start[1], end[0], end[1]);
    }

    /**
     * Rotates about the origin by an angle in radians, overwriting the point. For example, (1, 0)
     * rotated by pi/2 gives (0, 1). The original x and y are copied first so that the second
     * assignment still uses the unrotated x.
     */
    public static void rotatePoint(PointF point, double angle) {
        float x = point.x;
        float y = point.y;
        point.x = (float) (x * Math.cos(angle) - y * Math.sin(angle));
        point.y = (float) (x * Math.sin(angle) + y * Math.cos(angle));
    }

    public static void translatePoint(PointF point, float x, float y) {
        point.x += x;
        point.y += y;
    }

    /**
     * Intersects the two infinite lines, each defined by two points, using the determinant form.
     * If the lines are parallel or coincident the shared denominator is 0, and float division then
     * yields Infinity or NaN instead of throwing.
     */
    public static PointF intersect(PointF[] p1, PointF[] p2) {
        float x1 = p1[0].x;
        float y1 = p1[0].y;
        float x2 = p1[1].x;
        float y2 = p1[1].y;
        float x3 = p2[0].x;
        float y3 = p2[0].y;
        float x4 = p2[1].x;
        float y4 = p2[1].y;

        float tmp1 = ((x1*y2) - (y1*x2));
        float tmp2 = (x3-x4);
        float tmp3 = (x1-x2);
        float tmp4 = ((x3*y4) - (y3*x4));
        float tmp5 = (y3-y4);
        float tmp6 = (y1-y2);

        float x = ((tmp1 * tmp2)-(tmp3 * tmp4))/((tmp3 * tmp5)-(tmp6 * tmp2));
        float y = ((tmp1 * tmp5)-(tmp6 * tmp4))/((tmp3 * tmp5)-(tmp6 * tmp2));

        return new PointF(x,y);
    }

    public static void rotatePoints(PointF[] points, double angle) {
        for ( int n = 0; n < points.length; n++) {
            rotatePoint(points[n], angle);
        }
    }

    public static void translatePoints(PointF[] points, float x, float y) {
        for ( int n = 0; n < points.length; n++) {
            translatePoint(points[n], x, y);
        }
    }

    /**
     * The factor is 180 / pi, and toRadians uses its inverse, pi / 180.
     */
    public static double toDegrees(double radians) {
        return 57.29577951308232 * radians;
    }

    public static double toRadians(double degrees) {
        return 0.017453292519943295 * degrees;
    }

}
