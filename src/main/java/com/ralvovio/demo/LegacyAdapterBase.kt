package com.ralvovio.demo

/**
 * The base that [LegacyAdapter] extends; it adds nothing.
 */
internal open class LegacyAdapterBase
