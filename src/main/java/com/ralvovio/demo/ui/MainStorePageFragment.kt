/*
 * Shows a list of purchasable plans fetched through PlanListViewModel in a pull-to-refresh
 * recycler, with one card per plan whose button opens OrderActivity. onViewCreated sets up the
 * recycler, its spacing and the observer, and only then calls loadPlans for the first fetch, so
 * viewModel is assigned before that list() call. A Success result with plans replaces the adapter
 * contents, and a Failure switches the recycler to its error view. The fragment stays registered
 * on RxBus from onCreate to onDestroy, and a sign-in event for a user starts a new fetch.
 */
package com.ralvovio.demo.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.ralvovio.common.widget.plus.LoadType
import com.ralvovio.common.widget.recyclerview.LinearLayoutManagerWrapper
import com.ralvovio.common.widget.recyclerview.adapter.AdapterPlus
import com.ralvovio.common.widget.recyclerview.adapter.BaseViewHolder
import com.ralvovio.demo.AppConfig
import com.ralvovio.demo.R
import com.ralvovio.demo.SignStatus
import com.ralvovio.demo.SpaceItemDecoration
import com.ralvovio.presentation.bean.Plan
import com.ralvovio.presentation.remote.RemoteConfigRepository
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.pay.PlanListViewModel
import kotlinx.android.synthetic.main.fragment_main_store_v2b.*
import org.jetbrains.anko.startActivity

// product
class MainStorePageFragment : ParentFragment() {
    /**
     * Assigned in onViewCreated, and every list() call, including those from the refresh, retry
     * and sign-in handlers, goes through it.
     */
    private lateinit var viewModel: PlanListViewModel

    /**
     * A new adapter is created each time the view is created, and it is filled only by Success
     * results that contain at least one plan.
     */
    private lateinit var adapter: ItemAdapter

