/*
 * Volley error listener that, on any request error, adds Outcome.Status.SUCCESS to the callback it
 * was given. The SlangInterface argument is not kept.
 */
package app.listeners;

import app.flow.action.ResolveContext;
import app.outcome.Outcome;
import app.voice.api.Callback;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selvibex.maduraikavalan.main.SlangInterface;

public class SuccessCallbackListener implements Response.ErrorListener {
    public final Callback resultHandler;

    public SuccessCallbackListener(SlangInterface slangInterface, Callback resultHandler) {
        this.resultHandler = resultHandler;
    }

    /**
     * resultHandler must be a ResolveContext, because any other Callback makes the cast throw
     * ClassCastException.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ((ResolveContext) this.resultHandler).addResult(Outcome.Status.SUCCESS);
    }
}
