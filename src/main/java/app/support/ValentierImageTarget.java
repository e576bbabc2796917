/*
 * Glide target that, once the bitmap is decoded, sets it directly as the volunteer activity's
 * background image; nothing is shown until the load completes.
 */
package app.support;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selvibex.maduraikavalan.supportmodule.ValentierActivity;

public class ValentierImageTarget extends SimpleTarget<Bitmap> {

    public final ValentierActivity activity;

    public ValentierImageTarget( ValentierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        activity.backgroundImage.setImageBitmap(resource);
    }
}
