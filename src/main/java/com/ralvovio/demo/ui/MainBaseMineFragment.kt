/*
 * Drives an account screen: it inflates the layout, wires click handlers for account, contact,
 * payment and check-in entries, and shows or hides sections by login state and remote config. All
 * visibility logic goes through updateViews, which runs from onResume, onDataLoad, the two status
 * hooks and every successful user-info load. Both ViewModels are bound in onViewCreated. A
 * successful check-in reloads user info, and that load's success re-renders the views. onDataLoad
 * uses userInfoViewModel, so it must not run before onViewCreated has assigned it.
 */
package com.ralvovio.demo.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.ralvovio.common.widget.dialog.MessageDialog
import com.ralvovio.demo.AppNavigator
import com.ralvovio.demo.AppUtils
import com.ralvovio.demo.CheckinNotifier
import com.ralvovio.demo.IdRes
import com.ralvovio.demo.LayoutIds
import com.ralvovio.demo.SignStatus
import com.ralvovio.demo.StringIds
import com.ralvovio.demo.UserSession
import com.ralvovio.presentation.bean.Response
import com.ralvovio.presentation.bean.Result
import com.ralvovio.presentation.remote.RemoteConfigRepository
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.user.UserCheckInViewModel
import com.ralvovio.presentation.vm.user.UserInfoViewModel

import org.jetbrains.anko.startActivity

