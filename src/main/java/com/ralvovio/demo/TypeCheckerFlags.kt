package com.ralvovio.demo

/**
 * Switches for [SubtypeChecker]. [stubChecks] refines stub types before the checks; it is off.
 */
object TypeCheckerFlags {
    val stubChecks = false
}
