package com.aviary.android.feather.library.graphics;

import android.graphics.PointF;

/**
 * A bezier curve.
 */
public class BezierCurve {
    /**
     * The four points are stored as raw doubles. Every method reads them from the last setPoints
     * call, so this instance can be reused for many curves.
     */
    private double x0;
    private double y0;

    private double x1;
    private double y1;

    private double x2;
    private double y2;

    private double x3;
    private double y3;

    /**
     * Create a new bezier curve.
     *
     * @param x0 The origin point x coordinate
     * @param y0 The origin point y coordinate
     * @param x1 control point 1 x coordinate
     * @param y1 control point 1 y coordinate
     * @param x2 control point 2 x coordinate
     * @param y2 control point 2 y coordinate
     * @param x3 The end point x coordinate
     * @param y3 The end point y coordinate
     */
    public BezierCurve(double x0, double y0, double x1, double y1, double x2, double y2, double x3, double y3) {
        // A curve built with all-zero points has zero flatness error and subdivides into two
        // identical degenerate curves.
        setPoints(x0, y0, x1, y1, x2, y2, x3, y3);
    }

    /**
     * Get the end point of this curve.
     *
     * @return The end point
     */
    public PointF getEndPoint() {
        // Only the end point is returned. A flattener that emits one point per flat piece relies
        // on the start point having been emitted already.
        return (new PointF((float) x3, (float) y3));
    }

    /**
     * Set the new definition points for this curve.
     *
     * @param x0 The origin point x coordinate
     * @param y0 The origin point y coordinate
     * @param x1 control point 1 x coordinate
     * @param y1 control point 1 y coordinate
     * @param x2 control point 2 x coordinate
     * @param y2 control point 2 y coordinate
     * @param x3 The end point x coordinate
     * @param y3 The end point y coordinate
     */
    public void setPoints(double x0, double y0, double x1, double y1, double x2, double y2, double x3, double y3) {
        // No copy or validation is made. NaN coordinates make flatnessError return NaN, and NaN
        // never compares greater than a tolerance.
        this.x0 = x0;
        this.y0 = y0;

        this.x1 = x1;
        this.y1 = y1;

        this.x2 = x2;
        this.y2 = y2;

        this.x3 = x3;
        this.y3 = y3;
    }

    /**
     * Find the flatness error in the curve.
     *
     * @return The maximum squared distance between the control points and the straight line between the start and end points.
     */
    public double flatnessError() {

        // Each control point's squared distance to the chord from (x0,y0) to (x3,y3) is measured,
        // clamped to the chord's ends. For example, chord (0,0)-(10,0) with control (5,3) gives u
        // = 0.5, foot (5,0), error 9.
        double pointX, pointY, startX, startY, endX, endY, controlX, controlY, deltaX, deltaY, u;
        double flatness, temp;

        startX = x0;
        startY = y0;
        endX = x3;
        endY = y3;
        controlX = x1;
        controlY = y1;
        deltaX = endX - startX;
        deltaY = endY - startY;

        temp = deltaX * deltaX + deltaY * deltaY;

        // A zero-length chord has no direction, so the distance is taken to the start point
        // instead of dividing by zero.
        if (temp == 0)
        {
            pointX = startX;
            pointY = startY;
        } else {
            u = ((controlX - startX) * deltaX + (controlY - startY) * deltaY) / temp;

            // A u outside 0..1 means the perpendicular foot lies beyond the chord, so the nearest
            // end point is used.
            if (u < 0) {
                pointX = startX;
                pointY = startY;
            } else if (u > 1) {
                pointX = endX;
                pointY = endY;
            } else {
                pointX = startX + u * deltaX;
                pointY = startY + u * deltaY;
            }
        }

        flatness = (pointX - controlX) * (pointX - controlX) + (pointY - controlY) * (pointY - controlY);

        // The same measurement is repeated for the second control point. The larger of the two
        // errors is returned.
        startX = x0;
        startY = y0;
        endX = x3;
        endY = y3;
        controlX = x2;
        controlY = y2;
        deltaX = endX - startX;
        deltaY = endY - startY;

        temp = deltaX * deltaX + deltaY * deltaY;

        if (temp == 0)
        {
            pointX = startX;
            pointY = startY;
        } else {
            u = ((controlX - startX) * deltaX + (controlY - startY) * deltaY) / temp;

            if (u < 0)
            {
                pointX = startX;
                pointY = startY;
            } else if (u > 1)
            {
                pointX = endX;
                pointY = endY;
            } else {
                pointX = startX + u * deltaX;
                pointY = startY + u * deltaY;
            }
        }

        temp = (pointX - controlX) * (pointX - controlX) + (pointY - controlY) * (pointY - controlY);

        return Math.max(flatness, temp);
    }

    /**
     * Subdivide a Bezier curve into two curves.
     *
     * @return An array of eight x and y pairs, the first four pairs form a curve, as do the second four.
     */
    public double[] subdivide() {
        // This is a split at t = 0.5 by repeated midpoints. With x values 0,0,4,4: xa=0, xb=2,
        // xd=4, xc=1, xe=3, xm=2.
        double xa, ya, xb, yb, xc, yc, xm, ym, xd, yd, xe, ye;

        xa = (x0 + x1) / 2;
        ya = (y0 + y1) / 2;

        xd = (x3 + x2) / 2;
        yd = (y3 + y2) / 2;

        xb = (x1 + x2) / 2;
        yb = (y1 + y2) / 2;

        xc = (xa + xb) / 2;
        yc = (ya + yb) / 2;

        xe = (xb + xd) / 2;
        ye = (yb + yd) / 2;

        xm = (xc + xe) / 2;
        ym = (yc + ye) / 2;

        // The shared midpoint (xm, ym) is stored twice, at indexes 6-7 and 8-9, so the two halves
        // join exactly.
        double[] result = new double[16];

        result[0] = x0;
        result[1] = y0;
        result[2] = xa;
        result[3] = ya;
        result[4] = xc;
        result[5] = yc;
        result[6] = xm;
        result[7] = ym;

        result[8] = xm;
        result[9] = ym;
        result[10] = xe;
        result[11] = ye;
        result[12] = xd;
        result[13] = yd;
        result[14] = x3;
        result[15] = y3;

        return result;
    }
}
