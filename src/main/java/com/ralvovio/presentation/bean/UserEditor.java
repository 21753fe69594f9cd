/*
 * Collects the fields a sign-in, sign-up, password or code form fills in. Each field is null, or
 * false for auto, until set, and the accessors only store and return it.
 */
package com.ralvovio.presentation.bean;

/**
 * What a sign-in, sign-up, password or code form sends. auto marks a sign-in with the saved
 * credentials.
 */
public class UserEditor {
    private String email;
    private String password;
    private String oldPassword;
    private String code;
    private String name;
    private String imtype;
    private String wechat;
    private String emailCode;
    private String captcha;
    /**
     * Defaults to false, so a form sign-in is not marked automatic unless setAuto(true) is called.
     */
    private boolean auto;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImtype() {
        return imtype;
    }

    public void setImtype(String imtype) {
        this.imtype = imtype;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getEmailCode() {
        return emailCode;
    }

    public void setEmailCode(String emailCode) {
        this.emailCode = emailCode;
    }

    public String getCaptcha() {
        return captcha;
    }

    /** Sets the captcha token and returns this editor, for the call that sends it. */
    public UserEditor captcha(String captcha) {
        // Because this method returns the editor, a caller can chain it, e.g.
        // login(editor.captcha(token)); there is no setCaptcha, so this is the only way to set the
        // field.
        this.captcha = captcha;
        return this;
    }

    /**
     * getAuto and isAuto both read the same field.
     */
    public boolean getAuto() {
        return auto;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }
}
