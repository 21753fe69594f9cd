/*
 * Builds a parameter's label from its kind: instance and extension receiver parameters get a fixed
 * phrase, value parameters get their index and name, and " of " plus the callable's string always
 * ends it.
 */
package com.ralvovio.demo

/**
 * Renders a [ParameterImpl] for toString, e.g. "parameter #1 name of <callable>".
 */
class DescriptorRenderer private constructor() {
    fun renderParameter(parameter: ParameterImpl): String {
        val what = when (parameter.kind) {
            Parameter.Kind.INSTANCE -> "instance parameter"
            Parameter.Kind.EXTENSION_RECEIVER -> "extension receiver parameter"
            Parameter.Kind.VALUE -> "parameter #${parameter.index} ${parameter.name}"
        }
        return "$what of ${parameter.callable}"
    }

    companion object {
        /**
         * The one shared renderer; the constructor is private, so callers reach it only through
         * this field.
         */
        val instance = DescriptorRenderer()
    }
}
