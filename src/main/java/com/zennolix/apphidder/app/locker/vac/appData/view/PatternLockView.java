/*
 * Draws a 3x3 grid of nodes in the largest centred square, records the nodes the finger passes
 * over, and reports the sequence when the finger lifts. Touch events feed checkNodeAt, which marks
 * each node in joined and appends it to selectedNodes. finishPattern hands a copied Password to
 * the CallBack and stores its reply in state. onDraw and drawNode read state to pick the line
 * colour and the node images. A correct or error display is cleared after a delay by a runnable on
 * a main-thread Handler, and a new press, a cancel or a detach removes that pending runnable.
 */
package com.zennolix.apphidder.app.locker.vac.appData.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 pattern lock. Nodes are numbered 0..8 row by row (top-left 0, centre 4, bottom-right 8).
 * Dragging over a node joins it once; lifting the finger hands the joined nodes to the CallBack,
 * whose return value picks the display state (0 clear, 1 correct, 2 error).
 */
public class PatternLockView extends View {

    /**
     * These three values are also the codes a CallBack returns, so finishPattern copies a 1 or 2
     * straight into state.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_CORRECT = 1;
    private static final int STATE_ERROR = 2;
    /**
     * Milliseconds a correct or error result stays on screen before clearRunnable resets the grid.
     */
    private static final long CLEAR_DELAY = 1000;

    // Node radius as a share of one grid cell; used for both drawing and touch.
    private static final float NODE_RADIUS_RATIO = 0.35f;

    /**
     * Defaults until MyCustomDrawable replaces them; onDraw picks one by state and skips the line
     * entirely when the chosen colour's alpha is zero.
     */
    private int lineColor = Color.parseColor("#FFFFFFFF");
    private int lineCorrectColor = Color.parseColor("#FF4CAF50");
    private int lineErrorColor = Color.parseColor("#FFF44336");

    /**
     * All four stay null until MyCustomDrawable runs; while a needed one is null, drawNode falls
     * back to a plain filled circle.
     */
    private Drawable nodeDrawable;
    private Drawable nodeHighlightDrawable;
    private Drawable nodeCorrectDrawable;
    private Drawable nodeErrorDrawable;

    private Paint nodePaint;
    private Paint linePaint;

    /**
     * Join order of the current pattern; resetNodes clears it together with joined, and Password
     * copies it so a later reset does not alter a reported pattern.
     */
    private final ArrayList<Integer> selectedNodes = new ArrayList<>();
    /**
     * Per-node flag mirroring selectedNodes, so checkNodeAt can skip a node already joined without
     * searching the list.
     */
    private final boolean[] joined = new boolean[9];
    /**
     * One of the STATE_ values; set from the callback's reply and put back to normal by every
     * resetNodes.
     */
    private int state = STATE_NORMAL;
    /**
     * True from a down until its up or cancel; move and up events are ignored while false, and
     * onDraw draws the segment to the finger only while true.
     */
    private boolean isDragging = false;
    /**
     * Latest finger position, kept only for the trailing line that onDraw draws from the last
     * joined node.
     */
    private float touchX;
    private float touchY;

    private CallBack callBack;
    private OnNodeTouchListener onNodeTouchListener;

    /**
     * Bound to the main looper so clearRunnable runs on the UI thread, the same thread that
     * touches the lists and calls invalidate.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };

    public PatternLockView(Context context) {
        super(context);
        init();
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Stroke width is 4 dp converted by display density, e.g. 12 px at density 3.
     */
    private void init() {
        float density = getResources().getDisplayMetrics().density;

        nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        nodePaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeWidth(4 * density);
    }

    /**
     * The joined nodes in drag order. "string" is the node numbers concatenated, e.g. "048".
     */
    public static class Password {
        public List<Integer> list;
        public String string;

        /**
         * A list [2, 4, 6] gives string "246"; the list is copied so clearing selectedNodes later
         * leaves this Password unchanged.
         */
        Password(List<Integer> nodes) {
            list = new ArrayList<>(nodes);
            StringBuilder builder = new StringBuilder();
            for (Integer node : list) {
                builder.append(node);
            }
            string = builder.toString();
        }

        @Override
        public boolean equals(Object o) {
            // Two passwords match only with the same nodes in the same order, so [0, 1] and [1, 0]
            // differ; hashCode uses the same list to stay consistent.
            return o instanceof Password && list.equals(((Password) o).list);
        }

        @Override
        public int hashCode() {
            return list.hashCode();
        }
    }

    public interface CallBack {
        /**
         * Called on finger up with at least one joined node. Return 0 to clear at once,
         * 1 to show the correct state, 2 to show the error state.
         */
        int onFinish(Password password);
    }

