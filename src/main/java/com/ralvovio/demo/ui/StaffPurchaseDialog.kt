/*
 * Purchase dialog variant that pays through a balance button and confirms success either from the
 * pay-order view model or by comparing the user's VIP data before and after payment. At
 * construction it shows the balance button, hides two text views and subscribes to
 * PayOrderViewModel results. onUserInfoLoaded first records the VIP level and expiry date as a
 * baseline. After purchase sets fromPayment and refetches user info, the same callback compares
 * the new values against that baseline. Pay-type selection builds a PayRequestEditor, and a
 * successful payment is handed to PaymentLauncher.
 */
package com.ralvovio.demo.ui

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ralvovio.demo.ResIds
import com.ralvovio.demo.StringIds
import com.ralvovio.demo.UserSession
import com.ralvovio.demo.utils.PaymentLauncher
import com.ralvovio.presentation.bean.PayRequestEditor
import com.ralvovio.presentation.bean.Payment
import com.ralvovio.presentation.bean.PurchaseEditor
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.pay.PayOrderViewModel

class StaffPurchaseDialog(cont: Context) : BasePurchaseDialog(cont) {
    /**
     * Baseline VIP level recorded by onUserInfoLoaded before payment; a higher refetched level
     * counts as success.
     */
    private var initialBalance = 0
    /**
     * Baseline expiry date, compared as a string against the refetched one.
     */
    private var lastCheckDate: String? = null
    /**
     * Set by purchase; it switches onUserInfoLoaded from recording the baseline to checking for
     * success, and nothing in this class sets it back.
     */
    private var fromPayment = false
    private var payId: String = ""
    private lateinit var payOrderViewModel: PayOrderViewModel


    init {
        requireViewById<Button>(ResIds.btnBalance).visibility = View.VISIBLE
        requireViewById<TextView>(ResIds.text4).visibility = View.GONE
        requireViewById<TextView>(ResIds.textBalance).visibility = View.GONE
        requireViewById<Button>(ResIds.btnBalance).setOnClickListener {
            doPurchase()
        }
        payOrderViewModel = ViewModelProviders.of(activity).get(PayOrderViewModel::class.java)
        // Loading is hidden for every result; success finishes the purchase, failure shows a
        // toast, and any other state is ignored.
        payOrderViewModel.observerData(activity, Observer { c ->
            activity.hideLoading()
            if (c is Resource.Success<*>) {
                onPurchaseSuccess()
            } else if (c is Resource.Failure) {
                activity.showToast(StringIds.pay_status_error)
            }
        })
    }

    override fun onUserInfoLoaded() {
        super.onUserInfoLoaded()
        if (!fromPayment) {
            initialBalance = UserSession.getInstance().user.vipLevel
            lastCheckDate = UserSession.getInstance().user.vipExpireDate
        } else {
            // Success if the VIP level grew, e.g. 3 to 4; otherwise an expiry date (yyyy-MM-dd) that
            // appeared or moved later also counts.
            if (UserSession.getInstance().user.vipLevel > initialBalance) {
                onPurchaseSuccess()
            } else {
                val checkDate = UserSession.getInstance().user.vipExpireDate
                // Plain string comparison orders these dates correctly because the yyyy-MM-dd
                // format sorts the same way lexicographically.
                if (checkDate != null && checkDate > (lastCheckDate ?: "")) {
                    onPurchaseSuccess()
                }
            }
        }
    }

    override fun destroyViewModels() {
        super.destroyViewModels()
        payOrderViewModel.destroy()
    }

    override fun onPaymentSuccess(payment: Payment?) {
        super.onPaymentSuccess(payment)
        payId = payment?.payId ?: ""
        // The amount is passed as a string and no listener is given, so completion is not reported
        // back through this call.
        PaymentLauncher.startPayment(activity, payment, this.amount.toString(), listener = null)
    }

    override fun onPayTypeSelected() {
        // Loading is shown before the request; the editor carries the plan, promo, auto-subscribe
        // switch state and the pay type's value, empty when no pay type is set.
        super.onPayTypeSelected()
        activity.showLoading()
        val editor = PayRequestEditor().apply {
            planId = getPlan()?.id
            promo = getPromoCode()
            autoReset = requireViewById<SwitchCompat>(ResIds.swithchAutoSubscribe).isChecked
            payment = this@StaffPurchaseDialog.payType?.value ?: ""
            price = amount.toString()
            payType = this@StaffPurchaseDialog.payType
        }
        payRequestViewModel.get(editor)
    }

    override fun purchase() {
        // Marks the flow as paid and refetches user info so that onUserInfoLoaded checks against
        // the baseline.
        fromPayment = true
        fetchUserInfo()
    }

    override fun doPurchase() {
        // Runs from the balance button; it sends only the plan, promo and auto-subscribe state,
        // with no payment fields.
        super.doPurchase()
        activity.showLoading()
        val editor = PurchaseEditor().apply {
            planId = getPlan()?.id
            promo = getPromoCode()
            autoReset = requireViewById<SwitchCompat>(ResIds.swithchAutoSubscribe).isChecked
        }
        purchaseViewModel.purchase(editor)
    }

}
