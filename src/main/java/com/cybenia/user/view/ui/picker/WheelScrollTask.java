/*
 * Eases a WheelView toward a target offset, one shrinking step per timer tick. Each tick adds a
 * step to the view's scrollOffset and posts message 1000 to its handler. When the distance is used
 * up, or a non-cyclic wheel reaches a bound, the task calls stopScroll and posts 3000.
 */
package com.cybenia.user.view.ui.picker;

import java.util.TimerTask;

/**
 * 滚轮滚动异步任务
 */
final class WheelScrollTask extends TimerTask
{
    // 剩余的滚动距离
    int remainingDistance;
    // 每次滚动的步长
    int step;
    // 初始的滚动距离
    int initialDistance;
    
    final WheelView wheelView;
    
    WheelScrollTask(WheelView wheelView, final int distance)
    {
        super();
        this.wheelView = wheelView;
        this.initialDistance = distance;
        remainingDistance = Integer.MAX_VALUE;
        step = 0;
    }
    
    @Override
    public final void run()
    {
        // Integer.MAX_VALUE marks the first tick, when the remaining distance is loaded from the
        // constructor's value.
        if (remainingDistance == Integer.MAX_VALUE)
        {
            remainingDistance = initialDistance;
        }
        
        final int distance = remainingDistance;
        // Each step is a tenth of what is left, truncated toward zero, so the steps shrink: from
        // 35 they go 3, 3, 2, and so on. Once less than 10 is left, the truncation gives 0 and the
        // sign-matched 1 below takes over.
        step = (int)(distance * 0.1f);
        
        if (step == 0)
        {
            step = distance < 0 ? -1 : 1;
        }
        
        // 剩余距离不超过1，则停止
        if (Math.abs(remainingDistance) <= 1)
        {
            wheelView.stopScroll();
            wheelView.handler.sendEmptyMessage(3000);
        }
        // 移动
        else
        {
            wheelView.scrollOffset += step;
            if (!wheelView.cyclic)
            {
                float top = -wheelView.initPosition * wheelView.itemHeight;
                // With 5 items, initPosition = 2 and itemHeight = 40, the bounds are -80 and 80.
                float bottom = (wheelView.getItemsCount() - 1 - wheelView.initPosition) * wheelView.itemHeight;

                // 超过范围，回退本次移动并停止
                if (wheelView.scrollOffset <= top || wheelView.scrollOffset >= bottom)
                {
                    wheelView.scrollOffset = wheelView.scrollOffset - step;
                    wheelView.stopScroll();
                    wheelView.handler.sendEmptyMessage(3000);
                    return;
                }
            }
            // 通知滚动，更新显示
            wheelView.handler.sendEmptyMessage(1000);
            remainingDistance -= step;
        }
    }
}
