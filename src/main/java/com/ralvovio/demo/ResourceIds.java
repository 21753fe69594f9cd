/*
 * Aliases of R's styleable data for three custom views. Each int[] lists the attribute ids a view
 * passes to obtainStyledAttributes, and each int after it is a position in that array for the
 * returned TypedArray's getters, e.g. getBoolean(PlusRefreshLayout_plus_enabled_up, false). An
 * index fits only the TypedArray built from its own array, so using a TabViewBase index on a
 * PlusRefreshLayout read gets the wrong attribute.
 */
package com.ralvovio.demo;

/** The styleables (attribute arrays and their indices) of R. */
public final class ResourceIds {
    /**
     * PlusRefreshLayout attributes: enabled flags, styles and backgrounds for up and down,
     * friction, durations, smooth length and plus_is_coo.
     */
    public static final int[] PlusRefreshLayout = R.styleable.PlusRefreshLayout;
    public static final int PlusRefreshLayout_plus_enabled_up = R.styleable.PlusRefreshLayout_plus_enabled_up;
    public static final int PlusRefreshLayout_plus_enabled_down = R.styleable.PlusRefreshLayout_plus_enabled_down;
    public static final int PlusRefreshLayout_plus_style_up = R.styleable.PlusRefreshLayout_plus_style_up;
    public static final int PlusRefreshLayout_plus_style_down = R.styleable.PlusRefreshLayout_plus_style_down;
    public static final int PlusRefreshLayout_plus_friction = R.styleable.PlusRefreshLayout_plus_friction;
    public static final int PlusRefreshLayout_plus_duration = R.styleable.PlusRefreshLayout_plus_duration;
    public static final int PlusRefreshLayout_plus_smooth_duration = R.styleable.PlusRefreshLayout_plus_smooth_duration;
    public static final int PlusRefreshLayout_plus_smooth_length = R.styleable.PlusRefreshLayout_plus_smooth_length;
    public static final int PlusRefreshLayout_plus_bg_up = R.styleable.PlusRefreshLayout_plus_bg_up;
    public static final int PlusRefreshLayout_plus_bg_down = R.styleable.PlusRefreshLayout_plus_bg_down;
    public static final int PlusRefreshLayout_plus_is_coo = R.styleable.PlusRefreshLayout_plus_is_coo;
    /**
     * TabViewBase attributes: selected and unselected backgrounds and text colors.
     */
    public static final int[] TabViewBase = R.styleable.TabViewBase;
    public static final int TabViewBase_SelectedBackground = R.styleable.TabViewBase_SelectedBackground;
    public static final int TabViewBase_UnSelectedBackground = R.styleable.TabViewBase_UnSelectedBackground;
    public static final int TabViewBase_SelectedTextColor = R.styleable.TabViewBase_SelectedTextColor;
    public static final int TabViewBase_UnSelectTextColor = R.styleable.TabViewBase_UnSelectTextColor;
    /**
     * TextViewPlus attributes: drawableAlignTextLingHeight, drawableHeight and drawableWidth.
     */
    public static final int[] TextViewPlus = R.styleable.TextViewPlus;
    public static final int TextViewPlus_drawableAlignTextLingHeight = R.styleable.TextViewPlus_drawableAlignTextLingHeight;
    public static final int TextViewPlus_drawableHeight = R.styleable.TextViewPlus_drawableHeight;
    public static final int TextViewPlus_drawableWidth = R.styleable.TextViewPlus_drawableWidth;
}
