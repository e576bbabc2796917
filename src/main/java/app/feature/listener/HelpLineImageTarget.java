package app.feature.listener;

import android.graphics.Bitmap;

import com.selvibex.maduraikavalan.feature.HelpLineActivity;

// Shows the loaded bitmap in the holder's image view.
public class HelpLineImageTarget extends c.b.a.g.a.g {

    public final HelpLineActivity.HelpLineAdapter.ContactViewHolder holder;

    public HelpLineImageTarget(HelpLineActivity.HelpLineAdapter.ContactViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The cast throws ClassCastException if the loaded resource is not a Bitmap. The transition is
     * ignored.
     */
    @Override
    public void a(Object resource, c.b.a.g.b.b_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        holder.imageView.setImageBitmap(bitmap);
    }
}
