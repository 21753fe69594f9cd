/*
 * Re-exports the generated settings XML resource id as a constant.
 */
package com.ralvovio.demo;

public final class XmlRes {
    public static final int pref_settings_ = R.xml.pref_settings_;
}
