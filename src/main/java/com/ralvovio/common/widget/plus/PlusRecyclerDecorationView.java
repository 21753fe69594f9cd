/*
 * Shows a header or footer view that sits over a RecyclerView and fires a load-more callback when
 * the list reaches its start (header) or end (footer). After attach() binds a list, a scroll
 * listener, a child-attach listener and onLayout all lead into checkLoadMore(), which makes the
 * view visible only when the list has data and its edge is on screen. While visible, the view is
 * translated along the scroll axis to follow the list edge. An ItemSizeHelper decoration is given
 * this view's margin-inclusive size. The flags loadEnabled, loadable and pendingShow together
 * decide when onLoadMore may run.
 */
package com.ralvovio.common.widget.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralvovio.common.widget.recyclerview.adapter.HeaderAdapter;

import java.util.Arrays;

/**
 * 描述: 用于展示 Recycler 的 Header 和 Footer。
 */

public class PlusRecyclerDecorationView extends FrameLayout {

    /* 是否为 Header, Header 时为 true, Footer 时为 false*/
    private boolean isHeader = true;
    /* 是否可加载更多 */
    private boolean loadEnabled = true;
    /* 是否已绑定 RecyclerView */
    private boolean initialized;
    /* 是否可再次触发加载更多 */
    private boolean loadable = true;
    /* 是否曾被隐藏, 再次显示时才可触发加载 */
    private boolean pendingShow;
    /* 列表是否逆向布局 */
    private boolean reverseLayout;
    /* 列表是否垂直排列 */
    private boolean vertical;

    /**
     * Set by attach(); the listeners and every check method read it, so none of them may run
     * before attach().
     */
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Item decoration created per attach() and fed this view's size by measureSize().
     */
    private ItemSizeHelper sizeHelper;
    private LoadMoreListener loadMoreListener;

    public PlusRecyclerDecorationView(Context context) {
        super(context);
    }

