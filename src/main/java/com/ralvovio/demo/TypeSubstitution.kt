package com.ralvovio.demo

import kotlin.jvm.JvmField

/**
 * The base implementation returns types and annotations unchanged and reports neither
 * approximation nor capturing. Subclasses only have to supply get.
 */
abstract class TypeSubstitution {

    open val isEmptySubstitution: Boolean = false

    abstract operator fun get(key: SimpleType): TypeProjection?

    open fun substituteTopLevelType(topLevelType: SimpleType, position: Variance): SimpleType {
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

            // get always returns null here, so this instance never replaces a type.
            override val isEmptySubstitution: Boolean = true

            override fun get(key: SimpleType): TypeProjection? {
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
