/*
 * Static aliases of eighteen view ids from R; the names, swithchAutoSubscribe and text4 among
 * them, must match the ids in the layout files or the line fails to compile.
 */
package com.ralvovio.demo;

public final class ResIds {
    public static final int textName = R.id.textName;
    /**
     * Button ids, each named btn*.
     */
    public static final int btnBalance = R.id.btnBalance;
    public static final int btnClose = R.id.btnClose;
    public static final int btnConfirm = R.id.btnConfirm;
    public static final int btnReply = R.id.btnReply;
    public static final int btnSend = R.id.btnSend;
    /**
     * Ids for an image, three inputs and a list; the text ids follow after the switch.
     */
    public static final int image = R.id.image;
    public static final int input = R.id.input;
    public static final int inputContent = R.id.inputContent;
    public static final int inputTitle = R.id.inputTitle;
    public static final int recycler = R.id.recycler;
    public static final int swithchAutoSubscribe = R.id.swithchAutoSubscribe;
    public static final int text4 = R.id.text4;
    public static final int textBalance = R.id.textBalance;
    public static final int textContent = R.id.textContent;
    public static final int textDate = R.id.textDate;
    public static final int textState = R.id.textState;
    public static final int textTitle = R.id.textTitle;
}