/**
 * 首页-我的
 */
 open class MainBaseMineFragment : ParentFragment() {
     /**
      * Assigned in onViewCreated. Because it is lateinit, any read before that, such as from
      * onDataLoad, throws.
      */
     private lateinit var userInfoViewModel: UserInfoViewModel
     /**
      * Also assigned in onViewCreated. Only the check-in click handler and its observers read it.
      */
     private lateinit var userCheckInViewModel: UserCheckInViewModel
     private fun refreshUserInfo() {
         userInfoViewModel.info(false)
     }
     /**
      * Starts a user-info load and renders the current state right away. The views render again
      * when the load succeeds, through the observer registered in onViewCreated.
      */
     override fun onDataLoad() {
         super.onDataLoad()
         refreshUserInfo()
         updateViews()
     }
     override fun onCreateView(
         inflater: LayoutInflater,
         container: ViewGroup?,
         savedInstanceState: Bundle?
     ): View? {
         return inflater.inflate(LayoutIds.fragment_main_mine, container, false)
     }
     /**
      * Needs an attached context. With a null context the cast to ClipboardManager fails before
      * anything is copied.
      */
     protected fun copyToClipboard(message: String) {
         val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
         val clip = ClipData.newPlainText("text", message)
         clipboard.setPrimaryClip(clip)
     }
     override fun onResume() {
         super.onResume()

         updateViews()
     }
     /**
      * Every visibility is derived from the current remote config and session, with no cached
      * state, so repeated calls only re-render. Subclasses may extend it through this open hook.
      */
     protected open fun updateViews() {
         //联系方式
         val email = RemoteConfigRepository.email
         requireView().findViewById<RelativeLayout>(IdRes.btnEmail)
             .visibility = if (email.isNotEmpty()) View.VISIBLE else View.GONE
         val tg = RemoteConfigRepository.tg
         requireView().findViewById<RelativeLayout>(IdRes.btnTelegram)
             .visibility = if (tg.isNotEmpty()) View.VISIBLE else View.GONE
         // The contact block hides only when both values are empty. For example, an empty email
         // with a non-empty tg hides btnEmail but keeps btnTelegram and layoutContact visible.
         requireView().findViewById<ConstraintLayout>(IdRes.layoutContact).visibility =
             if (email.isEmpty() && tg.isEmpty()) View.GONE else View.VISIBLE
         //登录态相关
         if (UserSession.getInstance().isLoggedIn) {
             requireView().findViewById<ImageView>(IdRes.btnSignOut).visibility = View.VISIBLE
             // Check-in needs both a login and the remote flag. A logged-in user with isCheckin()
             // false still sees sign-out, traffic and info, but not check-in.
             requireView().findViewById<RelativeLayout>(IdRes.btnCheckin).visibility =
                 if (RemoteConfigRepository.isCheckin()) View.VISIBLE else View.GONE
             requireView().findViewById<ConstraintLayout>(IdRes.layoutTraffic).visibility =
                 View.VISIBLE
             requireView().findViewById<LinearLayout>(IdRes.layoutInfo).visibility = View.VISIBLE

             requireView().findViewById<View>(IdRes.itemTraffic).visibility = View.VISIBLE
             requireView().findViewById<View>(IdRes.itemInfo).visibility = View.VISIBLE

         } else {
             requireView().findViewById<ImageView>(IdRes.btnSignOut).visibility = View.GONE
             requireView().findViewById<RelativeLayout>(IdRes.btnCheckin).visibility = View.GONE
             requireView().findViewById<ConstraintLayout>(IdRes.layoutTraffic).visibility =
                 View.GONE
             requireView().findViewById<LinearLayout>(IdRes.layoutInfo).visibility = View.GONE

             requireView().findViewById<View>(IdRes.itemTraffic).visibility = View.GONE
             requireView().findViewById<View>(IdRes.itemInfo).visibility = View.GONE

         }
     }
     open fun onSignStatusChanged(status: SignStatus) {
         updateViews()
     }

    open fun onUserInfoUpdated(event: String) {
         updateViews()
     }

     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)

         //非vip隐藏充值支付信息
         if (!AppUtils.isVipAllowed()) {
             requireView().findViewById<RelativeLayout>(IdRes.layoutVip)?.visibility = View.GONE
             requireView().findViewById<RelativeLayout>(IdRes.layoutVipExpire)?.visibility = View.GONE
             requireView().findViewById<RelativeLayout>(IdRes.layoutBal)?.visibility = View.GONE
             requireView().findViewById<RelativeLayout>(IdRes.btnOrder)?.visibility = View.GONE
         }
         //初始化
         requireView().findViewById<View>(IdRes.btnSign).setOnClickListener {
             // A tap does something only when logged out. Logged-in taps are ignored.
             if (!UserSession.getInstance().isLoggedIn) {
                 AppNavigator.openSignIn(context!!)
             }
         }
         requireView().findViewById<RelativeLayout>(IdRes.btnEmail).setOnClickListener {
             val email = RemoteConfigRepository.email
             // If no app takes the mailto intent, startActivity throws. The catch then shows the
             // address in a dialog that offers to copy it.
             try {
                 val intent = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:$email"))
                 startActivity(intent)
             } catch (e: Exception) {
                 MessageDialog.Builder(context!!)
                         .setTitle(StringIds.dialog_email_title)
                         .setMessage(email)
                         .setPositiveButton(StringIds.dialog_email_copy) { dialogInterface, _ ->
                             copyToClipboard(email)
                             dialogInterface.dismiss()
                         }
                         .setNegativeButton(StringIds.text_cancel, null)
                         .show()
             }
         }
         requireView().findViewById<RelativeLayout>(IdRes.btnRate).setOnClickListener {
             AppNavigator.openMarketListing(context!!, context?.packageName ?: "")
         }
         requireView().findViewById<TextView>(IdRes.btnExcharge).setOnClickListener {
             requireActivity().startActivity<PayRechargeActivity>()
         }
         requireView().findViewById<RelativeLayout>(IdRes.btnOrder).setOnClickListener {
             requireActivity().startActivity<OrderListActivity>()
         }
         requireView().findViewById<RelativeLayout>(IdRes.btnTelegram).setOnClickListener {
             val tg = RemoteConfigRepository.tg
             // The first package is tried whenever it is installed, and the second only when the
             // first is not. If launching the installed first package throws, the second is
             // skipped and control falls through to the toast.
             val intent = Intent(Intent.ACTION_VIEW, Uri.parse(tg))
             if (AppUtils.isAppInstalled(context, "org.telegram.messenger")) {
                 try {
                     intent.setPackage("org.telegram.messenger")
                     context?.startActivity(intent)
                     return@setOnClickListener
                 } catch (e: Exception) {
                     e.printStackTrace()
                 }
             } else if (AppUtils.isAppInstalled(context, "org.thunderdog.challegram")) {
                 try {
                     intent.setPackage("org.thunderdog.challegram")
                     context?.startActivity(intent)
                     return@setOnClickListener
                 } catch (e: Exception) {
                     e.printStackTrace()
                 }
             }
             // Reached only when no launch returned. The toast shows only if the context is a
             // ParentActivity, otherwise the tap fails silently.
             if (context is ParentActivity) {
                 (context as ParentActivity).showToast(StringIds.error_telegram_group)
             }
         }
         requireView().findViewById<RelativeLayout>(IdRes.layoutPassword).setOnClickListener {
             requireActivity().startActivity<UpdatePasswordActivity>()
         }
         requireView().findViewById<RelativeLayout>(IdRes.layoutInvite)?.setOnClickListener {
             requireActivity().startActivity<InviteActivity>()
         }
         requireView().findViewById<ImageView>(IdRes.btnSignOut).setOnClickListener(SignOutListener)
         requireView().findViewById<RelativeLayout>(IdRes.btnShare).setOnClickListener {
             startActivity(Intent(context, ShareActivity::class.java))
         }
         requireView().findViewById<RelativeLayout>(IdRes.btnPrivacy).setOnClickListener {
             AppNavigator.openPrivacyPolicy(context!!)
         }
         requireView().findViewById<RelativeLayout>(IdRes.btnCheckin)
             .setOnClickListener {
                 // Both calls fire at once, without waiting for the check-in result. The notifier
                 // is skipped if the fragment has no activity.
                 userCheckInViewModel.checkin()
                 activity?.let { CheckinNotifier.notifyCheckin(it) }
             }

         requireView().findViewById<RelativeLayout>(IdRes.layoutTicket).setOnClickListener {
             requireActivity().startActivity<TicketListActivity>()
         }
         // Only Success triggers a re-render. Loading and error states leave the views as they
         // are.
         userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel::class.java)
         userInfoViewModel.observerData(this, object : Observer<Resource<Response>?> {
             override fun onChanged(resource: Resource<Response>?) {
                 when (resource) {
                     is Resource.Success -> {
                         updateViews()
                     }
                     else -> {}
                 }
             }
         })
         userCheckInViewModel = ViewModelProviders.of(this).get(UserCheckInViewModel::class.java)
         // The host activity must be a ParentActivity, or this cast throws during view creation.
         userCheckInViewModel.view = activity as ParentActivity
         userCheckInViewModel.observerData(this, object : Observer<Resource<Result>?> {
             override fun onChanged(resource: Resource<Result>?) {
                 when (resource) {
                     is Resource.Success -> {
                         // On success the server message is shown if present. Then user info is
                         // reloaded, and its own observer calls updateViews, so the screen
                         // reflects the check-in.
                         resource.data?.msg?.let {
                             showMessage(it)
                         }
                         userInfoViewModel.info(false)
                     }
                     else -> {}
                 }
             }
         })
     }
     override fun onDestroyView() {
         super.onDestroyView()
     }
     companion object {
         /**
          * A single stateless instance shared by every fragment. It only logs out and does not
          * touch views, which change only when updateViews next runs, for example from onResume or
          * onSignStatusChanged.
          */
         private object SignOutListener : View.OnClickListener {
             override fun onClick(view: View?) {
                 UserSession.getInstance().logout()
             }

         }
     }
 }
