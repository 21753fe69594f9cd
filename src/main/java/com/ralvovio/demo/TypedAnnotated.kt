/*
 * Declares an interface that adds no members to Annotated.
 */
package com.ralvovio.demo

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated

interface TypedAnnotated : Annotated
