package com.ralvovio.demo

/**
 * A type as the subtype checks see it; the checks ask their context about it.
 */
interface TypeArgumentRef
