package com.cybenia.user.view.ui.picker;

/**
 * Positions passed to getItem are expected to lie below getCount.
 */
public interface WheelAdapter<T>
{
    /**
     * 获取滚轮项数量
     * 
     * @return 滚轮项数量
     */

    int getCount();

    /**
     * 获取指定位置的滚轮项
     * 
     * @param index 索引
     * @return 滚轮项
     */

    T getItem(int index);

    /**
     * 指定项在列表中的位置
     * 
     * @param o 滚轮项
     * @return 位置
     */

    int indexOf(T o);
}
