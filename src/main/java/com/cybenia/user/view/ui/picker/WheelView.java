/*
 * Vertical picker wheel. Touch moves shift scrollOffset, and onDraw lays out the adapter's items
 * around initPosition, relative to that offset. On release, the distance to the nearest item
 * boundary goes to a WheelScrollTask run on a daemon Timer. currentItem is recomputed only when
 * the handler gets message 3000, so during a drag it still holds the last resting item.
 */
package com.cybenia.user.view.ui.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

/**
 * 滚轮选择器: draws the adapter's items around the centre line at the scroll offset; on release
 * WheelScrollTask scrolls it on a timer until an item rests on the centre line.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    // 1000 redraws, 3000 means the wheel has come to rest
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3000) {
                // Example: initPosition 1, itemHeight 32 and scrollOffset 32 give 1 + round(1.0) =
                // 2. The offset keeps counting from initPosition and is not reset after each item.
                currentItem = wrap(initPosition + Math.round(scrollOffset / itemHeight));
            }
            invalidate();
        }
    };
    // 滚动偏移, in pixels
    int scrollOffset;
    // 是否循环
    boolean cyclic;
    // 每项的高度
    float itemHeight;
    // 初始位置
    int initPosition;

    private WheelAdapter<?> adapter;
    private int currentItem;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Timer timer = new Timer(true);
    private WheelScrollTask task;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = paint.getTextSize() * 2;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCurrentItem(int index) {
        // Cancels first, so a settle that is still running cannot move the wheel off the item just
        // set.
        stopScroll();
        initPosition = index;
        scrollOffset = 0;
        currentItem = index;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    // 循环时把下标折回 0 到 count - 1
    private int wrap(int index) {
        int count = getItemsCount();
        // Cyclic example with count 5: -1 gives (-1 + 5) % 5 = 4, and 7 gives (2 + 5) % 5 = 2.
        // Non-cyclic indexes come back unchanged, so callers must range-check them.
        return cyclic && count > 0 ? (index % count + count) % count : index;
    }

    // 停止滚动
    void stopScroll() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height asks for VISIBLE_ITEMS rows and honours an exact or at-most spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centre = getHeight() / 2f;
        canvas.drawLine(0, centre - itemHeight / 2, getWidth(), centre - itemHeight / 2, paint);
        canvas.drawLine(0, centre + itemHeight / 2, getWidth(), centre + itemHeight / 2, paint);
        // floor keeps negative offsets right: -10 / 32 gives row -1, not 0.
        int first = (int) Math.floor(scrollOffset / itemHeight);
        // Runs i from -3 to 3, one row past each edge, so rows that are partly scrolled in at the
        // top and bottom still get drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = wrap(initPosition + first + i);
            if (index < 0 || index >= count) {
                continue;
            }
            // Row n sits n item heights below the centre, minus the offset. Adding a third of the
            // text size lowers the baseline so the text sits roughly centred between the two
            // lines.
            float y = centre + (first + i) * itemHeight - scrollOffset + paint.getTextSize() / 3;
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += (int) (lastY - event.getY());
                lastY = event.getY();
                if (!cyclic) {
                    // Keeps item 0 and the last item from passing the centre. With 5 items,
                    // initPosition 3 and itemHeight 32, the offset stays within -96..32.
                    scrollOffset = (int) Math.max(-initPosition * itemHeight, Math.min((getItemsCount() - 1 - initPosition) * itemHeight, scrollOffset));
                }
                invalidate();
                break;
            default:
                // 松手后滚到最近的一项
                stopScroll();
                // Up and every action other than down and move start the settle. The distance is
                // to the nearest multiple of itemHeight: an offset of 19 with height 32 gives 32 -
                // 19 = 13, and an offset of -10 gives 0 + 10 = 10.
                task = new WheelScrollTask(this, Math.round(Math.round(scrollOffset / itemHeight) * itemHeight) - scrollOffset);
                timer.schedule(task, 0, 10);
                break;
        }
        return true;
    }
}
