package com.ralvovio.presentation.vm

/** A page told how its list load went. */
interface IPageLoading {
    fun onLoading()
    fun onLoadingError()
    fun onLoadingSuccess()
}
