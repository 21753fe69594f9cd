/*
 * Carries only a message string, which is null until filled.
 */
package com.ralvovio.presentation.bean

class Result {
    var msg: String? = null
}
