package app.feature.listener;

import com.selvibex.maduraikavalan.feature.QuatCapActivity;

/**
 * Closes the progress dialog so it does not stay shown after a failed request, then only logs the
 * error.
 */
public class QuatCapErrorListener implements c.a.b.s.a_2 {

    public final QuatCapActivity activity;

    public QuatCapErrorListener( QuatCapActivity hostActivity )
    {
        activity = hostActivity;
    }

    @Override
    public void a(c.a.b.w error)
    {
        if( activity.progressDialog != null && activity.progressDialog.isShowing() )
        {
            activity.progressDialog.dismiss();
        }
        error.printStackTrace();
    }
}
