/*
 * Links the parent activity's load callbacks to a list view. Loading shows progress and starts a
 * Get load, success ends both, and failure shows the list's error state plus any message.
 */
package com.ralvovio.demo.ui

import com.ralvovio.common.widget.plus.LoadType
import com.ralvovio.demo.widget.plus.PlusDefaultRecyclerView

abstract class PlusRecyclerActivity : ParentActivity() {
    override fun onSuccess() {
        hideLoading()
        getRecyclerView().finishLoad()
    }

    override fun onLoading() {
        showLoading()
        getRecyclerView().startLoad(LoadType.Get)
    }

    override fun onFailure(message: String?) {
        getRecyclerView().showError()
        hideLoading()
        message?.let { showMessage(it) }
    }

    protected abstract fun getRecyclerView(): PlusDefaultRecyclerView
}
