/*
 * Wraps a single code string, which is null until set.
 */
package com.ralvovio.presentation.entity

class Code {
    var code: String? = null
}
