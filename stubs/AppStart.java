import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.VolleyHelper;
import standin.StandInServer;

/**
 * The start command: {@code mvn -B -q test -Dtest=AppStart}. Not a test (surefire does not pick it
 * up by default): it starts the stand-in server, points the app at it, launches the manifest's
 * launcher activity under Robolectric and lets the app's own flow run, following each activity it
 * starts, until nothing is left to do (no activity started, no request in flight, nothing due on
 * the main looper soon) or 10 seconds have passed. Then it prints the screens it went through,
 * the one that shows and its visible texts. It takes no input.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

  @Test
  public void start() throws Exception {
    StandInServer server = StandInServer.startAndPoint();
    try {
      Application app = RuntimeEnvironment.getApplication();
      Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
      ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
      launch.setClassName(app.getPackageName(), launcher.activityInfo.name);

      List<String> path = new ArrayList<>();
      ActivityController<? extends Activity> current = launch(launch, path);
      long deadline = System.currentTimeMillis() + 10_000;
      long quietSince = System.currentTimeMillis();
      while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Thread.sleep(10);
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
          current.pause().stop();
          if (current.get().isFinishing()) {
            current.destroy();
          }
          current = launch(next, path);
          quietSince = System.currentTimeMillis();
        } else if (!quiet()) {
          quietSince = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - quietSince > 500) {
          break;
        }
      }

      System.out.println("Screens: " + String.join(" -> ", path));
      System.out.println("Showing: " + current.get().getClass().getName());
      System.out.println("Visible texts:");
      List<String> texts = new ArrayList<>();
      collect(current.get().getWindow().getDecorView(), texts);
      for (String text : texts) {
        System.out.println("  " + text);
      }
      if (ShadowToast.getLatestToast() != null) {
        System.out.println("Last toast: " + ShadowToast.getTextOfLatestToast());
      }
    } finally {
      server.stop();
    }
  }

  /** Creates, starts and resumes the activity the intent names; the old one is stopped by the caller. */
  public static ActivityController<? extends Activity> launch(Intent intent, List<String> path) throws ClassNotFoundException {
    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    path.add(type.getSimpleName());
    return Robolectric.buildActivity(type, intent).setup();
  }

  /** Nothing due on the main looper within 3 s and no portal request in flight. */
  public static boolean quiet() {
    if (!shadowOf(Looper.getMainLooper()).isIdle()) {
      return false;
    }
    Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
    if (!next.isZero() && next.toMillis() - android.os.SystemClock.uptimeMillis() < 3000) {
      return false;
    }
    if (VolleyHelper.instance == null) {
      return true;
    }
    int[] inFlight = {0};
    RequestQueue queue = VolleyHelper.instance.getRequestQueue();
    queue.cancelAll(request -> {
      inFlight[0]++;
      return false;
    });
    return inFlight[0] == 0;
  }

  /** The texts of the shown views, leaving out closed drawers and the pager's other pages. */
  public static void collect(View view, List<String> texts) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof EditText) {
      EditText edit = (EditText) view;
      if (edit.getText().length() > 0) {
        texts.add(edit.getText().toString());
      } else if (edit.getHint() != null) {
        texts.add("[" + edit.getHint() + "]");
      }
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.toString().trim().length() > 0) {
        texts.add(text.toString());
      }
      return;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View child = group.getChildAt(i);
        if (group instanceof DrawerLayout && ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != 0
            && !((DrawerLayout) group).isDrawerOpen(child)) {
          continue;
        }
        if (group instanceof ViewPager && ((ViewPager.LayoutParams) child.getLayoutParams()).isDecor == false
            && child.getLeft() != group.getScrollX()) {
          continue;
        }
        collect(child, texts);
      }
    }
  }
}
