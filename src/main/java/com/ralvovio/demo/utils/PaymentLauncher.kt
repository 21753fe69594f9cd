/*
 * Builds the list of payment options the UI offers and starts a chosen payment, both driven by
 * values read from RemoteConfigRepository. getPayTypes turns the per-channel alipay and wechat
 * modes into zero, one or two PayType entries. startPayment routes a Payment to one of three
 * places: a QR code CheckoutDialog, an in-app web page opened through AppNavigator, or an external
 * ACTION_VIEW intent. The two methods share no state and can be called in any order.
 */
package com.ralvovio.demo.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.ralvovio.demo.AppKeeper
import com.ralvovio.demo.AppNavigator
import com.ralvovio.demo.R
import com.ralvovio.demo.ui.CheckoutDialog
import com.ralvovio.demo.ui.ParentActivity
import com.ralvovio.presentation.bean.PayType
import com.ralvovio.presentation.bean.Payment
import com.ralvovio.presentation.remote.RemoteConfigRepository

object PaymentLauncher {
    /**
     * Entries come out in alipay-then-wechat order. For example, if both modes are PAYTARO, one
     * combined entry results, named by joining the alipay() and wechat() names with a slash. If
     * alipay is DISABLE and wechat has another mode, only the wechat entry results.
     */
    fun getPayTypes(): List<PayType> {
        val payTypes = mutableListOf<PayType>()
        val paymentConfig = RemoteConfigRepository.paymentConfig

        when {
            // Both channels share one mode
            paymentConfig.alipay == paymentConfig.wechat -> {
                when (paymentConfig.alipay) {
                    // With both channels disabled the method returns an empty list.
                    PayType.PAY_SYSTEM_DISABLE -> {
                    }
                    PayType.PAY_SYSTEM_PAYTARO -> {
                        val payNames = mutableListOf<String>()
                        // A null name becomes an empty string, so the joined label would start
                        // with the slash.
                        payNames.add(PayType.alipay().name?: "")
                        payNames.add(PayType.wechat().name?: "")
                        payTypes.add(PayType.custom(payNames.joinToString("/"), PayType.PAY_SYSTEM_PAYTARO))
                    }
                    PayType.PAY_SYSTEM_WOLFPAY -> {
                        payTypes.add(PayType.create(AppKeeper.getInstance().getString(R.string.pay_type_wolfpay), PayType.PAY_TYPE_CUSTOM, "alipay", PayType.PAY_SYSTEM_WOLFPAY))
                    }
                    PayType.PAY_SYSTEM_EASY_PAY -> {
                        payTypes.add(PayType.create(AppKeeper.getInstance().getString(R.string.pay_type_wolfpay), PayType.PAY_TYPE_CUSTOM, "alipay", PayType.PAY_SYSTEM_EASY_PAY))
                    }
                    else -> {
                        // Any other shared mode lists the two standard entries.
                        payTypes.add(PayType.alipay())
                        payTypes.add(PayType.wechat())
                    }
                }
            }
            else -> {
                // When the modes differ, each channel is decided on its own. PAYTARO and EASY_PAY
                // have no case here, so they fall through to the standard entry.
                when (paymentConfig.alipay) {
                    PayType.PAY_SYSTEM_DISABLE -> {
                    }
                    PayType.PAY_SYSTEM_WOLFPAY -> {
                        payTypes.add(PayType.create(AppKeeper.getInstance().getString(R.string.pay_type_wolfpay), PayType.PAY_TYPE_CUSTOM, "alipay", PayType.PAY_SYSTEM_WOLFPAY))
                    }
                    else -> {
                        payTypes.add(PayType.alipay())
                    }
                }
                when (paymentConfig.wechat) {
                    PayType.PAY_SYSTEM_DISABLE -> {
                    }
                    PayType.PAY_SYSTEM_WOLFPAY -> {
                        payTypes.add(PayType.create(AppKeeper.getInstance().getString(R.string.pay_type_wolfpay), PayType.PAY_TYPE_CUSTOM, "wechat", PayType.PAY_SYSTEM_WOLFPAY))
                    }
                    else -> {
                        payTypes.add(PayType.wechat())
                    }
                }
            }
        }

        return payTypes
    }