    public interface OnNodeTouchListener {
        void onNodeTouched(int node);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setOnNodeTouchListener(OnNodeTouchListener onNodeTouchListener) {
        this.onNodeTouchListener = onNodeTouchListener;
    }

    /**
     * Sets the theme: line colours as "#AARRGGBB"/"#RRGGBB" strings ("#00000000" hides the line)
     * and drawable ids for the node images of each state.
     */
    public void MyCustomDrawable(Context context, String lineColor, String lineCorrectColor,
                                 String lineErrorColor, int nodeCorrectSrc, int nodeErrorSrc,
                                 int nodeHighlightSrc, int nodeSrc) {
        // Color.parseColor throws IllegalArgumentException on a malformed string, and any field
        // set before the failing one keeps its new value.
        this.lineColor = Color.parseColor(lineColor);
        this.lineCorrectColor = Color.parseColor(lineCorrectColor);
        this.lineErrorColor = Color.parseColor(lineErrorColor);
        nodeCorrectDrawable = context.getDrawable(nodeCorrectSrc);
        nodeErrorDrawable = context.getDrawable(nodeErrorSrc);
        nodeHighlightDrawable = context.getDrawable(nodeHighlightSrc);
        nodeDrawable = context.getDrawable(nodeSrc);
        invalidate();
    }

    // ---- Geometry: a square grid centred in the view ----

    private float getGridSize() {
        // The grid is the largest square that fits; the leftover on the longer side is split
        // evenly by getNodeX and getNodeY.
        return Math.min(getWidth(), getHeight());
    }

    private float getCellSize() {
        return getGridSize() / 3f;
    }

    /**
     * E.g. a 900 px square gives 300 px cells and a node radius of 105 px, used both for hit tests
     * and for drawable bounds.
     */
    private float getNodeRadius() {
        return getCellSize() * NODE_RADIUS_RATIO;
    }

    /**
     * Column is node % 3. For node 5 in a 1000x900 view: offset (1000 - 900) / 2 = 50, plus 300 *
     * 2.5 = 750, giving x = 800.
     */
    private float getNodeX(int node) {
        return (getWidth() - getGridSize()) / 2f + getCellSize() * ((node % 3) + 0.5f);
    }

    /**
     * Row is node / 3. Node 5 in that 1000x900 view gives y = 0 + 300 * 1.5 = 450.
     */
    private float getNodeY(int node) {
        return (getHeight() - getGridSize()) / 2f + getCellSize() * ((node / 3) + 0.5f);
    }

    // ---- Touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer-index bits, so multi-touch events still match these cases by
        // action alone.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new press cancels any pending timed clear and wipes the previous result, so an
                // old pattern cannot vanish mid-drag.
                handler.removeCallbacks(clearRunnable);
                resetNodes();
                isDragging = true;
                touchX = event.getX();
                touchY = event.getY();
                // The press point itself can join a node, so a pattern may start without any
                // movement.
                checkNodeAt(touchX, touchY);
                invalidate();
                // Returning true on down claims the gesture; without it the view would not receive
                // the following move and up events.
                return true;

            case MotionEvent.ACTION_MOVE:
                // A move without a preceding down here, e.g. after a cancel, is left unhandled.
                if (!isDragging) {
                    return false;
                }
                // Points batched since the last event are checked too, so a fast drag
                // does not skip a node it passed over.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    checkNodeAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                touchX = event.getX();
                touchY = event.getY();
                checkNodeAt(touchX, touchY);
                invalidate();
                return true;

            case MotionEvent.ACTION_UP:
                if (!isDragging) {
                    return false;
                }
                // The lift point is checked before finishing, so a node reached only by the final
                // event still counts.
                checkNodeAt(event.getX(), event.getY());
                // Cleared before finishPattern so any redraw it triggers no longer draws the
                // segment to the finger.
                isDragging = false;
                finishPattern();
                return true;

