/*
 * A notice whose title starts empty rather than null.
 */
package com.ralvovio.presentation.bean

class Notification {
    var id: String? = null
    var title: String = ""
    var content: String? = null
    var time: String? = null
}
