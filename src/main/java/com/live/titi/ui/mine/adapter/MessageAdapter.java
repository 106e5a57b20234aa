/*
 * Shows a chat conversation, putting messages the current user sent on the right and everything
 * else on the left. getItemViewType compares each message's sender with the application's user id,
 * and onCreateViewHolder and onBindViewHolder both branch on that type. A row's timestamp is shown
 * only when its message is far enough in time from the one before it.
 */
package com.live.titi.ui.mine.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.mine.bean.RecivedMsgModel;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.TimeUtils;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * The two view type values; onCreateViewHolder picks item_chat_right for TYPE_SEND_TEXT and
     * item_chat_left for TYPE_RECEIVE_TEXT.
     */
    public static final int TYPE_SEND_TEXT = 0;
    public static final int TYPE_RECEIVE_TEXT = 1;
    Context context;
    String avatarUrl;
    private List<RecivedMsgModel.MessagesBean> messagelist;
    private LayoutInflater inflater;
    String username;
    private Html.ImageGetter mImageGetter;

    public MessageAdapter(List<RecivedMsgModel.MessagesBean> messagelist, Context context, String avatarUrl, String username) {
        this.context=context;
        this.avatarUrl=avatarUrl;
        this.messagelist=messagelist;
        this.username=username;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == TYPE_RECEIVE_TEXT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat_left, viewGroup, false);
            BaseViewHolder baseViewHolder = new BaseViewHolder(view);

            return baseViewHolder;
        } else if (i == TYPE_SEND_TEXT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat_right, viewGroup, false);
            BaseViewHolder baseViewHolder = new BaseViewHolder(view);
            return baseViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        RecivedMsgModel.MessagesBean beanModel = messagelist.get(i);
        // The type is computed again here so the bind fills the ids of the layout chosen in
        // onCreateViewHolder.
        int type = getItemViewType(i);

        switch (type) {

            case TYPE_SEND_TEXT:
                baseViewHolder.setText(R.id.textview_chat_time,""+ TimeUtils.getInstance().stampToTimeStr(beanModel.getDate()));
                baseViewHolder.setText(R.id.textview_send, beanModel.getContent());
                // Sent messages show the signed-in user's avatar from Application, not the
                // avatarUrl passed in.
                GlideUtil.loadNormalAvatar((ImageView) baseViewHolder.getView(R.id.iv_avatar), "" + Application.getApplication().getAvatar());
                // The timestamp is hidden when the gap from the previous message is under 5 * 60 =
                // 300 date units, or when the date is 0. With the previous message at 1000, a date
                // of 1200 (gap 200) hides the time, and a date of 1400 (gap 400) shows it. The
                // first row shows its time unless its date is 0.
                if (i > 0&&(beanModel.getDate() - messagelist.get(i - 1).getDate()) < 5 * 60|| beanModel.getDate()==0) {
                    baseViewHolder.getView(R.id.textview_chat_time).setVisibility(View.GONE);
                } else {
                    baseViewHolder.getView(R.id.textview_chat_time).setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_RECEIVE_TEXT:
                baseViewHolder.setText(R.id.textview_chat_time, ""+TimeUtils.getInstance().stampToTimeStr(beanModel.getDate()));
                baseViewHolder.setText(R.id.textview_receive, beanModel.getContent());
                baseViewHolder.setText(R.id.tv_username, username);
                GlideUtil.loadNormalAvatar((ImageView) baseViewHolder.getView(R.id.iv_avatar), avatarUrl);
                // Same timestamp rule as for sent rows; received rows also show the other user's
                // name and the avatarUrl given to the constructor.
                if (i > 0&&(beanModel.getDate() - messagelist.get(i - 1).getDate()) < 5 * 60|| beanModel.getDate()==0) {
                    baseViewHolder.getView(R.id.textview_chat_time).setVisibility(View.GONE);
                } else {
                    baseViewHolder.getView(R.id.textview_chat_time).setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }



    }


    @Override
    public int getItemViewType(int position) {
        int type = TYPE_RECEIVE_TEXT;
        // A message counts as sent when its sender equals the application's user id, compared with
        // getID() on the left, so getID() must not be null.
        if(Application.getApplication().getID().equals(messagelist.get(position).getSender())){
            type = TYPE_SEND_TEXT;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return messagelist.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow the order of the list.
        return position;
    }


}
