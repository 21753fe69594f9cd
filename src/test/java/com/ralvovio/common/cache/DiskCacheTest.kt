/*
 * Checks that the Month expiry keeps an entry 29 days old and expires one 31 days old, both
 * measured back from now.
 */
package com.ralvovio.common.cache

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DiskCacheTest {
    @Test
    fun aMonthOldEntryExpires() {
        val day = 24 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        assertFalse(DiskCache.Expiry.Month.isExpired(now - 29 * day))
        assertTrue(DiskCache.Expiry.Month.isExpired(now - 31 * day))
    }
}
