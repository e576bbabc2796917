/*
 * Glide target that puts each loaded bitmap into the avatar image of the row holder it was built
 * with.
 */
package app.feature.listener;

import android.graphics.Bitmap;

import com.selvibex.maduraikavalan.feature.AwarenessActivity;

public class AwarenessImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    /**
     * Row whose avatarImage receives the bitmap; it is fixed for the life of this target.
     */
    public final AwarenessActivity.ArticleAdapter.ArticleViewHolder target;

    public AwarenessImageTarget( AwarenessActivity.ArticleAdapter.ArticleViewHolder viewHolder )
    {
        target = viewHolder;
    }

    @Override
    public void onResourceReady( Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition )
    {
        target.avatarImage.setImageBitmap( bitmap );
    }
}
