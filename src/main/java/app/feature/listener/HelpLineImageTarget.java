/*
 * Glide target that puts a downloaded bitmap into the image view of one help-line contact row.
 */
package app.feature.listener;

import android.graphics.Bitmap;

import com.selvibex.maduraikavalan.feature.HelpLineActivity;

// Shows the loaded bitmap in the holder's image view.
public class HelpLineImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    public final HelpLineActivity.HelpLineAdapter.ContactViewHolder holder;

    public HelpLineImageTarget(HelpLineActivity.HelpLineAdapter.ContactViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The transition is ignored, so the bitmap is set at once, and on the holder fixed at
     * construction.
     */
    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        holder.imageView.setImageBitmap(bitmap);
    }
}
