/*
 * Hosts the main screen as a three-page pager driven by a bottom navigation bar. The adapter
 * creates the connect, store-or-account and account fragments on demand, and keeps them in a
 * sparse array. Page changes mark the matching navigation item and tell every fragment whether it
 * is now visible. Outside the Chinese layout, swiping is disabled and positions after the first
 * collapse onto page 1. The activity stays registered with RxBus from onCreate to onDestroy and
 * passes sign-in events to the base class.
 */
package com.ralvovio.demo.ui

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.ralvovio.common.widget.NoScrollViewPager
import com.ralvovio.demo.AppKeeper
import com.ralvovio.demo.AppUtils
import com.ralvovio.demo.R
import com.ralvovio.demo.SignStatus
import com.ralvovio.presentation.bean.User
import rx.functions.Action1

class MainNewActivity : MainBaseActivity() {

    /**
     * Holds the fragment created for each pager position, and currentFragment reads from it; a
     * slot stays empty until getItem first runs for that position.
     */
    private val fragments = SparseArray<ParentFragment?>()
    private val pagerAdapter: FragmentPagerAdapter = object: FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return 3
        }

        // A stored fragment is reused unless it is detached. Position 0 has an empty branch, so it
        // falls through to the connect fragment, as does any position above 2. In the Chinese
        // layout position 1 is the store page, and otherwise it is another account fragment.
        override fun getItem(position: Int): Fragment {
            val fragment = fragments[position]
            if (null != fragment && !fragments[position]!!.isDetached) {
                return fragments[position]!!
            }
            if (position == 0) { } else if (position == 1) {
                fragments.put(position, (if (AppUtils.isChinese()) MainStorePageFragment.newInstance() else MainMineFragment.newInstance()))
                return fragments[position]!!
            } else if (position == 2) {
                fragments.put(position, MainMineFragment.newInstance())
                return fragments[position]!!
            }
            fragments.put(position, MainConnectFragment3.create())
            return fragments[position]!!
        }

        override fun saveState(): Parcelable? {
            return null
        }
    }
    private val pageChangeListener: ViewPager.SimpleOnPageChangeListener = object: ViewPager.SimpleOnPageChangeListener() {
        // Calling getItem for every position here creates any fragments that don't exist yet, so
        // each page gets exactly one onVisible or onInvisible call.
        override fun onPageSelected(position: Int) {
            var pos = adjustPosition(position)
            val nav = findCachedView(R.id.bottomNavigate) as BottomNavigationView
            // The adjusted position is used as the menu index; outside the Chinese layout a page 2
            // selection maps to item 1.
            val item = nav.menu.getItem(pos)
            item.isChecked = true
            for (i in 0 until pagerAdapter.count) {
                val fragment = pagerAdapter.getItem(i) as ParentFragment
                if (i == pos) {
                    fragment.onVisible()
                } else {
                    fragment.onInvisible()
                }
            }
        }
    }

    // Outside the Chinese layout every page after the first maps to page 1.
    private fun adjustPosition(position: Int): Int {
        return if (position > 0 && !AppUtils.isChinese()) { 1 } else { position }
    }

    /**
     * In the English layout, asking for page 2 shows page 1.
     */
    private fun setCurrentPage(position: Int) {
        val pos = adjustPosition(position)
        (findCachedView(R.id.viewPager) as NoScrollViewPager).setCurrentItem(pos, false)
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        val viewPager = findCachedView(R.id.viewPager) as NoScrollViewPager
        // With a limit of 3, all three pages stay alive when the user moves between them.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(pageChangeListener)
        (findCachedView(R.id.bottomNavigate) as BottomNavigationView).setOnNavigationItemSelectedListener(object: BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(it: MenuItem): Boolean {
                val id = it.itemId
                if (id == R.id.actionConnect) {
                    setCurrentPage(0)
                } else if (id == R.id.actionDiscover) {
                    val channel = AppKeeper.getInstance().channel
                    // For this channel the switch to page 1 happens only inside the callback
                    // passed to runWithUser, not at once.
                    if (channel == "v2b") {
                        runWithUser(object: Action1<User> {
                            override fun call(user: User?) {
                                setCurrentPage(1)
                            }
                        })
                    } else {
                        setCurrentPage(1)
                    }
                } else if (id == R.id.actionAbout) {
                    setCurrentPage(2)
                } else {
                    // For ids that aren't handled, returning false tells BottomNavigationView not
                    // to select the item.
                    return false
                }
                return true
            }
        })
    }

    override val currentFragment: ParentFragment? get() {
        val viewPager = findCachedView(R.id.viewPager) as NoScrollViewPager
        // Returns null if the fragment for the current page hasn't been created yet.
        return fragments[viewPager.currentItem]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findCachedView call, because views found earlier would
        // be missing and remembered as null.
        val contentLayout = if (AppUtils.isChinese()) R.layout.activity_main_new2 else R.layout.activity_main_new2_en
        setContentView(contentLayout)
        RxBus.get().register(this)
        (findCachedView(R.id.viewPager) as NoScrollViewPager).setScrollable(AppUtils.isChinese())
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.get().unregister(this)
    }

    @Subscribe(
        tags = [Tag("sign_in_request")],
        thread = EventThread.MAIN_THREAD
    )
    override fun onSignRequest(event: String) {
        super.onSignRequest(event)
    }

    @Subscribe(
        tags = [Tag("sign_in_status_changed")],
        thread = EventThread.MAIN_THREAD
    )
    override fun onSignStatusChanged(status: SignStatus) {
        super.onSignStatusChanged(status)
    }

    /**
     * This cache is never cleared, because the activity's content view is set once and is kept for
     * the activity's whole life.
     */
    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(id: Int): View? {
        if (null == viewCache) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (null == view) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    companion object
}
