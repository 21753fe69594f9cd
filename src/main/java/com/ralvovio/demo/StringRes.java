/*
 * Static aliases of seven pull-to-refresh string ids from R: the cube_ptr header states and the
 * plus_ footer states.
 */
package com.ralvovio.demo;

public final class StringRes {
    /**
     * Header texts for pull down, release to refresh, refreshing and complete; the footer texts
     * below are loading, error and no more.
     */
    public static final int cube_ptr_pull_down = R.string.cube_ptr_pull_down;
    public static final int cube_ptr_release_to_refresh = R.string.cube_ptr_release_to_refresh;
    public static final int cube_ptr_refreshing = R.string.cube_ptr_refreshing;
    public static final int cube_ptr_refresh_complete = R.string.cube_ptr_refresh_complete;
    public static final int plus_refresh_footer_loading = R.string.plus_refresh_footer_loading;
    public static final int plus_refresh_footer_error = R.string.plus_refresh_footer_error;
    public static final int plus_refresh_footer_nomore = R.string.plus_refresh_footer_nomore;
}
