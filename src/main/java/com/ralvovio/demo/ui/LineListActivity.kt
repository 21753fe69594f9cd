/*
 * Lists the lines known to VpnController, lets the user run a speed or ping test on each, and
 * makes the tapped line the current one. Lines come from VpnController's cached list when it has
 * one, otherwise from LineListViewModel, whose Success results go through showLines to be sorted,
 * selected and scrolled to. Each row's test follows a state stored on the Line: a click or a menu
 * action sets Request, the next bind of that row turns Request into Running and starts the
 * measurement, and the result sets Finish and rebinds the row to show it. Tapping a row stores it
 * as the current line, posts "line_changed" on RxBus and closes the screen.
 */
package com.ralvovio.demo.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProviders
import com.hwangjr.rxbus.RxBus
import com.ralvovio.common.widget.plus.LoadType
import com.ralvovio.common.widget.plus.OnRefreshListener
import com.ralvovio.common.widget.recyclerview.LinearLayoutManagerWrapper
import com.ralvovio.common.widget.recyclerview.adapter.AdapterPlus
import com.ralvovio.common.widget.recyclerview.adapter.ViewHolderPlus
import com.ralvovio.connect.Line
import com.ralvovio.connect.Line.Companion.TestState
import com.ralvovio.connect.VpnController
import com.ralvovio.demo.ActivityHooks
import com.ralvovio.demo.CollectionUtils
import com.ralvovio.demo.ComparatorUtils
import com.ralvovio.demo.Logger
import com.ralvovio.demo.MathUtils
import com.ralvovio.demo.PriceFormatter
import com.ralvovio.demo.R
import com.ralvovio.demo.SpaceItemDecoration
import com.ralvovio.demo.StringUtils
import com.ralvovio.demo.getDisplayName
import com.ralvovio.demo.getLocationFlag
import com.ralvovio.demo.getLocationName
import com.ralvovio.demo.utils.ImageLoader
import com.ralvovio.demo.utils.NetworkUtils
import com.ralvovio.demo.widget.plus.PlusDefaultRecyclerView
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.user.LineListViewModel
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1

class LineListActivity : ParentActivity() {
    /**
     * Assigned in onCreateContent, so loadLines and the refresh listener must not run before that.
     */
    private lateinit var viewModel: LineListViewModel
    /**
     * Created in onCreateContent; every use goes through ?. so calls made before then do nothing.
     */
    private var adapter: LineAdapter? = null

    /**
     * Asks the view model to fetch and shows the list's loading state; the lines arrive later
     * through the observer registered in onCreateContent, not as a return value.
     */
    private fun loadLines(refresh: Boolean) {
        viewModel.list()
        findViewById<PlusDefaultRecyclerView>(R.id.recycler)
            .startLoad(if (refresh) LoadType.Refresh else LoadType.Get)
    }

    /**
     * Called with both cached and freshly loaded lines. An empty list shows the empty view,
     * selects nothing and scrolls to 0.
     */
    private fun showLines(lines: List<Line>) {
        if (StringUtils.isEmpty(lines)) {
            findViewById<PlusDefaultRecyclerView>(R.id.recycler).showEmpty()
        } else {
            findViewById<PlusDefaultRecyclerView>(R.id.recycler).showContent()
            ActivityHooks.onLoaded(this)
        }
        if (lines.size > 1) {
            // Rows are compared by type alone through LineTypeComparator; the list passed here is
            // the same object given to setList below.
            CollectionUtils.sort(lines, LineTypeComparator<Any>())
        }
        adapter?.setList(lines, false)
        // Select the current line, falling back to the first one
        val index = MathUtils.max(VpnController.instance.let { it.getCurrentLine()?.let { lines.indexOf(it) } ?: 0 }, 0)
        // Worked cases: no current line gives 0 through the elvis, a current line missing from the
        // list gives indexOf -1 which max lifts to 0, so the first line is chosen; an empty list
        // fails this check.
        if (lines.isNotEmpty() && lines.size > index) {
            adapter?.selectedId = lines[index].id
            // When the old current line was not found, this makes the first line the current one
            // in VpnController as well.
            VpnController.instance.setCurrentLine(lines[index])
        }
        // Keeps two rows above the selected one in view: index 5 scrolls to position 3, while
        // index 0 or 1 scrolls to 0.
        findViewById<PlusDefaultRecyclerView>(R.id.recycler).recycler.scrollToPosition(MathUtils.max(0, index - 2))
    }

