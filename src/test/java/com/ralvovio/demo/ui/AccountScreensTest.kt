/*
 * End-to-end tests of the account screens, run against the backend through the Backend and Screens
 * helpers. Before each test, Screens.signedIn supplies a signed-in user, whose email is kept. Each
 * test drives views by id, waits through Backend.waitFor until a condition holds, and then asserts
 * on texts, dialogs, clipboard contents and started intents. Tests that change the server's
 * version or a system property restore them in finally blocks. Money shows two decimals: a 10
 * recharge buys plan 1, named Basic and priced 10.00.
 */
package com.ralvovio.demo.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.ralvovio.demo.R
import com.ralvovio.demo.UserSession
import com.ralvovio.demo.ui.Screens.app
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
import com.ralvovio.presentation.Backend.data
import com.ralvovio.presentation.Backend.result
import com.ralvovio.presentation.bean.PurchaseEditor
import com.ralvovio.presentation.bean.UserEditor
import com.ralvovio.presentation.vm.user.InviteViewModel
import com.ralvovio.presentation.vm.user.UserSignInViewModel
import com.ralvovio.presentation.vm.pay.PayRequestViewModel
import com.ralvovio.presentation.vm.pay.PurchaseViewModel
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    /**
     * Compared with the mine page's email line and reused to sign this user in again in the invite
     * test.
     */
    private lateinit var email: String

    @Before
    fun signedIn() {
        email = Screens.signedIn()
    }

    @Test
    fun theHomeStyleSettingOpensTheTabHomeWhoseMinePageShowsTheUserAndChecksIn() {
        System.setProperty("app.home.style", "1")
        // The property is cleared in finally even when the launch or the cast fails; with style 1
        // the launcher must lead to MainNewActivity.
        val home = try { Screens.next(Screens.launch()) as MainNewActivity } finally { System.clearProperty("app.home.style") }
        click(home.window.decorView, R.id.actionAbout)
        // single with isResumed fails the test unless exactly one mine page is resumed after the
        // about action.
        val page = home.supportFragmentManager.fragments.single { it is MainMineFragment && it.isResumed }.requireView()
        assertEquals("Email: $email", text(page, R.id.textEmail))
        assertEquals("0.00", text(page, R.id.textMoney))
        click(page, R.id.btnCheckin)
        waitForToast("Got 100 MB")
        // Signing out hides the sign-out button and the check-in.
        Screens.awaitAutoSignIns(home, home.supportFragmentManager.fragments.single { it is MainConnectFragment3 })
        click(page, R.id.btnSignOut)
        Screens.idle()
        // Both buttons must be GONE, not merely INVISIBLE.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.btnSignOut, R.id.btnCheckin).map { page.findViewById<View>(it).visibility })
    }

    @Test
    fun rechargeIsPaidAtTheProvider() {
        val recharge = open(PayRechargeActivity::class.java)
        // The balance starts at 0.00 before any recharge.
        assertEquals("0.00", text(recharge.window.decorView, R.id.textBalance))
        recharge.findViewById<EditText>(R.id.inputMoney).setText("20")
        val types = recharge.findViewById<RecyclerView>(R.id.recyclerPayType)
        row(types, 0).performClick()
        Backend.waitFor { dialog().isShowing }
        // Reads the pending payment from the view model to learn its payId; the server marks it
        // paid before Confirm, so the balance can turn into 20.00.
        val payment = Backend.observe(Screens.viewModel(recharge, PayRequestViewModel::class.java)::observerData) {}.data()!!
        Backend.server.markPaid(payment.payId)
        click(dialog().window!!.decorView, R.id.btnConfirm)
        Backend.waitFor { text(recharge.window.decorView, R.id.textBalance) == "20.00" }
    }

    @Test
    fun ordersListTheBoughtPlan() {
        recharge("10")
        // Recharges 10 and buys plan 1 through the view model, so the order list must hold exactly
        // one row: Basic at 10.00.
        PurchaseViewModel(app).result { purchase(PurchaseEditor().apply { planId = "1" }) }.data()
        val orders = open(OrderListActivity::class.java)
        val list = orders.findViewById<RecyclerView>(R.id.plus_content_view)
        Backend.waitFor { rows(list) == 1 }
        assertEquals("Basic", text(row(list, 0), R.id.textName))
        assertEquals("10.00", text(row(list, 0), R.id.textPrice))
    }

    @Test
    fun ticketIsCreatedListedRepliedAndClosed() {
        val create = open(TicketCreateActivity::class.java)
        create.findViewById<EditText>(R.id.inputTitle).setText("No lines")
        create.findViewById<EditText>(R.id.inputContent).setText("The list is empty")
        click(create.window.decorView, R.id.btnConfirm)
        // The create screen finishes on success, so the ticket exists on the server before the
        // list opens.
        Backend.waitFor { create.isFinishing }
        val list = open(TicketListActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.plus_content_view)
        Backend.waitFor { rows(rows) == 1 }
        // Only the part after the dash is checked; the text before " - No lines" is not.
        assertTrue(text(row(rows, 0), R.id.textName).endsWith(" - No lines"))
        click(row(rows, 0), R.id.btnView)
        val ticket = Screens.next(list, TicketActivity::class.java)
        val replies = ticket.findViewById<RecyclerView>(R.id.recycler)
        // Two rows at first; a reply sent from row 0 appears at index 1, and row 0's close button
        // turns its state to closed.
        Backend.waitFor { rows(replies) == 2 }
        click(row(replies, 0), R.id.btnReply)
        val sheet = dialog()
        sheet.findViewById<EditText>(R.id.input).setText("Still empty")
        click(sheet.window!!.decorView, R.id.btnSend)
        Backend.waitFor { rows(replies) == 3 }
        assertEquals("Still empty", text(row(replies, 1), R.id.textContent))
        click(row(replies, 0), R.id.btnClose)
        Backend.waitFor { text(row(replies, 0), R.id.textState) == string(R.string.ticket_state_closed) }
    }

    @Test
    fun inviteCopiesTheCodeAndLinkAndListsThePaybacks() {
        // A friend signs up with the user's code and buys the Basic plan (10.00): 10% comes back.
        Backend.signUp(InviteViewModel(app).result { get() }.data()!!.code)
        recharge("10")
        PurchaseViewModel(app).result { purchase(PurchaseEditor().apply { planId = "1" }) }.data()
        // Signs the test's user in again after the friend's recharge and purchase, so the invite
        // screen shows that user's data.
        UserSignInViewModel(app).result { signIn(UserEditor().apply { email = this@AccountScreensTest.email; password = "secret1" }) }.data()
        val invite = open(InviteActivity::class.java)
        val list = invite.findViewById<RecyclerView>(R.id.recyclerBack)
        // Row 0 holds the nested code list and row 1 the payback: 1.00, which is 10% of the 10.00
        // plan, dated today.
        Backend.waitFor { rows(list) == 2 }
        assertEquals("1.00", text(row(list, 1), R.id.textMoney))
        assertTrue(text(row(list, 1), R.id.textDate).startsWith(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())))
        val codes = row(list, 0).findViewById<RecyclerView>(R.id.recyclerCode)
        Backend.waitFor { rows(codes) == 1 }
        val code = text(row(codes, 0), R.id.textCode)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        click(row(codes, 0), R.id.btnCopyCode)
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text)
        click(row(codes, 0), R.id.btnCopyLink)
        // The copied link is the server's base URL plus auth/register?code= and the code shown in
        // the row.
        assertEquals(Backend.server.baseUrl() + "auth/register?code=$code", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun shareShowsTheUsersLinkAsQrCodeAndOpensTheListing() {
        val home = open(MainDrawerActivity::class.java)
        Backend.waitFor { UserSession.getInstance().shareUrl.isNotEmpty() }
        // The share action sits in the drawer header and is clicked only after the share URL has
        // loaded.
        home.findHeaderViewById<View>(R.id.actionShare)!!.performClick()
        val share = next(home, ShareActivity::class.java)
        val code = (share.findViewById<ImageView>(R.id.qrCode).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(code.width * code.height).also { code.getPixels(it, 0, code.width, 0, 0, code.width, code.height) }
        // Reads every pixel of the QR bitmap and decodes it with ZXing; PURE_BARCODE tells the
        // reader the image holds only the code.
        val link = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(code.width, code.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
        assertEquals(Backend.server.baseUrl() + "auth/register?code=" + InviteViewModel(app).result { get() }.data()!!.code, link)
        click(share.window.decorView, R.id.btnFeedback)
        // Feedback must start an activity whose data contains the app's package name.
        assertTrue(shadowOf(share).nextStartedActivity.data.toString().contains(app.packageName))
    }

    @Test
    fun passwordChangeSignsOut() {
        val update = open(UpdatePasswordActivity::class.java)
        // On this screen inputUsername takes the current password and inputPassword the new one;
        // secret1 is the same password the invite test signs in with.
        update.findViewById<EditText>(R.id.inputUsername).setText("secret1")
        update.findViewById<EditText>(R.id.inputPassword).setText("secret2")
        click(update.window.decorView, R.id.btnSubmit)
        waitForToast(string(R.string.success_upload_password))
        assertEquals(SignInActivity::class.java.name, shadowOf(update).nextStartedActivity.component?.className)
        // A changed password must open the sign-in screen next and leave the session cookie empty.
        assertEquals("", UserSession.getInstance().cookie)
    }

    @Test
    fun feedbackWritesToSupport() {
        val feedback = open(FeedbackActivity::class.java)
        click(feedback.window.decorView, R.id.btnEmail)
        val mail = shadowOf(feedback).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@mail.example", mail.dataString)
    }

    @Test
    fun homeOffersTheNewerVersion() {
        // Sets the server's version to code 2, name 2.0 so the home screen offers it; finally puts
        // back code 1, name 1.0 for the other tests.
        Backend.server.version()["code"] = 2
        Backend.server.version()["name"] = "2.0"
        try {
            val home = open(MainDrawerActivity::class.java)
            val title = string(R.string.dialog_version_update, "2.0")
            // Looks for the shown dialog whose title is the update text for 2.0 and skips any
            // other dialog that is open.
            fun offer() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.textTitle)?.text.toString() == title }
            Backend.waitFor { offer() != null }
            click(offer()!!.window!!.decorView, R.id.btnGooglePlay)
            assertTrue(shadowOf(home).nextStartedActivity.data.toString().contains(app.packageName))
        } finally {
            Backend.server.version()["code"] = 1
            Backend.server.version()["name"] = "1.0"
        }
    }
}
