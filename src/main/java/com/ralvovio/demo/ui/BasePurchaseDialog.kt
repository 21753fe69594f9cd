/*
 * Shows a non-cancelable bottom sheet for buying a plan, with a pay type list, the plan price, the
 * promo discount and the total. Four activity-scoped ViewModels drive the view through their
 * observers. Callers pass the plan and promo code to updatePlan, which starts a promo check and
 * redraws. User info is requested from a posted runnable, and the balance it yields feeds
 * refreshViews and then onUserInfoLoaded. Subclasses fill the empty hooks (doPurchase,
 * onPayTypeSelected, onPaymentSuccess, onUserInfoLoaded) and use the protected payment and
 * purchase ViewModels. Dismissing the sheet destroys all four ViewModels.
 */
package com.ralvovio.demo.ui

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.hwangjr.rxbus.RxBus
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralvovio.common.widget.recyclerview.LinearLayoutManagerWrapper
import com.ralvovio.demo.DimenIds
import com.ralvovio.demo.IdRes
import com.ralvovio.demo.LayoutIds
import com.ralvovio.demo.PriceFormatter
import com.ralvovio.demo.SpaceItemDecoration
import com.ralvovio.demo.StringIds
import com.ralvovio.demo.UserSession
import com.ralvovio.demo.utils.PaymentLauncher
import com.ralvovio.presentation.bean.PayType
import com.ralvovio.presentation.bean.Payment
import com.ralvovio.presentation.bean.Plan
import com.ralvovio.presentation.bean.Promo
import com.ralvovio.presentation.bean.Response
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.pay.PayRequestViewModel
import com.ralvovio.presentation.vm.pay.PromoViewModel
import com.ralvovio.presentation.vm.pay.PurchaseViewModel
import com.ralvovio.presentation.vm.user.UserInfoViewModel

open class BasePurchaseDialog(cont: Context) : BottomSheetDialog(cont) {
    /**
     * Unchecked cast: constructing the dialog with a Context that is not a ParentActivity throws
     * ClassCastException.
     */
    protected val activity = cont as ParentActivity
    private var payTypeAdapter: PayTypeAdapter? = null
	var purchaseListener: PurchaseListener? = null
    protected var payType: PayType? = null
    private var plan: Plan? = null
    private var promo: Promo? = null
    /**
     * Starts empty, which checkPromo treats like null, so no promo check runs until updatePlan
     * supplies a non-empty code.
     */
    private var promoCode: String? = ""
    protected var balance = 0.0
    /**
     * Payable total, recomputed on every refreshViews as the plan price minus any promo discount.
     */
    protected var amount = 0.0

    private lateinit var promoViewModel: PromoViewModel
    protected lateinit var payRequestViewModel: PayRequestViewModel
    protected lateinit var purchaseViewModel: PurchaseViewModel
    private lateinit var userInfoViewModel: UserInfoViewModel

