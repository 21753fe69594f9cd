/*
 * IOException carrying a status code and detail text; getMessage passes the detail text to
 * StringUtils.noEmpty, with the superclass message, which neither constructor sets, as the other
 * argument.
 */
package com.ralvovio.presentation.exception;

import com.ralvovio.demo.StringUtils;

import java.io.IOException;

public class HttpResponseException extends IOException {
    private int statusCode;
    private String detailMessage;

    public HttpResponseException(){}

    public HttpResponseException(int statusCode, String detailMessage) {
        this.statusCode = statusCode;
        this.detailMessage = detailMessage;
    }

    @Override
    public String getMessage() {
        return StringUtils.noEmpty(detailMessage, super.getMessage());
    }
}