    /**
     * Returns null for a null line; otherwise the average ping to the line's host and port, with
     * any error turned into the value -1.
     */
    private fun createPingObservable(line: Line?): Observable<Int>? {
        return line?.run {
            NetworkUtils.pingAverage(host, port).onErrorResumeNext(PingErrorMapper)
        }
    }

    /**
     * Replaces any error with a single -1, so a failed ping reaches the subscriber's value
     * callback and bind shows it in the failure color.
     */
    object PingErrorMapper : Func1<Throwable, Observable<out Int>> {
        override fun call(t: Throwable?): Observable<out Int> {
            return Observable.just(-1)
        }
    }

    /**
     * Sets up the recycler before registering the observer, so showLines can always find a ready
     * adapter.
     */
    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        findViewById<PlusDefaultRecyclerView>(R.id.recycler).setLayoutManager(LinearLayoutManagerWrapper(this))
        // The whole list arrives in one load, so paging is off; pulling down refreshes it instead.
        findViewById<PlusDefaultRecyclerView>(R.id.recycler).setLoadMoreEnabled(false)
        findViewById<PlusDefaultRecyclerView>(R.id.recycler).setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh() {
                loadLines(true)
            }

        })
        adapter = LineAdapter(this)
        findViewById<PlusDefaultRecyclerView>(R.id.recycler).setAdapter(adapter)

        val spacing = baseActivity().resources.getDimensionPixelOffset(R.dimen.sizeMarginSmall2)
        findViewById<PlusDefaultRecyclerView>(R.id.recycler).recycler.addItemDecoration(
            SpaceItemDecoration(
                spacing,
                spacing,
                spacing
            )
        )
        // With no change animation, the frequent refreshItem calls during a test swap row content
        // at once instead of cross-fading.
        findViewById<PlusDefaultRecyclerView>(R.id.recycler).recycler.itemAnimator?.changeDuration = 0

        viewModel = ViewModelProviders.of(this).get(LineListViewModel::class.java)
        // Registered with this activity as lifecycle owner, so results are only delivered while
        // the screen is alive.
        viewModel.observerData(this, { data ->
            when (data) {
                is Resource.Success -> {
                    // Cleared first so a refresh replaces the old rows rather than adding to them.
                    adapter?.clear()
                    data.data?.let { showLines(it) }
                    data.data?.forEach {
                        Logger.log(it.name + " " + it.host + " " + it.port)
                    }
                }
                is Resource.Failure -> {
                    findViewById<PlusDefaultRecyclerView>(R.id.recycler).showError()
                }
                else -> {}
            }
        })
        val lines = VpnController.instance.lines
        // Cached lines are shown at once without a fetch; a pull to refresh still loads from the
        // view model.
        if (!lines.isNullOrEmpty()) {
            showLines(CollectionUtils.toList(lines))
        } else {
            loadLines(false)
        }
        ActivityHooks.onContentCreated(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreateContent looks up R.id.recycler, so it relies on this layout being in place.
        setContentView(R.layout.activity_line_list)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_line_list, menu)
        // Returning true shows the menu with its speed and ping actions.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityHooks.onDestroy(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Marks every line to be tested again, by ping or by speed
        fun requestTest(isPing: Boolean) {
            // Nothing to test when the list is empty; a null adapter gives null here, which
            // passes, and the loop below then does nothing.
            if (adapter?.getList()?.isEmpty() == true) {
                return
            }

            // Tests are refused while a connection is up, and the user is told why.
            if (VpnController.instance.isConnected()) {
                showToast(R.string.connect_line_delay_connected)
                return
            }
            adapter?.getList()?.forEach {
                val state = TestState.Request
                if (isPing) it.pingState = state
                else it.speedState = state
            }
            // Rebinding every row lets bind see Request and start each test; rows already Running
            // are also set back to Request and tested again.
            adapter?.notifyDataSetChanged()
        }

        when (item.itemId) {
            R.id.actionSpeed -> requestTest(false)
            R.id.actionPing -> requestTest(true)
        }
        // The super result is returned even for the two handled items.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        ActivityHooks.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        ActivityHooks.onResume(this)
    }

    /**
     * Casts both items to Line, so it must only be used on lists of Line; any other element throws
     * ClassCastException.
     */
    class LineTypeComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return ComparatorUtils.compare((o1 as Line).type, (o2 as Line).type)
        }
    }

    inner class LineAdapter(context: Context) : AdapterPlus<Line>(context) {
        /**
         * -1 matches no line unless a line has that id; rows whose id equals it use the selected
         * layout and card color.
         */
        var selectedId = -1L

        override fun onCreateViewHolder(parent: ViewGroup?, type: Int, inflater: LayoutInflater?): ViewHolderPlus<Line> {
            // The list order must match getItemViewType: index 0 is the normal row and index 1 the
            // selected row.
            val layouts = CollectionUtils.asList(arrayOf(R.layout.item_line_new, R.layout.item_line_new_selected))
            return LineViewHolder(createView(layouts[type], parent))
        }

        override fun getItemViewType(position: Int): Int {
            return if (getList()[position].id == selectedId) {
                1
            } else {
                0
            }
        }

        /**
         * Binds one Line and drives its speed and ping test states; every click handler reads
         * itemObject at click time, so it acts on the line currently bound to the row.
         */
        inner class LineViewHolder(view: View?) : ViewHolderPlus<Line>(view) {
            /**
             * These colors are indexed by the ping level computed in bind: 0 to 3 by rising
             * latency, and 4 for a failed ping.
             */
            private val pingColors = intArrayOf(
                Color.parseColor("#29b6f6"),
                Color.parseColor("#43A047"),
                Color.parseColor("#FFAB40"),
                Color.parseColor("#ff5237"),
                Color.parseColor("#66000000")
            )

            init {
                itemView.findViewById<ImageView>(R.id.btnSpeed).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val item = itemObject
                        // A test already running is not started twice; from None or Finish it is
                        // requested again.
                        if (item.speedState == TestState.Running) {
                            return
                        }
                        item.speedState = TestState.Request
                        // The refresh is posted so the rebind that starts the test runs after this
                        // click returns.
                        Handler().post { this@LineAdapter.refreshItem(item) }
                    }

                })
                itemView.findViewById<TextView>(R.id.textSpeed).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val item = itemObject
                        if (item.speedState == TestState.Running) {
                            return
                        }
                        item.speedState = TestState.Request
                        Handler().post { this@LineAdapter.refreshItem(item) }
                    }

                })
                // Same flow as the speed controls, but for the ping state.
                itemView.findViewById<TextView>(R.id.btnPing).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val item = itemObject
                        if (item.pingState == TestState.Running) {
                            return
                        }
                        item.pingState = TestState.Request
                        Handler().post { this@LineAdapter.refreshItem(item) }
                    }

                })
                itemView.findViewById<TextView>(R.id.textPing).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val item = itemObject
                        if (item.pingState == TestState.Running) {
                            return
                        }
                        item.pingState = TestState.Request
                        Handler().post { this@LineAdapter.refreshItem(item) }
                    }

                })
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The new selection also becomes VpnController's current line, and other
                        // listeners learn of it through the "line_changed" event before the screen
                        // closes.
                        selectedId = itemObject.id
                        VpnController.instance.setCurrentLine(itemObject)
                        RxBus.get().post("line_changed", "")
                        finish()
                    }
                })
            }

            /**
             * Called on every rebind, including the ones the test flow posts, so side effects here
             * run each time a row is redrawn in the Request state.
             */
            override fun bind(position: Int, item: Line) {
                itemView.tag = item
                itemView.findViewById<TextView>(R.id.textName).text = item.getDisplayName()
                itemView.findViewById<TextView>(R.id.textLocation).text = item.getLocationName()
                val ctx = getContext()
                ImageLoader.loadCircleImage(ctx, itemView.findViewById(R.id.imageFlag), item.getLocationFlag())
                // The selected row gets its own card color in addition to its own layout.
                itemView.findViewById<CardView>(R.id.contentPanel).setCardBackgroundColor(
                    ctx.resources.getColor(
                        if (selectedId == item.id) {
                            R.color.colorPrimaryLight
                        } else {
                            R.color.colorCardLine
                        }
                    )
                )
                // Icon by line type
                val resId = when (item.type) {
                    // Each pair of type values shares one icon; types not listed show a
                    // transparent image.
                    1, 11 -> {
                        R.drawable.draw_vector_line_ss
                    }
                    2, 12 -> {
                        R.drawable.draw_vector_line_ssr
                    }
                    3, 5, 13, 15 -> {
                        R.drawable.draw_vector_line_v2
                    }
                    6, 16 -> {
                        R.drawable.draw_vector_line_tj
                    }
                    else -> {
                        R.drawable.transparent
                    }
                }
                itemView.findViewById<ImageView>(R.id.imageType).setImageResource(resId)
                // Request leaves the views untouched in this pass: it switches to Running and
                // posts a refresh, so the following bind shows the progress bar.
                when (item.speedState) {
                    TestState.None -> {
                        itemView.findViewById<TextView>(R.id.textSpeed).visibility = View.INVISIBLE
                        itemView.findViewById<ProgressBar>(R.id.progressSpeed).visibility = View.INVISIBLE
                        itemView.findViewById<ImageView>(R.id.btnSpeed).visibility = View.VISIBLE
                    }
                    TestState.Request -> {
                        item.speedState = TestState.Running
                        Handler().post { this@LineAdapter.refreshItem(item) }

                        // If measureLatency gives no observable, no test is started.
                        VpnController.instance.measureLatency(item)?.let { observable ->
                            // The test answers on its own thread; the results are handled on the main
                            // one, where Handler() has a looper.
                            observable.observeOn(AndroidSchedulers.mainThread()).subscribe({ res ->
                                item.speed = res
                                item.speedState = TestState.Finish
                                Handler().post { this@LineAdapter.refreshItem(item) }
                            }, { err ->
                                item.speed = -1
                                item.speedState = TestState.Finish
                                Handler().post { this@LineAdapter.refreshItem(item) }
                            })
                        }
                    }
                    TestState.Running -> {
                        itemView.findViewById<TextView>(R.id.textSpeed).visibility = View.INVISIBLE
                        itemView.findViewById<ProgressBar>(R.id.progressSpeed).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.btnSpeed).visibility = View.INVISIBLE
                    }
                    TestState.Finish -> {
                        itemView.findViewById<TextView>(R.id.textSpeed).visibility = View.VISIBLE
                        itemView.findViewById<ProgressBar>(R.id.progressSpeed).visibility = View.INVISIBLE
                        itemView.findViewById<ImageView>(R.id.btnSpeed).visibility = View.INVISIBLE
                        // A finished test hides the button; tapping the result text starts a new
                        // test.
                        itemView.findViewById<TextView>(R.id.textSpeed).text = PriceFormatter.format(item.speed)
                    }
                    else -> {
                    }
                }
                when (item.pingState) {
                    TestState.None -> {
                        itemView.findViewById<TextView>(R.id.textPing).visibility = View.INVISIBLE
                        itemView.findViewById<ProgressBar>(R.id.progressPing).visibility = View.INVISIBLE
                        itemView.findViewById<TextView>(R.id.btnPing).visibility = View.VISIBLE
                    }
                    // Mirrors the speed test, using createPingObservable instead of
                    // measureLatency.
                    TestState.Request -> {
                        item.pingState = TestState.Running
                        Handler().post {
                            this@LineAdapter.refreshItem(
                                item
                            )
                        }
                        // No observeOn is applied here, unlike the speed test, so these callbacks
                        // run on the thread that pingAverage emits on.
                        createPingObservable(item)?.subscribe({ res ->
                            item.ping = res.toLong()
                            item.pingState = TestState.Finish
                            Handler().post { this@LineAdapter.refreshItem(item) }
                        }, { err ->
                            item.ping = -1
                            item.pingState = TestState.Finish
                            Handler().post { this@LineAdapter.refreshItem(item) }
                        })
                    }
                    TestState.Running -> {
                        itemView.findViewById<TextView>(R.id.textPing).visibility = View.INVISIBLE
                        itemView.findViewById<ProgressBar>(R.id.progressPing).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.btnPing).visibility = View.INVISIBLE
                    }
                    TestState.Finish -> {
                        itemView.findViewById<TextView>(R.id.textPing).visibility = View.VISIBLE
                        itemView.findViewById<ProgressBar>(R.id.progressPing).visibility = View.INVISIBLE
                        itemView.findViewById<TextView>(R.id.btnPing).visibility = View.INVISIBLE
                        itemView.findViewById<TextView>(R.id.textPing).text = PriceFormatter.format(item.ping)
                        // Color index: 0..2 for growing ping, 3 above 500, 4 for a failed ping
                        val level = item.ping
                            .let { if (it == -1L) 4 else if (it <= 100) 0 else if (it <= 200) 1 else if (it <= 500) 2 else 3 }
                        itemView.findViewById<TextView>(R.id.textPing).setTextColor(pingColors[level])
                    }
                }
            }

        }
    }

    companion object {
        private val COLOR_BLUE = Color.parseColor("#197DBF")
        private val COLOR_PINK = Color.parseColor("#BF197D")
        private val COLOR_LIGHT_BLUE = Color.parseColor("#409ed7")
    }
}
