/*
 * Shows the user's notifications in a pull-to-refresh list with load-more turned off. onCreate
 * sets the layout, and onCreateContent wires the recycler, adapter and NoticesViewModel and
 * triggers the first fetch. Each refresh calls viewModel.get() again. A Success result replaces
 * the adapter's whole contents and shows the list, while a Failure only stops the loading state
 * and keeps whatever items were already shown. The nested adapter and view holder bind each
 * Notification's title, content and time into item_notification rows.
 */
package com.ralvovio.demo.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ralvovio.common.widget.plus.OnRefreshListener
import com.ralvovio.common.widget.recyclerview.LinearLayoutManagerWrapper
import com.ralvovio.common.widget.recyclerview.adapter.AdapterPlus
import com.ralvovio.common.widget.recyclerview.adapter.ViewHolderPlus
import com.ralvovio.common.widget.text.TextViewPlus
import com.ralvovio.demo.DimenIds
import com.ralvovio.demo.IdRes
import com.ralvovio.demo.LayoutIds
import com.ralvovio.demo.SpaceItemDecoration
import com.ralvovio.demo.widget.plus.PlusDefaultRecyclerView
import com.ralvovio.presentation.bean.Notification
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.user.NoticesViewModel

class NotificationActivity : ParentActivity() {

    private var adapter: NotificationAdapter? = null
    private lateinit var viewModel: NoticesViewModel

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)

        findViewById<PlusDefaultRecyclerView>(IdRes.recycler).layoutManager = LinearLayoutManagerWrapper(this)
        findViewById<PlusDefaultRecyclerView>(IdRes.recycler).setLoadMoreEnabled(false)
        // The listener reads viewModel, which is only assigned further down in this method, so the
        // assignment must stay within onCreateContent.
        findViewById<PlusDefaultRecyclerView>(IdRes.recycler).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                viewModel.get()
            }
        })
        // Kept in a field so the observer below can reach it; the safe calls there tolerate it
        // being null.
        adapter = NotificationAdapter(this)
        findViewById<PlusDefaultRecyclerView>(IdRes.recycler).adapter = adapter
        // The same small margin is passed for every spacing argument of the decoration.
        val margin = context.resources.getDimensionPixelOffset(DimenIds.sizeMarginSmall2)
        findViewById<PlusDefaultRecyclerView>(IdRes.recycler).recycler?.addItemDecoration(SpaceItemDecoration(margin, margin, margin))
        // A zero change duration makes rebinding rows after a reload appear immediately, without
        // the default change animation.
        findViewById<PlusDefaultRecyclerView>(IdRes.recycler).recycler?.itemAnimator?.changeDuration = 0L

        viewModel = ViewModelProviders.of(this).get(NoticesViewModel::class.java)
        viewModel.observerData(this, object : Observer<Resource<List<Notification>>?> {
            override fun onChanged(it: Resource<List<Notification>>?) {
                // A null resource or any state other than Success and Failure, such as a loading
                // state, is ignored here.
                when (it) {
                    is Resource.Success -> {
                        // Clearing first makes each successful load replace the list instead of
                        // appending duplicates of earlier results.
                        adapter?.clear()
                        adapter?.addAll(it.data, false)
                        findViewById<PlusDefaultRecyclerView>(IdRes.recycler).showContent()
                    }
                    is Resource.Failure -> {
                        // Only the refresh or loading indicator is ended here, so items from the
                        // last successful load stay visible.
                        findViewById<PlusDefaultRecyclerView>(IdRes.recycler).finishLoad()
                    }
                    else -> {}
                }
            }
        })
        // Initial fetch; it runs after the observer is registered so its result is delivered to
        // the code above.
        viewModel.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This layout must contain IdRes.recycler, which onCreateContent looks up by id.
        setContentView(LayoutIds.activity_line_list)
    }

    inner class NotificationAdapter(context: Context) : AdapterPlus<Notification>(context) {

        override fun onCreateViewHolder(
            group: ViewGroup?,
            viewType: Int,
            inflater: LayoutInflater?
        ): ViewHolderPlus<Notification> {
            return NotificationViewHolder(createView(LayoutIds.item_notification, group))
        }

        inner class NotificationViewHolder(root: View) : ViewHolderPlus<Notification>(root) {
            override fun bind(position: Int, item: Notification?) {
                // A null item sets null text, which leaves the row's fields blank instead of
                // failing.
                itemView.findViewById<TextViewPlus>(IdRes.textTitle).text = item?.title
                itemView.findViewById<TextView>(IdRes.textContent).text = item?.content
                itemView.findViewById<TextView>(IdRes.textDate).text = item?.time
            }
        }
    }
}
