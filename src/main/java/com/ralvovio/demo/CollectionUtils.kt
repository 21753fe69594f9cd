/*
 * List helpers: toList copies into a new ArrayList, so later changes to either list stay apart,
 * while asList and of return fixed-size views over their array.
 */
package com.ralvovio.demo

import java.util.Collections

object CollectionUtils {
    /** Sorts the list in place. */
    fun <T> sort(list: List<T>, comparator: Comparator<in T>) = Collections.sort(list as MutableList<T>, comparator)

    fun <T> toList(items: Collection<T>): List<T> = ArrayList(items)

    fun <T> asList(array: Array<T>): List<T> = array.asList()

    fun <T> of(vararg items: T): List<T> = items.asList()
}
