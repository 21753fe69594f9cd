package com.ralvovio.presentation

import com.ralvovio.presentation.Backend.data
import com.ralvovio.presentation.Backend.message
import com.ralvovio.presentation.Backend.result
import com.ralvovio.presentation.Backend.server
import com.ralvovio.presentation.Backend.signUp
import com.ralvovio.presentation.bean.PayRequestEditor
import com.ralvovio.presentation.bean.PayType
import com.ralvovio.presentation.bean.PurchaseEditor
import com.ralvovio.presentation.vm.order.OrderListViewModel
import com.ralvovio.presentation.vm.pay.PayQueryViewModel
import com.ralvovio.presentation.vm.pay.PayRequestViewModel
import com.ralvovio.presentation.vm.pay.PlanListViewModel
import com.ralvovio.presentation.vm.pay.PromoViewModel
import com.ralvovio.presentation.vm.pay.PurchaseViewModel
import com.ralvovio.presentation.vm.user.UserBalanceViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        Backend.connect()
        signUp()
    }

    private fun paid(pid: String) = PayQueryViewModel(app).result { get(pid) }.data()

    private fun balance() = UserBalanceViewModel(app).result { get() }.data()

    /** A recharge: a payment request, paid by the user at the provider. */
    private fun recharge(amount: String): String {
        val payment = PayRequestViewModel(app).result {
            get(PayRequestEditor().apply {
                price = amount
                payType = PayType.alipay()
            })
        }.data()!!
        assertEquals(server.baseUrl() + "pay/" + payment.payId, payment.url)
        return payment.payId
    }

    @Test
    fun payRequestStaysUnpaidUntilPaid() {
        val pid = recharge("30")
        assertEquals(false, paid(pid))
        assertEquals("0.00", balance())
        server.markPaid(pid)
        assertEquals(true, paid(pid))
        assertEquals("30.00", balance())
    }

    @Test
    fun plansPromoPurchaseWithBalanceAndOrders() {
        val plans = PlanListViewModel(app).result { list() }.data()!!
        assertEquals(listOf("Basic", "Premium"), plans.map { it.name })
        assertEquals("30", plans[0].content.expire)
        assertEquals(15.0, PromoViewModel(app).result { check("SAVE15", plans[0].id) }.data()!!.promoValue(), 0.0)
        val purchase = PurchaseEditor().apply {
            planId = plans[0].id
            promo = "SAVE15"
        }
        assertEquals("Insufficient balance", PurchaseViewModel(app).result { purchase(purchase) }.message())
        server.markPaid(recharge("20"))
        PurchaseViewModel(app).result { purchase(purchase) }.data()
        assertEquals("11.50", balance())
        val orders = OrderListViewModel(app).result { list() }.data()!!
        assertEquals(listOf("Basic" to "8.50"), orders.map { it.plan?.name to it.price })
    }
}
