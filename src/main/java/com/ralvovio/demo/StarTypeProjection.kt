/*
 * Represents a star projection whose type is the nullable Any type from the given built-ins,
 * reported with out variance.
 */
package com.ralvovio.demo

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionBase
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class StarTypeProjection(kotlinBuiltIns: KotlinBuiltIns) : TypeProjectionBase() {
    /**
     * Read once at construction, so getType returns the same instance on every call.
     */
    private val nullableAnyType: KotlinType = kotlinBuiltIns.nullableAnyType
    override fun isStarProjection() = true
    override fun getProjectionKind() = Variance.OUT_VARIANCE
    override fun getType() = nullableAnyType
    /**
     * Returns this same object for any refiner.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeProjection = this
}
