/*
 * Holds a type parameter with its in and out projections; isEqualProjection asks the default
 * ProjectionChecker whether both are equal on each read.
 */
package com.ralvovio.demo

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

private class ProjectionPair(
    val typeParameter: TypeParameterDescriptor,
    val inProjection: KotlinType,
    val outProjection: KotlinType
) {
    val isEqualProjection: Boolean get() = ProjectionChecker.DEFAULT.areEqualProjections(inProjection, outProjection)
}
