package app.feature.listener;

import android.graphics.Bitmap;

import com.selvibex.maduraikavalan.feature.AwarenessActivity;

/**
 * Puts a loaded image into the row's avatar view. The result is cast to Bitmap, so it must be
 * loaded as one.
 */
public class AwarenessImageTarget extends c.b.a.g.a.g {

    public final AwarenessActivity.ArticleAdapter.ArticleViewHolder target;

    public AwarenessImageTarget( AwarenessActivity.ArticleAdapter.ArticleViewHolder viewHolder )
    {
        target = viewHolder;
    }

    @Override
    public void a( Object bitmap, c.b.a.g.b.b_2 transition )
    {
        target.avatarImage.setImageBitmap( (Bitmap) bitmap );
    }
}
