/*
 * Declares an empty class with no fields, methods or explicit constructor.
 */
package com.ralvovio.presentation.entity;

public class ResponseEntity {
}
