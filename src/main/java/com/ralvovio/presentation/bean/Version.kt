/*
 * An app version: a numeric code starting at 0, plus a name and content.
 */
package com.ralvovio.presentation.bean

class Version {
    var code: Int = 0
    var name: String? = null
    var content: String? = null
}
