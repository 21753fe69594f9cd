// Stands in for the chat SDK's avatar placeholder (im.crisp.client.internal.utils.PlaceholderDrawable):
// a disc of the theme colour.
package im.crisp.client.internal.utils;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public final class PlaceholderDrawable extends ShapeDrawable {

    public PlaceholderDrawable(int color, int sizePx) {
        super(new OvalShape());
        getPaint().setColor(color);
        setIntrinsicWidth(sizePx);
        setIntrinsicHeight(sizePx);
    }
}
