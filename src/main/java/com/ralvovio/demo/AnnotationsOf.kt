package com.ralvovio.demo

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectAnnotationSource

/**
 * The Java annotations behind a descriptor's annotations, for those read from a loaded class.
 */
fun annotationsOf(annotated: Annotated): List<java.lang.annotation.Annotation> =
    annotated.annotations.mapNotNull {
        (it.source as? ReflectAnnotationSource)?.annotation as java.lang.annotation.Annotation?
    }
