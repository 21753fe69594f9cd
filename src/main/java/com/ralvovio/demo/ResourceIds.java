package com.ralvovio.demo;

/** The styleables (attribute arrays and their indices) of R. */
public final class ResourceIds {
}
