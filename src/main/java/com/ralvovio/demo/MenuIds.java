/*
 * Static alias of the one menu resource id from R.
 */
package com.ralvovio.demo;

public final class MenuIds {
    public static final int menu_ticket = R.menu.menu_ticket;
}
