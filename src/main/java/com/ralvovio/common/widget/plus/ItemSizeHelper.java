package com.ralvovio.common.widget.plus;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Reserves room for a header before the first row, or for a footer after the last row, so that
 * PlusRecyclerDecorationView can be drawn there without covering an item.
 */
public class ItemSizeHelper extends RecyclerView.ItemDecoration {

    private final RecyclerView.LayoutManager layoutManager;
    private boolean header;
    private int width;
    private int height;

    public ItemSizeHelper(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public ItemSizeHelper setHeader(boolean header) {
        this.header = header;
        return this;
    }

    public ItemSizeHelper setWidth(int width) {
        this.width = width;
        return this;
    }

    public ItemSizeHelper setHeight(int height) {
        this.height = height;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spans = 1;
        boolean reverse = false;
        boolean vertical = true;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
            reverse = lm.getReverseLayout();
            vertical = lm.getOrientation() == RecyclerView.VERTICAL;
            if (lm instanceof GridLayoutManager) {
                spans = ((GridLayoutManager) lm).getSpanCount();
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) layoutManager;
            reverse = lm.getReverseLayout();
            vertical = lm.getOrientation() == RecyclerView.VERTICAL;
            spans = lm.getSpanCount();
        }
        // The first row holds positions below spans; the last row the rest of count / spans.
        int lastRow = count % spans == 0 ? spans : count % spans;
        boolean edge = header ? position < spans : position >= count - lastRow;
        if (!edge) {
            return;
        }
        // A header goes before the first row: above it, or below it in a reversed list.
        boolean before = header != reverse;
        if (vertical) {
            if (before) outRect.top = height;
            else outRect.bottom = height;
        } else {
            if (before) outRect.left = width;
            else outRect.right = width;
        }
    }
}
