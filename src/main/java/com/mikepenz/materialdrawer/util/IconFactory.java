/*
 * Builds a new IconicsDrawable on each call: the person glyph from MaterialDrawerFont in the
 * accent color on a primary-color background, 56dp in size with 16dp padding. DefaultImageLoader
 * uses it as its placeholder.
 */
package com.mikepenz.materialdrawer.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.mikepenz.iconics.IconicsDrawable;
import com.ralvovio.demo.AppColors;
import com.mikepenz.materialdrawer.icons.MaterialDrawerFont;

@SuppressLint({"InlinedApi"})
public class IconFactory {

    public static Drawable createPersonIcon(Context context) {
        return new IconicsDrawable(context, MaterialDrawerFont.Icon.mdf_person)
                .colorRes(AppColors.accent)
                .backgroundColorRes(AppColors.primary)
                .sizeDp(56)
                .paddingDp(16);
    }
}
