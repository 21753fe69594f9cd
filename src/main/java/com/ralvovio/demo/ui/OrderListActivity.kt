/*
 * Shows the user's orders in a pull-to-refresh list whose rows come from an OrderListViewModel.
 * onCreate only sets the layout. ParentActivity later calls onCreateContent, which wires the
 * recycler, its listeners, the adapter and the view-model observer, then starts the first load.
 * Each load puts the recycler into a loading state of a given type and asks the view model for the
 * list. The observer then switches the recycler to its empty, content or error state based on the
 * Resource it receives.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvovio.common.widget.plus.LoadType
import com.ralvovio.common.widget.plus.OnPullStateListener
import com.ralvovio.common.widget.plus.OnRefreshListener
import com.ralvovio.common.widget.recyclerview.adapter.AdapterPlus
import com.ralvovio.common.widget.recyclerview.adapter.BaseViewHolder
import com.ralvovio.demo.DimenIds
import com.ralvovio.demo.IdRes
import com.ralvovio.demo.LayoutIds
import com.ralvovio.demo.PriceFormatter
import com.ralvovio.demo.SpaceItemDecoration
import com.ralvovio.demo.widget.plus.PlusDefaultRecyclerView
import com.ralvovio.presentation.bean.Order
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.order.OrderListViewModel

class OrderListActivity : ParentActivity() {

    /**
     * Created in onCreateContent, so the observer reaches it through safe calls.
     */
    private var adapter: OrderAdapter? = null

    private lateinit var viewModel: OrderListViewModel
    /**
     * Used for the first load and for retry after an error, both with LoadType.Get.
     * Pull-to-refresh uses LoadType.Refresh instead.
     */
    private fun loadData() {
        findViewById<PlusDefaultRecyclerView>(IdRes.recycler).startLoad(LoadType.Get);
        viewModel.list()
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)

        val recycler = findViewById<PlusDefaultRecyclerView>(IdRes.recycler)
        recycler.layoutManager = LinearLayoutManager(context)
        // Paging is off, because every Success result clears the adapter and replaces the whole
        // list.
        recycler.setLoadMoreEnabled(false)

        recycler.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                findViewById<PlusDefaultRecyclerView>(IdRes.recycler).startLoad(LoadType.Refresh)
                viewModel.list();
            }
        })
        // Retrying after an error goes through the same path as the first load.
        recycler.setOnErrorListener(object : OnPullStateListener {
            override fun onError() {
                loadData()
            }

        })

        // Both spacing sizes come from the sizeMarginSmall dimension, converted to whole pixels.
        recycler.recycler.addItemDecoration(
                SpaceItemDecoration(
                        0,
                        SpaceItemDecoration.Orientation.Vertical,
                        context.resources.getDimensionPixelOffset(DimenIds.sizeMarginSmall),
                        context.resources.getDimensionPixelOffset(DimenIds.sizeMarginSmall)
                )
        )

        adapter = OrderAdapter(context)
        recycler.setAdapter(adapter)



        // viewModel is lateinit, so it must be assigned before the loadData call at the end of
        // this method. The listeners above read it only when they fire.
        viewModel = ViewModelProviders.of(this).get(OrderListViewModel::class.java)

        // Success clears the adapter before any branch, so old rows never stay beside new ones.
        // Failure keeps the current rows and shows the error state. Any other Resource value
        // changes nothing.
        viewModel.observerData(this, Observer {
            if (it is Resource.Success) {
                adapter?.clear()
                // Null data is not treated as empty; it goes to the setList branch.
                if (it.data?.isEmpty() == true) {
                    findViewById<PlusDefaultRecyclerView>(IdRes.recycler).showEmpty()
                } else {
                    adapter?.setList(it.data, false);
                    findViewById<PlusDefaultRecyclerView>(IdRes.recycler).showContent()
                }
            } else if (it is Resource.Failure) {
                findViewById<PlusDefaultRecyclerView>(IdRes.recycler).showError()
            }
        })

        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must exist before onCreateContent looks up IdRes.recycler. ParentActivity
        // runs onCreateContent on a posted frame, after this method returns.
        setContentView(LayoutIds.activity_orders);

    }

    /**
     * Builds each row by inflating item_order and binding one Order into an OrderViewHolder.
     */
    inner class OrderAdapter(context: Context) : AdapterPlus<Order>(context) {
        override fun onCreateViewHolder(group: ViewGroup?, viewType: Int, inflater: LayoutInflater?)
                : BaseViewHolder<Order> {
            return OrderViewHolder(createView(LayoutIds.item_order, group))
        }

        inner class OrderViewHolder(itemView: View) : BaseViewHolder<Order>(itemView) {
            /**
             * Missing data falls back instead of failing. A null item gives an empty name, a price
             * formatted from "0.00" and a date formatted from time 0.
             */
            override fun bind(position: Int, item: Order?) {
                itemView.findViewById<TextView>(IdRes.textName).text = item?.plan?.name
                itemView.findViewById<TextView>(IdRes.textPrice).text =
                        "${PriceFormatter.formatPrice(item?.price ?: "0.00")}"
                itemView.findViewById<TextView>(IdRes.textDate).text =
                        PriceFormatter.formatDate(item?.createTime?.time ?: 0L)
            }

        }


    }
}
