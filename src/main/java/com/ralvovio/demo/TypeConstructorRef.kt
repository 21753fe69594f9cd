package com.ralvovio.demo

/**
 * A type's constructor as the subtype checks see it; the checks ask their context about it.
 */
interface TypeConstructorRef
