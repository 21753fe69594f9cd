/*
 * Single-method callback interface whose onComplete takes no arguments and returns nothing.
 */
package com.ralvovio.demo.utils.adv;

public interface AdCompleteListener {
    void onComplete();
}
