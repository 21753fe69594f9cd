// Stand-in for the Anko helpers (org.jetbrains.anko, not served): starting an activity with
// extras, finding a view, and running work off the main thread with a step back on it. Only the
// members that the app calls.
package org.jetbrains.anko

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import org.jetbrains.anko.internals.AnkoInternals
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.Future

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)

@Suppress("DEPRECATION")
inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(activity, T::class.java, params)

inline fun <reified T : View> View.find(id: Int): T = findViewById<T>(id)

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val executor = Executors.newCachedThreadPool()
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs task on a background thread; its receiver leads back to this through uiThread. */
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<*> {
    val context = AnkoAsyncContext(WeakReference(this))
    return executor.submit { context.task() }
}

/** Posts f to the main thread, unless the receiver is gone or is a finishing activity. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val receiver = weakRef.get() ?: return false
    if (receiver is Activity && receiver.isFinishing) return false
    mainHandler.post { f(receiver) }
    return true
}
