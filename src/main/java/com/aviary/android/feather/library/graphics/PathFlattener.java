package com.aviary.android.feather.library.graphics;

import android.graphics.PointF;

import java.util.LinkedList;

/**
 * A path flattened takes paths that include curves and turns them into a series of points. The number of points is dictated by the flatness tolerance, ie. the lower the tolerance the more
 * points will be generated to define the curve.
 */
public class PathFlattener {
    /** The default tolerance */
    public static double defaultTolerance = 0.001f;
    /**
     * These are public and static, so every instance shares them.
     */
    public static double originX = 0.0f, originY = 0.0f;

    /** The list of points that have been calculated */
    private LinkedList points = new LinkedList();
    /** The current tolerance in use */
    private double tolerance;
    /** The bezier curve */
    private BezierCurve curve;
    /** The last point processed */
    private PointF lastPoint;

    /**
     * Create a new path flattener
     */
    public PathFlattener() {
        this(defaultTolerance);
    }

    /**
     * Create a new path flattener
     *
     * @param tolerance The tolerance to generate points within
     */
    public PathFlattener(double tolerance) {
        this.tolerance = tolerance;
        // This single curve is reused by every flattenCurve call. Its points are overwritten on
        // each recursion step.
        curve = new BezierCurve(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        lastPoint = new PointF(0, 0);
    }

    /**
     * This recursion halves the curve until each piece is within tolerance, then emits that
     * piece's end point. Tolerance is compared with a squared distance, so 0.001 allows about 0.03
     * units of deviation.
     */
    private void flattenCurve(double x0, double y0, double x1, double y1, double x2, double y2, double x3, double y3) {
        curve.setPoints(x0, y0, x1, y1, x2, y2, x3, y3);

        if (curve.flatnessError() > tolerance) {
            // The halves must be read into this array before recursing, because the first
            // recursive call overwrites the shared curve.
            double[] sub = curve.subdivide();
            flattenCurve(sub[0], sub[1], sub[2], sub[3], sub[4], sub[5], sub[6], sub[7]);
            flattenCurve(sub[8], sub[9], sub[10], sub[11], sub[12], sub[13], sub[14], sub[15]);
        } else {
            synchronized (points) {
                points.add(curve.getEndPoint());
            }
        }
    }

    /**
     * Get the next point on the flattened version of this path
     *
     * @return The next point
     */
    public PointF nextPoint() {
        // This takes points in insertion order. LinkedList.remove throws NoSuchElementException
        // when nothing is queued, and it returns null at each subpath break.
        synchronized (points) {
            return (PointF) points.remove();
        }
    }

    /**
     * Move the current position to the given coordinates, adding a null separator before the point
     *
     * @param x The x coordinate
     * @param y The y coordinate
     */
    public void moveTo(float x, float y) {
        synchronized (points) {
            lastPoint.set(x, y);
            // The null is the subpath separator that consumers of nextPoint must expect before
            // each move.
            points.add(null);
            points.add(new PointF(x, y));
        }
    }

    /**
     * Add a quadratic curve definition to the path, converted to a cubic curve
     *
     * @param cx The control point x coordinate
     * @param cy The control point y coordinate
     * @param x The end x coordinate
     * @param y The end y coordinate
     */
    public void quadTo(float cx, float cy, float x, float y) {
        PointF start = new PointF(lastPoint.x, lastPoint.y);
        PointF control = new PointF(cx, cy);
        PointF end = new PointF(x, y);

        // This lifts the quadratic to an equivalent cubic: each control point lies two thirds of
        // the way from an end toward the quadratic control. For example, start (0,0), control
        // (3,3), end (6,0) gives (2,2) and (4,2).
        double cp1x = 0.3333333333333333 * start.x + 0.6666666666666666 * control.x;
        double cp1y = 0.3333333333333333 * start.y + 0.6666666666666666 * control.y;
        double cp2x = 0.6666666666666666 * control.x + 0.3333333333333333 * end.x;
        double cp2y = 0.6666666666666666 * control.y + 0.3333333333333333 * end.y;

        // The end is stored as the new current position before flattening, so a following call
        // starts where this curve ends.
        lastPoint.set(end.x, end.y);

        flattenCurve(start.x, start.y, cp1x, cp1y, cp2x, cp2y, end.x, end.y);
    }

    /**
     * Get the number of points that have been generated so far
     *
     * @return The number of points that have been generated so far
     */
    public int pointCount() {
        synchronized (points) {
            return points.size();
        }
    }

    /**
     * Add a vertex to the path from the current location
     *
     * @param x The x coordinate of the vertex to define
     * @param y The y coordinate of the vertex to define
     */
    public void lineTo(float x, float y) {
        // A straight segment needs no flattening, so only its end point is queued.
        synchronized (points) {
            points.add(new PointF(x, y));
            lastPoint.set(x, y);
        }
    }
}
