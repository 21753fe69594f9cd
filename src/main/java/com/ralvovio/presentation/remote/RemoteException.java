/*
 * IOException holding a status code and detail text; getMessage hands the detail text and the
 * superclass message, which stays null because no constructor passes one up, to
 * StringUtils.noEmpty.
 */
package com.ralvovio.presentation.remote;

import com.ralvovio.demo.StringUtils;

import java.io.IOException;

public class RemoteException extends IOException {
    private int statusCode;
    private String detailMessage;

    public RemoteException(){}

    public RemoteException(int statusCode, String detailMessage) {
        this.statusCode = statusCode;
        this.detailMessage = detailMessage;
    }

    @Override
    public String getMessage() {
        return StringUtils.noEmpty(detailMessage, super.getMessage());
    }
}
