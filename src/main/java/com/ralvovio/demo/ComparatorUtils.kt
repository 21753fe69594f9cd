/*
 * Compares two Ints, giving a negative, zero or positive result as Comparator expects, e.g.
 * compare(3, 5) is negative.
 */
package com.ralvovio.demo

object ComparatorUtils {
    fun compare(a: Int, b: Int): Int = a.compareTo(b)
}
