/*
 * Declares Transformer, a Mapper over the same P and R that adds no members of its own.
 */
package com.ralvovio.demo

interface Transformer<P, R> : Mapper<P, R>
