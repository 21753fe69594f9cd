/*
 * Five-constant enum with no fields, constructors or methods.
 */
package com.ralvovio.demo.utils.adv;

public enum AdType {
    Banner,
    Native,
    Initialized,
    Incentive,
    Splash,
}
