/*
 * Holds one share link as a mutable string that starts empty rather than null.
 */
package com.ralvovio.presentation.entity

class ShareUrlEntity {
    var shareUrl: String = ""
}
