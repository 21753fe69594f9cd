/*
 * Purchase dialog that pays for a plan, taking account balance off the price first. Choosing a pay
 * type requests a payment for the remaining amount. onPaymentSuccess hands the returned payment to
 * PaymentLauncher. When that flow reports back, user info is fetched again, and purchasePending
 * makes onUserInfoLoaded place the purchase once. If balance covers the whole amount, a balance
 * button purchases directly without payment.
 */
package com.ralvovio.demo.ui

import android.content.Context
import com.ralvovio.demo.PriceFormatter
import com.ralvovio.demo.R
import com.ralvovio.demo.utils.PaymentLauncher
import com.ralvovio.presentation.bean.PayRequestEditor
import com.ralvovio.presentation.bean.Payment
import com.ralvovio.presentation.bean.PurchaseEditor

class PurchaseDialog(cont: Context) : BasePurchaseDialog(cont) {

    /**
     * Set only after the payment flow reports back, so user-info reloads from other causes do not
     * purchase.
     */
    private var purchasePending = false

    override fun onUserInfoLoaded() {
        super.onUserInfoLoaded()

        if (purchasePending) {
            // Cleared before doPurchase so that a later reload cannot place a second purchase.
            purchasePending = false
            doPurchase()
        }
    }

    override fun onPaymentSuccess(payment: Payment?) {
        super.onPaymentSuccess(payment)

        PaymentLauncher.startPayment(activity, payment, amount.toString(), listener = object : CheckoutDialog.PayResultListener {
            override fun onPayResult(success: Boolean) {
                // success is not consulted here; every result sets the flag and refreshes user
                // info, and onUserInfoLoaded then calls doPurchase.
                purchasePending = true
                fetchUserInfo()
            }
        })
    }

    override fun onPayTypeSelected() {
        super.onPayTypeSelected()

        activity.showLoading()

        val payRequest = PayRequestEditor()
        // This is the amount left after refreshViews took balance off.
        payRequest.price = amount.toString()
        payRequest.payType = payType

        payRequestViewModel.get(payRequest)
    }

    override fun doPurchase() {
        super.doPurchase()

        activity.showLoading()

        val editor = PurchaseEditor()
        editor.planId = getPlan()?.id
        editor.promo = getPromoCode()
        editor.setAutoReset(requireViewById<androidx.appcompat.widget.SwitchCompat>(R.id.swithchAutoSubscribe).isChecked)

        purchaseViewModel.purchase(editor)
    }

    override fun refreshViews() {
        super.refreshViews()
        if (balance <= 0) {
            // Unavailable
            requireViewById<android.widget.TextView>(R.id.text4).visibility = android.view.View.GONE
            requireViewById<android.widget.TextView>(R.id.textBalance).visibility = android.view.View.GONE
        } else {
            requireViewById<android.widget.TextView>(R.id.text4).visibility = android.view.View.VISIBLE
            requireViewById<android.widget.TextView>(R.id.textBalance).visibility = android.view.View.VISIBLE
            // The deduction is the smaller of balance and amount: an amount of 10 with balance 3
            // deducts 3 and leaves 7, while balance 15 deducts 10 and leaves 0.
            val deduction = if (balance > amount) amount else balance
            amount -= deduction
            requireViewById<android.widget.TextView>(R.id.textBalance).text = "-" + PriceFormatter.format(deduction)

            // Zero is reached when balance was at least the amount; the payment options are then
            // hidden and the balance button purchases directly.
            if (amount == 0.0) {
                // You don't have to pay now.
                requireViewById<android.widget.Button>(R.id.btnBalance).visibility = android.view.View.VISIBLE
                requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler).visibility = android.view.View.GONE

                requireViewById<android.widget.Button>(R.id.btnBalance).setOnClickListener {
                    doPurchase()
                }
            }
        }

        requireViewById<android.widget.TextView>(R.id.textAmount).text = PriceFormatter.format(amount)
    }
}
