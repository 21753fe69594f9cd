/*
 * Re-exposes one animation resource id from R as a constant.
 */
package com.ralvovio.demo;

public final class Anims {
    public static final int anim_no_slide = R.anim.anim_no_slide;
}
