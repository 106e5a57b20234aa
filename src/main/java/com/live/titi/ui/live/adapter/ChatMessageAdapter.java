/*
 * Renders a live room's message feed as a RecyclerView list that mixes plain strings, chat lines,
 * joins, leaves, kicks, follows, guard events, gifts, mute changes and system notices. Producers
 * append through addString, addChat or addData, which all hold the adapter's lock; addData also
 * caps the list by cutting it to the newest 20 entries once it holds more than 200.
 * onBindViewHolder picks a branch by the item's runtime type, builds the text with the matching
 * private chat overload, and colors the nickname by level or with a fixed color. Most branches
 * attach a click that opens a user dialog. An OnMessageDataChanged listener, when passed, hears
 * about additions.
 */
package com.live.titi.ui.live.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.live.titi.widget.MTextView;
import com.live.titi.widget.dialog.UserInfoDialog;
import com.live.titi.widget.dialog.UserLocalDialog;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageAdapter<I> extends RecyclerView.Adapter<BaseViewHolder> {


    /**
     * Set once in the constructor by converting 4sp to pixels through DisplayUtil, so it follows
     * the display's scale at that moment.
     */
    protected final int CONTENT_TEXTSIZE;
    /**
     * The caller's list is kept by reference, not copied, so outside changes to it show up here
     * without any notify call.
     */
    protected List<I> items;
    protected Context context;
    /**
     * Starts as an empty list in the constructor.
     */
    protected List<String> users;
    /**
     * Passed on to every UserInfoDialog opened from a row click.
     */
    private boolean isAnchor;

    public ChatMessageAdapter(Context context, List<I> items, boolean isAnchor) {
        this.items = items;
        this.context = context;
        this.isAnchor = isAnchor;
        // A null list is replaced by a fresh empty one, so later calls never have to check items
        // for null.
        if (this.items == null) {
            this.items = new ArrayList<I>();
        }
        users = new ArrayList<>();
        CONTENT_TEXTSIZE = DisplayUtil.sp2px(4.0F);
    }

    /**
     * The item is appended, then the last position is reported by notifyItemInserted.
     */
    public synchronized void addString(I s, OnMessageDataChanged listener) {
        // Appending and then reporting size() - 1 keeps the inserted position in step with the new
        // tail; for example, going from 5 to 6 items reports position 5.
        items.add(s);
        notifyItemInserted(items.size() -1);
        if (listener != null) {
            listener.onChanged();
        }
    }

    /**
     * Same steps as addString: append, report the last position as inserted, then tell the
     * listener if there is one.
     */
    public synchronized void addChat(I s, OnMessageDataChanged listener) {
        items.add(s);

        notifyItemInserted(items.size() -1);
        if (listener != null) {
            listener.onChanged();
        }
    }

    /**
     * Synchronized on the adapter instance, like addString and addChat, so the trim and the append
     * in handleMessage run as one step with respect to those calls.
     */
    public synchronized void addData(I data, OnMessageDataChanged listener) {
        handleMessage(data, listener);
    }

    private void handleMessage(I data, OnMessageDataChanged listener) {
        // The trim starts only above 200 items. With 201 items, subList(0, 181).clear() leaves the
        // newest 20, and appending the new message makes 21.
        if (items.size() > 200) {
            // Trim the list, keeping only the most recent 20 messages
            items.subList(0, items.size() - 20).clear();
            // In the trimming branch the listener, when given, is told before and after the new
            // message is added; without one the message is simply added.
            if (listener != null) {
                // The whole list is refreshed here because the positions of the remaining items
                // all changed.
                notifyDataSetChanged();
                listener.onChanged();

                items.add(data);
                listener.onChanged();
            } else {
                items.add(data);
            }
        } else {
            // A null message is dropped only in this branch. Here the adapter sends no notify call
            // of its own, so any visual refresh rests with the listener.
            if (data != null) {
                items.add(data);
                if (listener != null) {
                    listener.onChanged();
                }
            }
        }

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout; the variety between message types comes only from
        // how the text and badge are filled in.
        View view = LayoutInflater.from(context).inflate(R.layout.item_messages, parent, false);

        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Rows are recycled, so each branch below sets the level badge's visibility again rather
        // than relying on what an earlier binding left behind.
        I data = items.get(position);
        // The layout must hold an MTextView under this id, or the cast fails.
        MTextView textView = (MTextView) holder.getView(R.id.item_chat_msg);

        TextView levelView = (TextView) holder.getView(R.id.tv_level);

        // Branches are tested in order and only one runs. For each shown type the test cannot
        // overlap with another, so the order does not change which branch is taken.
        if (data instanceof MsgChat) {
            levelView.setVisibility(View.VISIBLE);
            MsgChat msgChat = (MsgChat) data;

            levelView.setText("Lv" + msgChat.getBody().getSender().getLevel());
            // The badge background must be a GradientDrawable. mutate() gives this view its own
            // drawable state, so changing the color does not recolor other badges that share the
            // same drawable.
            GradientDrawable drawable1 = (GradientDrawable) levelView.getBackground().mutate();
            int color = LvColorUtils.getLvColor(msgChat.getBody().getSender().getLevel());
            drawable1.setColor(context.getResources().getColor(color));


            String chatContent = chat((MsgChat) data);
            String nickname = ((MsgChat)data).getBody().getSender().getNickname();
            int lvColor = LvColorUtils.getLvColor(((MsgChat)data).getBody().getSender().getLevel());
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(chatContent);
            // The span stops one character past the nickname so the full-width colon takes the
            // level color too; for nickname "Amy" the text "Amy：hi" colors "Amy：".
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(lvColor)), 0, nickname.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on a message from the logged-in user, matched by id, opens the local
                    // user dialog; a click on anyone else's message opens the info dialog for that
                    // sender.
                    if (msgChat.getBody().getSender().getId().equals(Application.getApplication().getID())) {
                        new UserLocalDialog(context).show();

                    }else {
                        new UserInfoDialog(context, msgChat.getBody().getSender().getId(), isAnchor).show();
                    }

                }
            });
            // The third argument passes the message's guardian flag through to the text view.
            textView.setMText(spannableStringBuilder, false, msgChat.getBody().isGuardian());
        } else if (data instanceof String) {
            levelView.setVisibility(View.GONE);
            String data1 = (String)data;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(data1);
            // A plain string is colored gold from end to end and gets no badge and no new click
            // listener.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gold)), 0, data1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setMText(spannableStringBuilder, false);
        } else if (data instanceof MsgUserJoin) {
            levelView.setVisibility(View.VISIBLE);
            MsgUserJoin join =(MsgUserJoin)data;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(chat(join));

            levelView.setText("Lv" + join.getBody().getBrief().getLevel());
            GradientDrawable drawable1 = (GradientDrawable) levelView.getBackground().mutate();
            int color = LvColorUtils.getLvColor(join.getBody().getBrief().getLevel());
            drawable1.setColor(context.getResources().getColor(color));

            String nickname = join.getBody().getBrief().getNickname();
            int lvColor = LvColorUtils.getLvColor(join.getBody().getBrief().getLevel());
            // The span covers only the nickname. When the opcode is not 6, chat(join) returns just
            // the nickname, so the span still fits the text exactly.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(lvColor)), 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (join.getBody().getBrief().getId().equals(Application.getApplication().getID())) {
                        new UserLocalDialog(context).show();

                    }else {
                        new UserInfoDialog(context, join.getBody().getBrief().getId(), isAnchor).show();
                    }
                }
            });
            textView.setMText(spannableStringBuilder, false);
        } else if (data instanceof MsgUserKicked) {
            levelView.setVisibility(View.GONE);
            MsgUserKicked userKicked = (MsgUserKicked)data;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(chat(userKicked));
            String nickname = userKicked.getBody().getNickname();
            // Kick, follow and leave rows color the nickname gold instead of using a level color,
            // and they hide the badge.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gold)), 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userKicked.getBody().getId().equals(Application.getApplication().getID())) {
                        new UserLocalDialog(context).show();

                    }else {
                        new UserInfoDialog(context, userKicked.getBody().getId(), isAnchor).show();
                    }
                }
            });
            textView.setMText(spannableStringBuilder, false);
        } else if (data instanceof MsgUserFollow) {
            levelView.setVisibility(View.GONE);
            MsgUserFollow userFollow = (MsgUserFollow) data;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(chat(userFollow));
            String nickname = userFollow.getBody().getSource().getNickname();
            // The name that is colored and clicked is the source user's nickname and id, not the
            // anchor's.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gold)), 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userFollow.getBody().getSource().getId().equals(Application.getApplication().getID())) {
                        new UserLocalDialog(context).show();

                    }else {
                        new UserInfoDialog(context, userFollow.getBody().getSource().getId(), isAnchor).show();
                    }
                }
            });
            textView.setMText(spannableStringBuilder, false);
        } else if (data instanceof MsgGuard) {
            levelView.setVisibility(View.VISIBLE);
            MsgGuard guard =(MsgGuard)data;
            // Guard rows show the source user's level in the badge and use the same level color
            // for the nickname.
            levelView.setText("Lv" + guard.getBody().getSource().getLevel());
            GradientDrawable drawable1 = (GradientDrawable) levelView.getBackground().mutate();
            int color = LvColorUtils.getLvColor(guard.getBody().getSource().getLevel());
            drawable1.setColor(context.getResources().getColor(color));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(chat(guard));
            String nickname = guard.getBody().getSource().getNickname();
            int lvColor = LvColorUtils.getLvColor(guard.getBody().getSource().getLevel());
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(lvColor)), 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (guard.getBody().getSource().getId().equals(Application.getApplication().getID())) {
                        new UserLocalDialog(context).show();

                    }else {
                        new UserInfoDialog(context, guard.getBody().getSource().getId(), isAnchor).show();
                    }
                }
            });
            textView.setMText(spannableStringBuilder, false);
        } else if (data instanceof MsgUserLeave) {
            levelView.setVisibility(View.GONE);
            MsgUserLeave leave = (MsgUserLeave) data;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(chat(leave));
            String nickname = leave.getBody().getNickname();
            // Leave rows get the gold nickname but no new click listener.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gold)), 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setMText(spannableStringBuilder, false);
        } else if (data instanceof MsgGift) {
            levelView.setVisibility(View.VISIBLE);
            MsgGift msgGift = (MsgGift) data;
            levelView.setText("Lv" + msgGift.getBody().getSource().getLevel());
            GradientDrawable drawable1 = (GradientDrawable) levelView.getBackground().mutate();
            int color = LvColorUtils.getLvColor(msgGift.getBody().getSource().getLevel());
            drawable1.setColor(context.getResources().getColor(color));

            int lvColor = LvColorUtils.getLvColor(msgGift.getBody().getSource().getLevel());
            String nickname = msgGift.getBody().getSource().getNickname();

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(chat((MsgGift) data));
            // The first span colors the nickname and the space after it with the level color. The
            // second colors the rest gold; for nickname "Bo" it runs from index 3 to the end.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(lvColor)), 0, nickname.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gold)), nickname.length() + 1, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setMText(spannableStringBuilder, false);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (msgGift.getBody().getSource().getId().equals(Application.getApplication().getID())) {
                        new UserLocalDialog(context).show();

                    }else {
                        new UserInfoDialog(context, msgGift.getBody().getSource().getId(), isAnchor).show();
                    }
                }
            });
        } else if (data instanceof UserBlockedMsg) {

            levelView.setVisibility(View.GONE);
            UserBlockedMsg msg = (UserBlockedMsg) data;
            String nickname = msg.getBody().getNickname();


            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(chat((UserBlockedMsg) data));
            // The whole mute or unmute line is red, with no badge and no new click listener.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color_red)), 0,
                    spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setMText(spannableStringBuilder, false);
        }
        else if (data instanceof SystemMsg) {
            levelView.setVisibility(View.GONE);
            SystemMsg msg = (SystemMsg) data;
            // System notices show their raw string with no color spans, and they are the only rows
            // that pass true as setMText's second argument.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(msg.getStr());

            textView.setMText(spannableStringBuilder, true);
        }
        // Requests a redraw of the text view after its content has been replaced.
        textView.invalidate();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private String chat(MsgChat msgChat) {
        StringBuilder sb = new StringBuilder();
        MsgChat.BodyBean msg = msgChat.getBody();
        // Concatenating with "" turns a null nickname into the text "null" instead of throwing.
        sb.append("" + msg.getSender().getNickname());
        // The separator is a full-width colon, one character long, which is what the +1 span end
        // in onBindViewHolder counts on.
        sb.append("：");
        sb.append(msg.getContent());
        String cs = sb.toString();
        return cs;
    }

    private String chat(MsgUserLeave leave) {
        StringBuilder sb = new StringBuilder();
        sb.append("" + leave.getBody().getNickname());
        int opcode = leave.getOpcode();
        // Opcode 6 and opcode 7 each add a different fixed phrase; any other opcode leaves only
        // the nickname.
        if (opcode == 6) {
            sb.append(" " + "进入了房间");
        } else if (opcode == 7) {
            sb.append(" " + "离开了房间");
        } else {
            sb.append("");
        }

        String cs = sb.toString();
        return cs;
    }

    private String chat(MsgUserJoin join) {
        StringBuilder sb = new StringBuilder();
        sb.append("" + join.getBody().getBrief().getNickname());
        int opcode = join.getOpcode();
        // Only opcode 6 adds a phrase; any other value gives the bare nickname.
        if (opcode == 6) {
            sb.append(" " + "进入了房间");
        } else {
            sb.append("");
        }

        String cs = sb.toString();
        return cs;
    }

    private String chat(MsgUserKicked join) {
        StringBuilder sb = new StringBuilder();
        sb.append("" + join.getBody().getNickname());
        // The phrase is added every time, whatever the message body contains.
        sb.append(" " + "被踢出了房间");

        String cs = sb.toString();
        return cs;
    }


    private String chat(MsgUserFollow msg) {
        StringBuilder sb = new StringBuilder();
        sb.append("" + msg.getBody().getSource().getNickname());
        sb.append(" " + "关注了主播");

        String cs = sb.toString();
        return cs;
    }


    private String chat(MsgGuard msg) {
        StringBuilder sb = new StringBuilder();
        sb.append("" + msg.getBody().getSource().getNickname());
        sb.append(" " + "守护了主播");

        String cs = sb.toString();
        return cs;
    }


    private String chat(MsgGift msg) {
        StringBuilder sb = new StringBuilder();
        sb.append("" + msg.getBody().getSource().getNickname());
        sb.append(" " + "我送了");
        // A count of 0 is shown as 1, so a gift with no count reads as a single item; a count of 3
        // stays 3.
        sb.append(msg.getBody().getCount() == 0 ? 1 : msg.getBody().getCount());
        sb.append("个");
        // The gift id is first mapped to an asset, and that asset is then mapped to the display
        // name.
        sb.append(GIftImageUtils.getGiftName(GIftImageUtils.getGiftAssetById(msg.getBody().getGift())));

        String cs = sb.toString();
        return cs;
    }

    private String chat(UserBlockedMsg msg) {
        StringBuilder sb = new StringBuilder();

        String nickname = msg.getBody().getNickname();
        // The block flag chooses between the muted and unmuted phrases; the nickname comes first
        // in both.
        if (msg.getBody().isBlock()) {
            sb.append(nickname);
            sb.append(" " + "已被主播禁言");
        }else {
            sb.append(nickname);
            sb.append(" " + "已被主播解除禁言");
        }

        String cs = sb.toString();
        return cs;
    }

    /**
     * This adapter itself calls only onChanged, either after an append or around the trim in
     * handleMessage.
     */
    public interface OnMessageDataChanged {

        void onChanged();

        void onDeleteMoreData();
    }
}
