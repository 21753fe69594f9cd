package com.ralvovio.demo

object MathUtils {
    fun max(a: Int, b: Int): Int = maxOf(a, b)

    fun max(a: Long, b: Long): Long = maxOf(a, b)

    /** A progress percentage kept within min..100, so that a small value still shows. */
    fun clamp(progress: Int, min: Int): Int = progress.coerceIn(min, 100)
}
