package com.ralvovio.demo

/**
 * A class's member scope, as [ClassResolutionContext.getOrCompute] caches it.
 */
interface ClassScope
