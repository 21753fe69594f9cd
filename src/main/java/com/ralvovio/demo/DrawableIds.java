/*
 * Static aliases of six drawable resource ids from R. Renaming or removing one of these drawables
 * makes its line here fail to compile, so these names must follow the resource files.
 */
package com.ralvovio.demo;

public final class DrawableIds {
    public static final int transparent = R.drawable.transparent;
    public static final int draw_loading_image = R.drawable.draw_loading_image;
    public static final int draw_loading_image_circle = R.drawable.draw_loading_image_circle;
    public static final int ic_logo_new = R.drawable.ic_logo_new;
    public static final int ic_logo_connect_disable = R.drawable.ic_logo_connect_disable;
    public static final int ic_logo_connect_enable = R.drawable.ic_logo_connect_enable;
}
