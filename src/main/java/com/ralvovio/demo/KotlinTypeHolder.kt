/*
 * Declares an interface that adds no members to TypeArgumentRef.
 */
package com.ralvovio.demo

interface KotlinTypeHolder: TypeArgumentRef
