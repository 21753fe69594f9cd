/*
 * Order screen for a Plan passed in the intent extras under "data". It shows the plan's name, its
 * content lines, a price summary, a promo input and a purchase button. Promo checks and purchases
 * both run through runWithUser first. Promo results from PromoViewModel store the shared promo
 * field and re-run updateSummary. Purchase opens one of two dialog types depending on the remote
 * config target, and a successful purchase closes both the dialog and the activity. onRestart
 * calls purchase again while that dialog is still showing.
 */
package com.ralvovio.demo.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvovio.demo.DimenIds
import com.ralvovio.demo.IdRes
import com.ralvovio.demo.LayoutIds
import com.ralvovio.demo.PriceFormatter
import com.ralvovio.demo.SpaceItemDecoration
import rx.functions.Action1
import com.ralvovio.presentation.bean.Plan
import com.ralvovio.presentation.bean.Promo
import com.ralvovio.presentation.bean.User
import com.ralvovio.presentation.remote.RemoteConfigRepository
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.pay.PromoViewModel
import com.ralvovio.presentation.vm.user.UserInfoViewModel

class OrderActivity : ParentActivity() {

    private var plan: Plan? = null
    private var promo: Promo? = null
    private lateinit var promoViewModel: PromoViewModel
    private lateinit var userInfoViewModel: UserInfoViewModel
    private val contentAdapter = ContentAdapter(context)
    private var purchaseDialog: BasePurchaseDialog? = null

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        // Plan may be null if the extra is missing; the safe calls below then leave name, list and
        // summary empty.
        plan = intent.extras?.getParcelable("data")
        findViewById<TextView>(IdRes.textName).text = plan?.name
        findViewById<RecyclerView>(IdRes.recyclerContent).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(IdRes.recyclerContent).adapter = contentAdapter
        findViewById<RecyclerView>(IdRes.recyclerContent)
            .addItemDecoration(
                SpaceItemDecoration(
                    context.resources.getDimensionPixelSize(
                        DimenIds.size_5
                    )
                )
            )
        // contentExtra is a semicolon-separated string, so "Fast;Secure" becomes two rows; a null
        // plan or content passes a null list.
        contentAdapter.setList(plan?.content?.contentExtra?.split(";"), false)
        // Runs before any promo is set, so only price and amount show and the discount row is
        // hidden.
        updateSummary()
        findViewById<Button>(IdRes.btnPurchase).setOnClickListener {
            showPurchaseDialog()
        }
        findViewById<ImageView>(IdRes.btnPromo).setOnClickListener {
            checkPromo()
        }
        promoViewModel = ViewModelProviders.of(this).get(PromoViewModel::class.java)
        promoViewModel.observerData(this, object : Observer<Resource<Promo>> {
            override fun onChanged(it: Resource<Promo>?) {
                // Pairs with showLoading in checkPromo, so the spinner is hidden on any result,
                // including ones this when ignores.
                hideLoading()
                when (it) {
                    is Resource.Success -> {
                        // A Success with null data keeps the previously applied promo, if any.
                        it.data?.let {
                            promo = it
                            updateSummary()
                        }
                    }
                    is Resource.Failure -> {
                        // Falls back to an empty message when the throwable carries none.
                        showMessage(it.throwable.message ?: "")
                    }
                    else -> {}
                }
            }
        })
        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_order)
    }

    override fun onRestart() {
        super.onRestart()
        // When the activity returns to the foreground with the purchase dialog still open,
        // purchase() is called on it again.
        if (purchaseDialog?.isShowing() == true) {
            purchaseDialog?.purchase()
        }
    }

    private fun checkPromo() {
        this.runWithUser(object : Action1<User> {
            override fun call(t: User?) {
                hideKeyboard()
                showLoading()
                // Sends the raw input text and the plan id, which may be null, and ignores the
                // User passed to the callback.
                promoViewModel.check(findViewById<EditText>(IdRes.inputPromo).text.toString(), plan?.id)
            }
        })
    }

    private fun showPurchaseDialog() {
        this.runWithUser(object : Action1<User> {
            override fun call(t: User?) {
                val target = RemoteConfigRepository.target
                // Only a remote target equal to 5 selects the staff dialog; a null or any other
                // value uses the regular PurchaseDialog.
                purchaseDialog = if (target != null && target == 5) {
                    StaffPurchaseDialog(context)
                } else {
                    PurchaseDialog(context)
                }
                // Passes the current promo input text even if it was never checked, so the dialog
                // receives whatever the user typed.
                purchaseDialog?.updatePlan(plan, findViewById<EditText>(IdRes.inputPromo).text.toString())
                purchaseDialog?.purchaseListener = (object : BasePurchaseDialog.PurchaseListener {
                    override fun onSuccess() {
                        purchaseDialog?.dismiss()
                        // Finishing right after dismissal ends the order flow once payment reports
                        // success.
                        finish()
                    }
                })
                purchaseDialog?.show()
            }
        })
    }

    // Shows the plan's price and, when a promo is applied, its discount and the reduced amount.
    private fun updateSummary() {
        plan?.let {
            findViewById<TextView>(IdRes.textOrderName).text = it.name
            findViewById<TextView>(IdRes.textOrderPrice).text = PriceFormatter.formatPrice(it.price)
            // Without a promo the amount equals the price, produced by reformatting the already
            // formatted price text.
            findViewById<TextView>(IdRes.textAmount).text =
                PriceFormatter.formatPrice(findViewById<TextView>(IdRes.textOrderPrice).text.toString())
            promo?.let {
                // Worked example: promoValue 20 and price 150 give 20 * 150 / 100 = 30, shown as
                // "-30", and an amount of 120.
                var discount = it.promoValue() * plan!!.price / 100
                findViewById<TextView>(IdRes.textDiscount).text = "-" + PriceFormatter.formatPrice(discount)
                findViewById<TextView>(IdRes.textAmount).text = PriceFormatter.formatPrice(plan!!.price - discount)
            }

        }
        // The discount row is shown only after a promo has been applied, and stays hidden when
        // plan is null and no promo exists.
        findViewById<RelativeLayout>(IdRes.layoutDiscount).visibility = if (promo == null) View.GONE else View.VISIBLE
    }
}
