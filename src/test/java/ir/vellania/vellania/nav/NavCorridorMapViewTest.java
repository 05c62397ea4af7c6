/*
 * Checks the corridor map view in two ways. It tests the pure projection from route coordinates to
 * view pixels. It also tests which paints onDraw hands to a recording canvas for each combination
 * of route points and current position.
 */
package ir.vellania.vellania.nav;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import kotlin.jvm.internal.Ref;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import kotlin.Pair;

@RunWith(RobolectricTestRunner.class)
public class NavCorridorMapViewTest {
    /**
     * project takes its coordinate bounds as Kotlin DoubleRef holders, so plain doubles are
     * wrapped first.
     */
    static Ref.DoubleRef ref(double v) {
        Ref.DoubleRef r = new Ref.DoubleRef();
        r.element = v;
        return r;
    }

    @Test
    public void projectScalesIntoMarginWithYUp() {
        // The range 0..10 is mapped onto a 200 px width, and 0..20 onto a 100 px height, with a 12
        // px margin on each side. For x = 5: 12 + 5/10 × 176 = 100. For y = 10 the axis is
        // flipped: 100 − 12 − 10/20 × 76 = 50.
        PointF mid = NavCorridorMapView.project(ref(0), ref(10), 200, ref(0), ref(20), 100, 5, 10);
        assertEquals(100f, mid.x, 1e-4);
        assertEquals(50f, mid.y, 1e-4);
        // The minimum corner (0, 0) maps to the bottom-left of the margin box, (12, 88), because
        // larger y values are drawn higher up.
        PointF low = NavCorridorMapView.project(ref(0), ref(10), 200, ref(0), ref(20), 100, 0, 0);
        assertEquals(12f, low.x, 1e-4);
        assertEquals(88f, low.y, 1e-4);
        PointF high = NavCorridorMapView.project(ref(0), ref(10), 200, ref(0), ref(20), 100, 10, 20);
        assertEquals(188f, high.x, 1e-4);
        assertEquals(12f, high.y, 1e-4);
    }

    /** The paints of the paths drawn, after checking the background was drawn. */
    static List<Paint> draw(NavCorridorMapView view) {
        List<Paint> paths = new ArrayList<>();
        int[] rects = {0};
        // The canvas subclass records the paint of each drawPath call and counts drawRoundRect
        // calls. All other drawing goes into a 50×50 bitmap.
        view.onDraw(new Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                paths.add(paint);
            }

            @Override
            public void drawRoundRect(float l, float t, float r, float b, float rx, float ry, Paint paint) {
                rects[0]++;
            }
        });
        // Exactly one rounded rect, the background, has to be drawn whatever the state is.
        assertEquals(1, rects[0]);
        return paths;
    }

    @Test
    public void emptyCasesDrawBackgroundOrArrowOnly() {
        NavCorridorMapView view = new NavCorridorMapView(RuntimeEnvironment.getApplication());
        assertEquals(List.of(), draw(view));
        // A single point with no current position draws no paths at all.
        view.points = List.of(new Pair(3, 4));
        assertEquals(List.of(), draw(view));
        // Setting only currentX is enough to draw the position arrow, filled with petrolPaint and
        // then onPetrolPaint.
        view.currentX = 5;
        List<Paint> arrow = List.of(view.petrolPaint, view.onPetrolPaint);
        assertEquals(arrow, draw(view));
        view.points = List.of();
        assertEquals(arrow, draw(view));
        // With two points, the route casing is drawn before the route, and both come before the
        // arrow, so the arrow sits on top.
        view.points = List.of(new Pair(3, 4), new Pair(6, 8));
        assertEquals(List.of(view.routeCasingPaint, view.routePaint, view.petrolPaint, view.onPetrolPaint), draw(view));
    }
}
