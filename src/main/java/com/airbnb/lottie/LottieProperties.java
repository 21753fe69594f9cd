package com.airbnb.lottie;

import android.graphics.ColorFilter;
import android.graphics.PointF;

import com.airbnb.lottie.value.ScaleXY;

/**
 * Interface fields are implicitly public, static and final, so each one is a single value shared
 * by every class that reads it.
 */
public interface LottieProperties {

    /**
     * Autoboxed through Integer.valueOf, which caches small values, so == against another boxed 1
     * to 4 compares equal by identity.
     */
    java.lang.Integer COLOR = 1;
    java.lang.Integer STROKE_COLOR = 2;
    java.lang.Integer TRANSFORM_OPACITY = 3;
    java.lang.Integer OPACITY = 4;
    /**
     * These PointF objects are mutable and shared, so writing x or y through any reader changes
     * the point for every other reader.
     */
    PointF TRANSFORM_ANCHOR_POINT = new PointF();
    PointF TRANSFORM_POSITION = new PointF();
    PointF ELLIPSE_SIZE = new PointF();
    PointF RECTANGLE_SIZE = new PointF();
    java.lang.Float CORNER_RADIUS = 0.0f;
    PointF POSITION = new PointF();
    /**
     * Created once, when the interface is first initialized, and shared from then on.
     */
    ScaleXY TRANSFORM_SCALE = new ScaleXY();
    java.lang.Float TRANSFORM_ROTATION = 1F;
    /**
     * TRANSFORM_SKEW and TRANSFORM_SKEW_ANGLE hold the same Float object as CORNER_RADIUS, so ==
     * between them is true. A separately boxed 0.0f is not guaranteed to be the same object.
     */
    java.lang.Float TRANSFORM_SKEW = CORNER_RADIUS;
    java.lang.Float TRANSFORM_SKEW_ANGLE = TRANSFORM_SKEW;
    java.lang.Float STROKE_WIDTH = 2F;
    java.lang.Float TEXT_TRACKING = 3F;
    java.lang.Float REPEATER_COPIES = 4F;
    java.lang.Float REPEATER_OFFSET = 5F;
    java.lang.Float POLYSTAR_POINTS = 6F;
    java.lang.Float POLYSTAR_ROTATION = 7F;
    java.lang.Float POLYSTAR_INNER_RADIUS = 8F;
    java.lang.Float POLYSTAR_OUTER_RADIUS = 9F;
    java.lang.Float POLYSTAR_INNER_ROUNDEDNESS = 10F;
    java.lang.Float POLYSTAR_OUTER_ROUNDEDNESS = 11F;
    java.lang.Float TRANSFORM_START_OPACITY = 12F;
    /**
     * This is the same object as TRANSFORM_START_OPACITY, so both always read 12F.
     */
    java.lang.Float TRANSFORM_END_OPACITY = TRANSFORM_START_OPACITY;
    java.lang.Float TIME_REMAP = 13F;
    ColorFilter COLOR_FILTER = new ColorFilter();
    /**
     * The array has length zero, so there is no element any caller could overwrite.
     */
    java.lang.Integer[] GRADIENT_COLOR = new Integer[0];

}
