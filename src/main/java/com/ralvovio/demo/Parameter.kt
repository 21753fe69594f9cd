/*
 * Describes a parameter by nullable name and one of three kinds.
 */
package com.ralvovio.demo

interface Parameter {
    enum class Kind {
		INSTANCE,
        EXTENSION_RECEIVER,
        VALUE
    }

    val name: String?
}
