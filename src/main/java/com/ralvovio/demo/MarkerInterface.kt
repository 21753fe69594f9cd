/*
 * Declares an empty interface with no members to implement.
 */
package com.ralvovio.demo

interface MarkerInterface
