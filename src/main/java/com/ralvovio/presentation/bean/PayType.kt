/*
 * Describes one payment option: its display name, a type (custom, Alipay or WeChat), a method
 * string, a payment system code and a value string. The companion factories build every instance
 * through create. alipay and wechat take the system code from
 * RemoteConfigRepository.paymentConfig, then change the method string depending on the target and
 * on that code. Equality and hashing look only at type.
 */
package com.ralvovio.presentation.bean

import com.ralvovio.demo.AppKeeper
import com.ralvovio.demo.R
import com.ralvovio.presentation.remote.RemoteConfigRepository

class PayType {

    var id: String? = null

    var name: String? = null

    var type = PAY_TYPE_CUSTOM

    var method: String? = null

    var icon: String? = null

    var system: Int? = PAY_SYSTEM_AUTO

    var value: String = ""

    /**
     * @see PAY_SYSTEM_VALUE_PAYTARO
     * @see PAY_SYSTEM_VALUE_MUGGLE
     * @see PAY_SYSTEM_VALUE_LEYUPAY
     * @see PAY_SYSTEM_VALUE_WOLFPAY
     */
    companion object {
        const val PAY_TYPE_CUSTOM = 0
        const val PAY_TYPE_ALIPAY = 1
        const val PAY_TYPE_WECHAT = 2

        const val PAY_SYSTEM_DISABLE = 0
        const val PAY_SYSTEM_AUTO = 1
        const val PAY_SYSTEM_PAYTARO = 2
        const val PAY_SYSTEM_LEYUPAY = 3
        const val PAY_SYSTEM_F2F = 4
        const val PAY_SYSTEM_WOLFPAY = 5
        const val PAY_SYSTEM_SMPAY = 6
        const val PAY_SYSTEM_MUGGLE = 7
        const val PAY_SYSTEM_SYM = 8
        const val PAY_SYSTEM_EASY_PAY = 10

        const val PAY_SYSTEM_VALUE_PAYTARO = "paytaro"
        const val PAY_SYSTEM_VALUE_MUGGLE = "muggle"
        const val PAY_SYSTEM_VALUE_LEYUPAY = "leyupay"
        const val PAY_SYSTEM_VALUE_WOLFPAY = "wolfpay"

        private fun target() =
            RemoteConfigRepository.target

        /**
         * Only LEYUPAY (3), PAYTARO (2) and WOLFPAY (5) map to a name. Every other code gives an
         * empty string, including MUGGLE (7).
         */
        private fun payValue(system: Int): String {
            return when (system) {
                PAY_SYSTEM_LEYUPAY -> PAY_SYSTEM_VALUE_LEYUPAY
                PAY_SYSTEM_PAYTARO -> PAY_SYSTEM_VALUE_PAYTARO
                PAY_SYSTEM_WOLFPAY -> PAY_SYSTEM_VALUE_WOLFPAY
                else -> {
                    ""
                }
            }
        }

        /**
         * The default for value is computed from the system argument actually passed. For example,
         * create(n, t, m, PAY_SYSTEM_PAYTARO) gets value "paytaro". id and icon stay null.
         */
        fun create(
            name: String,
            type: Int,
            method: String,
            system: Int = PAY_SYSTEM_AUTO,
            value: String = payValue(system)
        ): PayType {
            val payType = PayType()
            payType.name = name
            payType.type = type
            payType.method = method
            payType.system = system
            payType.value = value
            return payType
        }

        fun custom(name: String, system: Int = PAY_SYSTEM_AUTO, value: String = payValue(system)) =
            create(name, PAY_TYPE_CUSTOM, "Custom", system, value)

        /**
         * The method starts as "ALIPAY_WAP". When target() returns 5 it becomes "alipay".
         * Otherwise MUGGLE gives "ALIPAY", and F2F, LEYUPAY, SMPAY, SYM or EASY_PAY give "alipay".
         * Any other code, such as PAYTARO (2), keeps "ALIPAY_WAP".
         */
        fun alipay(): PayType {
            val payType = create(
                AppKeeper.getInstance().getString(R.string.pay_type_alipay), PAY_TYPE_ALIPAY, "ALIPAY_WAP",
                RemoteConfigRepository.paymentConfig.alipay
            )
            val alipay: Int = RemoteConfigRepository.paymentConfig.alipay
            when (target()) {
                5 -> payType.method = "alipay"
                else -> {
                    if (alipay == PAY_SYSTEM_MUGGLE) payType.method = "ALIPAY"
                    else if (alipay == PAY_SYSTEM_F2F || alipay == PAY_SYSTEM_LEYUPAY || alipay == PAY_SYSTEM_SMPAY ||
                        alipay == PAY_SYSTEM_SYM || alipay == PAY_SYSTEM_EASY_PAY) payType.method = "alipay"
                }
            }
            return payType
        }

        /**
         * The method starts as "WXPAY". When target() returns 5 it becomes "wxpay". Otherwise
         * MUGGLE gives "WECHAT", F2F, SMPAY or SYM give "wxpay", and LEYUPAY or EASY_PAY give
         * "wechat". Any other code keeps "WXPAY".
         */
        fun wechat(): PayType {
            val payType = create(
                AppKeeper.getInstance().getString(R.string.pay_type_wechat), PAY_TYPE_WECHAT, "WXPAY",
                RemoteConfigRepository.paymentConfig.wechat
            )
            val wechat: Int = RemoteConfigRepository.paymentConfig.wechat
            when (target()) {
                5 -> payType.method = "wxpay"
                else -> {
                    if (wechat == PAY_SYSTEM_MUGGLE) payType.method = "WECHAT"
                    else if (wechat == PAY_SYSTEM_F2F || wechat == PAY_SYSTEM_SMPAY) payType.method = "wxpay"
                    else if (wechat == PAY_SYSTEM_LEYUPAY) payType.method = "wechat"
                    else if (wechat == PAY_SYSTEM_EASY_PAY) payType.method = "wechat"
                    else if (wechat == PAY_SYSTEM_SYM) payType.method = "wxpay"
                }
            }
            return payType
        }
    }


    /**
     * Two instances with the same type are equal even when name, system or method differ. So in a
     * set, two custom entries collapse into one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PayType
        return type == other.type
    }

    /**
     * Hashes the same single field that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int {
        return type
    }
}
