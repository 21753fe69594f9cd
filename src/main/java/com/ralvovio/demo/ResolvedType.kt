package com.ralvovio.demo

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.typesApproximation.CapturedTypeApproximationKt

/**
 * A resolved type: kotlin-reflect's.
 */
typealias ResolvedType = KotlinType

/**
 * The type with its captured types approximated from above.
 */
fun approximateType(type: ResolvedType): ResolvedType =
    CapturedTypeApproximationKt.approximateCapturedTypes(type).upper
