/*
 * Tests the store, order and payment screens, each starting from a newly signed-in user. order()
 * walks from the store list to the order screen for the first plan. From there the tests open the
 * purchase sheet and pay by balance, are refused without balance, or pick a pay type to reach the
 * checkout QR code. Toasts are compared with the app's string resources, and loadingShownAndHidden
 * checks that every loading spinner was shown and then closed.
 */
package com.ralvovio.demo.ui

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ralvovio.demo.R
import com.ralvovio.demo.ui.Screens.click
import com.ralvovio.demo.ui.Screens.dialog
import com.ralvovio.demo.ui.Screens.next
import com.ralvovio.demo.ui.Screens.open
import com.ralvovio.demo.ui.Screens.recharge
import com.ralvovio.demo.ui.Screens.row
import com.ralvovio.demo.ui.Screens.rows
import com.ralvovio.demo.ui.Screens.string
import com.ralvovio.demo.ui.Screens.text
import com.ralvovio.demo.ui.Screens.waitForToast
import com.ralvovio.presentation.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StoreScreensTest {
    @Before
    fun signedIn() {
        Screens.signedIn()
    }

    /** The store's first plan (Basic, 10.00) opened in the order screen, as its buy button does. */
    private fun order(): OrderActivity {
        val store = open(StoreActivity::class.java)
        val list = store.findViewById<RecyclerView>(R.id.plus_content_view)
        // The plans load asynchronously, so the wait lasts until both rows the server offers are
        // present.
        Backend.waitFor { rows(list) == 2 }
        // Each row shows its plan's speed limit and clients.
        assertEquals(listOf("50Mbps", "2"), listOf(text(row(list, 0), R.id.textSpeed), text(row(list, 0), R.id.textClient)))
        // row() measures and lays the list out at 1080 by 4000 pixels so that a view holder exists
        // for position 0.
        click(row(list, 0), R.id.btnPurchase)
        return next(store, OrderActivity::class.java)
    }

    @Test
    fun storeListsPlansAndPromoLowersTheAmount() {
        val order = order()
        assertEquals("Basic", text(order.window.decorView, R.id.textName))
        assertEquals("10.00", text(order.window.decorView, R.id.textAmount))
        assertEquals("100 GB", text(row(order.findViewById(R.id.recyclerContent), 0), R.id.textContent))
        // A purchase sheet opened and closed leaves the order screen's own promo check working.
        click(order.window.decorView, R.id.btnPurchase)
        click(dialog().window!!.decorView, R.id.btnClose)
        // With SAVE15 the amount drops from 10.00 to 8.50, a discount of 1.50, which is 15 percent
        // of 10.00.
        order.findViewById<EditText>(R.id.inputPromo).setText("SAVE15")
        click(order.window.decorView, R.id.btnPromo)
        Backend.waitFor { text(order.window.decorView, R.id.textAmount) == "8.50" }
        assertEquals("-1.50", text(order.window.decorView, R.id.textDiscount))
        assertTrue(Screens.loadingShownAndHidden())
    }

    @Test
    fun balanceBuysThePlan() {
        // The recharge of 10 matches the plan's 10.00 price, so the balance can cover the
        // purchase.
        recharge("10")
        val order = order()
        click(order.window.decorView, R.id.btnPurchase)
        val sheet = dialog().window!!.decorView
        // The balance button is shown only once the sheet has loaded, so clicking before then
        // would fail Screens.click's check.
        Backend.waitFor { sheet.findViewById<android.view.View>(R.id.btnBalance).isShown }
        click(sheet, R.id.btnBalance)
        waitForToast(string(R.string.shop_plan_purchase_success))
        // A balance purchase finishes the order screen after its success toast.
        assertTrue(order.isFinishing)
    }

    @Test
    fun purchaseWithoutBalanceIsRefused() {
        val order = order()
        click(order.window.decorView, R.id.btnPurchase)
        val sheet = dialog().window!!.decorView
        // Idling lets the sheet finish its loading before confirm is tapped.
        Screens.idle()
        click(sheet, R.id.btnConfirm)
        waitForToast(string(R.string.pay_status_error))
        // With no balance, the confirm ends in the error toast and the order screen stays open.
        assertFalse(order.isFinishing)
    }

    @Test
    fun payTypeShowsTheQrCodeAndTheQueryReportsUnpaid() {
        val order = order()
        click(order.window.decorView, R.id.btnPurchase)
        val sheet = dialog()
        val types = sheet.findViewById<RecyclerView>(R.id.recycler)
        // The sheet's pay-type list is expected to load two types.
        Backend.waitFor { rows(types) == 2 }
        row(types, 0).performClick()
        // Picking a type opens a CheckoutDialog, which then becomes the latest dialog.
        Backend.waitFor { dialog() is CheckoutDialog }
        val checkout = dialog().window!!.decorView
        assertTrue(checkout.findViewById<android.widget.ImageView>(R.id.imageCode).drawable != null)
        assertEquals("￥10.0", text(checkout, R.id.textMoney))
        // Confirm queries the payment; nothing was paid, so the error toast follows.
        click(checkout, R.id.btnConfirm)
        waitForToast(string(R.string.pay_status_error))
        assertTrue(Screens.loadingShownAndHidden())
    }
}
