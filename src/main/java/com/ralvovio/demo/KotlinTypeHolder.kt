package com.ralvovio.demo

/**
 * Declares no members of its own; only TypeRef's contract applies.
 */
interface KotlinTypeHolder: TypeRef
