package app.feature.listener;

import android.graphics.Bitmap;

import com.selvibex.maduraikavalan.feature.AwarenessActivity;

/**
 * Both callbacks return false and change no state. The constructor argument is not kept.
 */
public class AwarenessImageListener implements c.b.a.g.e_2 {

    public AwarenessImageListener( AwarenessActivity.ArticleAdapter.ArticleViewHolder viewHolder )
    {
    }

    @Override
    public boolean a( c.b.a.c.b.A error, Object model,
                      c.b.a.g.a.i target, boolean isFirstResource )
    {
        return false;
    }

    @Override
    public boolean a( Object resource, Object model,
                      c.b.a.g.a.i target, c.b.a.c.a_2 dataSource, boolean isFirstResource )
    {
        // The cast throws ClassCastException if the resource is not a Bitmap.
        Bitmap bitmap = (Bitmap) resource;
        return false;
    }
}
