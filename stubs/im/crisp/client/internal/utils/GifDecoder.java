// Stands in for the chat SDK's GIF decoder (im.crisp.client.internal.utils.GifDecoder): reads a
// GIF and decodes its first frame with BitmapFactory.
package im.crisp.client.internal.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class GifDecoder {

    public static final int STATUS_OK = 0, STATUS_FORMAT_ERROR = 1, STATUS_OPEN_ERROR = 2;

    private Bitmap frame;

    public int read(InputStream in, int sizeHint) {
        if (in == null) {
            return STATUS_OPEN_ERROR;
        }
        try {
            ByteArrayOutputStream data = new ByteArrayOutputStream(Math.max(sizeHint, 32));
            byte[] buffer = new byte[4096];
            for (int count; (count = in.read(buffer)) != -1; ) {
                data.write(buffer, 0, count);
            }
            byte[] bytes = data.toByteArray();
            if (bytes.length < 6 || !new String(bytes, 0, 6, "US-ASCII").matches("GIF8[79]a")) {
                return STATUS_FORMAT_ERROR;
            }
            frame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            return frame != null ? STATUS_OK : STATUS_FORMAT_ERROR;
        } catch (IOException e) {
            return STATUS_OPEN_ERROR;
        }
    }
}
