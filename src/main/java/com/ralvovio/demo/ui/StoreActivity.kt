/*
 * An activity that only sets the store layout after the parent's onCreate runs.
 */
package com.ralvovio.demo.ui

import android.os.Bundle
import com.ralvovio.demo.LayoutRes

class StoreActivity : ParentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_store)
    }
}
