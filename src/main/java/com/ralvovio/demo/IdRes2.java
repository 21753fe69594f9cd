package com.ralvovio.demo;

public final class IdRes2 {
}
