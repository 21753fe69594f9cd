/*
 * A one-method interface, so callers can supply their own equality rule for projection bounds in
 * place of DEFAULT, which keeps no state.
 */
package com.ralvovio.demo

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker

/**
 * Compares the two bounds of a projection; [DEFAULT] asks kotlin-reflect's type checker.
 */
interface ProjectionChecker {
    fun areEqualProjections(inProjection: KotlinType, outProjection: KotlinType): Boolean

    companion object {
        /**
         * Created once with the companion; it returns true only when the type checker finds both
         * types equal.
         */
        val DEFAULT: ProjectionChecker = object : ProjectionChecker {
            override fun areEqualProjections(inProjection: KotlinType, outProjection: KotlinType) =
                KotlinTypeChecker.DEFAULT.equalTypes(inProjection, outProjection)
        }
    }
}
