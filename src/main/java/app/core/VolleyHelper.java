package app.core;

import android.content.Context;
import android.os.Build;

import c.a.b.a.h;
import c.a.b.k;
import c.a.b.q;
import c.a.b.r;

import java.io.File;

/**
 * Holds one request queue for the whole process, created on the first getInstance call.
 */
public class VolleyHelper {

  public static VolleyHelper instance;
  public static Context appContext;
  public r requestQueue;

  public VolleyHelper(Context context) {
    VolleyHelper.appContext = context;
    requestQueue = getRequestQueue();
  }

  /**
   * Synchronized so only one instance is ever created; the first caller's context is the one kept.
   */
  public static synchronized VolleyHelper getInstance(Context context) {
    if (null == instance) {
      instance = new VolleyHelper(context);
    }
    return instance;
  }

  public r getRequestQueue() {
    // Built once; later calls return the same queue.
    if (requestQueue == null) {
      // Uses the application context so the cache location does not depend on an activity.
      Context applicationContext = VolleyHelper.appContext.getApplicationContext();
      int getRequestVersion = Build.VERSION.SDK_INT;
      c.a.b.a.b_2 network = new c.a.b.a.b_2(new h());
      File cacheDir = new File(applicationContext.getCacheDir(), "volley");
      r queue = new r(new c.a.b.a.e_2(cacheDir), network);
      // Start the queue: stop any running dispatchers, then launch fresh ones.
      c.a.b.d_2 cacheDispatcher = queue.i;
      if (cacheDispatcher != null) {
        cacheDispatcher.b();
      }
      for (k dispatcher : queue.h) {
        if (dispatcher != null) {
          dispatcher.e = true;
          dispatcher.interrupt();
        }
      }
      queue.i = new c.a.b.d_2(queue.c, queue.d, queue.e, queue.g);
      queue.i.start();
      // Every slot of queue.h gets a freshly started thread, so the array's length sets how many
      // run.
      for (int i = 0; i < queue.h.length; i++) {
        k dispatcher = new k(queue.d, queue.f, queue.e, queue.g);
        queue.h[i] = dispatcher;
        dispatcher.start();
      }

      requestQueue = queue;
    }
    return requestQueue;
  }

  public <T> void addToRequestQueue(q<T> request) {
    this.getRequestQueue().a(request);
  }
}
