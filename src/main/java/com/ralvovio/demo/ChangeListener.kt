package com.ralvovio.demo

/** Told of each key that a MmkvPreferenceStore writes. */
fun interface ChangeListener {
    fun onChanged(store: MmkvPreferenceStore, key: String)
}
