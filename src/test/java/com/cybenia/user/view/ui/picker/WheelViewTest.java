/*
 * Drives WheelView with real touch events under Robolectric and reads its package-private
 * scrollOffset, itemHeight and handler to see where it settles, with and without cycling. Each
 * test drags, waits for the timer-driven settle, then runs the resting message on the main looper.
 */
package com.cybenia.user.view.ui.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
    private WheelView wheel;

    @Before
    public void setUp() {
        wheel = new WheelView(RuntimeEnvironment.getApplication(), null);
        wheel.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getCount() {
                return 5;
            }

            @Override
            public String getItem(int index) {
                return "item" + index;
            }

            @Override
            public int indexOf(String o) {
                return Integer.parseInt(o.substring(4));
            }
        });
        // Width is exactly 200 and height is unspecified, so onMeasure gives five item heights.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        wheel.layout(0, 0, 200, wheel.getMeasuredHeight());
    }

    /**
     * Drags the wheel up by the given number of items, lets go, and waits until it rests.
     */
    private void drag(float items) throws InterruptedException {
        // The start point is arbitrary. Only the difference counts: moving up by items heights
        // adds about items * itemHeight to scrollOffset, truncated to an int.
        float y = 10 * wheel.itemHeight;
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, y, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, y - items * wheel.itemHeight, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, y - items * wheel.itemHeight, 0));
        // Polls up to 500 times at 10 ms until the 3000 message is queued, then idles the looper
        // so handleMessage runs and sets currentItem.
        for (int i = 0; i < 500 && !wheel.handler.hasMessages(3000); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aScrollRestsOnTheNearestItem() throws InterruptedException {
        wheel.setCurrentItem(1);
        drag(0.6f);
        // 0.6 rounds to one item, giving 1 + 1 = 2. The offset ends within a pixel of one item
        // height because of int truncation.
        assertEquals(2, wheel.getCurrentItem());
        assertTrue(Math.abs(wheel.scrollOffset - wheel.itemHeight) <= 1);
        // An offset of 1.0 - 0.3 = 0.7 items still rounds to 1, so the item stays 2.
        drag(-0.3f);
        assertEquals(2, wheel.getCurrentItem());
    }

    @Test
    public void outsideALoopItStopsAtTheFirstAndLastItemAndInALoopItWraps() throws InterruptedException {
        wheel.setCurrentItem(3);
        // The upper clamp is (5 - 1 - 3) = 1 item, so 0.6 still settles on 4.
        drag(0.6f);
        assertEquals(4, wheel.getCurrentItem());
        // The -20 drag is clamped at -3 items, landing on item 0.
        drag(-20);
        assertEquals(0, wheel.getCurrentItem());

        wheel.setCyclic(true);
        wheel.setCurrentItem(4);
        // setCurrentItem has reset the offset to 0. 1.2 items rounds to 1, and wrap(5) gives 0.
        drag(1.2f);
        assertEquals(0, wheel.getCurrentItem());
    }
}