    /**
     * The listener is attached only when a CheckoutDialog is shown, so the web and intent flows
     * never report a result through it.
     */
    fun startPayment(context: Context, payment: Payment?, amount: String, currency: String = "￥", listener: CheckoutDialog.PayResultListener?) {
        // Toasts appear only when the context is a ParentActivity; with any other context the
        // error is silently dropped.
        fun errorToast(resId: Int) {
            if (context is ParentActivity) {
                context.showToast(resId)
            }
        }

        fun checkoutDialog() {
            // The dialog needs a non-empty URL to draw the QR code. The payId defaults to an empty
            // string.
            if (payment?.url.isNullOrEmpty()) {
                errorToast(R.string.error_pay_qrcode)
            } else {
                val dialog = CheckoutDialog(context)
                dialog.showQrCode(payment?.url ?: "", payment?.payType, payment?.payId ?: "", amount, currency)
                dialog.listener = listener
                dialog.show()
            }
        }

        // Target 5 picks the flow from the payment's own type and URL
        when (RemoteConfigRepository.target) {
            // Any other target skips this block and routes by the payment's system.
            5 -> {
                // Only type "qrcode" takes the dialog path. A null, empty or any other type falls
                // through to the web page.
                if (!TextUtils.isEmpty(payment?.type)) when (payment?.type) {
                    "qrcode" -> {
                        checkoutDialog()
                        return
                    }
                }
                when {
                    // An http or https URL is loaded as a page with headers. Anything else,
                    // including a null URL, is handed over as raw data.
                    payment?.url?.startsWith("http://") == true || payment?.url?.startsWith("https://") == true -> AppNavigator.openWebPageWithHeaders(context, context.getString(R.string.order_purchase), payment.url, null, true)
                    else -> AppNavigator.openWebPageWithData(context, context.getString(R.string.order_purchase), payment?.url, true)
                }
                // Returning here keeps target 5 out of the system-based routing below.
                return
            }
        }

        // A null payment gives a null system and falls to checkoutDialog, which then shows the QR
        // code error. For the amount check below, an amount that does not parse counts as 0 and is
        // not rejected: "4.99" is rejected, while "5" passes.
        when (payment?.payType?.system) {
            // Matching one of these constants implies that payment is non-null in the branch.
            PayType.PAY_SYSTEM_WOLFPAY, PayType.PAY_SYSTEM_LEYUPAY, PayType.PAY_SYSTEM_SYM -> when {
                payment.url.startsWith("http://") || payment.url.startsWith("https://") -> AppNavigator.openWebPageWithHeaders(context, context.getString(R.string.order_purchase), payment.url, null, true)
                else -> AppNavigator.openWebPageWithData(context, context.getString(R.string.order_purchase), payment.url, true)
            }
            // These systems always use the headers variant, whatever the URL scheme.
            PayType.PAY_SYSTEM_PAYTARO, PayType.PAY_SYSTEM_SMPAY -> AppNavigator.openWebPageWithHeaders(context, context.getString(R.string.order_purchase), payment.url, null, true)
            // System 7 rejects amounts between 0 and 5 (both exclusive)
            PayType.PAY_SYSTEM_MUGGLE -> when {
                (amount.toFloatOrNull() ?: 0.0f).let { it > 0 && it < 5 } -> errorToast(R.string.error_pay_muggle_5)
                else -> AppNavigator.openWebPageWithHeaders(context, context.getString(R.string.order_purchase), payment.url, null, true)
            }
            // The URL goes to whichever app handles ACTION_VIEW. If none exists, the exception is
            // only printed and the user gets no feedback.
            PayType.PAY_SYSTEM_EASY_PAY -> try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(payment.url)))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
            else -> checkoutDialog()
        }
    }
}
