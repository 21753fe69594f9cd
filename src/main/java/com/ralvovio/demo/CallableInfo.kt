package com.ralvovio.demo

/**
 * The callable that a [ParameterImpl] belongs to.
 */
interface CallableInfo<out R>
