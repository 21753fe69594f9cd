/*
 * Shows the user's tickets in a pull-to-refresh list where each row has a view button and a close
 * button, and a menu action opens ticket creation. loadTickets puts the recycler into a loading
 * state and asks the list view model for tickets. The result comes back through the observer
 * registered in onCreateContent, which replaces the adapter's contents and switches the recycler
 * between its content, empty and error states. A refresh, an error retry, onRestart and a
 * successful close all load the list again. The holders can call closeViewModel because they are
 * inner classes of the activity.
 */
package com.ralvovio.demo.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvovio.common.widget.plus.LoadType
import com.ralvovio.common.widget.recyclerview.adapter.AdapterPlus
import com.ralvovio.common.widget.recyclerview.adapter.BaseViewHolder
import com.ralvovio.demo.DimenIds
import com.ralvovio.demo.IdRes
import com.ralvovio.demo.LayoutIds
import com.ralvovio.demo.MenuIds
import com.ralvovio.demo.PriceFormatter
import com.ralvovio.demo.SpaceItemDecoration
import com.ralvovio.demo.TicketStatusFormatter
import com.ralvovio.demo.widget.plus.PlusDefaultRecyclerView
import com.ralvovio.presentation.bean.Ticket
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.user.TicketCloseViewModel
import com.ralvovio.presentation.vm.user.TicketListViewModel
import org.jetbrains.anko.internals.AnkoInternals

class TicketListActivity : ParentActivity() {
    private lateinit var listViewModel: TicketListViewModel
    private lateinit var closeViewModel: TicketCloseViewModel
    /**
     * Nullable and assigned inside the apply block when the recycler's adapter is created, so the
     * list observer can reach it through this field.
     */
    private var adapter: TicketAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_ticket_list)
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)

        findViewById<PlusDefaultRecyclerView>(IdRes.recycler).let {
            it.layoutManager =
                LinearLayoutManager(baseActivity())
            val padding = baseActivity()
                .resources.getDimensionPixelOffset(DimenIds.sizeMarginSmall2)
            it.recycler.addItemDecoration(
                SpaceItemDecoration(
                    padding,
                    padding,
                    padding
                )
            )
            // Paging is off because each list() call is treated as the full set of tickets.
            it.setLoadMoreEnabled(false)
            // A pull-to-refresh passes true and so starts LoadType.Refresh, while an error retry
            // below starts LoadType.Get.
            it.setOnRefreshListener {
                loadTickets(true)
            }
            it.setOnErrorListener {
                loadTickets()
            }
            it.adapter = TicketAdapter(baseActivity()).apply {
                adapter = this
            }
        }

        listViewModel =
            ViewModelProviders.of(this).get(TicketListViewModel::class.java).apply {
                observerData(this@TicketListActivity, Observer {
                    when (it) {
                        is Resource.Success -> {
                            // Clearing before addAll replaces the whole list on each result, so
                            // reloads after a close or restart do not duplicate rows.
                            adapter?.clear()
                            adapter?.addAll(it.data, false)
                            // 处理空数据列表
                            if (it.data?.isEmpty() == true) {
                                findViewById<PlusDefaultRecyclerView>(IdRes.recycler).showEmpty()
                            } else {
                                findViewById<PlusDefaultRecyclerView>(IdRes.recycler).showContent()
                            }
                        }
                        is Resource.Failure -> {
                            findViewById<PlusDefaultRecyclerView>(IdRes.recycler).showError()
                        }
                        else -> {}
                    }
                })
            }

        closeViewModel =
            ViewModelProviders.of(this).get(TicketCloseViewModel::class.java).apply {
                view = this@TicketListActivity
                observerData(this@TicketListActivity, Observer {
                    when (it) {
                        is Resource.Success -> {
                            // Reloading after a successful close rebinds the row, and bind then
                            // hides the close button for the now-closed ticket.
                            loadTickets()
                        }
                        else -> {}
                    }
                })
            }

        loadTickets()
    }

    /**
     * startLoad runs before list() so the recycler is already in a loading state when the result
     * reaches the observer.
     */
    private fun loadTickets(refresh: Boolean = false) {
        findViewById<PlusDefaultRecyclerView>(IdRes.recycler).startLoad(
            if (refresh) LoadType.Refresh else
                LoadType.Get
        )
        listViewModel.list()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(MenuIds.menu_ticket, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The item id is not checked, so selecting any menu item opens TicketCreateActivity.
        AnkoInternals.internalStartActivity(this, TicketCreateActivity::class.java, emptyArray<Pair<String, Any?>>())
        return super.onOptionsItemSelected(item)
    }

    override fun onRestart() {
        super.onRestart()

        // Coming back from another activity, such as the create or detail screen, reloads the list
        // in refresh mode.
        loadTickets(true)
    }

    /**
     * Declared inner so its holders can use closeViewModel from the enclosing activity.
     */
    inner class TicketAdapter(context: Context) : AdapterPlus<Ticket>(context) {

        override fun onCreateViewHolder(
            group: ViewGroup?,
            viewType: Int,
            inflater: LayoutInflater?
        ): BaseViewHolder<Ticket> {
            return TicketViewHolder(createView(LayoutIds.item_ticket, group))
        }

        inner class TicketViewHolder(view: View) : BaseViewHolder<Ticket>(view) {

            /**
             * The listeners are set once per holder. They read itemObject when clicked, so after
             * recycling they act on the ticket bound at that moment.
             */
            init {
                itemView.findViewById<Button>(IdRes.btnView).setOnClickListener {
                    // The ticket bound at click time is passed to TicketActivity under the "data"
                    // extra.
                    AnkoInternals.internalStartActivity(
                        context,
                        TicketActivity::class.java,
                        arrayOf("data" to itemObject)
                    )
                }

                itemView.findViewById<Button>(IdRes.btnClose).setOnClickListener {
                    closeViewModel.close(itemObject.id)
                }
            }

            override fun bind(position: Int, item: Ticket?) {
                // A null item still produces text, because Kotlin string concatenation turns null
                // into "null": the result is "#null - null".
                itemView.findViewById<TextView>(IdRes.textName).text = "#" + item?.id + " - " +
                        item?.title
                itemView.findViewById<TextView>(IdRes.textDate).text =
                    PriceFormatter.formatDate(item?.createDate?.time)
                itemView.findViewById<TextView>(IdRes.textStatus).text =
                    if (item != null) TicketStatusFormatter.format(item) else null

                itemView.findViewById<Button>(IdRes.btnClose).apply {
                    // The button is hidden only for a ticket that is closed; for a null item or an
                    // open ticket it stays visible.
                    visibility = if (item != null && item.isClosed) View.GONE else View.VISIBLE
                }
            }
        }

    }
}
