package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selvibex.maduraikavalan.main.SlangInterface;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.RobolectricTestRunner;

import app.api.result.Result;
import app.statemachine.ClientStateMachine;
import app.statemachine.DisabledState;
import app.statemachine.ReadyState;
import e.a.a.runtime.ActivityTracker;

/** The assistant starts with the app (main.SlangInterface) and reaches ready, or reports why not. */
@RunWith(RobolectricTestRunner.class)
public class VoiceStartTest {
  static StandInServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = StandInServer.startAndPoint();
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @Test
  public void reachesReadyWithTheHandshakesIntents() throws Exception {
    AppRun.online();
    SlangInterface.VoiceListener l = AppRun.voiceSettled();
    assertNull(l.failure);
    assertTrue(l.ready);
    assertTrue(ClientStateMachine.getInstance().getCurrentState() instanceof ReadyState);
    assertNotNull(ActivityTracker.instance.session.getItem("police_station_details"));
    // Nothing was sent past the stand-in, the first analytics batch included.
    assertEquals("[]", String.valueOf(ShadowLog.getLogsForTag("NetworkRequestProcessor")));
  }

  @Test
  public void unknownAppIdIsRefused() throws Exception {
    assertRefused("app_id", Result.Status.ERROR_INVALID_BUDDY_ID);
  }

  @Test
  public void unknownApiKeyIsRefused() throws Exception {
    assertRefused("api_key", Result.Status.ERROR_INVALID_API_KEY);
  }

  @Test
  public void noNetworkFailsAsUnreachable() throws Exception {
    // Unlike the other tests it never calls AppRun.online(), and start-up is expected to end as
    // unreachable.
    SlangInterface.VoiceListener l = AppRun.voiceSettled();
    assertNotNull(l.failure);
    assertEquals(Result.Status.ERROR_NETWORK_UNREACHABLE, l.failure.status);
  }

  private void assertRefused(String field, Result.Status expected) throws Exception {
    JSONObject known = VoiceStandIn.data().getJSONArray("apps").getJSONObject(0);
    String value = known.getString(field);
    known.put(field, "someone-else");
    try {
      AppRun.online();
      SlangInterface.VoiceListener l = AppRun.voiceSettled();
      assertNotNull(l.failure);
      assertEquals(expected, l.failure.status);
      // A refused start also leaves the state machine in DisabledState, not just a failure on the
      // listener.
      assertTrue(ClientStateMachine.getInstance().getCurrentState() instanceof DisabledState);
    } finally {
      known.put(field, value);
    }
  }
}
