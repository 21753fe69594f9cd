package com.ralvovio.presentation.entity

/** The token that the geetest page hands back, as JSON. */
class GeetestEntity {
    var geetest_challenge: String? = null
    var geetest_validate: String? = null
    var geetest_seccode: String? = null
}