    init {
        // The layout from the overridable getLayoutId must contain every view id looked up below,
        // or requireViewById throws.
        setContentView(getLayoutId())
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        payTypeAdapter = PayTypeAdapter(activity)
        payTypeAdapter?.listener = object : PayTypeAdapter.OnPayTypeClickListener {
            override fun onPayTypeSelected(payType: PayType) {
                // The choice is stored before the hook runs, so subclass code sees the new
                // selection.
                this@BasePurchaseDialog.payType = payType
                onPayTypeSelected()
            }
        }
        requireViewById<RecyclerView>(IdRes.recycler).layoutManager = LinearLayoutManagerWrapper(activity)
        requireViewById<RecyclerView>(IdRes.recycler).adapter = payTypeAdapter
        requireViewById<RecyclerView>(IdRes.recycler).addItemDecoration(SpaceItemDecoration(activity.getResources().getDimensionPixelSize(DimenIds.sizeMarginSmall2)))
        payTypeAdapter?.setList(PaymentLauncher.getPayTypes(), false)

        requireViewById<ImageView>(IdRes.btnClose).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                this@BasePurchaseDialog.dismiss()
            }
        })
        requireViewById<Button>(IdRes.btnConfirm).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                doPurchase()
            }
        })

        // ViewModels are scoped to the activity under this sheet's own keys, so destroying them on
        // dismiss leaves the activity's own instances (and their observers) alone.
        promoViewModel = ViewModelProviders.of(activity).get(VM_KEY, PromoViewModel::class.java)

        promoViewModel.observerData(activity, object : Observer<Resource<Promo>> {
            override fun onChanged(resource: Resource<Promo>?) {
                // Loading is hidden on every emission, including failures, but only Success
                // replaces promo; a failed check leaves any earlier promo shown.
                activity.hideLoading()
                if (resource is Resource.Success) {
                    promo = (resource as Resource.Success<Promo>).data
                    refreshViews()
                }
            }
        })

        payRequestViewModel = ViewModelProviders.of(activity).get(VM_KEY, PayRequestViewModel::class.java)

        payRequestViewModel.observerData(activity, object : Observer<Resource<Payment>> {
            override fun onChanged(resource: Resource<Payment>?) {
                activity.hideLoading()
                if (resource is Resource.Success) {
                    onPaymentSuccess((resource as Resource.Success<Payment>).data)
                }
                else if (resource is Resource.Failure) {
                    // Shows the throwable's message, or a fixed text when the message is null.
                    activity.showMessage(resource.throwable.message ?: "Error")
                }
            }
        })

        purchaseViewModel = ViewModelProviders.of(activity).get(VM_KEY, PurchaseViewModel::class.java)

        purchaseViewModel.observerData(activity, object : Observer<Resource<Response>> {
            override fun onChanged(resource: Resource<Response>?) {
                activity.hideLoading()
                if (resource is Resource.Success) {
                    onPurchaseSuccess()
                }
                else if (resource is Resource.Failure) {
                    activity.showToast(StringIds.pay_status_error)
                }
            }
        })

        userInfoViewModel = ViewModelProviders.of(activity).get(VM_KEY, UserInfoViewModel::class.java)

        userInfoViewModel.observerData(activity, object : Observer<Resource<Response>?> {
            override fun onChanged(resource: Resource<Response>?) {
                activity.hideLoading()
                if (resource is Resource.Success) {
                    // The balance is read from the UserSession singleton, not from the resource
                    // payload; null or non-numeric text yields 0.0.
                    balance = UserSession.getInstance().balance?.toDoubleOrNull() ?: 0.0
                    refreshViews()
                    onUserInfoLoaded()
                }
            }
        })

        // Every dismissal, including through the close button, destroys the ViewModels; init is
        // the only place that assigns them, so the fields keep pointing at destroyed instances.
        setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface) {
                destroyViewModels()
            }
        })

        // Posting defers the user info request until the button's view runs the runnable, instead
        // of running it during construction.
        requireViewById<Button>(IdRes.btnConfirm).post(object : Runnable{
            override fun run() {
                fetchUserInfo()
            }
        })
    }

    protected open fun getLayoutId(): Int = LayoutIds.dialog_order_purchase

    /**
     * Overrides that add ViewModels should call super so the four created in init are destroyed as
     * well.
     */
    protected open fun destroyViewModels() {
        promoViewModel.destroy()
        payRequestViewModel.destroy()
        purchaseViewModel.destroy()
        userInfoViewModel.destroy()
    }

    /**
     * The promo check completes asynchronously: the views redraw now with the previous promo and
     * again when the promo observer receives Success. An empty or null code skips the check but
     * does not clear a promo found earlier.
     */
    fun updatePlan(plan: Plan?, promo: String?) {
        this.plan = plan
        this.promoCode = promo
        checkPromo()
        refreshViews()
    }

    protected open fun onPurchaseSuccess() {
        // Broadcasts on the RxBus tag user_plan_purchased for other subscribers; the payload
        // string is not read here.
        RxBus.get().post("user_plan_purchased", "aa")
        activity.showToast(StringIds.shop_plan_purchase_success)
        if (purchaseListener != null) {
			purchaseListener!!.onSuccess()
		}
    }

    open fun purchase() {
        doPurchase()
    }

    protected fun fetchUserInfo() {
        userInfoViewModel.info(false)
    }

    private fun checkPromo() {
        if (!promoCode.isNullOrEmpty()) {
            // isNullOrEmpty has just ruled out a null code; the plan id is still null if no plan
            // has been set.
            promoViewModel.check(promoCode, plan?.id)
        }
    }

    protected open fun refreshViews() {
        requireViewById<TextView>(IdRes.textName).text = plan?.name
        requireViewById<TextView>(IdRes.textPrice).text = PriceFormatter.format(plan?.price ?: 0.0)

        amount = plan?.price ?: 0.0
        if (promo == null) {
            requireViewById<TextView>(IdRes.text3).visibility = View.GONE
            requireViewById<TextView>(IdRes.textPromo).visibility = View.GONE
        }
        else {
            requireViewById<TextView>(IdRes.text3).visibility = View.VISIBLE
            requireViewById<TextView>(IdRes.textPromo).visibility = View.VISIBLE

            promo?.let {
                // promoValue is treated as a percentage of the plan price: a value of 20 on a 50.0
                // plan gives a 10.0 discount and an amount of 40.0.
                val promoValue = it.promoValue() * (plan?.price ?: 0.0) / 100
                requireViewById<TextView>(IdRes.textPromo).text = "-" + PriceFormatter.format(promoValue)
                amount -= promoValue
            }
        }
        requireViewById<TextView>(IdRes.textAmount).text = PriceFormatter.format(amount)
    }

    /**
     * Runs after the balance and views are refreshed; empty in the base class.
     */
    protected open fun onUserInfoLoaded() {

    }

    /**
     * Receives the data from a successful payRequestViewModel result, which may be null.
     */
    protected open fun onPaymentSuccess(payment: Payment?) {

    }

    protected open fun onPayTypeSelected() {
    }

    /**
     * Both the confirm button and purchase() call this hook; the base class does nothing, so
     * subclasses supply the payment flow.
     */
    protected open fun doPurchase() {

    }

    protected fun getPromoCode(): String? {
        return promoCode
    }

    protected fun getPlan(): Plan? {
        return plan
    }

    /**
     * Notified from onPurchaseSuccess after the bus event and toast; it must be set before the
     * purchase result arrives to be called.
     */
    interface PurchaseListener {
        fun onSuccess();
    }

    companion object {
        private const val VM_KEY = "purchase_dialog"
    }
}
