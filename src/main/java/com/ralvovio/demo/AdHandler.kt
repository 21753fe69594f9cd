/*
 * Marker interface: an ad handler is a NavigationTarget and adds no members.
 */
package com.ralvovio.demo

interface AdHandler : NavigationTarget {
}
