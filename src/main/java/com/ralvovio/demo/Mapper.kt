package com.ralvovio.demo

/**
 * Maps a P to an R; [Transformer] is one.
 */
interface Mapper<P, R>
