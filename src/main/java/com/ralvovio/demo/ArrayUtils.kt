/*
 * True for a null array as well as one with no elements.
 */
package com.ralvovio.demo

object ArrayUtils {
    fun isEmpty(array: Array<*>?): Boolean = array.isNullOrEmpty()
}
