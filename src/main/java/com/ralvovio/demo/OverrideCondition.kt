/*
 * A check of whether one declaration descriptor may override another, with a built-in condition
 * that allows every pair.
 */
package com.ralvovio.demo

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

interface OverrideCondition {
    fun isOverridable(what: DeclarationDescriptor, from: DeclarationDescriptor): Boolean

    object AlwaysTrueCondition : OverrideCondition {
        override fun isOverridable(what: DeclarationDescriptor, from: DeclarationDescriptor): Boolean {
            return true
        }
    }
}
