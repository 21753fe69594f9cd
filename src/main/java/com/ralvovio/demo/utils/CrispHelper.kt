/*
 * Configures the Crisp chat SDK with a key from RemoteConfigRepository, but only when a key is
 * present, and opens Crisp's chat screen from a given context.
 */
package com.ralvovio.demo.utils

import android.content.Context
import android.content.Intent
import com.ralvovio.presentation.remote.RemoteConfigRepository
import im.crisp.client.ChatActivity
import im.crisp.client.Crisp

object CrispHelper {
    fun configureCrisp(context: Context) {
        if (RemoteConfigRepository.hasCrispKey()) {
            Crisp.configure(context, RemoteConfigRepository.crispKey)
        }
    }

    fun openChat(context: Context?) {
        context ?: return
        val intent = Intent(context, ChatActivity::class.java)
        context.startActivity(intent)
    }
}
