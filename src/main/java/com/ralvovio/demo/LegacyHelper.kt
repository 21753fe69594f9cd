/*
 * Open internal subclass of LegacyHelperBase that adds no members of its own.
 */
package com.ralvovio.demo

internal open class LegacyHelper : LegacyHelperBase()
