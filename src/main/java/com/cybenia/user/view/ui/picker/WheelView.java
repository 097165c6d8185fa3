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
    final Handler b = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3000) {
                currentItem = wrap(x + Math.round(w / o));
            }
            invalidate();
        }
    };
    // 滚动偏移, in pixels
    int w;
    // 是否循环
    boolean s;
    // 每项的高度
    float o;
    // 初始位置
    int x;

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
        o = paint.getTextSize() * 2;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        s = cyclic;
    }

    public void setCurrentItem(int index) {
        a();
        x = index;
        w = 0;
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
        return s && count > 0 ? (index % count + count) % count : index;
    }

    // 停止滚动
    void a() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (o * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centre = getHeight() / 2f;
        canvas.drawLine(0, centre - o / 2, getWidth(), centre - o / 2, paint);
        canvas.drawLine(0, centre + o / 2, getWidth(), centre + o / 2, paint);
        int first = (int) Math.floor(w / o);
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = wrap(x + first + i);
            if (index < 0 || index >= count) {
                continue;
            }
            float y = centre + (first + i) * o - w + paint.getTextSize() / 3;
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                a();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                w += (int) (lastY - event.getY());
                lastY = event.getY();
                if (!s) {
                    w = (int) Math.max(-x * o, Math.min((getItemsCount() - 1 - x) * o, w));
                }
                invalidate();
                break;
            default:
                // 松手后滚到最近的一项
                a();
                task = new WheelScrollTask(this, Math.round(Math.round(w / o) * o) - w);
                timer.schedule(task, 0, 10);
                break;
        }
        return true;
    }
}
