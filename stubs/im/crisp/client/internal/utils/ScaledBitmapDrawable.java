// Stands in for the chat SDK's bitmap drawable (im.crisp.client.internal.utils.ScaledBitmapDrawable):
// the bitmap, framed by a border when its width is positive.
package im.crisp.client.internal.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

public final class ScaledBitmapDrawable extends BitmapDrawable {

    public static final int PREVIEW_HEIGHT = (int) (160 * Resources.getSystem().getDisplayMetrics().density);

    public static final float PREVIEW_BORDER_WIDTH = Resources.getSystem().getDisplayMetrics().density;

    private final Paint border = new Paint();

    public ScaledBitmapDrawable(Bitmap bitmap, float borderWidth) {
        super(Resources.getSystem(), bitmap);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.LTGRAY);
        border.setStrokeWidth(borderWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (border.getStrokeWidth() > 0) {
            canvas.drawRect(getBounds(), border);
        }
    }
}
