/*
 * Renders a live room's chat feed, mixing chat lines, join, leave, kick, follow, guard, gift, mute
 * and system notices with plain strings, in one row layout. Items live in a single list that the
 * add methods append to. addString and addChat notify the inserted row themselves, while addData
 * goes through handleMessage, which trims the backlog once it passes 200 entries. At bind time
 * each item's runtime type picks a branch, and one chat overload builds its text. The branch then
 * colors the nickname, fills or hides the level badge, and may attach a click that opens a profile
 * dialog.
 */
package com.live.titi.ui.live.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.bean.msg.MsgChat;
import com.live.titi.bean.msg.MsgGift;
import com.live.titi.bean.msg.MsgGuard;
import com.live.titi.bean.msg.MsgUserFollow;
import com.live.titi.bean.msg.MsgUserJoin;
import com.live.titi.bean.msg.MsgUserKicked;
import com.live.titi.bean.msg.MsgUserLeave;
import com.live.titi.bean.msg.SystemMsg;
import com.live.titi.bean.msg.UserBlockedMsg;
import com.live.titi.global.GIftImageUtils;
import com.live.titi.global.LvColorUtils;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.utils.DisplayUtil;
import com.live.titi.widget.MTextView1;
import com.live.titi.widget.dialog.UserInfoDialog_H;
import com.live.titi.widget.dialog.UserLocalDialog_H;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameter is not bounded, so rows are chosen by instanceof checks in onBindViewHolder.
 * An item of any type that matches no branch keeps whatever text and listener its recycled holder
 * last had.
 */
