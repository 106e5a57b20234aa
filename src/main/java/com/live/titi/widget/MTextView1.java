package com.live.titi.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One line of the landscape room's chat (ChatMessageAdapter_H, item_messages_h), drawn as the
 * portrait room's MTextView draws it.
 */
public class MTextView1 extends MTextView {

    /**
     * No behaviour of its own; changes to MTextView apply here too.
     */
    public MTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
