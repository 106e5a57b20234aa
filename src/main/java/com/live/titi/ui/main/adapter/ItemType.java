/*
 * Declares three item-type constants with no fields or behaviour.
 */
package com.live.titi.ui.main.adapter;

public enum ItemType {
    ITEM_TYPE_1,
    ITEM_TYPE_2,
    ITEM_TYPE_3,
}
