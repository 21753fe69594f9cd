/*
 * Edit text that passes the release of the Back key to a listener before the input method handles
 * it, letting the listener decide whether the event is consumed.
 */
package com.ralvovio.common.widget.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextPlus extends AppCompatEditText {

    private OnInputDownKeyListener downKeyListener;

    public EditTextPlus(Context context) {
        super(context);
    }

    public EditTextPlus(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public EditTextPlus(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    /**
     * Here you can implement the keyPressed operations.
     */
    public interface OnInputDownKeyListener{
        boolean onInputDownKey();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only Back key-up reaches the listener; Back key-down and all other keys go straight to
        // the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            int action = event.getAction();
            if(action == KeyEvent.ACTION_UP){
                // The superclass still sees the key-up, but its result is dropped: the return is
                // true only when a listener is set and itself returns true.
                super.onKeyPreIme(keyCode, event);
                return (downKeyListener != null && downKeyListener.onInputDownKey());
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Here you can implement the keyPressed operations.
     */
    public void setOnInputDownKeyListener(OnInputDownKeyListener listener){
        downKeyListener = listener;
    }
}
