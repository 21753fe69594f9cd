// Stands in for the chat SDK's image view (im.crisp.client.internal.utils.DrawableImageView).
package im.crisp.client.internal.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class DrawableImageView extends AppCompatImageView {

    public DrawableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawable(Drawable drawable) {
        setImageDrawable(drawable);
    }
}
