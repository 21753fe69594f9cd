/*
 * Wraps one content child in a frame that adds pull-to-refresh at the top and pull-to-load-more at
 * the bottom. onInterceptTouchEvent and onTouchEvent decide from a vertical drag and the content's
 * scroll position whether a gesture is a refresh or a load-more pull, and handleTouch turns finger
 * movement into a damped offset. Style 0 scrolls the whole layout through a Scroller; styles 1 to
 * 3 change the header, footer and content offsets that layoutViews applies on the next layout. On
 * release the pull either holds open and notifies the listener or slides back to zero, and
 * finishRefresh or finishLoadMore closes a held pull after a delay. onFinishInflate must find the
 * children before measuring and layout, and the header and footer must implement PlusRefreshView.
 */
package com.ralvovio.common.widget.plus;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.ralvovio.demo.IdRes;
import com.ralvovio.demo.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class PlusRefreshLayout extends FrameLayout {
    public static String TAG = PlusRefreshLayout.class.getSimpleName();
    /**
     * Direction chosen for the current drag, kept in state by the touch interceptor and
     * onTouchEvent and cleared by resetTouchState.
     */
    private static byte STATE_NONE = 0;
    private static byte STATE_REFRESH = 1;
    private static byte STATE_LOAD_MORE = 2;

    protected LoadMoreListener loadMoreListener;
    protected OnRefreshListener refreshListener;
    protected OnPullStateListener pullStateListener;

    protected View headerView;//header
    protected View scrollView;//nest scroll
    protected View footerView;//footer
    protected View contentView;//content
    protected AppBarLayout appBarLayout;//for coordinatorLayout
    /**
     * Measured header height plus its vertical margins, recomputed in every onMeasure unless
     * setHeaderHeight fixed it through headerHeightSet.
     */
    protected int headerHeight;
    protected int footerHeight;
    /**
     * Pull distance that triggers a refresh; 0 means the header height is used, see
     * getCompleteRefreshHeight.
     */
    protected int refreshHeight;
    private boolean headerHeightSet;
    private boolean footerHeightSet;

    protected boolean refreshEnabled = true;
    protected boolean loadMoreEnabled = true;

    /**
     * Pixel offsets read by layoutViews: headerOffset slides the header down into view,
     * footerOffset slides the footer up, contentOffset moves the content and every other child.
     */
    private int headerOffset;//header offset
    private int contentOffset;//content offset
    private int footerOffset;//footer offset
    /**
     * Style 0 scrolls the whole layout; 1 moves only the header or footer; 2 shows the header or
     * footer fully and moves the content; 3 moves the content and the header or footer at half the
     * pull plus half its height.
     */
    private int refreshStyle = 0;
    private int loadMoreStyle = 0;

    private boolean refreshing;
    private boolean loadingMore;

    /**
     * Scaled by 0.3 and subtracted from the damping ratio in getRatio, so a larger value makes
     * pulling stiffer.
     */
    private float friction = 0.01f;//阻尼系数
    private int duration = 300;//动画时间
    /**
     * Pixels removed per step and milliseconds between steps when smoothScrollBack animates an
     * offset.
     */
    private int smoothLength = 50;//平滑移动长度
    private int smoothDuration = 3;//移动毫秒数
    
    /**
     * Signed sum of finger movement since the pull began; positive means the finger moved down
     * overall.
     */
    private int totalMove;//滚动总距离
    private int state = STATE_NONE;//状态
    private float lastPointerY;//最后操作点坐标
    private int pointerDeltaY;//当前手指滑动的距离
    /**
     * Damped pull offset; a downward header pull makes it negative, an upward footer pull makes it
     * positive, because handleTouch negates each step.
     */
    private int currentOffset;//当前偏移量
    /**
     * Used only in doubleScrollable mode; with factor 0.2 it maps x to 1 - (1 - x)^0.4.
     */
    DecelerateInterpolator interpolator = new DecelerateInterpolator(0.2f);
    private int scrollBackDistance;//回滚的距离

    /**
     * True while the AppBarLayout's vertical offset is 0, updated by the listener added in
     * bindAppBarListener.
     */
    private boolean appBarExpanded = true;

    /**
     * When true, handleTouch uses masked actions so the pointer-down and pointer-up cases match
     * for any pointer index, and damping comes from getInterpolatedRatio instead of getRatio.
     */
    private boolean doubleScrollable = false;

    /**
     * Drives the layout's own scroll for style 0; computeScroll applies its position each frame.
     */
    private Scroller scroller = new Scroller(getContext());
    private boolean multiTouch = false;
    /**
     * Set on up or cancel so a later move event is refused until a new down arrives.
     */
    private final int invalidPointerId = -1;
    private int activePointerId;

    float lastTouchX;
    float lastTouchY;

    /**
     * Resource ids set as this layout's background while a refresh or load-more pull is moving.
     */
    private int refreshBackground;
    private int loadMoreBackground;
    /**
     * When set, the content must be a CoordinatorLayout and top and bottom detection uses the
     * AppBarLayout and scrollView.
     */
    private boolean isCoordinator;

    public PlusRefreshLayout(Context context) {
        this(context, null);
    }

    public PlusRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // getIndexCount covers only attributes actually given, so each field not listed in XML
        // keeps its initializer.
        final TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.PlusRefreshLayout, defStyleAttr, 0);
        try {
            final int count = a.getIndexCount();
            for (int i = 0; i < count; i++) {
                int index = a.getIndex(i);
                if (index == ResourceIds.PlusRefreshLayout_plus_enabled_up) {
                    setRefreshEnabled(a.getBoolean(index, true));
                } else if (index == ResourceIds.PlusRefreshLayout_plus_enabled_down) {
                    setLoadMoreEnabled(a.getBoolean(index, true));
                } else if (index == ResourceIds.PlusRefreshLayout_plus_style_up) {
                    refreshStyle = a.getInt(index, 0);
                } else if (index == ResourceIds.PlusRefreshLayout_plus_style_down) {
                    loadMoreStyle = a.getInt(index, 0);
                } else if (index == ResourceIds.PlusRefreshLayout_plus_friction) {
                    setFriction(a.getFloat(index, 0.01f));
                } else if (index == ResourceIds.PlusRefreshLayout_plus_duration) {
                    duration = a.getInt(index, 300);
                } else if (index == ResourceIds.PlusRefreshLayout_plus_smooth_duration) {
                    smoothDuration = a.getInt(index, 3);
                } else if (index == ResourceIds.PlusRefreshLayout_plus_smooth_length) {
                    smoothLength = a.getInt(index, 50);
                } else if (index == ResourceIds.PlusRefreshLayout_plus_bg_up) {
                    refreshBackground = a.getResourceId(index, android.R.color.transparent);
                } else if (index == ResourceIds.PlusRefreshLayout_plus_bg_down) {
                    loadMoreBackground = a.getResourceId(index, android.R.color.transparent);
                } else if (index == ResourceIds.PlusRefreshLayout_plus_is_coo) {
                    isCoordinator = a.getBoolean(index, false);
                }
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if a setter throws.
            a.recycle();
        }
    }

    /**
     * True while the target can still scroll toward its end; from ICE_CREAM_SANDWICH on this is
     * just canScrollVertically with direction 1, older platforms inspect list children or scrollY.
     */
    private boolean canScrollDown(View target) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (target instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) target;
                return absListView.getChildCount() > 0
                    && (absListView.getLastVisiblePosition() < absListView.getChildCount() - 1
                        || absListView.getChildAt(absListView.getChildCount() - 1)
                        .getBottom() > absListView.getPaddingBottom());
            } else {
                return ViewCompat.canScrollVertically(target, 1) || target.getScrollY() < 0;
            }
        } else {
            return ViewCompat.canScrollVertically(target, 1);
        }
    }

    /**
     * Mirror of canScrollDown for the start of the content, using direction -1.
     */
    private boolean canScrollUp(View target) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (target instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) target;
                return absListView.getChildCount() > 0
                    && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(
                    0).getTop() < absListView.getPaddingTop());
            } else {
                return ViewCompat.canScrollVertically(target, -1) || target.getScrollY() > 0;
            }
        } else {
            return ViewCompat.canScrollVertically(target, -1);
        }
    }

    /**
     * A load-more pull may start only when none is running, it is enabled, a footer exists and the
     * content is at its bottom.
     */
    public boolean canLoadMore() {
        return !loadingMore && loadMoreEnabled && footerView != null && !isNotAtBottom();
    }

    /**
     * In coordinator mode the bottom is reached only when the app bar is collapsed and scrollView
     * cannot scroll further down.
     */
    protected boolean isNotAtBottom() {
        if (isCoordinator) {
            return appBarExpanded || canScrollDown(scrollView);
        }
        return canScrollDown(contentView);
    }

    /**
     * In coordinator mode the top is reached exactly when the app bar is fully expanded;
     * scrollView is not consulted.
     */
    protected boolean isNotAtTop() {
        if (isCoordinator) {
            return !appBarExpanded;
        }
        return canScrollUp(contentView);
    }

    public boolean canRefresh() {
        return !refreshing && refreshEnabled && headerView != null && !isNotAtTop();
    }

    /**
     * Does nothing unless a load is running; otherwise waits duration ms, then closes the footer
     * and notifies it.
     */
    public void finishLoadMore() {
        if (!loadingMore) {
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // For style 0 this scrolls back to contentHeight minus layoutHeight, for example 0
                // when both are 1800; other styles animate the footer offset from the full footer
                // height down to 0.
                moveContent(false, false,
                    contentView.getMeasuredHeight() - getMeasuredHeight(), 0);
                loadingMore = false;
                // Both finish callbacks run back to back as soon as the close animation has been
                // started, not when it ends.
                getFooterInterface().onFinishStart();
                getFooterInterface().onFinishEnd();
            }
        }, duration);
    }

    /**
     * Does nothing unless a refresh is running; otherwise waits duration ms, scrolls or slides the
     * header back to 0 and notifies it.
     */
    public void finishRefresh() {
        if (!refreshing) {
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                moveContent(true, false, 0, 0);
                refreshing = false;
                getHeaderInterface().onFinishStart();
                getHeaderInterface().onFinishEnd();
            }
        }, duration);
    }

    /**
     * Sets both styles and fixes the drawing order, since bringChildToFront moves a child to the
     * end of the list where it is drawn last, on top.
     */
    public void setStyle(@IntRange(from = 0, to = 3) int up,
        @IntRange(from = 0, to = 3) int down) {
        this.refreshStyle = up;
        this.loadMoreStyle = down;
        // Styles 2 and 3 move the content over the header or footer, so the content is raised
        // first.
        if (refreshStyle == 2 || refreshStyle == 3) {
            bringChildToFront(contentView);
        }
        if (loadMoreStyle == 2 || loadMoreStyle == 3) {
            bringChildToFront(contentView);
        }
        // Styles 0 and 1 keep the header or footer above the content, so they are raised after it.
        if (headerView != null && (refreshStyle == 0
            || refreshStyle == 1)) {
            bringChildToFront(headerView);
        }
        if (footerView != null && (loadMoreStyle == 0
            || loadMoreStyle == 1)) {
            bringChildToFront(footerView);
        }
        //z轴
        int childCount = getChildCount();
        // Collected first because bringChildToFront reorders children while the loop would still
        // index them.
        List<View> otherChildren = new ArrayList();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view != headerView && view != footerView && view != contentView) {
                otherChildren.add(view);
            }
        }
        // Raising the remaining children in their old order leaves them above header, footer and
        // content.
        for (View view : otherChildren) {
            bringChildToFront(view);
        }
    }

    /**
     * move is true for incremental steps during a drag and false for settling after release; style
     * 0 uses moveTo as a Scroller delta or target, other styles use the offset's magnitude.
     */
    private void moveContent(boolean isHeader, boolean move, int moveTo, int offset) {
        if (isHeader) {
            if (refreshStyle == 0) {
                if (move) {
                    smoothScrollBy(0, moveTo);
                } else {
                    smoothScrollTo(0, moveTo);
                }
            } else {
                updateOffset(isHeader, move, Math.abs(offset));
            }
        } else {
            if (loadMoreStyle == 0) {
                if (move) {
                    smoothScrollBy(0, moveTo);
                } else {
                    smoothScrollTo(0, moveTo);
                }
            } else {
                updateOffset(isHeader, move, Math.abs(offset));
            }
        }
    }

    /**
     * Decelerating damping for doubleScrollable mode: with height 200 and currentOffset -50, x is
     * 0.75 and the ratio is 1 - 0.25^0.4, about 0.43; at or past the full height it is 0 and the
     * pull stops growing.
     */
    private float getInterpolatedRatio(View view) {
        int height = view.getMeasuredHeight();
        return Math.abs(currentOffset) >= height
            ? 0 : interpolator.getInterpolation(
            1.0f - Math.abs(currentOffset) / (float) view.getMeasuredHeight());
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Only a fully expanded bar counts as expanded; any partial collapse makes the top
        // unreachable for refresh.
        appBarExpanded = verticalOffset == 0;
    }

    /**
     * During a drag sets the offsets for the current style; when settling hands over to
     * prepareScrollBack, which animates back through this method with move true. Style 0 never
     * reaches here through moveContent.
     */
    private void updateOffset(boolean isHeader, boolean move, int moveToOffset) {
        if (move) {
            if (isHeader) {
                if (refreshStyle == 1) {
                    headerOffset = moveToOffset;
                } else if (refreshStyle == 2) {
                    headerOffset = headerHeight;
                    contentOffset = moveToOffset;
                } else if (refreshStyle == 3) {
                    // Parallax: with headerHeight 200 and a pull of 100 the header offset is 150,
                    // so the header moves at half the content's speed.
                    headerOffset = headerHeight / 2 + moveToOffset / 2;
                    contentOffset = moveToOffset;
                }
            } else {
                if (loadMoreStyle == 1) {
                    footerOffset = moveToOffset;
                } else if (loadMoreStyle == 2) {
                    footerOffset = footerHeight;
                    // Negative so the content moves up to uncover the footer at the bottom.
                    contentOffset = -moveToOffset;
                } else if (loadMoreStyle == 3) {
                    footerOffset = footerHeight / 2 + moveToOffset / 2;
                    contentOffset = -moveToOffset;
                }
            }
        } else {
            prepareScrollBack(isHeader, moveToOffset,
                isHeader ? headerHeight : footerHeight);
        }
        // Offsets take effect only when layoutViews runs, so every change asks for a new layout.
        requestLayout();
    }

    /**
     * Only two targets animate: the full header or footer height (hold open) or 0 (close). Any
     * other target leaves the offsets unchanged until the next layout. When holding, the start
     * distance is the current pull. When closing, it is the current pull, or the full height once
     * the pull has ended (a held header or footer).
     */
    private void prepareScrollBack(boolean isHeader, int moveToOffset, int moveToSpecifyOffset) {
        if (moveToOffset == moveToSpecifyOffset) {
            scrollBackDistance = Math.abs(currentOffset);
            smoothScrollBack(isHeader, moveToOffset);
        } else if (moveToOffset == 0) {
            scrollBackDistance = currentOffset != 0 ? Math.abs(currentOffset) : moveToSpecifyOffset;
            smoothScrollBack(isHeader, moveToOffset);
        }
    }

    /**
     * refreshing is set before the listener runs, so canRefresh already refuses a second pull
     * during the callback.
     */
    private void startRefresh() {
        refreshing = true;
        getHeaderInterface().onRefreshing();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Steps scrollBackDistance toward the target by smoothLength every smoothDuration ms. Closing
     * from 230 with length 50 gives 180, 130, 80, 30, then -20 is at or below 0, so it snaps to 0.
     * Holding from a pull below the target snaps straight to the target. Stepping ends only if
     * smoothLength is positive.
     */
    private void smoothScrollBack(final boolean isHeader, final int moveToOffset) {
        scrollBackDistance -= smoothLength;
        if (scrollBackDistance <= moveToOffset) {
            updateOffset(isHeader, true, moveToOffset);
            return;
        }
        updateOffset(isHeader, true, scrollBackDistance);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollBack(isHeader, moveToOffset);
            }
        }, smoothDuration);
    }

    /**
     * loadingMore is set before the listener runs, so canLoadMore already refuses another pull.
     */
    private void startLoadMore() {
        loadingMore = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private void layoutViews() {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        //header && footer
        if (headerView != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            // With headerOffset 0 the header sits just above the visible area; with headerOffset
            // equal to headerHeight it is fully shown.
            int top = paddingTop + lp.topMargin - headerHeight + headerOffset;
            int right = left + headerView.getMeasuredWidth();
            int bottom = top + headerView.getMeasuredHeight();
            headerView.layout(left, top, right, bottom);
        }
        if (footerView != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) footerView.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            // The footer starts just below the layout's measured height and rises by footerOffset.
            int top = paddingTop + getMeasuredHeight() + lp.topMargin - footerOffset;
            int right = left + footerView.getMeasuredWidth();
            int bottom = top + footerView.getMeasuredHeight();
            footerView.layout(left, top, right, bottom);
        }
        //content
        if (contentView != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = paddingTop + lp.topMargin + contentOffset;
            int right = left + contentView.getMeasuredWidth();
            int bottom = top + contentView.getMeasuredHeight();
            contentView.layout(left, top, right, bottom);
        }
        View child;
        // Every other child shares contentOffset, so overlays move together with the content.
        for (int i = 0, n = getChildCount(); i < n; i++) {
            child = getChildAt(i);
            if (child != headerView && child != footerView && child != contentView) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                int left = paddingLeft + lp.leftMargin;
                int top = paddingTop + lp.topMargin + contentOffset;
                int right = left + child.getMeasuredWidth();
                int bottom = top + child.getMeasuredHeight();
                child.layout(left, top, right, bottom);
            }
        }
    }

    /**
     * Linear damping: with totalMove 300, height 1500 and friction 0.01 the ratio is 1 - 0.2 -
     * 0.003 = 0.797; near a full-height drag it reaches 0 or below, which handleTouch clamps to 0.
     */
    private float getRatio() {
        return 1.0f - Math.abs(totalMove) / (float) getMeasuredHeight() - friction * 0.3f;
    }

    /**
     * Turns one touch event into pull movement for the header or the footer; move events update
     * the offsets and callbacks, up or cancel settles the pull and resets the shared touch state.
     */
    private boolean handleTouch(MotionEvent event, boolean isHeader) {
        int action;
        int index = event.getActionIndex();
        if (doubleScrollable) {
            action = event.getActionMasked();
        } else {
            action = event.getAction();
        }
        float pointerY;
        int pointerId = 0;
        int offsetY = 0;
        float ratio;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pointerId = event.getPointerId(0);
                activePointerId = pointerId;
                lastPointerY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                int pointerIndex = event.getActionIndex();
                pointerId = event.getPointerId(pointerIndex);
                activePointerId = pointerId;

                lastPointerY = event.getY(pointerIndex);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                multiTouch = false;
                pointerId = event.getPointerId(index);
                if (activePointerId == pointerId) {
                    // When the active pointer lifts, the other of the first two pointers takes
                    // over so the pull continues without a jump.
                    pointerIndex = index == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(pointerIndex);
                    lastPointerY = event.getY(pointerIndex);
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == invalidPointerId) {
                    return false;
                }
                // Header pulls follow the active pointer; footer pulls read the first pointer's Y.
                // If reading the active pointer throws, the first pointer is used instead.
                index = event.findPointerIndex(activePointerId);
                try {
                    pointerY = isHeader ? event.getY(index) : event.getY();
                } catch (Exception e) {
                    e.printStackTrace();
                    pointerY = event.getY();
                }
                // lastPointerY is 0 after a reset, and a drag taken over by interception starts
                // with a move, so the first move only records the position instead of adding a
                // jump.
                if (lastPointerY > 0) {
                    pointerDeltaY = (int) (pointerY - lastPointerY);
                    totalMove += pointerDeltaY;
                }
                lastPointerY = pointerY;
                // A header pull moves only while the net drag is downward and a footer pull only
                // while it is upward; dragging back past the start freezes the offset.
                boolean canMove = isHeader ? totalMove > 0 : totalMove < 0;
                if (canMove) {
                    if (doubleScrollable) {
                        ratio = getInterpolatedRatio(isHeader ? headerView : footerView);
                    } else {
                        ratio = getRatio();
                    }
                    ratio = ratio < 0 ? 0 : ratio;
                    // Negated so a downward finger step gives a negative scroll delta for style 0,
                    // which pulls the content down.
                    offsetY = -(int) (pointerDeltaY * ratio);
                    currentOffset += offsetY;
                    if (isHeader) {
                        lastPointerY = pointerY;
                        //动画效果跟进
                        setBackgroundResource(refreshBackground);
                        moveContent(true, true, offsetY, currentOffset);
                        // Fires on every move past the threshold, not just once.
                        if (Math.abs(currentOffset) > getCompleteRefreshHeight()) {
                            getHeaderInterface().onThresholdReached();
                        }
                        // Progress is the pull over the header height and can go above 1.
                        getHeaderInterface()
                            .onPullProgress((float) Math.abs(currentOffset) / headerHeight);
                    } else {
                        //动画效果跟进
                        setBackgroundResource(loadMoreBackground);
                        moveContent(false, true, offsetY, currentOffset);
                        if (Math.abs(currentOffset) > footerHeight) {
                            getFooterInterface().onThresholdReached();
                        }
                        getFooterInterface()
                            .onPullProgress((float) Math.abs(currentOffset) / footerHeight);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = invalidPointerId;
                // Pulls of 3 px or less skip the release handling and only reset the touch state.
                if (Math.abs(currentOffset) > 3) {
                    if (isHeader) {
                        //判断是否要执行刷新,否则回到初始状态
                        if (Math.abs(currentOffset) > getCompleteRefreshHeight()) {
                            //需要执行刷新,移动到刷新高度的位置
                            moveContent(true, false, -getCompleteRefreshHeight(),
                                headerHeight);
                            getHeaderInterface().onRelease();
                            startRefresh();
                        } else {
                            moveContent(true, false, 0, 0);
                        }
                    } else {
                        //判断是否要执行加载更多,否则回到初始状态
                        if (Math.abs(currentOffset) > footerHeight) {
                            //需要执行加载更多,移动到footerHeight的位置
                            moveContent(false, false,
                                contentView.getMeasuredHeight() - getMeasuredHeight()
                                    + footerHeight, footerHeight);
                            getFooterInterface().onRelease();
                            startLoadMore();
                        } else {
                            moveContent(false, false,
                                contentView.getMeasuredHeight() - getMeasuredHeight(), 0);
                        }
                    }
                }
                //重置状态
                resetTouchState();
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Keeps appBarExpanded current; without it coordinator mode would always treat the content as
     * at the top.
     */
    private void bindAppBarListener() {
        if (appBarLayout != null) {
            appBarLayout
                .addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onAppBarOffsetChanged(
                    appBarLayout, verticalOffset));
        }
    }

    /**
     * Clears all per-gesture state so the next gesture has to choose its direction again.
     */
    private void resetTouchState() {
        lastTouchX = 0;
        lastTouchY = 0;
        lastPointerY = 0;
        totalMove = 0;
        currentOffset = 0;
        state = STATE_NONE;
    }

    private int getCompleteRefreshHeight() {
        return refreshHeight == 0 ? headerHeight : refreshHeight;
    }

    /**
     * The cast holds because onFinishInflate rejects a header that is not a PlusRefreshView;
     * callers reach it only after a header check through canRefresh or refreshing.
     */
    private PlusRefreshView getHeaderInterface() {
        return (PlusRefreshView) headerView;
    }

    private PlusRefreshView getFooterInterface() {
        return (PlusRefreshView) footerView;
    }

    public LoadMoreListener getLoadMoreListener() {
        return loadMoreListener;
    }

    /**
     * Looks up the header, content, footer and scroll view by id; only the content is required,
     * and coordinator mode also needs a scrollable NestedScrollingChild.
     */
    @Override
    protected void onFinishInflate() {
        if ((getChildCount()) > 0) {
            headerView = findViewById(IdRes.plus_refresh_header);
            contentView = findViewById(IdRes.plus_content_view);
            footerView = findViewById(IdRes.plus_refresh_footer);
            scrollView = findViewById(IdRes.plus_scroll_view);
        }

        if (contentView == null) {
            throw new IllegalStateException("mContentView is null");
        }
        if (isCoordinator) {
            if (!(contentView instanceof CoordinatorLayout)) {
                throw new IllegalStateException("mContentView is not CoordinatorLayout");
            }
            // The CoordinatorLayout's first child must be the AppBarLayout, or the cast throws.
            appBarLayout = (AppBarLayout)((CoordinatorLayout)contentView).getChildAt(0);
            bindAppBarListener();
            if (scrollView == null) {
                throw new IllegalStateException("mScrollView is null");
            }
            if (!(scrollView instanceof androidx.core.view.NestedScrollingChild)) {
                throw new IllegalStateException("mScrollView is not NestedScrollingChild");
            }
        }
        if (headerView != null && !(headerView instanceof PlusRefreshView)) {
            throw new IllegalStateException("mHeaderView  error");
        }
        if (footerView != null && !(footerView instanceof PlusRefreshView)) {
            throw new IllegalStateException("mFooterView error");
        }

        if (headerView != null) {
            getHeaderInterface().setIsHeaderOrFooter(true);
        }
        if (footerView != null) {
            getFooterInterface().setIsHeaderOrFooter(false);
        }
        super.onFinishInflate();
        // Runs after inflation so the drawing order covers all children found.
        setStyle(refreshStyle, loadMoreStyle);
    }

    /**
     * Steals a drag from the children once it is more vertical than horizontal and either goes
     * down more than 2 px at the top with refresh allowed, or goes up at the bottom with load more
     * allowed.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = 0;
                lastTouchY = event.getY();
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Zero coordinates mean no down was recorded, so no direction can be measured yet.
                if (lastTouchY <= 0 || lastTouchX <= 0) {
                    break;
                }
                float eventY = event.getY();
                float eventX = event.getX();
                float diffY = eventY - lastTouchY;
                float diffX = eventX - lastTouchX;
                lastTouchY = eventY;
                lastTouchX = eventX;
                boolean vertical = Math.abs(diffY) > Math.abs(diffX);
                if (diffY > 2 && vertical && canRefresh()) {
                    state = STATE_REFRESH;
                } else if (diffY < 0 && vertical && canLoadMore()) {
                    state = STATE_LOAD_MORE;
                } else {
                    state = STATE_NONE;
                }
                if (state == STATE_LOAD_MORE || state == STATE_REFRESH) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions come only from layoutViews; the frame's own child placement is not used.
        layoutViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Header and footer heights include vertical margins and are read before every layout,
        // unless fixed by the setters.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChildWithMargins(headerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
            if (!headerHeightSet) {
                headerHeight = headerView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        if (footerView != null) {
            measureChildWithMargins(footerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) footerView.getLayoutParams();
            if (!footerHeightSet) {
                footerHeight = footerView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        if (contentView != null) {
            measureChildWithMargins(contentView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        View child;
        for (int i = 0, n = getChildCount(); i < n; i++) {
            child = getChildAt(i);
            if (child != headerView && child != footerView && child != contentView) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
    }

    /**
     * While the content can scroll either way, the pull is routed by canRefresh or canLoadMore.
     * Otherwise the state from interception chooses the direction, and with none chosen the move
     * is tracked here, with any downward step enough for refresh.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean touchAble = isNotAtBottom() || isNotAtTop();
        if (touchAble) {
            if (canRefresh()) {
                return handleTouch(event, true);
            } else if (canLoadMore()) {
                return handleTouch(event, false);
            }
            return super.onTouchEvent(event);
        }
        if (state == STATE_REFRESH) {
            if (canRefresh()) {
                return handleTouch(event, true);
            }
            return super.onTouchEvent(event);
        } else if (state == STATE_LOAD_MORE) {
            if (canLoadMore()) {
                return handleTouch(event, false);
            }
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastTouchY <= 0 || lastTouchX <= 0) {
                    break;
                }
                float eventY = event.getY();
                float eventX = event.getX();
                float diffY = eventY - lastTouchY;
                float diffX = eventX - lastTouchX;
                lastTouchY = eventY;
                lastTouchX = eventX;
                boolean vertical = Math.abs(diffY) > Math.abs(diffX);
                if (diffY > 0 && vertical && canRefresh()) {
                    state = STATE_REFRESH;
                } else if (diffY < 0 && vertical && canLoadMore()) {
                    state = STATE_LOAD_MORE;
                } else {
                    state = STATE_NONE;
                }
        }
        // Consumes every event so later moves of the same gesture still arrive here.
        return true;
    }

    /**
     * Switches handleTouch to masked actions and interpolated damping.
     */
    public void setDoubleScrollable(boolean doubleScrollable) {
        this.doubleScrollable = doubleScrollable;
    }

    /**
     * Delay in ms before finishRefresh and finishLoadMore start closing.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Marks the height as fixed so onMeasure stops replacing it with the measured one.
     */
    public void setFooterHeight(int footerHeight) {
        this.footerHeight = footerHeight;
        footerHeightSet = true;
    }

    public void setFriction(@FloatRange(from = 0.0, to = 1.0) float friction) {
        this.friction = friction;
    }

    /**
     * Marks the height as fixed so onMeasure stops replacing it with the measured one.
     */
    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
        headerHeightSet = true;
    }

    public void setLoadMoreBackgroundResource(int loadMoreBackground) {
        this.loadMoreBackground = loadMoreBackground;
    }

    public void setLoadMoreEnabled(boolean down) {
        this.loadMoreEnabled = down;
    }

    public void setOnLoadMoreListener(@NonNull LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setOnRefreshListener(@NonNull OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshBackgroundResource(int refreshBackground) {
        this.refreshBackground = refreshBackground;
    }

    public void setRefreshEnabled(boolean up) {
        this.refreshEnabled = up;
    }

    /**
     * 0 makes the header height the refresh threshold again.
     */
    public void setRefreshHeight(int refreshHeight) {
        this.refreshHeight = refreshHeight;
    }

    public void setSmoothDuration(int smoothDuration) {
        this.smoothDuration = smoothDuration;
    }

    public void setSmoothLength(int smoothLength) {
        this.smoothLength = smoothLength;
    }

    /**
     * Starts from the Scroller's final position, not its current one, so steps given during a drag
     * add up to one target; each call restarts with the default duration.
     */
    public void smoothScrollBy(int dx, int dy) {
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, dy);
        invalidate();
    }

    /**
     * The target is relative to where the last scroll was heading, so repeated calls do not pile
     * up.
     */
    public void smoothScrollTo(int x, int y) {
        smoothScrollBy(x - scroller.getFinalX(), y - scroller.getFinalY());
    }

    @Override
    public void computeScroll() {
        // Applies the current position and asks for another frame until the Scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
