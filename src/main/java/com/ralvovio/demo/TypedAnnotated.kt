package com.ralvovio.demo

/**
 * Extends Annotated without adding any members of its own.
 */
interface TypedAnnotated : Annotated
