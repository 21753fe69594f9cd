package com.ralvovio.demo;

public final class DimenIds {
}
