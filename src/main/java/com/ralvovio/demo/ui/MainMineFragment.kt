/*
 * Fills the account page with the signed-in user's name, VIP level, email, avatar, traffic figures
 * and balance, or blanks the name and email when nobody is signed in. Views are found through a
 * per-fragment id cache that lasts while one view hierarchy exists and is emptied in
 * onDestroyView. The fragment joins RxBus only while its view exists, and its sign-in and
 * user-info handlers pass each event to the base class.
 */
package com.ralvovio.demo.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.ralvovio.demo.MathUtils
import com.ralvovio.demo.PriceFormatter
import com.ralvovio.demo.R
import com.ralvovio.demo.SignStatus
import com.ralvovio.demo.UserSession
import com.ralvovio.demo.utils.ImageLoader

class MainMineFragment : MainBaseMineFragment() {

    /**
     * Runs after the base class's own update, and only sets text on views that can be found
     * through findViewCached.
     */
    override fun updateViews() {
        super.updateViews()
        val user = UserSession.getInstance().user
        if (UserSession.getInstance().isLoggedIn) {
            (findViewCached(R.id.textVip) as TextView).text = getString(R.string.user_vip_level_format, user.vipLevel.toString())
            (findViewCached(R.id.textName) as TextView).text = user.userName
            (findViewCached(R.id.textEmail) as TextView).text = "Email: " + user.email
            (findViewCached(R.id.textVipExpireDate) as TextView).text = user.vipExpireDate
            ImageLoader.loadLogo(context, findViewCached(R.id.image) as ImageView?, user.avatar)
            // Index 0 is shown as the total, index 1 as used and index 2 as today's traffic, so
            // the array needs at least three entries.
            val trafficInfoArray = user.traffic
            (findViewCached(R.id.textTrafficTotal) as TextView).text = PriceFormatter.formatTraffic(trafficInfoArray[0])
            (findViewCached(R.id.textTrafficUsed) as TextView).text = PriceFormatter.formatTraffic(trafficInfoArray[1])
            (findViewCached(R.id.textTrafficToday) as TextView).text = PriceFormatter.formatTraffic(trafficInfoArray[2])
            (findViewCached(R.id.textTrafficProgress) as TextView).text =
                PriceFormatter.formatTraffic(trafficInfoArray[1]) + " / " + PriceFormatter.formatTraffic(trafficInfoArray[0])
            val total = trafficInfoArray[0]
            // Used is scaled by 100 before dividing by the total; the divisor comes from
            // MathUtils.max(total, 1), so a used amount of 250 against a total of 1000 gives 25.
            val usedPercent = trafficInfoArray[1] * 100 / MathUtils.max(total, 1)
            val progress = MathUtils.clamp(usedPercent.toInt(), 3)
            (findViewCached(R.id.progressTraffic) as ProgressBar).setProgress(progress)
            (findViewCached(R.id.textMoney) as TextView).text = user.money
        } else {
            (findViewCached(R.id.textName) as TextView).text = ""
            (findViewCached(R.id.textEmail) as TextView).text = ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered per view, not for the whole fragment lifetime, and balanced by the unregister
        // in onDestroyView: the handlers redraw the view.
        RxBus.get().register(this)
    }

    /**
     * Maps a view id to its view for the current view hierarchy; it is created lazily on the first
     * lookup.
     */
    private var viewCache: HashMap<Int, View?>? = null
    companion object {
        fun newInstance(): MainMineFragment{
            return MainMineFragment()
        }
    }

    /**
     * RxBus delivers this tag on the main thread because the base handler may redraw views.
     */
    @Subscribe(
            tags = [Tag("sign_in_status_changed")],
            thread = EventThread.MAIN_THREAD
    )
    override fun onSignStatusChanged(status: SignStatus) {
        super.onSignStatusChanged(status)
    }

    @Subscribe(
            tags = [Tag("user_info_updated")],
            thread = EventThread.MAIN_THREAD
    )
    override fun onUserInfoUpdated(event: String) {
        super.onUserInfoUpdated(event)
    }

    override fun clearCachedViews() {
        if (null != viewCache) {
            viewCache!!.clear()
        }
    }

    /**
     * A null lookup result is stored but still treated as a miss, so the next call searches the
     * hierarchy again. Before a view exists this returns null and caches nothing.
     */
    override fun findViewCached(id: Int): View? {
        if (null == viewCache) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (null == view) {
            val fragmentView = this.view
            if (null == fragmentView) {
                return null
            }
            view = fragmentView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Unregistering first stops bus events from redrawing views while they are being torn down,
     * and clearing the cache afterwards keeps views from this hierarchy from being returned for
     * the next one.
     */
    override fun onDestroyView() {
        RxBus.get().unregister(this)
        super.onDestroyView()
        clearCachedViews()
    }
}
