package app.list;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * Shows a posted bitmap in one ImageView on this handler's looper thread, while the view still
 * holds this handler as its tag.
 */
public final class BitmapHandler extends Handler {

    public final ImageView imageView;

    public BitmapHandler(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must hold a Bitmap, or the cast throws. A view rebound since then has another
        // handler as its tag and keeps its picture.
        var bitmap = (Bitmap) msg.obj;
        if (imageView.getTag() == this) imageView.setImageBitmap(bitmap);
    }
}
