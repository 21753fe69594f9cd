// Stand-in for gomobile's go.Seq (the bridge into the native V2Ray core): it keeps the context
// that the core would read.
package go

import android.content.Context

object Seq {
    var context: Context? = null
        private set

    @JvmStatic
    fun setContext(context: Context) {
        this.context = context
    }
}
