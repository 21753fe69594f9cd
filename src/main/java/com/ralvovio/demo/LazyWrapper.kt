package com.ralvovio.demo

import kotlin.reflect.KProperty

/**
 * A value computed on first read and kept after that.
 */
object LazyWrapper {
    fun <T> create(initializer: () -> T): Lazy<T> = Lazy(initializer)

    class Lazy<T>(initializer: () -> T) {
        private val value by lazy(initializer)

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value
    }
}
