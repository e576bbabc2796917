package app.feature.listener;

import android.graphics.Bitmap;

import com.selvibex.maduraikavalan.feature.HelpLineActivity;

// Image load listener that never consumes the result.
public class HelpLineImageListener implements c.b.a.g.e_2 {

    /**
     * The holder argument is not kept.
     */
    public HelpLineImageListener(HelpLineActivity.HelpLineAdapter.ContactViewHolder holder) {
    }

    /**
     * Both callbacks return false, so nothing is handled here.
     */
    @Override
    public boolean a(c.b.a.c.b.A e, Object model, c.b.a.g.a.i target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, c.b.a.g.a.i target, c.b.a.c.a_2 dataSource, boolean isFirstResource) {
        // The cast throws if the resource is not a Bitmap.
        Bitmap bitmap = (Bitmap) resource;
        return false;
    }
}
