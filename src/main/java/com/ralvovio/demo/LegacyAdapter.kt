/*
 * Open internal subclass of LegacyAdapterBase that adds no members of its own.
 */
package com.ralvovio.demo

internal open class LegacyAdapter : LegacyAdapterBase()
