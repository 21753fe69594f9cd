/*
 * Holds QR code content and a flag saying whether it can be generated.
 */
package com.ralvovio.presentation.bean

class Qrcode {

    var generable = false
    var content = ""

}