    companion object {
        /**
         * Attaches an empty argument Bundle, and nothing in this class reads any arguments from
         * it.
         */
        fun newInstance(): MainStorePageFragment {
            val fragment = MainStorePageFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Puts the recycler into its initial-load state before asking the view model; the result
     * reaches the observer set up in onViewCreated.
     */
    private fun loadPlans() {
        recycler.startLoad(LoadType.Get)
        viewModel.list()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from here until the matching unregister call in onDestroy, so sign-in
        // events are received for the whole fragment lifetime.
        RxBus.get().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_store_v2b, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.get().unregister(this)
    }

    @Subscribe(
            tags = [Tag("sign_in_status_changed")],
            thread = EventThread.MAIN_THREAD
    )
    /**
     * Only the User status starts a refetch, and any other status leaves the shown list unchanged.
     * This handler calls list() without startLoad, so the recycler's load state is not set first.
     */
    fun onSignStatusChanged(status: SignStatus) {
        if (status == SignStatus.User) {
            viewModel.list()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recycler.setLayoutManager(LinearLayoutManagerWrapper(context))
        // Each result replaces the whole list instead of adding to it, so load-more paging is
        // turned off.
        recycler.setLoadMoreEnabled(false)
        adapter = ItemAdapter(context!!)
        recycler.setAdapter(adapter)
        // Pull-to-refresh and the error view's retry both refetch the whole list and differ only
        // in the LoadType passed to startLoad.
        recycler.setOnRefreshListener {
            recycler.startLoad(LoadType.Refresh)
            viewModel.list()
        }
        recycler.setOnErrorListener {
            recycler.startLoad(LoadType.Get)
            viewModel.list()
        }
        context?.resources?.run {
            val verticalSpace = getDimensionPixelOffset(R.dimen.sizeMargin)
            // Outside the normal mode the first item also clears the status bar
            val firstItemTopOffset = if (AppConfig.immersiveMode == AppConfig.normalMode) {
                verticalSpace
            } else {
                verticalSpace + context!!
                    .resources
                    .getDimensionPixelOffset(R.dimen.sizeMarginStatusBar)
            }
            // verticalSpace is passed as the first and third arguments and firstItemTopOffset as
            // the second. For example, with a sizeMargin of 16px and a sizeMarginStatusBar of
            // 24px, the second argument becomes 40px outside normal mode.
            recycler.recycler.addItemDecoration(SpaceItemDecoration(
                verticalSpace,
                firstItemTopOffset,
                verticalSpace,
            ))
        }
        viewModel = ViewModelProviders.of(this).get(PlanListViewModel::class.java)
        // The observer handles Success and Failure, and every other Resource case falls through to
        // the empty branch.
        viewModel.observerData(this, Observer {
            when (it) {
                is Resource.Success -> {
                    // A null payload is treated like an empty list, so it leads to the empty view.
                    val items = it.data ?: emptyList()
                    // The adapter is cleared and refilled only when at least one plan arrived.
                    if (items.isEmpty()) {
                        recycler.showEmpty()
                    } else {
                        recycler.showContent()
                        adapter.clear()
                        adapter.addAll(items, false)
                    }
                }
                is Resource.Failure -> recycler.showError()
                else -> {}
            }
        })

        // Called after the observer is attached, so the first result already has a listener.
        loadPlans()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Inflates item_store_plan for each plan and binds it through ItemViewHolder.
     */
    class ItemAdapter(context: Context) : AdapterPlus<Plan>(context) {
        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, inflater: LayoutInflater?)
                : BaseViewHolder<Plan> {
            return ItemViewHolder(createView(R.layout.item_store_plan, parent))
        }

        class ItemViewHolder(view: View) : BaseViewHolder<Plan>(view) {

            /**
             * Created once per holder and refilled on each bind, so a recycled card reuses the
             * same nested adapter.
             */
            private val contentAdapter = ContentAdapter(context)

            init {
                // itemObject is read when the button is clicked, so the plan passed as "data" is
                // the one last bound to this holder.
                itemView.findViewById<Button>(R.id.btnPurchase).setOnClickListener {
                    context.startActivity<OrderActivity>(
                            "data" to itemObject
                    )
                }
                itemView.findViewById<RecyclerView>(R.id.recyclerContent).apply {
                    layoutManager = LinearLayoutManager(this@ItemViewHolder.context)
                    adapter = this@ItemViewHolder.contentAdapter
                    addItemDecoration(SpaceItemDecoration(
                            this@ItemViewHolder.context.resources.getDimensionPixelSize(R.dimen.size_5)))
                }

                // The bottom info is hidden when the store layout type is 5
                itemView.findViewById<Group>(R.id.groupInfoBottom)
                    .visibility = if (RemoteConfigRepository.storeLayoutType == 5) View.GONE else View.VISIBLE
            }

            override fun bind(position: Int, item: Plan) {
                itemView.findViewById<TextView>(R.id.textName).text = item.name
                // The price text is the escaped currency sign, then the price, then the include
                // format in brackets, filled with bandwidth and levelExpire.
                itemView.findViewById<TextView>(R.id.textPrice).text = "\uFFE5${item.price} (${
                    context.getString(
                            R.string.shop_plan_include_format,
                            item.content?.bandwidth,
                            item.content?.levelExpire
                    )
                })"
                // When content is null, the string template inserts the literal text null, for
                // example "Lv.null".
                itemView.findViewById<TextView>(R.id.textLevel).text = "Lv.${item.content?.level}"
                itemView.findViewById<TextView>(R.id.textClient).text = item.content?.connector
                itemView.findViewById<TextView>(R.id.textSpeed).text =
                        "${item.content?.speedLimited}Mbps"
                // Missing fields fall back to "0" here, unlike the level, client and speed texts
                // above.
                itemView.findViewById<TextView>(R.id.textAccountValid).text = context
                    .getString(
                            R.string.shop_plan_config_account_valid_format,
                            item.content?.levelExpire ?: "0"
                    )
                itemView.findViewById<TextView>(R.id.textResetCycle).text = context.getString(R.string.shop_plan_config_account_valid_format, item.content?.reset ?: "0")
                itemView.findViewById<TextView>(R.id.textResetFreq).text =
                    context.getString(
                        R.string.shop_plan_include_format,
                        item.content?.resetValue ?: "0",
                        item.content?.resetExpire ?: "0"
                    )
                contentAdapter.clear()
                // A contentExtra of "a;b;c" becomes three rows, and a missing content or
                // contentExtra passes null to addAll.
                contentAdapter.addAll(item.content?.contentExtra?.split(";"), false)
            }
        }
    }

}
