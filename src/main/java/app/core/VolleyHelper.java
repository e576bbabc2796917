/*
 * Lazily built singleton around one Volley RequestQueue. The first getInstance call stores its
 * context statically and the constructor builds the queue at once; later contexts are ignored. The
 * queue sends through a HurlStack whose URL rewriter is ApiUrls.rewrite, so every request URL
 * passes through the local-server override, and caches responses on disk under the app cache
 * directory "volley".
 */
package app.core;

import android.content.Context;
import android.os.Build;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

public class VolleyHelper {

  public static VolleyHelper instance;
  public static Context appContext;
  public RequestQueue requestQueue;

  public VolleyHelper(Context context) {
    VolleyHelper.appContext = context;
    requestQueue = getRequestQueue();
  }

  public static synchronized VolleyHelper getInstance(Context context) {
    if (null == instance) {
      instance = new VolleyHelper(context);
    }
    return instance;
  }

  public RequestQueue getRequestQueue() {
    if (requestQueue == null) {
      // The application context is used so the cache directory is the app's, not a screen's.
      Context applicationContext = VolleyHelper.appContext.getApplicationContext();
      int getRequestVersion = Build.VERSION.SDK_INT;
      BasicNetwork network = new BasicNetwork(new HurlStack(ApiUrls::rewrite));
      File cacheDir = new File(applicationContext.getCacheDir(), "volley");
      RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
      // Start the queue: stop any running dispatchers, then launch fresh ones.
      queue.start();

      requestQueue = queue;
    }
    return requestQueue;
  }

  public <T> void addToRequestQueue(Request<T> request) {
    // Goes through getRequestQueue so a queue exists even if the field was never set.
    this.getRequestQueue().add(request);
  }
}
