package com.ralvovio.demo.ui

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.bravilin.shadowsocksr.SsrVpnService
import com.ralvovio.presentation.Backend
import com.ralvovio.presentation.Backend.data
import com.ralvovio.presentation.Backend.result
import com.ralvovio.presentation.bean.PayRequestEditor
import com.ralvovio.presentation.bean.PayType
import com.ralvovio.presentation.bean.PurchaseEditor
import com.ralvovio.presentation.vm.pay.PayRequestViewModel
import com.ralvovio.presentation.vm.pay.PurchaseViewModel
import com.ralvovio.presentation.vm.user.UserInfoViewModel
import com.ralvovio.presentation.vm.user.UserSignInViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Screens opened as the app opens them, against the backend stand-in, signed in as a new user. */
object Screens {
    val app get() = RuntimeEnvironment.getApplication()

    fun signedIn(): String {
        Backend.connect()
        val email = Backend.signUp()
        UserInfoViewModel(app).result { info() }.data()
        return email
    }

    /** A paid recharge of the amount, as the user pays it at the provider. */
    fun recharge(amount: String) {
        val payment = PayRequestViewModel(app).result {
            get(PayRequestEditor().apply {
                price = amount
                payType = PayType.alipay()
            })
        }.data()!!
        Backend.server.markPaid(payment.payId)
        UserInfoViewModel(app).result { info() }.data()
    }

    /** A VIP with a plan that has not expired: the one who may connect. */
    fun buyPlan() {
        recharge("10")
        PurchaseViewModel(app).result { purchase(PurchaseEditor().apply { planId = "1" }) }.data()
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    /** The activity the screen started last, opened. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = org.robolectric.Shadows.shadowOf(from).nextStartedActivity
        check(intent.component?.className == type.name) { "started $intent" }
        return open(type, intent)
    }

    fun idle() = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()

    fun click(root: View, id: Int) = check(root.findViewById<View>(id).performClick())

    fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    fun rows(recycler: RecyclerView) = recycler.adapter?.itemCount ?: 0

    /** Lays the list out and gives the row at the position. */
    fun row(recycler: RecyclerView, position: Int): View {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** The screens' loading spinners (LoadingHelper's dialogs) were shown, and none is left up. */
    fun loadingShownAndHidden(): Boolean {
        val loading = ShadowDialog.getShownDialogs().filter { it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) is ProgressBar }
        return loading.isNotEmpty() && loading.none { it.isShowing }
    }

    fun waitForToast(text: String) = Backend.waitFor { ShadowToast.getTextOfLatestToast() == text }

    fun string(id: Int, vararg args: Any): String = app.getString(id, *args)

    fun <T : androidx.lifecycle.ViewModel> viewModel(activity: androidx.fragment.app.FragmentActivity, type: Class<T>) =
        ViewModelProviders.of(activity).get(type)

    /** Home and its connect screen sign in again by themselves: their answers land here, or they would sign the user in later. */
    fun awaitAutoSignIns(home: androidx.fragment.app.FragmentActivity, connect: androidx.fragment.app.Fragment) {
        val answered = mutableSetOf<Any>()
        ViewModelProviders.of(home).get(UserSignInViewModel::class.java).observerData(home, androidx.lifecycle.Observer { if (it != null) answered += home })
        ViewModelProviders.of(connect).get(UserSignInViewModel::class.java).observerData(connect, androidx.lifecycle.Observer { if (it != null) answered += connect })
        Backend.waitFor { answered.size == 2 }
    }

    /** The screen that [from] opens next, waiting until it asks for one. */
    fun next(from: Activity): Activity {
        var intent: Intent? = null
        Backend.waitFor { org.robolectric.Shadows.shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        @Suppress("UNCHECKED_CAST")
        return open(Class.forName(intent!!.component!!.className) as Class<Activity>, intent)
    }

    /** The launcher activity of the manifest, as the home screen starts it. */
    fun launch(): Activity = next(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    private fun next(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        return open(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** The engine's VPN service, bound as the system binds it. */
    fun vpnService(): SsrVpnService {
        val service = Robolectric.buildService(SsrVpnService::class.java).create().get()
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SsrVpnService::class.java), service.onBind(Intent()))
        return service
    }

    /** The user allows the VPN in the system dialog that [from] opened. */
    fun allowVpn(from: Activity) {
        var request: ShadowActivity.IntentForResult? = null
        // An earlier plain start (request code -1) may still stand before the VPN request.
        Backend.waitFor { org.robolectric.Shadows.shadowOf(from).nextStartedActivityForResult?.takeIf { it.requestCode >= 0 }?.also { request = it } != null }
        org.robolectric.Shadows.shadowOf(from).receiveResult(request!!.intent, Activity.RESULT_OK, null)
    }
}
