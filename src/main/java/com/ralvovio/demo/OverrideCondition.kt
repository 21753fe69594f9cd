package com.ralvovio.demo

import kotlin.reflect.jvm.internal.impl.descriptors.Oooo000

interface OverrideCondition {
    fun isOverridable(what: Oooo000, from: Oooo000): Boolean

    /**
     * Permits every override whatever both arguments are.
     */
    object AlwaysTrueCondition : OverrideCondition {
        override fun isOverridable(what: Oooo000, from: Oooo000): Boolean {
            return true
        }
    }
}
