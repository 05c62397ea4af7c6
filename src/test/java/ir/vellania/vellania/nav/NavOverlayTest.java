/*
 * Drives NavForegroundService's floating overlay through start intents and synthetic touch events,
 * with overlay permission granted. The service's overlayController owns the window manager, root
 * view and layout params, and the helpers read these after each step. Every action idles the main
 * looper so that posted work, such as swapping the bubble for the card, has already run. The tests
 * cover showing each mode, hiding, taps, drags that snap to the screen edges, long press, the
 * collapse button, the ten-second auto-collapse of the card, and refreshing the card from
 * NavMethodHandler.overlayState.
 */
package ir.vellania.vellania.nav;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import ir.vellania.vellania.MainActivity;
import ir.vellania.vellania.R;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import nav.NavMethodHandler;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class NavOverlayTest {
    NavForegroundService svc;

    @Before
    public void setUp() {
        // The permission to draw over other apps is granted before any show request.
        ShadowSettings.setCanDrawOverlays(true);
        svc = Robolectric.buildService(NavForegroundService.class).create().get();
    }

    void send(String action, String mode) {
        // The overlay mode travels as the "mode" extra. The intent is delivered with flags 0 and
        // start id 1.
        svc.onStartCommand(new Intent(action).putExtra("mode", mode), 0, 1);
        idle(0);
    }

    void idle(int s) {
        // idleFor advances the main looper's clock by s seconds and runs the tasks that fall due.
        // With idle(0), only tasks already due are run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    List<View> windows() {
        // The shadow window manager lists the views added as windows, so the list size is the
        // number of overlay windows currently shown.
        return ((ShadowWindowManagerImpl) Shadow.extract(svc.overlayController.windowManager)).getViews();
    }

    View root() {
        return svc.overlayController.rootView;
    }

    WindowManager.LayoutParams lp() {
        return svc.overlayController.layoutParams;
    }

    void touch(int action, int x, int y) {
        // Every event is dispatched with downTime and eventTime 0 and is followed by an idle, so
        // any reaction posted by the overlay has happened before the next step.
        root().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        idle(0);
    }

    void drag(int x, int y) {
        // Every drag starts at (100, 100), so the movement is (x − 100, y − 100). A drag to (100,
        // 100) is therefore a tap with no movement.
        touch(ACTION_DOWN, 100, 100);
        touch(ACTION_MOVE, x, y);
        touch(ACTION_UP, x, y);
    }

    void assertShown(int id) {
        // There has to be exactly one overlay window, and its root id tells the bubble from the
        // card.
        assertEquals(1, windows().size());
        assertEquals(id, windows().get(0).getId());
    }

    void assertAppOpened() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
    }

    @Test
    public void showsModeAsked() {
        send(NavForegroundService.ACTION_SHOW_OVERLAY, "bubble");
        assertShown(R.id.nav_bubble_root);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, lp().type);
        send(NavForegroundService.ACTION_SHOW_OVERLAY, "expanded");
        // Asking for expanded mode while the bubble shows replaces the window instead of adding a
        // second one.
        assertShown(R.id.nav_card_root);
    }

    @Test
    public void hideOverlayRemovesWindow() {
        send(NavForegroundService.ACTION_SHOW_OVERLAY, "bubble");
        send(NavForegroundService.ACTION_HIDE_OVERLAY, null);
        assertTrue(windows().isEmpty());
    }

    @Test
    public void tapOnBubbleOpensCard() {
        send(NavForegroundService.ACTION_SHOW_OVERLAY, "bubble");
        drag(100, 100);
        assertShown(R.id.nav_card_root);
    }

    @Test
    public void tapOnCardCollapsesAndOpensApp() {
        send(NavForegroundService.ACTION_SHOW_OVERLAY, "expanded");
        // A move of only (2, 3) px still counts as a tap. The (40, 80) move in
        // dragOnCardReturnsToBubble counts as a drag.
        drag(102, 103);
        assertShown(R.id.nav_bubble_root);
        assertAppOpened();
    }

    @Test
    public void dragMovesAndSnapsWithinBounds() {
        send(NavForegroundService.ACTION_SHOW_OVERLAY, "bubble");
        int w = root().getWidth();
        touch(ACTION_DOWN, 100, 100);
        touch(ACTION_MOVE, 300, 500);
        // While the finger moves, the window follows the raw offset. The bubble starts at (8, 96),
        // so x = 8 + 200 and y = 96 + 400.
        assertEquals(8 + 200, lp().x);
        assertEquals(96 + 400, lp().y);
        touch(ACTION_UP, 300, 500);
        // default screen: 320 x 470 px at density 1
        assertEquals(320 - w - 8, lp().x);
        assertEquals(470 - 160, lp().y);
        assertShown(R.id.nav_bubble_root);
        // The offset (−250, −400) pushes x past the left side, so it snaps to 8. The y value of
        // 310 − 400 is clamped to the top limit of 48.
        drag(-150, -300);
        assertEquals(8, lp().x);
        assertEquals(48, lp().y);
        // The offset (0, +100) keeps x on the left edge at 8 and moves y from 48 to 148, which
        // stays within bounds.
        drag(100, 200);
        assertEquals(8, lp().x);
        assertEquals(148, lp().y);
    }

    @Test
    public void dragOnCardReturnsToBubble() {
        send(NavForegroundService.ACTION_SHOW_OVERLAY, "expanded");
        drag(140, 180);
        assertShown(R.id.nav_bubble_root);
    }

    @Test
    public void longPressCollapsesAndOpensApp() {
        send(NavForegroundService.ACTION_SHOW_OVERLAY, "bubble");
        root().performLongClick();
        assertShown(R.id.nav_bubble_root);
        assertAppOpened();
    }

    @Test
    public void collapseButtonReturnsToBubble() {
        boolean[] closed = {false};
        // The controller's listener is replaced with a lambda that sets a flag, so the test can
        // see that the collapse button notifies it.
        svc.overlayController.listener = () -> closed[0] = true;
        send(NavForegroundService.ACTION_SHOW_OVERLAY, "expanded");
        root().findViewById(R.id.nav_card_collapse).performClick();
        idle(0);
        assertShown(R.id.nav_bubble_root);
        assertTrue(closed[0]);
    }

    @Test
    public void cardCollapsesAfterTenSecondsUntouched() {
        send(NavForegroundService.ACTION_SHOW_OVERLAY, "expanded");
        // After 9 s the card is still shown. The next second reaches the ten-second limit, and the
        // card collapses to the bubble.
        idle(9);
        assertShown(R.id.nav_card_root);
        idle(1);
        assertShown(R.id.nav_bubble_root);
        // The tap reopens the card. A touch down that is never followed by a touch up then keeps
        // the card open even after 11 s.
        drag(100, 100);
        touch(ACTION_DOWN, 100, 100);
        idle(11);
        assertShown(R.id.nav_card_root);
    }

    @Test
    public void updateRefreshesShownCard() {
        send(NavForegroundService.ACTION_SHOW_OVERLAY, "expanded");
        // The route is given as [x, y] lists, and integers are mixed with a double, to show that
        // the card converts them into Pairs and doubles.
        NavMethodHandler.overlayState = Map.of("etaLabel", "12:40", "heading", 90,
                "route", List.of(List.of(0, 0), List.of(10, 5.5)), "position", List.of(3, 4));
        send(NavForegroundService.ACTION_UPDATE, null);
        assertEquals("12:40", ((TextView) root().findViewById(R.id.nav_card_eta)).getText().toString());
        NavCorridorMapView map = root().findViewById(R.id.nav_card_map);
        assertEquals(2, ((List<?>) map.points).size());
        assertEquals(5.5, ((Number) ((Pair) ((List<?>) map.points).get(1)).getSecond()).doubleValue(), 0);
        assertEquals(3.0, map.currentX, 0);
        assertEquals(4.0, map.currentY, 0);
        assertEquals(90.0, map.heading, 0);
    }
}
