package com.ralvovio.demo;

/** Build settings that the code reads (aapt writes no BuildConfig). */
public final class BuildConfig {
    /** Whether signing up asks for an e-mail code, until the remote config says otherwise. */
    public static final boolean USER_REGISTE_REQUEST_CODE = false;
}
