/*
 * Enum of four constants: Connect, ConnectTest, Lines and Splash.
 */
package com.ralvovio.demo.utils.adv;

public enum  AdLocation {
    Connect,
    ConnectTest,
    Lines,
    Splash
}
