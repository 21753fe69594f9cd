/*
 * Base activity that calls the initData hook from onCreate and gives subclasses shortcuts: itself
 * as a Context or BaseActivity, setting the title, and hiding the soft keyboard.
 */
package com.ralvovio.common.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base setup is done first. The same bundle is passed
        // on, which is null on a first launch.
        initData(savedInstanceState);
    }

    /**
     * Reads the screen's data, for example the intent's extras, at the end of onCreate.
     */
    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    public Context getContext() {
        return this;
    }

    public BaseActivity baseActivity() {
        return this;
    }

    public void setTitleText(CharSequence title) {
        setTitle(title);
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left alone.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