            // A cancelled gesture drops the pattern without ever calling the callback.
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                clearPattern();
                return true;
        }
        // Other actions, such as secondary pointer down or up, get the default View handling.
        return super.onTouchEvent(event);
    }

    /**
     * Tests each unjoined node with squared distances, so no square root is needed. Because the
     * radius is 0.35 of a cell and centres are one cell apart, a point lies inside at most one
     * node. Nodes the drag passes between are not filled in, so a drag from 0 straight to 8 that
     * misses 4 records two nodes.
     */
    private void checkNodeAt(float x, float y) {
        float radius = getNodeRadius();
        for (int node = 0; node < 9; node++) {
            if (joined[node]) {
                continue;
            }
            float dx = x - getNodeX(node);
            float dy = y - getNodeY(node);
            if (dx * dx + dy * dy <= radius * radius) {
                joined[node] = true;
                selectedNodes.add(node);
                if (onNodeTouchListener != null) {
                    onNodeTouchListener.onNodeTouched(node);
                }
            }
        }
    }

    /**
     * Runs once per lift. It turns the callback's reply into a display state, and only replies 1
     * and 2 keep the pattern visible until the timed clear.
     */
    private void finishPattern() {
        // A lift with no joined node (e.g. a tap between nodes) just clears.
        if (selectedNodes.isEmpty() || callBack == null) {
            clearPattern();
            return;
        }
        // The callback runs synchronously on the UI thread before state changes, and it receives a
        // copy of the nodes rather than the live list.
        int result = callBack.onFinish(new Password(selectedNodes));
        // Any other reply, including 0 or an unknown value such as 5, takes the else branch and
        // clears at once.
        if (result == STATE_CORRECT || result == STATE_ERROR) {
            state = result;
            invalidate();
            // The old post is removed first so only one delayed clear is ever pending.
            handler.removeCallbacks(clearRunnable);
            handler.postDelayed(clearRunnable, CLEAR_DELAY);
        } else {
            clearPattern();
        }
    }

    /**
     * Neither cancels clearRunnable nor redraws; clearPattern and the down handler add those steps
     * themselves.
     */
    private void resetNodes() {
        selectedNodes.clear();
        for (int i = 0; i < joined.length; i++) {
            joined[i] = false;
        }
        state = STATE_NORMAL;
    }

    /**
     * Also the body of clearRunnable, so a timed clear and an immediate clear follow the same
     * path.
     */
    private void clearPattern() {
        handler.removeCallbacks(clearRunnable);
        resetNodes();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending clear keeps the handler from running it after the view has left the
        // window.
        handler.removeCallbacks(clearRunnable);
        super.onDetachedFromWindow();
    }

    // ---- Drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getNodeRadius();

        // Line first, so the node images sit on top of it.
        int color = state == STATE_CORRECT ? lineCorrectColor
                : state == STATE_ERROR ? lineErrorColor : lineColor;
        // With a single joined node there is no segment between nodes, so only the trailing
        // segment is drawn, and only while dragging.
        if (Color.alpha(color) != 0 && !selectedNodes.isEmpty()) {
            linePaint.setColor(color);
            // Each segment joins two consecutive nodes in join order, so the line follows the path
            // exactly as it was drawn.
            for (int i = 1; i < selectedNodes.size(); i++) {
                int from = selectedNodes.get(i - 1);
                int to = selectedNodes.get(i);
                canvas.drawLine(getNodeX(from), getNodeY(from), getNodeX(to), getNodeY(to), linePaint);
            }
            // After a lift the line stops at the last node, since isDragging is already false when
            // the result state is drawn.
            if (isDragging) {
                int last = selectedNodes.get(selectedNodes.size() - 1);
                canvas.drawLine(getNodeX(last), getNodeY(last), touchX, touchY, linePaint);
            }
        }

        for (int node = 0; node < 9; node++) {
            drawNode(canvas, node, radius);
        }
    }

    /**
     * Unjoined nodes use the base look; joined nodes use the correct, error or highlight look by
     * state. A drawable fills the node's bounding square, while the fallback circle is 0.35 of the
     * radius when unjoined and 0.5 when joined.
     */
    private void drawNode(Canvas canvas, int node, float radius) {
        float cx = getNodeX(node);
        float cy = getNodeY(node);
        Drawable drawable;
        int circleColor;
        float circleRadius;
        if (!joined[node]) {
            drawable = nodeDrawable;
            circleColor = Color.parseColor("#99FFFFFF");
            circleRadius = radius * 0.35f;
        } else if (state == STATE_CORRECT) {
            drawable = nodeCorrectDrawable;
            circleColor = lineCorrectColor;
            circleRadius = radius * 0.5f;
        } else if (state == STATE_ERROR) {
            drawable = nodeErrorDrawable;
            circleColor = lineErrorColor;
            circleRadius = radius * 0.5f;
        } else {
            drawable = nodeHighlightDrawable;
            circleColor = Color.WHITE;
            circleRadius = radius * 0.5f;
        }

        if (drawable != null) {
            // Bounds are truncated to ints, so the image can sit up to a pixel off the exact
            // centre.
            drawable.setBounds((int) (cx - radius), (int) (cy - radius),
                    (int) (cx + radius), (int) (cy + radius));
            drawable.draw(canvas);
        } else {
            // Default look before a theme is set: plain circles.
            nodePaint.setColor(circleColor);
            canvas.drawCircle(cx, cy, circleRadius, nodePaint);
        }
    }
}