public class ChatMessageAdapter_H<I> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context context;
    /**
     * Holds 4sp converted to pixels once, when the adapter is constructed.
     */
    protected final int CONTENT_TEXTSIZE;
    protected List<I> items;
    protected List<String> users;
    /**
     * Passed to UserInfoDialog_H whenever a clicked row belongs to someone other than the current
     * user.
     */
    private boolean isAnchor;
    /**
     * Callback for the add methods, which call onChanged after an item is stored.
     */
    public interface OnMessageDataChanged {
        void onDeleteMoreData();

        void onChanged();
    }

    public ChatMessageAdapter_H(Context context, List<I> list,boolean isAnchor) {
        // The caller's list is kept by reference, not copied, so every add and trim below also
        // changes that list.
        this.items = list;
        this.context = context;
        this.isAnchor = isAnchor;
        // A null list is replaced with an empty one so that size, add and get never meet null.
        if (list == null) {
            this.items = new ArrayList<>();
        }
        users = new ArrayList<>();
        CONTENT_TEXTSIZE = DisplayUtil.sp2px(4.0f);
    }

    /**
     * Appends to the end and reports the last position as inserted. The callback is optional.
     */
    public synchronized void addString(I str, OnMessageDataChanged onMessageDataChanged) {
        items.add(str);
        notifyItemInserted(items.size() - 1);
        if (onMessageDataChanged != null) {
            onMessageDataChanged.onChanged();
        }
    }

    /**
     * Same steps as addString: append, notify the last position as inserted, then call the
     * optional callback.
     */
    public synchronized void addChat(I str, OnMessageDataChanged onMessageDataChanged) {
        items.add(str);
        notifyItemInserted(items.size() - 1);
        if (onMessageDataChanged != null) {
            onMessageDataChanged.onChanged();
        }
    }

    /**
     * Synchronized like the other add methods, but it leaves all adapter notification to
     * handleMessage.
     */
    public synchronized void addData(I str, OnMessageDataChanged onMessageDataChanged) {
        handleMessage(str, onMessageDataChanged);
    }

    /**
     * Trims the backlog before adding. For example, at 201 items the first 181 are removed and 20
     * remain. After a trim the new item is added with or without a callback; without one nothing
     * is notified. Below the limit a null item is skipped.
     */
    private void handleMessage(I str, OnMessageDataChanged onMessageDataChanged) {
        // Once past 200 entries, keep only the latest 20
        if (items.size() > 200) {
            // Clearing a subList view removes the range from the backing list in place, shifting
            // the kept tail to index 0.
            items.subList(0, items.size() - 20).clear();
            if (onMessageDataChanged != null) {
                // After a bulk removal every position has moved, so a full refresh is used rather
                // than ranged notifications.
                notifyDataSetChanged();
                onMessageDataChanged.onChanged();
                items.add(str);
                onMessageDataChanged.onChanged();
            } else {
                items.add(str);
            }
        } else if (str != null) {
            items.add(str);
            if (onMessageDataChanged != null) {
                onMessageDataChanged.onChanged();
            }
        }
    }


    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so layout params resolve.
        BaseViewHolder viewHolder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_messages_h, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHold, int position) {
        // Every type shares one layout and holders are recycled, so each branch sets the badge
        // visibility itself instead of relying on the previous bind.
        I item = items.get(position);
        MTextView1 mTextView = (MTextView1) baseViewHold.getView(R.id.item_chat_msg);
        TextView tv_level= (TextView) baseViewHold.getView(R.id.tv_level);
        if (item instanceof MsgChat) {
            tv_level.setVisibility(View.VISIBLE);
            MsgChat msgChat = (MsgChat) item;
            tv_level.setText("Lv"+msgChat.getBody().getSender().getLevel());
            // mutate() gives this badge its own drawable state, so recoloring it does not change
            // other rows built from the same background resource.
            GradientDrawable myGrad = (GradientDrawable) tv_level.getBackground().mutate();
            // The color resource for the sender's level is used twice, for the badge fill and for
            // the nickname span.
            int colId = LvColorUtils.getLvColor(msgChat.getBody().getSender().getLevel());
            myGrad.setColor(context.getResources().getColor(colId));
            String content = msgChat.getBody().getSender().getNickname();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(chat(msgChat));
            // The span runs one character past the nickname to also color the full-width colon
            // added by chat(MsgChat). For example, nickname "Ann" gives "Ann：hi", and the span
            // 0..4 covers "Ann：".
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(colId)), 0, content.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the sender id equals the logged-in user's id, the local profile dialog
                    // opens; any other id opens the info dialog for that id.
                    if(msgChat.getBody().getSender().getId().equals(Application.getApplication().getID())){
                        new UserLocalDialog_H(context).show();
                    }else {
                        new UserInfoDialog_H(context, msgChat.getBody().getSender().getId(), isAnchor).show();
                    }
                }
            });
           // The third argument passes the message's guardian flag to the text view; the other
           // branches use the two-argument form.
           mTextView.setMText(spannableString, false,msgChat.getBody().isGuardian());
        }else  if (item instanceof String) {
            tv_level.setVisibility(View.GONE);
            String content = (String) item;
            SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
            // Plain strings are colored gold over their full length and get no badge and no click
            // listener.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gold)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextView.setMText(spannableString, false);
        }else  if (item instanceof MsgUserJoin) {
            tv_level.setVisibility(View.VISIBLE);
            MsgUserJoin msgUserJoin = (MsgUserJoin) item;
            SpannableStringBuilder spannableString = new SpannableStringBuilder(chat(msgUserJoin));
            tv_level.setText("Lv"+msgUserJoin.getBody().getBrief().getLevel());
            GradientDrawable myGrad = (GradientDrawable) tv_level.getBackground().mutate();
            int colId = LvColorUtils.getLvColor(msgUserJoin.getBody().getBrief().getLevel());
            myGrad.setColor(context.getResources().getColor(colId));
            String content = msgUserJoin.getBody().getBrief().getNickname();
            // Unlike the chat branch, this span stops at the nickname's end, so the " 进入了房间"
            // (entered the room) suffix keeps the default color.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(colId)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(msgUserJoin.getBody().getBrief().getId().equals(Application.getApplication().getID())){
                        new UserLocalDialog_H(context).show();
                    }else {
                        new UserInfoDialog_H(context, msgUserJoin.getBody().getBrief().getId(), isAnchor).show();
                    }
                }
            });
            mTextView.setMText(spannableString, false);
        }else  if (item instanceof MsgUserKicked) {
            tv_level.setVisibility(View.GONE);
            MsgUserKicked msgUserJoin = (MsgUserKicked) item;
            SpannableStringBuilder spannableString = new SpannableStringBuilder(chat(msgUserJoin));
            String content = msgUserJoin.getBody().getNickname();
            // Kick, follow and leave rows hide the badge and color only the nickname, using a
            // fixed gold rather than a level color.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gold)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(msgUserJoin.getBody().getId().equals(Application.getApplication().getID())){
                        new UserLocalDialog_H(context).show();
                    }else {
                        new UserInfoDialog_H(context, msgUserJoin.getBody().getId(), isAnchor).show();
                    }
                }
            });
            mTextView.setMText(spannableString, false);
        }else  if (item instanceof MsgUserFollow) {
            tv_level.setVisibility(View.GONE);
            MsgUserFollow msgUserJoin = (MsgUserFollow) item;
            SpannableStringBuilder spannableString = new SpannableStringBuilder(chat(msgUserJoin));
            String content = msgUserJoin.getBody().getSource().getNickname();
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gold)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(msgUserJoin.getBody().getSource().getId().equals(Application.getApplication().getID())){
                        new UserLocalDialog_H(context).show();
                    }else {
                        new UserInfoDialog_H(context, msgUserJoin.getBody().getSource().getId(), isAnchor).show();
                    }
                }
            });
            mTextView.setMText(spannableString, false);
        }else  if (item instanceof MsgGuard) {
            MsgGuard msgUserJoin = (MsgGuard) item;
            tv_level.setVisibility(View.VISIBLE);
            // Guard rows show the badge and nickname color for the source user's level, like chat
            // and gift rows.
            tv_level.setText("Lv"+msgUserJoin.getBody().getSource().getLevel());
            GradientDrawable myGrad = (GradientDrawable) tv_level.getBackground().mutate();
            int colId = LvColorUtils.getLvColor(msgUserJoin.getBody().getSource().getLevel());
            myGrad.setColor(context.getResources().getColor(colId));
            SpannableStringBuilder spannableString = new SpannableStringBuilder(chat(msgUserJoin));
            String content = msgUserJoin.getBody().getSource().getNickname();
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(colId)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(msgUserJoin.getBody().getSource().getId().equals(Application.getApplication().getID())){
                        new UserLocalDialog_H(context).show();
                    }else {
                        new UserInfoDialog_H(context, msgUserJoin.getBody().getSource().getId(), isAnchor).show();
                    }
                }
            });
            mTextView.setMText(spannableString, false);
        }else  if (item instanceof MsgUserLeave) {
            tv_level.setVisibility(View.GONE);
            MsgUserLeave msgUserJoin = (MsgUserLeave) item;
            SpannableStringBuilder spannableString = new SpannableStringBuilder(chat(msgUserJoin));
            String content = msgUserJoin.getBody().getNickname();
            // Leave rows set no click listener in this branch.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gold)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextView.setMText(spannableString, false);
        }else  if (item instanceof MsgGift) {
            tv_level.setVisibility(View.VISIBLE);
            MsgGift msgGift = (MsgGift) item;
            tv_level.setText("Lv"+msgGift.getBody().getSource().getLevel());
            GradientDrawable myGrad = (GradientDrawable) tv_level.getBackground().mutate();
            int colId = LvColorUtils.getLvColor(msgGift.getBody().getSource().getLevel());
            myGrad.setColor(context.getResources().getColor(colId));
            String content = msgGift.getBody().getSource().getNickname();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(chat(msgGift));
            // The first span covers the nickname plus the space after it in the level color, and
            // the second colors the rest gold. For "Ann" the split is at index 4, so "Ann " takes
            // the level color and the gift text is gold.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(colId)), 0, (content.length()+1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gold)), content.length()+1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextView.setMText(spannableString, false);
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(msgGift.getBody().getSource().getId().equals(Application.getApplication().getID())){
                        new UserLocalDialog_H(context).show();
                    }else {
                        new UserInfoDialog_H(context, msgGift.getBody().getSource().getId(), isAnchor).show();
                    }
                }
            });
        }else if (item instanceof UserBlockedMsg) {
            tv_level.setVisibility(View.GONE);
            UserBlockedMsg msg = (UserBlockedMsg) item;
            String content = msg.getBody().getNickname();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(chat(msg));
            // Mute and unmute notices are red from start to end; the nickname is read but gets no
            // span of its own.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color_red)), 0,  spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextView.setMText(spannableString, false);
        }else if (item instanceof SystemMsg) {
            tv_level.setVisibility(View.GONE);
            SystemMsg msg = (SystemMsg) item;
            SpannableStringBuilder spannableString = new SpannableStringBuilder(msg.getStr());
            // System text is passed through unstyled, and only this branch passes true as the
            // second argument.
            mTextView.setMText(spannableString, true);
        }
        // Forces a redraw after the text and spans have been replaced on a possibly recycled view.
        mTextView.invalidate();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Builds "nickname：content" with a full-width colon, which is the one extra character the chat
     * branch's span relies on.
     */
    private String chat(MsgChat msgChat) {
        MsgChat.BodyBean bodyBean = msgChat.getBody();
        String str = "";
        str += bodyBean.getSender().getNickname();
        String message = bodyBean.getContent();
        str += "：" + message;
        return str;
    }

    private String chat(MsgUserLeave msgChat) {
        String str = "";
        str += msgChat.getBody().getNickname();
        // Opcode 7 appends " 离开了房间" (left the room) and opcode 6 appends " 进入了房间" (entered the
        // room). Any other opcode yields the bare nickname.
        int opcode = msgChat.getOpcode();
        String opstr = "";
        if (opcode == 7) {
            opstr = " 离开了房间";
        } else if (opcode == 6) {
            opstr = " 进入了房间";
        }
        str += opstr;
        return str;
    }

    private String chat(MsgUserJoin msgUserJoin) {
        String str = "";
        str += msgUserJoin.getBody().getBrief().getNickname();
        int opcode = msgUserJoin.getOpcode();
        String opstr = "";
        // Only opcode 6 adds the entered-room suffix; otherwise just the nickname is returned.
        if (opcode == 6) {
            opstr = " 进入了房间";
        }
        str += opstr;
        return str;
    }

    private String chat(MsgUserKicked msgUserJoin) {
        String str = "";
        str += msgUserJoin.getBody().getNickname();
        str += " 被踢出了房间";
        return str;
    }

    private String chat(MsgUserFollow msgUserJoin) {
        String str = "";
        str += msgUserJoin.getBody().getSource().getNickname();
        String opstr = " 关注了主播";
        str += opstr;
        return str;
    }

    private String chat(MsgGuard msgUserJoin) {
        String str = "";
        str += msgUserJoin.getBody().getSource().getNickname();
        String opstr = " 守护了主播";
        str += opstr;
        return str;
    }

    private String chat(MsgGift msgUserJoin) {
        String str = "";
        str += msgUserJoin.getBody().getSource().getNickname();
        // A count of 0 is shown as 1, so a gift with count 0 renders as "… 我送了1个<gift name>". The
        // gift name is looked up from the gift id through its asset.
        String opstr = " 我送了" + (msgUserJoin.getBody().getCount() == 0 ? 1 : msgUserJoin.getBody().getCount()) + "个" + GIftImageUtils.getGiftName(GIftImageUtils.getGiftAssetById(msgUserJoin.getBody().getGift()));
        str += opstr;
        return str;
    }

    private String chat(UserBlockedMsg msg) {
        String str = "";
        // The block flag selects the muted text when true and the unmuted text when false; the
        // nickname leads in both cases.
        if(msg.getBody().isBlock()){
            str += msg.getBody().getNickname();
            str +=  " 已被主播禁言";
        }else {
            str += msg.getBody().getNickname();
            str +=  " 已被主播解除禁言";
        }
        return str;
    }


}
