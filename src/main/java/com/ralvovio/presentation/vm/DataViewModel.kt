package com.ralvovio.presentation.vm

import android.app.Application

/**
 * Loads one object by its id, for DataActivity.
 */
abstract class DataViewModel<T, R : Resource<T>>(application: Application) :
    BaseViewModel<T, R>(application) {

    abstract fun loadData(id: String?)
}
