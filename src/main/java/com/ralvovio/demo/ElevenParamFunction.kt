/*
 * Declares a function type with eleven parameter types and result R.
 */
package com.ralvovio.demo

interface ElevenParamFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, R> : Function<R>
