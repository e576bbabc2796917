package app.feature.listener;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.selvibex.maduraikavalan.feature.ScreenMirrorActivity;

// Shows the loaded bitmap in the held ImageView.
public class HelpLineImageTarget2 extends c.b.a.g.a.g {

    public final ImageView imageView;

    /**
     * Only the ImageView is kept. The adapter argument is ignored.
     */
    public HelpLineImageTarget2(ScreenMirrorActivity.ImageAdapter adapter, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void a(Object resource, c.b.a.g.b.b_2 transition) {
        // The cast throws if the loaded resource is not a Bitmap.
        Bitmap bitmap = (Bitmap) resource;
        imageView.setImageBitmap(bitmap);
    }
}
