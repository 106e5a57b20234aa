package com.live.titi.widget.dialog.wheel;

/**
 * Source of the wheel's items, which are addressed by index from 0 to getItemsCount() minus 1.
 */
public interface WheelAdapter {
	
    /**
     * 条目数
     * @return the items count
     */
    int getItemsCount();
    
    /**
     * 获取条目
     * @param index the item index
     * @return the wheel item text
     */
    String getItem(int index);
    
    /**
     * 获取最大条目长度
     * @return the maximum length of item text
     */
    int getMaximumLength();
}
