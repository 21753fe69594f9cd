/*
 * Exposes approximate publicly as a direct pass-through to approximateType.
 */
package com.ralvovio.demo

fun approximate(type: ResolvedType): ResolvedType = approximateInternal(type)

private fun approximateInternal(type: ResolvedType) = approximateType(type)
