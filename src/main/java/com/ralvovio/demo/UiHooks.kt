package com.ralvovio.demo

import com.ralvovio.demo.ui.MainBaseActivity
import com.ralvovio.demo.ui.MainBaseConnectFragment
import com.ralvovio.demo.ui.MainDrawerActivity

fun MainBaseActivity.doOnMainCreate() { /* no-op */
}

fun MainBaseConnectFragment.doOnConnected() { /* no-op */
}

fun MainBaseConnectFragment.doOnResume() { /* no-op */
}

fun MainBaseConnectFragment.doOnDisplay() { /* no-op */
}

fun MainDrawerActivity.doOnUpdateNavigate() { /* no-op */
}

/**
 * The default is evaluated on every call, so calling without an argument formats the signed-in
 * user's VIP level.
 */
internal fun formatVipLevel(value: Int = UserSession.getInstance().user.vipLevel): String = value.toString()
