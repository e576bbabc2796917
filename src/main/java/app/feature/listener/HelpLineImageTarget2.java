/*
 * Glide target for the ScreenMirror image adapter that sets each loaded bitmap on the ImageView
 * given at construction.
 */
package app.feature.listener;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.selvibex.maduraikavalan.feature.ScreenMirrorActivity;

// Shows the loaded bitmap in the held ImageView.
public class HelpLineImageTarget2 extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    public final ImageView imageView;

    /**
     * The adapter argument is not kept; only imageView is stored.
     */
    public HelpLineImageTarget2(ScreenMirrorActivity.ImageAdapter adapter, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        imageView.setImageBitmap(bitmap);
    }
}
