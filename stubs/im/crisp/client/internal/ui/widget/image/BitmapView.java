// Stands in for the chat SDK's bitmap view (im.crisp.client.internal.ui.widget.image.BitmapView).
package im.crisp.client.internal.ui.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import im.crisp.client.internal.utils.DrawableImageView;

public class BitmapView extends DrawableImageView {

    public BitmapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
