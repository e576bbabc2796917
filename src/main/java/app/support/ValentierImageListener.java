/*
 * Glide listener for the volunteer screen's image load.
 */
package app.support;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selvibex.maduraikavalan.supportmodule.ValentierActivity;

public class ValentierImageListener implements RequestListener {

    public ValentierImageListener(ValentierActivity activity) {
    }

    /**
     * Returning false lets Glide handle the failure as usual, so the target's own failure callback
     * still runs.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast requires the load to produce a Bitmap; any other resource type throws
        // ClassCastException here. Returning false below lets Glide still hand the resource to the
        // target.
        Bitmap bitmap = (Bitmap) resource;
        return false;
    }
}
