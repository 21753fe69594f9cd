/*
 * Fragment counterpart of ParentActivity. It lazily creates a LoadingHelper tied to the host
 * activity, maps ResultCallback events to loading and toast feedback, and forwards user-gated
 * actions to the host ParentActivity.
 */
package com.ralvovio.demo.ui

import rx.functions.Action1
import com.ralvovio.demo.LoadingHelper
import com.ralvovio.demo.ResultCallback
import com.ralvovio.presentation.bean.User
import java.util.Objects

open class ParentFragment : com.ralvovio.common.widget.BaseFragment(), ResultCallback {


    private var loadingHelper: LoadingHelper? = null

    /**
     * The first call needs an attached fragment, or activity!! throws. The helper built then keeps
     * that activity for later calls.
     */
    private fun getLoadingHelper(): LoadingHelper {
        if (loadingHelper == null) {
            loadingHelper = LoadingHelper(activity!!)
        }
        return loadingHelper!!
    }

    override fun onSuccess() {
        hideLoading()
    }

    override fun onLoading() {
        showLoading()
    }


    /**
     * Returns false unless a subclass overrides it.
     */
    open fun handleBackPress() = false

    /**
     * Throws inside the try if the fragment is detached or the host is not a ParentActivity. Both
     * errors are caught and printed, so the action then never runs.
     */
    open fun runWithUserSafe(action: Action1<User>) {
        try {
            Objects.requireNonNull(activity)
            (activity as ParentActivity).runWithUser(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showLoading() {
        getLoadingHelper().show()
    }

    fun showMessage(message: String) {
        showToastMessage(message)
    }

    fun hideLoading() {
        getLoadingHelper().hide()
    }

    protected fun showToastMessage(message: String) {
        getLoadingHelper().toast(message)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFailure(message: String?) {
        hideLoading()
        if (message != null) {
            showMessage(message)
        }
    }
}
