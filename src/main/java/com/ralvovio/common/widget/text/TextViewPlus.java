package com.ralvovio.common.widget.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ralvovio.demo.ResourceIds;

public class TextViewPlus extends AppCompatTextView {

    /**
     * Both are -1 when the attribute is absent.
     */
    private int drawableWidth, drawableHeight;
    private boolean alignTextLineHeight;

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context,attrs);

        TypedArray a = context.obtainStyledAttributes(attrs,ResourceIds.TextViewPlus);

        // Calculates the icon height used by the defaults line-height, alignTextLingHeight is only supported in the first compound drawable & third compound drawable .
        // This attribute can override the drawableHeight's attribute,if it is true ...
        alignTextLineHeight = a.getBoolean(ResourceIds.TextViewPlus_drawableAlignTextLingHeight,true);

        // if the alignTextLineHeight is false,the drawableHeight position's attribute should be used here, but if it is true ...
        drawableHeight = a.getDimensionPixelSize(ResourceIds.TextViewPlus_drawableHeight, -1);

        // If the first compound drawable & third compound drawable provided,should adjust the width & Height ...
        drawableWidth = a.getDimensionPixelSize(ResourceIds.TextViewPlus_drawableWidth,-1);

        a.recycle();

        // Drawables from XML can be set during super(), before these fields are loaded. This pass
        // sizes them again with the loaded values.
        applyIntrinsicBounds();
    }

    private void applyIntrinsicBounds(){
        Drawable [] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0],drawables[1],drawables[2],drawables[3]);
    }

    /**
     * Left and right drawables are scaled to the text size keeping their aspect ratio,
     * or sized to drawableWidth x drawableHeight when alignTextLineHeight is false.
     * Top and bottom drawables keep their intrinsic size.
     */

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        if(left != null) {
            // Example: text size 42px and a 24x12 drawable give height 42 and width (24/12)*42 =
            // 84. The int cast truncates. A drawable with no intrinsic size reports -1 for both,
            // so the ratio is 1 and the icon is square.
            int height = alignTextLineHeight ? (int) getTextSize() : drawableHeight;
            left.setBounds(0, 0, alignTextLineHeight ? (int)(( (float) left.getIntrinsicWidth() / left.getIntrinsicHeight() ) * height) : drawableWidth, height);
        }

        if(right != null) {
            int height = alignTextLineHeight ? (int) getTextSize() : drawableHeight;
            right.setBounds(0, 0, alignTextLineHeight ? (int)(( (float) right.getIntrinsicWidth() / right.getIntrinsicHeight() ) * height): drawableWidth, height);
        }

        if(top != null){
            top.setBounds(0,0,top.getIntrinsicWidth(),top.getIntrinsicHeight());
        }

        if(bottom != null){
            bottom.setBounds(0,0,bottom.getIntrinsicWidth(),bottom.getIntrinsicHeight());
        }

        // setCompoundDrawables keeps the bounds set above. The intrinsic variant in super would
        // reset them.
        setCompoundDrawables(left,top,right,bottom);
    }
}
