package com.ralvovio.demo

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor

private class ProjectionPair(
    val typeParameter: TypeParameterDescriptor,
    val inProjection: SimpleType,
    val outProjection: SimpleType
) {
    /**
     * Recomputed on each access through the shared DEFAULT checker.
     */
    val isEqualProjection: Boolean get() = ProjectionChecker.DEFAULT.areEqualProjections(inProjection, outProjection)
}
