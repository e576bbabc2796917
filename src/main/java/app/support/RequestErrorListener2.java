package app.support;

import android.widget.Toast;

import com.selvibex.maduraikavalan.supportmodule.RequestActivity;

import c.a.b.s.a_2;
import c.a.b.w;

public class RequestErrorListener2  implements a_2 {
    public final RequestActivity activity;

    public RequestErrorListener2(RequestActivity activity) {
        // Shows one generic message for every request error, whatever its cause, and logs the
        // stack trace.
        this.activity = activity;
    }

    @Override
    public void a(w error) {
        Toast.makeText(activity.context, "Something went wrong", Toast.LENGTH_LONG).show();
        error.printStackTrace();
    }
}
