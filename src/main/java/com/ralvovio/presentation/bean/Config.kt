package com.ralvovio.presentation.bean

/**
 * The remote config that loadConfig stores field by field. An int flag counts only when it is 1.
 */
class Config {
    var hosts: List<String>? = null
    var aclUrl: String? = null
    var target: Int? = null
    var email: String? = null
    var tg: String? = null
    var crisp: String? = null
    var codeRegister: Int? = null
    var codeLogin: Int? = null
    var captchaRegister: Int? = null
    var captchaLogin: Int? = null
    var captchaCheckin: Int? = null
    var notice: Int? = null
    var checkin: Int? = null
    var lineLocationRegex: String? = null
    var lineExcludeLoc: Int? = null
    var loginless: Int? = null
    /** Comma-separated links. */
    var loginlessLink: String? = null
    var paymentConfig: PaymentConfig? = null
    var malioPlans: Int? = null

    /** The payment system (PayType.PAY_SYSTEM_*) of each method. */
    class PaymentConfig {
        var alipay: Int = PayType.PAY_SYSTEM_AUTO
        var wechat: Int = PayType.PAY_SYSTEM_AUTO
    }
}
