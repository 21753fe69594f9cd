/*
 * Adapts the Kotlin reflection library's internal TypeSubstitution into an abstract base whose
 * subclasses supply only get, the projection for a given type. The other hooks default to
 * returning types and annotations unchanged and to reporting no approximation or capturing. EMPTY
 * maps every key to null, and toSubstitutor wraps any instance in a TypeSubstitutor.
 */
package com.ralvovio.demo

import kotlin.jvm.JvmField
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance

abstract class TypeSubstitution : kotlin.reflect.jvm.internal.impl.types.TypeSubstitution() {

    /**
     * Stays false unless overridden; only EMPTY sets it to true.
     */
    open val isEmptySubstitution: Boolean = false

    abstract override operator fun get(key: KotlinType): TypeProjection?

    open fun substituteTopLevelType(topLevelType: KotlinType, position: Variance): KotlinType {
        return topLevelType;
    }

    open fun substituteAnnotations(annotations: Annotations): Annotations {
        return annotations;
    }

    open val isApproximated: Boolean
        get() = false

    open val isCapturing: Boolean
        get() = false

    companion object {
        @JvmField
        val EMPTY = object : TypeSubstitution() {

            override val isEmptySubstitution: Boolean = true

            override fun get(key: KotlinType): TypeProjection? {
                return null
            }

            override fun toString(): String {
                return "Empty TypeSubstitution";
            }

        }
    }

    fun toSubstitutor(): TypeSubstitutor {
        return TypeSubstitutor.create(this)
    }
}
