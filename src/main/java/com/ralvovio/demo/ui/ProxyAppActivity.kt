/*
 * Lets the user pick which installed apps go into VpnController's proxy app list, and keeps that
 * choice up to date there. At creation the saved package list seeds the adapter's
 * selectedPackages. Then loadApps runs on an IO thread, marks and sorts the entries, and hands
 * them to the adapter on the main thread. selectedPackages is the shared state: row taps, the
 * search filter and the overflow menu's auto and reset actions all read or change it, and
 * saveSelectedApps writes the matching entries back. appList keeps the full set, while the
 * adapter's own list holds only what the current search shows.
 */
package com.ralvovio.demo.ui

import android.content.Context
import android.icu.text.Collator
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import com.ralvovio.common.widget.recyclerview.adapter.AdapterPlus
import com.ralvovio.common.widget.recyclerview.adapter.BaseViewHolder
import com.ralvovio.connect.AppEntry
import com.ralvovio.connect.VpnController
import com.ralvovio.demo.R
import com.ralvovio.demo.StringUtils
import com.ralvovio.presentation.remote.RemoteConfigRepository
import java.util.Comparator
import java.util.Locale
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ProxyAppActivity : ParentActivity() {

    /**
     * Filled by findViewCached and keyed by view id; entries are never removed, so each id is
     * looked up in the layout once.
     */
    private val viewCache = HashMap<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_proxy_app)
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)

        (findViewCached(R.id.switchProxy) as SwitchCompat).isChecked = VpnController.instance.isProxyApp
        (findViewCached(R.id.switchProxy) as SwitchCompat).setOnCheckedChangeListener { _, isChecked ->
            VpnController.instance.setProxyApp(isChecked)
            // Rows read isProxyApp in bind to enable themselves and to check their switch, so
            // every row must rebind after the toggle.
            adapter.notifyDataSetChanged()
        }

        (findViewCached(R.id.recycler) as androidx.recyclerview.widget.RecyclerView).layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        // The lateinit adapter is assigned here; the switch listener above refers to it but only
        // runs on a later change.
        adapter = ProxyAppAdapter(context)
        (findViewCached(R.id.recycler) as androidx.recyclerview.widget.RecyclerView).adapter = adapter
        val value = VpnController.instance.proxyAppList
        // The saved list holds one package name per line; splitting it seeds the selection before
        // the apps load, so containsApp can mark them.
        adapter.selectedPackages.addAll(value.lines())
        showLoading()
        VpnController.instance.loadApps()
                .doOnNext { proxyApps: List<AppEntry> ->
                    adapter.appList.clear()
                    adapter.appList.addAll(proxyApps)
                }
                .map { appEntries ->
                    appEntries.forEach { entry -> entry.setSelected(containsApp(entry)) }
                    // Both are stable list sorts, so the second one decides the order, and the
                    // label order from the first only breaks ties that AppEntry.compareTo leaves
                    // equal.
                    appEntries.sortWith(LabelComparator())
                    appEntries.sortWith(NaturalOrderComparator())
                    return@map appEntries
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    adapter.setList(it, false)
                    hideLoading()
                }, {
                    it.printStackTrace()
                })

        (findViewCached(R.id.search) as SearchView).onActionViewExpanded()
        (findViewCached(R.id.search) as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Filtering runs asynchronously on every keystroke; an empty query brings back the
                // whole of appList.
                adapter.filter.filter(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit handling to the SearchView; the list is already
                // filtered by onQueryTextChange.
                return false
            }

        })

        (findViewCached(R.id.actionMore) as ImageView).setOnClickListener { v ->
            val pop = PopupMenu(context, v)
            pop.menuInflater.inflate(R.menu.menu_proxy_app, pop.menu)
            pop.show()
            pop.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    when (item.itemId) {
                        R.id.actionAuto -> {
                            // The selection is cleared and an empty list is saved first, so only
                            // apps named in the remote list end up selected.
                            resetSelection()
                            // Setting the switch below fires its change listener only when the
                            // state differs, which repeats setProxyApp(true) and refreshes the
                            // rows.
                            VpnController.instance.setProxyApp(true)
                            VpnController.instance.setProxyAppList("")

                            (findViewCached(R.id.switchProxy) as SwitchCompat).isChecked = true
                            showLoading()
                            // If the fetch fails, nothing is re-selected and the empty list saved above
                            // stays in place.
                            RemoteConfigRepository.fetchProxyListSources
                                    .subscribe({ packages ->
                                        adapter.list
                                                .forEach {
                                                    // Only entries in the adapter's displayed list are
                                                    // checked against the remote packages; each match is
                                                    // both flagged and added to selectedPackages.
                                                    if (it.packageName in packages) {
                                                        it.setSelected(true)
                                                        adapter.selectedPackages.add(it.packageName)
                                                    }
                                                }
                                        // Reorders by AppEntry's natural order alone; the label
                                        // order set by resetSelection remains for ties.
                                        adapter.list.sortWith(NaturalOrderComparator())
                                        // Persists the new selection from the full appList before
                                        // the rows redraw.
                                        saveSelectedApps()
                                        hideLoading()
                                        adapter.notifyDataSetChanged()
                                    }, {
                                        hideLoading()
                                    })
                            return true
                        }
                        R.id.actionReset -> {
                            resetSelection()
                            VpnController.instance.setProxyApp(false)
                            // The saved list is emptied together with the in-memory selection, and
                            // the switch change below refreshes the rows if it was on.
                            VpnController.instance.setProxyAppList("")
                            (findViewCached(R.id.switchProxy) as SwitchCompat).isChecked = false

                            return true
                        }
                    }
                    return false
                }
            })
        }
    }

    /**
     * Clears the selection in memory and on each displayed entry, and sorts by label. It then
     * reruns the filter with an empty query so the list is rebuilt from the whole appList with
     * nothing selected. It does not save; callers store the empty list themselves.
     */
    private fun resetSelection() {
        adapter.selectedPackages.clear()
        adapter.list.forEach { entry -> entry.setSelected(false) }
        adapter.list.sortWith(LabelComparator())
        adapter.filter.filter("")
    }

    private fun containsApp(entry: AppEntry): Boolean {
        // Selection is decided by package name alone, so entries sharing a package name are
        // selected together.
        return adapter.selectedPackages.contains(entry.packageName)
    }

    private fun saveSelectedApps() {
        // Walks the full appList, not the filtered rows, so apps hidden by a search keep their
        // state; the filtering runs on the calling thread and saveApps on an IO thread.
        Observable.from(adapter.appList)
                .filter { containsApp(it) }
                .toList()
                .observeOn(Schedulers.io())
                .subscribe {
                    VpnController.instance.saveApps(it)
                }
    }

    /**
     * Assigned in onCreateContent; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ProxyAppAdapter

    /**
     * Orders apps by their label using Chinese collation rules.
     */
    class LabelComparator : Comparator<AppEntry> {
        override fun compare(o1: AppEntry?, o2: AppEntry?): Int {
            // Uses android.icu's Collator from API 24, where it exists, and java.text's below
            // that.
            return if (Build.VERSION.SDK_INT >= 24)
                Collator.getInstance(Locale.CHINA).compare(o1?.label, o2?.label)
            else
                java.text.Collator.getInstance(Locale.CHINA).compare(o1?.label, o2?.label)
        }
    }

    /**
     * Orders apps by their natural ordering.
     */
    class NaturalOrderComparator : Comparator<AppEntry> {
        override fun compare(o1: AppEntry?, o2: AppEntry?): Int {
            // A null first entry counts as equal to anything; otherwise the result comes from
            // AppEntry.compareTo.
            return o1?.compareTo(o2) ?: 0
        }
    }

    inner class ProxyAppAdapter(context: Context) : AdapterPlus<AppEntry>(context), Filterable {

        /**
         * Every loaded app, unfiltered; the adapter's own list holds only the rows shown.
         */
        val appList: MutableList<AppEntry> = ArrayList()

        /**
         * Package names of the selected apps, the one source of selection that containsApp, bind
         * and saveSelectedApps read.
         */
        val selectedPackages = HashSet<String>()

        override fun getFilter(): Filter {
            return this.appFilter
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): BaseViewHolder<AppEntry> {
            val view = createView(R.layout.item_proxy_app, parent)
            return ProxyAppViewHolder(view)
        }

        private val appFilter = object : Filter() {
            // Runs on the Filter's worker thread. Matching is case-sensitive on label or package
            // name: for the query "map", a package com.example.maps matches, while a label Maps
            // alone does not. An empty query keeps every app. Results are then re-marked from
            // selectedPackages and sorted the same way as at load.
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val results = FilterResults()
                val list = ArrayList<AppEntry>()
                if (!StringUtils.isEmpty(appList) && !TextUtils.isEmpty(constraint)) {

                    appList.forEach {
                        try {
                            if (it.label.toString().contains(constraint, false) || it.packageName.contains(constraint, false))
                                list.add(it)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                } else {
                    list.addAll(appList)
                }

                list.forEach { entry -> entry.setSelected(containsApp(entry)) }
                list.sortWith(LabelComparator())
                list.sortWith(NaturalOrderComparator())
                results.values = list
                results.count = list.size
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Runs on the main thread; the adapter is emptied and then refilled with the
                // filtered list.
                this@ProxyAppAdapter.clear()

                try {
                    this@ProxyAppAdapter.setList(results.values as List<AppEntry>, false)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

        }

        inner class ProxyAppViewHolder(itemView: View) : BaseViewHolder<AppEntry>(itemView) {
            init {
                // A tap toggles the package in selectedPackages, redraws this row and saves at
                // once; rows disabled in bind get no clicks, so toggling only works while the
                // proxy switch is on.
                itemView.setOnClickListener {
                    if (containsApp(itemObject)) {
                        this@ProxyAppAdapter.selectedPackages.remove(itemObject.packageName)
                    } else {
                        this@ProxyAppAdapter.selectedPackages.add(itemObject.packageName)
                    }

                    this@ProxyAppAdapter.refreshItem(itemObject)
                    saveSelectedApps()

                }
            }

            override fun bind(position: Int, proxyApp: AppEntry) {
                // With the proxy setting off every switch reads unchecked, though selectedPackages
                // keeps its entries.
                itemView.isEnabled = VpnController.instance.isProxyApp
                itemView.findViewById<ImageView>(R.id.image).setImageDrawable(proxyApp.icon)
                itemView.findViewById<TextView>(R.id.textName).setText(proxyApp.label)
                itemView.findViewById<TextView>(R.id.textPackage).setText(proxyApp.packageName)
                itemView.findViewById<SwitchCompat>(R.id.switchEnable).isChecked = VpnController.instance.isProxyApp && containsApp(proxyApp)
            }
        }

    }

    /**
     * Looks up a view by id, caching the result.
     */
    private fun findViewCached(id: Int): View {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            viewCache[id] = view
        }
        return view
    }

}
