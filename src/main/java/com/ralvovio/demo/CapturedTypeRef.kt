package com.ralvovio.demo

/**
 * Adds no members to SimpleTypeRef.
 */
interface CapturedTypeRef : SimpleTypeRef {
}
