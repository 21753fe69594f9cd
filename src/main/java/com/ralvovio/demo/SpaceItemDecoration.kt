package com.ralvovio.demo

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a vertical list: space above each item but the first, first above the first item and
 * last below the last one.
 */
class SpaceItemDecoration(private val space: Int, orientation: Orientation, private val first: Int, private val last: Int) :
    RecyclerView.ItemDecoration() {

    enum class Orientation { Vertical }

    constructor(space: Int, first: Int, last: Int) : this(space, Orientation.Vertical, first, last)

    constructor(space: Int) : this(space, 0, 0)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position == 0) first else space
        outRect.bottom = if (position == state.itemCount - 1) last else 0
    }
}
