package com.ralvovio.demo;

public final class StringRes2 {
}
