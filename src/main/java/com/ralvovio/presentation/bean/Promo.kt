package com.ralvovio.presentation.bean

class Promo {
    /** The discount, in percent of the price. */
    var credit: Double = 0.0

    fun promoValue(): Double = credit
}
