/*
 * Shows a bottom sheet with a payment QR code, the amount, and buttons to open the payment app,
 * close, or confirm. showQrCode fills the views, wires the buttons and binds a per-payment query
 * ViewModel. Confirming runs the query. Its observed result shows a toast or message, reports to
 * listener and dismisses the sheet. Closing reports a failed result without querying.
 */
package com.ralvovio.demo.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.belvetec.ang.util.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralvovio.demo.DimenIds
import com.ralvovio.demo.IdRes
import com.ralvovio.demo.LayoutIds
import com.ralvovio.demo.StringIds
import com.ralvovio.presentation.bean.PayType
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.pay.PayQueryViewModel

class CheckoutDialog(cont: Context) : BottomSheetDialog(cont) {

    /**
     * Throws ClassCastException unless the dialog is built from a ParentActivity, whose loading,
     * toast and message helpers the dialog relies on.
     */
    val activity: ParentActivity = cont as ParentActivity
    private var payQueryViewModel: PayQueryViewModel? = null
    var listener: PayResultListener? = null

    interface PayResultListener {
        fun onPayResult(success: Boolean)
    }

    init {
        setContentView(LayoutInflater.from(activity).inflate(LayoutIds.dialog_pay_qrcode, null))
        // Touches outside the sheet don't cancel it.
        setCanceledOnTouchOutside(false)
    }

    fun showQrCode(qrCode: String, payType: PayType?, pid: String, amount: String, currency: String) {
        // The bitmap's side length comes from a dimension resource in pixels, so it scales with
        // screen density.
        val qrCodeBitmap = Utils.createQrCode(qrCode, activity.resources.getDimensionPixelSize(DimenIds.size_250))
        requireViewById<ImageView>(IdRes.imageCode).setImageBitmap(qrCodeBitmap)

        val btnAlipay = requireViewById<Button>(IdRes.btnAlipay)
        // The app-launch button appears only for an Alipay pay type; a null payType hides it.
        btnAlipay.visibility = if (payType?.type == PayType.PAY_TYPE_ALIPAY) View.VISIBLE else View.GONE
        // Currency and amount are joined with no separator, so "¥" and "12.00" show as "¥12.00".
        requireViewById<TextView>(IdRes.textMoney).text = "$currency$amount"
        requireViewById<Button>(IdRes.btnAlipay).setOnClickListener {
            try {
                // Uri.encode keeps characters such as & or = in the code from breaking the link's
                // query string.
                val uri = "alipays://platformapi/startapp?saId=10000007&qrcode=" + Uri.encode(qrCode)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                activity.startActivity(intent)
            } catch (e: Exception) {
                // Reached when no installed app handles the link or the launch throws.
                activity.showToast(StringIds.pay_error_open_alipay)
            }
        }
        requireViewById<ImageView>(IdRes.btnClose).setOnClickListener {
            dismiss()
            listener?.onPayResult(false)
        }
        requireViewById<Button>(IdRes.btnConfirm).setOnClickListener {
            activity.showLoading()
            // The ViewModel is read when the button is tapped, after showQrCode has assigned it
            // below.
            payQueryViewModel?.get(pid)
        }
        // Each payment's query has its own ViewModel, so a later sheet gets no earlier sheet's answer.
        payQueryViewModel =
            ViewModelProviders.of(activity)
                .get(pid, PayQueryViewModel::class.java)
        payQueryViewModel?.observerData(activity, Observer { resource: Resource<Boolean> ->
            activity.hideLoading()
            when (resource) {
                is Resource.Success -> {
                    // A null or false payload counts as failure: the error toast shows but
                    // listener is not called.
                    val success = resource.data == true
                    activity.showToast(if (success) StringIds.pay_status_success else StringIds.pay_status_error)
                    if (success) {
                        listener?.onPayResult(true)
                    }
                }
                is Resource.Failure -> {
                    activity.showMessage(resource.throwable.message ?: "")
                    listener?.onPayResult(false)
                }
                else -> {}
            }
            // Runs for every emitted resource, including kinds matched by else, so any emission
            // hides the loading state and closes the sheet.
            dismiss()
        })
    }
}
