/*
 * Shows the user's balance, lists the pay types, and turns a tap on a type into a payment request
 * built from the typed amount and sent through PayRequestViewModel. A successful Payment is passed
 * to PaymentLauncher with that same amount. Its result callback asks UserInfoViewModel for fresh
 * user info, and that observer's success re-reads the balance from UserSession into the balance
 * text. Both view models are created and observed in onCreateContent, and requestPayment and
 * fetchUserInfo do nothing until then because the fields are null-checked.
 */
package com.ralvovio.demo.ui

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvovio.demo.DimenIds
import com.ralvovio.demo.IdRes
import com.ralvovio.demo.LayoutIds
import com.ralvovio.demo.SpaceItemDecoration
import com.ralvovio.demo.UserSession
import com.ralvovio.demo.utils.PaymentLauncher
import com.ralvovio.presentation.bean.PayRequestEditor
import com.ralvovio.presentation.bean.PayType
import com.ralvovio.presentation.bean.Payment
import com.ralvovio.presentation.bean.Response
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.pay.PayRequestViewModel
import com.ralvovio.presentation.vm.user.UserInfoViewModel

class PayRechargeActivity : ParentActivity() {

    private var payRequestViewModel: PayRequestViewModel? = null
    private var userInfoViewModel: UserInfoViewModel? = null
    private var payTypeAdapter: PayTypeAdapter? = null
    private var payId: String = ""
    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        showBalance()
        payTypeAdapter = PayTypeAdapter(baseActivity())
        findViewById<RecyclerView>(IdRes.recyclerPayType).let {
            it.layoutManager = LinearLayoutManager(baseActivity())
            it.adapter = payTypeAdapter
            it.addItemDecoration(SpaceItemDecoration(baseActivity().resources.getDimensionPixelSize(
                DimenIds.sizeMarginSmall2)))
        }
        payTypeAdapter?.setList(PaymentLauncher.getPayTypes(), false)
        // The listener is set after setList, which works because the holders read it at click
        // time, not at bind time.
        payTypeAdapter?.listener = object : PayTypeAdapter.OnPayTypeClickListener {
            override fun onPayTypeSelected(payType: PayType) {
                requestPayment(payType)
            }
        }

        payRequestViewModel = ViewModelProviders.of(this).get(PayRequestViewModel::class.java)
        payRequestViewModel?.observerData(this@PayRechargeActivity,
                Observer<Resource<Payment>> { res ->
                    hideLoading()
                    if (res is Resource.Success) {
                        // Falls back to an empty id when the success carries no data.
                        payId = res.data?.payId ?: ""
                        // After checkout, reload the user info so the balance gets refreshed
                        PaymentLauncher.startPayment(baseActivity(),
                                res.data, findViewById<EditText>(IdRes.inputMoney).text.toString(),
                                listener = object : CheckoutDialog.PayResultListener {
                                    override fun onPayResult(success: Boolean) {
                                        fetchUserInfo()
                                    }
                                })
                    } else if (res is Resource.Failure) {
                        // A failure whose throwable has no message still shows "Error".
                        showMessage(res.throwable.message ?: "Error")
                    }
                })
        userInfoViewModel = ViewModelProviders.of(this)
                .get(UserInfoViewModel::class.java)
        userInfoViewModel?.observerData(this@PayRechargeActivity, Observer<Resource<Response>?> { res ->
            if (res is Resource.Success) {
                showBalance()
            }
        })
    }
    private fun fetchUserInfo() {
        // The false argument is passed through as is; any success this produces triggers
        // showBalance through the observer above.
        userInfoViewModel?.info(false)
    }
    /** A new request forgets the last payment's id. */
    private fun resetState() {
        payId = ""
    }
    private fun showBalance() {
        // Reads the cached session value rather than anything from the view models, so it only
        // changes once the session itself has been updated.
        findViewById<TextView>(IdRes.textBalance).text =
                UserSession.getInstance().balance
    }
    private fun requestPayment(payType: PayType?) {
        showLoading()
        resetState()
        val reqEditor = PayRequestEditor()
        // Plan, promo and auto-reset are the same constants for every request; only payment, price
        // and payType come from the tap and the input.
        reqEditor.planId = "0"
        reqEditor.promo = ""
        reqEditor.autoReset = false
        // A null pay type sends an empty payment value.
        reqEditor.payment = payType?.value ?: ""
        // The amount is sent exactly as typed, as a string, and the same field is read again on
        // success for PaymentLauncher.
        reqEditor.price = findViewById<EditText>(IdRes.inputMoney).text.toString()
        reqEditor.payType = payType
        payRequestViewModel?.get(reqEditor)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_recharge)
    }
}
