package com.airbnb.lottie;

import android.graphics.ColorFilter;
import android.graphics.PointF;

import com.airbnb.lottie.value.ScaleXY;

/**
 * Interface fields are implicitly public, static and final, so each one is a single value shared
 * by every class that reads it.
 */
public interface OooOOO {

    /**
     * Autoboxed through Integer.valueOf, which caches small values, so == against another boxed 1
     * to 4 compares equal by identity.
     */
    java.lang.Integer OooO00o = 1;
    java.lang.Integer OooO0O0 = 2;
    java.lang.Integer OooO0OO = 3;
    java.lang.Integer OooO0Oo = 4;
    /**
     * These PointF objects are mutable and shared, so writing x or y through any reader changes
     * the point for every other reader.
     */
    PointF OooO0o0 = new PointF();
    PointF OooO0o = new PointF();
    PointF OooO0oO = new PointF();
    PointF OooO0oo = new PointF();
    java.lang.Float OooO = 0.0f;
    PointF OooOO0 = new PointF();
    /**
     * Created once, when the interface is first initialized, and shared from then on.
     */
    ScaleXY OooOO0O = new ScaleXY();
    java.lang.Float OooOO0o = 1F;
    /**
     * OooOOO0 and OooOOO hold the same Float object as OooO, so == between them is true. A
     * separately boxed 0.0f is not guaranteed to be the same object.
     */
    java.lang.Float OooOOO0 = OooO;
    java.lang.Float OooOOO = OooOOO0;
    java.lang.Float OooOOOO = 2F;
    java.lang.Float OooOOOo = 3F;
    java.lang.Float OooOOo0 = 4F;
    java.lang.Float OooOOo = 5F;
    java.lang.Float OooOOoo = 6F;
    java.lang.Float OooOo00 = 7F;
    java.lang.Float OooOo0 = 8F;
    java.lang.Float OooOo0O = 9F;
    java.lang.Float OooOo0o = 10F;
    java.lang.Float OooOo = 11F;
    java.lang.Float OooOoO0 = 12F;
    /**
     * This is the same object as OooOoO0, so both always read 12F.
     */
    java.lang.Float OooOoO = OooOoO0;
    java.lang.Float OooOoOO = 13F;
    ColorFilter OooOoo0 = new ColorFilter();
    /**
     * The array has length zero, so there is no element any caller could overwrite.
     */
    java.lang.Integer[] OooOoo = new Integer[0];

}
