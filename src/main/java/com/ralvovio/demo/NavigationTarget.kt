/*
 * Marker type that adds no members beyond those of TypeArgumentRef.
 */
package com.ralvovio.demo

interface NavigationTarget : TypeArgumentRef
