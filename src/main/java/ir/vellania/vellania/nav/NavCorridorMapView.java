/*
 * Draws a small navigation map: a rounded land background, the route as a cased polyline, and a
 * triangular arrow at the current position turned to the heading. On each draw it takes the
 * bounding box of the route points (or of the position alone when there are no points), widens it
 * to include the current position, pads it by 20% per axis, and scales it into the view through
 * project. The caller sets points, currentX, currentY and heading; onDraw only reads them. The
 * route's Path object is reused for the arrow after the route has been drawn.
 */
package ir.vellania.vellania.nav;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import common.Preconditions;

import ir.vellania.vellania.R;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

public final class NavCorridorMapView extends View {

    public final Paint landPaint;
    public final Paint routeCasingPaint;
    public final Paint routePaint;
    public final Paint petrolPaint;
    public final Paint onPetrolPaint;
    /**
     * Reused on every draw, first for the route and then for the arrow, so it is reset before each
     * use.
     */
    public final Path routePath = new Path();

    /** Route points as pairs of (x, y). */
    public Object points = CollectionsKt.emptyList();

    public double currentX;

    public double currentY;

    /**
     * In degrees: 0 points the arrow up the screen, and larger values turn it clockwise, because x
     * follows the sine and y the negative cosine.
     */
    public double heading;

    public NavCorridorMapView(Context context) {
        this(context, null);
    }

    public NavCorridorMapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        landPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        landPaint.setColor(context.getColor(R.color.nav_map_land));
        landPaint.setStyle(Paint.Style.FILL);

        routeCasingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        routeCasingPaint.setColor(context.getColor(R.color.nav_route_casing));
        routeCasingPaint.setStyle(Paint.Style.STROKE);
        // The casing is 6px wider than the 8px route drawn over it, leaving a 3px border on each
        // side.
        routeCasingPaint.setStrokeWidth(14f);
        routeCasingPaint.setStrokeCap(Paint.Cap.ROUND);
        routeCasingPaint.setStrokeJoin(Paint.Join.ROUND);

        routePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        routePaint.setColor(context.getColor(R.color.nav_route));
        routePaint.setStyle(Paint.Style.STROKE);
        routePaint.setStrokeWidth(8f);
        routePaint.setStrokeCap(Paint.Cap.ROUND);
        routePaint.setStrokeJoin(Paint.Join.ROUND);

        petrolPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        petrolPaint.setColor(context.getColor(R.color.nav_petrol));
        petrolPaint.setStyle(Paint.Style.FILL);

        onPetrolPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        onPetrolPaint.setColor(context.getColor(R.color.nav_on_petrol));
        onPetrolPaint.setStyle(Paint.Style.STROKE);
        onPetrolPaint.setStrokeWidth(3f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        final float r = 24f;
        canvas.drawRoundRect(0f, 0f, w, h, r, r, landPaint);
        List route = (List) points;
        // With fewer than two points and the position exactly (0, 0), only the background is
        // drawn. A single point with a nonzero position still gets bounds and an arrow, but no
        // line.
        if (route.size() < 2 && currentY == 0.0 && currentX == 0.0) {
            return;
        }
        // Without a route, the bounds come from the current position alone.
        Iterable all = route.isEmpty()
            ? (Iterable) CollectionsKt.listOf(new Pair(Double.valueOf(currentX), Double.valueOf(currentY)))
            : route;

        // The bounds are held in DoubleRef objects so the same four values can be passed to the
        // static project for every point.
        Ref.DoubleRef minX = new Ref.DoubleRef();
        Iterator it = all.iterator();
        if (!it.hasNext()) {
            Preconditions.throwNoSuchElement();
            return;
        }
        double v = ((Number) ((Pair) it.next()).getFirst()).doubleValue();
        while (it.hasNext()) {
            v = Math.min(v, ((Number) ((Pair) it.next()).getFirst()).doubleValue());
        }
        minX.element = v;

        Ref.DoubleRef maxX = new Ref.DoubleRef();
        it = all.iterator();
        if (!it.hasNext()) {
            Preconditions.throwNoSuchElement();
            return;
        }
        v = ((Number) ((Pair) it.next()).getFirst()).doubleValue();
        while (it.hasNext()) {
            v = Math.max(v, ((Number) ((Pair) it.next()).getFirst()).doubleValue());
        }
        maxX.element = v;

        Ref.DoubleRef minY = new Ref.DoubleRef();
        it = all.iterator();
        if (!it.hasNext()) {
            Preconditions.throwNoSuchElement();
            return;
        }
        v = ((Number) ((Pair) it.next()).getSecond()).doubleValue();
        while (it.hasNext()) {
            v = Math.min(v, ((Number) ((Pair) it.next()).getSecond()).doubleValue());
        }
        minY.element = v;

        Ref.DoubleRef maxY = new Ref.DoubleRef();
        it = all.iterator();
        if (!it.hasNext()) {
            Preconditions.throwNoSuchElement();
            return;
        }
        v = ((Number) ((Pair) it.next()).getSecond()).doubleValue();
        while (it.hasNext()) {
            v = Math.max(v, ((Number) ((Pair) it.next()).getSecond()).doubleValue());
        }
        maxY.element = v;

        // The current position is always inside the bounds, so the arrow can never be drawn
        // outside the padded area.
        minX.element = Math.min(minX.element, currentX);
        maxX.element = Math.max(maxX.element, currentX);
        minY.element = Math.min(minY.element, currentY);
        maxY.element = Math.max(maxY.element, currentY);
        // The 1.0E-3 floor keeps the span from being zero, which would make project divide by
        // zero. Example: xs from 10 to 20 give a pad of 2 and bounds 8..22; a single x of 5 gives
        // bounds 4.999..5.001 and lands in the middle.
        double padX = Math.max((maxX.element - minX.element) * 0.2, 1.0E-3);
        double padY = Math.max((maxY.element - minY.element) * 0.2, 1.0E-3);
        minX.element -= padX;
        maxX.element += padX;
        minY.element -= padY;
        maxY.element += padY;

        if (route.size() >= 2) {
            routePath.reset();
            PointF first = project(minX, maxX, w, minY, maxY, h,
                ((Number) ((Pair) route.get(0)).getFirst()).doubleValue(),
                ((Number) ((Pair) route.get(0)).getSecond()).doubleValue());
            routePath.moveTo(first.x, first.y);
            int count = route.size();

            for (int i = 1; i < count; i++) {
                PointF p = project(minX, maxX, w, minY, maxY, h,
                    ((Number) ((Pair) route.get(i)).getFirst()).doubleValue(),
                    ((Number) ((Pair) route.get(i)).getSecond()).doubleValue());
                routePath.lineTo(p.x, p.y);
            }

            // The wide casing is drawn first so that the narrower route stroke paints over its
            // middle.
            canvas.drawPath(routePath, routeCasingPaint);
            canvas.drawPath(routePath, routePaint);
        }

        // Arrow marker for the current position, pointing along the heading.
        PointF center = project(minX, maxX, w, minY, maxY, h, currentX, currentY);
        double rad = Math.toRadians(heading);
        // The nose sits 18px from the centre along the heading; the two base corners sit 10px away
        // at ±2.5 rad from it, giving a narrow triangle.
        PointF nose = new PointF(center.x + (float) (18 * Math.sin(rad)),
            center.y - (float) (18 * Math.cos(rad)));
        PointF left = new PointF(center.x + (float) (10 * Math.sin(rad + 2.5)),
            center.y - (float) (10 * Math.cos(rad + 2.5)));
        PointF right = new PointF(center.x + (float) (10 * Math.sin(rad - 2.5)),
            center.y - (float) (10 * Math.cos(rad - 2.5)));
        routePath.reset();
        routePath.moveTo(nose.x, nose.y);
        routePath.lineTo(left.x, left.y);
        routePath.lineTo(right.x, right.y);
        routePath.close();
        // The triangle is filled first, then outlined with a 3px stroke.
        canvas.drawPath(routePath, petrolPaint);
        canvas.drawPath(routePath, onPetrolPaint);
    }

    /** Maps a point into the view, keeping a 12px margin; y grows upwards. */
    public static final PointF project(Ref.DoubleRef minX, Ref.DoubleRef maxX, float w, Ref.DoubleRef minY, Ref.DoubleRef maxY, float h, double px, double py) {
        double left = minX.element;
        // Example: bounds 8..22, w = 200 and px = 15 give a fraction of 0.5, so x = 12 + 0.5 × 176
        // = 100, the centre.
        float x = 12f + (float) ((px - left) / (maxX.element - left)) * (w - 24f);
        double bottom = minY.element;
        // The fraction is inverted so that py equal to minY maps to h − 12 (bottom) and py equal
        // to maxY maps to 12 (top).
        float y = 12f + (1f - (float) ((py - bottom) / (maxY.element - bottom))) * (h - 24f);
        return new PointF(x, y);
    }

}
