package com.ralvovio.demo

/**
 * The base that [LegacyHelper] extends; it adds nothing.
 */
internal open class LegacyHelperBase