    public PlusRecyclerDecorationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlusRecyclerDecorationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 滚动监听器, 列表滚动时触发校验
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Any scroll, in either direction, re-runs the edge check.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkLoadMore();
        }
    };

    /**
     * 监听器, 当子布局添加及删除时, 触发校验
     * 因为滚动监听只能在滚动时触发, 必须辅助此设置
     */
    private RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {

        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Deferred with post() because a child is attached while the list is laying out, and
            // decorations can't be invalidated mid-layout; the isComputingLayout guard skips the
            // invalidate if the posted run still lands inside a layout pass.
            post(() -> {
                if (!recyclerView.isComputingLayout()) {
                    recyclerView.invalidateItemDecorations();
                }
                checkLoadMore();
            });

        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    /**
     * 设置要 attach 到的 RecyclerView
     *
     * @param header true 为顶部 Header, false 为底部 Footer
     */
    public void attach(@NonNull RecyclerView recyclerView, boolean header) {
        // Fails fast, because orientation, the edge checks and the decoration all depend on the
        // layout manager.
        if (recyclerView.getLayoutManager() == null) throw new IllegalStateException("no LayoutManager.");
        isHeader = header;
        this.recyclerView = recyclerView;
        this.layoutManager = recyclerView.getLayoutManager();

        // Orientation must be known before the size helper and the translation use it.
        updateOrientation();
        this.initialized = true;

        // Removing the previous helper keeps repeated attach() calls from stacking several
        // decorations on one list.
        if (this.sizeHelper != null) {
            this.recyclerView.removeItemDecoration(sizeHelper);
        }
        this.sizeHelper = new ItemSizeHelper(this.layoutManager).setHeader(header);
        this.recyclerView.addItemDecoration(sizeHelper);

        // If this view is already laid out, onLayout may not report a change again, so the size is
        // pushed to the helper right away; an unmeasured view waits for onLayout instead.
        if (getWidth() > 0
            && getHeight() > 0) {
            int[] size = measureSize();
            sizeHelper.setWidth(size[0])
                      .setHeight(size[1]);
            recyclerView.invalidateItemDecorations();
        }

        // Remove-then-add keeps exactly one registration of each listener even when attach() is
        // called more than once on the same list.
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.removeOnChildAttachStateChangeListener(attachListener);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    /**
     * 可继续加载
     */
    public void enableLoading() {
        // Re-arms the one-shot load trigger that updateVisibility() clears after firing
        // onLoadMore.
        this.loadable = true;
    }

    /**
     * 布局变更
     *
     * @param changed 布局是否变更
     * @param l       left
     * @param t       top
     * @param r       right
     * @param b       bottom
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout events before attach() are ignored, since recyclerView and sizeHelper are still
        // null then.
        if (changed && initialized) {
            if (sizeHelper != null) {
                // A new size means the decoration's reserved space is stale, so decorations are
                // invalidated before the edge is checked again.
                int[] size = measureSize();
                sizeHelper.setWidth(size[0])
                          .setHeight(size[1]);
                recyclerView.invalidateItemDecorations();
            }
            checkLoadMore();
        }
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * 加载使能, 是否可加载更多
     *
     * @param enabled true 可响应加载更多, false 不可加载更多
     */
    public void setLoadEnabled(boolean enabled) {
        loadEnabled = enabled;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 校验加载更多
     * 顶部 Header 则校验是否到达顶部;
     * 底部 Footer 则校验是否到达底部;
     */
    private void checkLoadMore() {
        // Both branches also need data: with an empty list the view stays hidden even though both
        // edges are trivially reached.
        if (isHeader) {
            updateVisibility(hasItems() && isAtStart());
        } else {
            updateVisibility(hasItems() && isAtEnd());
        }
    }

    /**
     * 计算偏移量
     *
     * @param first 首部或尾部
     *              first = true,
     *              表示首部: return -getScrollOffset();
     *              first = false,
     *              表示尾部: return getScrollRange() - getSize() - getScrollOffset();
     * @return 偏移量
     */
    private int computeOffset(boolean first) {
        // Example, footer on a vertical list: range 2000, view height 100, offset 1500 gives 2000
        // - 100 - 1500 = 400, so the footer is moved 400 px down; header with offset 30 gives -30.
        return first ? -getScrollOffset() : getScrollRange() - getSize() - getScrollOffset();
    }

    /**
     * 计算平移量
     *
     * @return 平移量
     */
    private int computeTranslation() {
        // A reversed layout swaps the list ends, so a reversed header uses the tail formula and a
        // reversed footer the head formula.
        return isHeader ? computeOffset(!reverseLayout) : computeOffset(reverseLayout);
    }

    /**
     * 判认是否有子项
     *
     * @return true 有, false 没有
     */
    private boolean hasItems() {
        // With a HeaderAdapter only the data rows count, so an adapter holding nothing but
        // header/footer rows is treated as empty.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) return false;
        if (adapter instanceof HeaderAdapter) {
            HeaderAdapter headerAdapter = ((HeaderAdapter) adapter);
            return headerAdapter.getDataItemCount() > 0;
        }
        return adapter.getItemCount() > 0;
    }

    /**
     * 根据 LayoutManager 更新列表方向及是否逆向布局
     */
    private void updateOrientation() {
        // Other layout managers leave both flags at false, so the view then behaves as for a
        // horizontal, non-reversed list.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager lm = (GridLayoutManager) layoutManager;
            this.reverseLayout = lm.getReverseLayout();
            this.vertical = lm.getOrientation() == RecyclerView.VERTICAL;
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
            this.reverseLayout = lm.getReverseLayout();
            this.vertical = lm.getOrientation() == RecyclerView.VERTICAL;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) layoutManager;
            this.reverseLayout = lm.getReverseLayout();
            this.vertical = lm.getOrientation() == RecyclerView.VERTICAL;
        }
    }

    /**
     * 是否达到 RecyclerView 的底部
     *
     * @return true 已到底部, false 未到底部
     */
    private boolean isAtEnd() {
        if (layoutManager instanceof GridLayoutManager) {
            // True only when the last adapter position, counting any extra rows, is on screen.
            return ((GridLayoutManager) layoutManager).findLastVisibleItemPosition() == layoutManager.getItemCount() - 1;
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == layoutManager.getItemCount() - 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) layoutManager;
            // Each span reports its own last visible position; after sorting, the last element is
            // the largest. Example with 3 spans: {9, 11, 10} sorts to {9, 10, 11}, and 11 >=
            // itemCount 12 - 1 gives true.
            int[] pos = lm.findLastVisibleItemPositions(null);
            Arrays.sort(pos);
            return pos[lm.getSpanCount() - 1] >= layoutManager.getItemCount() - 1;
        }
        return false;
    }

    /**
     * 是否达到 RecyclerView 的顶部
     *
     * @return true 已到顶部, false 未到顶部
     */
    private boolean isAtStart() {
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0;
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Sorting puts the smallest first-visible position across spans first, so the top is
            // reached when any span shows position 0.
            int[] pos = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            Arrays.sort(pos);
            return pos[0] == 0;
        }
        return false;
    }

    /**
     * 测量视图的宽高
     *
     * @return 含 margin 的尺寸
     */
    private int[] measureSize() {
        // Margins default to zero when the layout params carry none.
        int mt = 0, mb = 0, ml = 0, mr = 0;
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
            mt = lp.topMargin;
            mb = lp.bottomMargin;
            ml = lp.leftMargin;
            mr = lp.rightMargin;
        }
        // Example: height 120 with top and bottom margins of 8 gives 136.
        int height = mt + mb + getHeight();
        int width = ml + mr + getWidth();

        sizeHelper.setHeight(height)
                  .setWidth(width);
        return new int[]{width, height};
    }

    /**
     * 更新属性
     */
    private void updateVisibility(boolean visible) {
        // INVISIBLE rather than GONE keeps the view's measured size, so the decoration's reserved
        // space doesn't change while hidden.
        setVisibility(visible ? VISIBLE : INVISIBLE);
        if (visible) {
            // Fires only after a hide-then-show cycle: pendingShow is set while hidden, and
            // loadable stays false until enableLoading(). Example: footer hidden while scrolling,
            // bottom reached, onLoadMore runs once; further scrolls at the bottom don't fire again
            // until enableLoading().
            if (loadEnabled && loadable && pendingShow && loadMoreListener != null) {
                loadMoreListener.onLoadMore();
                pendingShow = false;
                loadable = false;
            }
            final int translation = computeTranslation();
            // Translation is along the scroll axis only, matching the axis used by the scroll
            // offset and range.
            if (vertical) setTranslationY(translation);
            else setTranslationX(translation);
        } else pendingShow = true;
    }

    private int getScrollOffset() {
        return vertical ? recyclerView.computeVerticalScrollOffset() : recyclerView.computeHorizontalScrollOffset();
    }

    private int getScrollRange() {
        return vertical ? recyclerView.computeVerticalScrollRange() : recyclerView.computeHorizontalScrollRange();
    }

    private int getSize() {
        // Measured without margins, unlike measureSize().
        return vertical ? getHeight() : getWidth();
    }
}
