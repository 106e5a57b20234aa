/*
 * Shows private messages in a RecyclerView, or a single no-data row when the list is empty. Each
 * row binds the sender's name, a formatted time, the content, an unread dot and a follow button. A
 * row tap opens the chat screen only when relation is 3, and it saves the read flag through the
 * DAO. The follow button pushes a Http_followUser event through the shared AndroidEventManager.
 * Because the constructor registered the adapter for that code, onEventRunEnd receives the result,
 * sets relation to 3 on the matching rows and rebinds them.
 */
package com.live.titi.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.main.adapter.ItemType;
import com.live.titi.ui.main.bean.PrivateMsgBean;
import com.live.titi.ui.mine.activity.ChatMsgActivity;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.TimeUtils;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.dialog.UserInfoDialogSimple;
import com.live.titi.widget.image.SuperImageView;

import java.util.ArrayList;

public class PrivateMsgAdapter extends RecyclerView.Adapter<BaseViewHolder> implements EventManager.OnEventListener {

    Context context;
    ArrayList<PrivateMsgBean> list;
    AndroidEventManager manager;

    public PrivateMsgAdapter(Context context, ArrayList<PrivateMsgBean> list){
        this.context = context;
        this.list = list;
        manager = AndroidEventManager.getInstance();
        // Registers for Http_followUser results so that onEventRunEnd can update rows after a
        // follow request finishes.
        manager.addEventListener(TvEventCode.Http_followUser,this);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        // getItemViewType returns ITEM_TYPE_2 only when the list is empty, so this inflates the
        // no-data layout for the single placeholder row.
        if(viewType == ItemType.ITEM_TYPE_2.ordinal()){
            View v = LayoutInflater.from(context).inflate(R.layout.item_msg_nodata, parent, false);
            return new BaseViewHolder(v);
        }

        View v = LayoutInflater.from(context).inflate(R.layout.item_private_msg, parent, false);
        return new BaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder,final int position) {

        // The placeholder row has no bean behind it, so returning here keeps list.get(0) from
        // throwing on an empty list.
        if(list.size() == 0) return;

        final PrivateMsgBean bean = list.get(position);

        holder.setText(R.id.tv_nickname,bean.getSendername());
        holder.setText(R.id.tv_time, TimeUtils.getInstance().stampToTimeStr(bean.getTimeStamp()));
        holder.setText(R.id.tv_content,bean.getContent());
        // The red dot is shown only while the message is unread.
        holder.getView(R.id.redPoint).setVisibility(bean.getIsRead() ? View.GONE : View.VISIBLE);
        GlideUtil.loadNormalAvatar((SuperImageView) holder.getView(R.id.iv_userpic),bean.getAvaterUrl());
        // The follow button is hidden once relation is 3, and the click handler below uses the
        // same value to decide whether chat is allowed.
        holder.getView(R.id.tv_focus).setVisibility(bean.getRelation() == 3 ? View.GONE : View.VISIBLE);

        // 私信
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any relation other than 3 only shows a toast and leaves the message unread.
                if(bean.getRelation() != 3){
                    ToastUtil.show("只有互相关注才能发送私信哦！");
                }else{
                    // 跳转私信聊天页面
                    ChatMsgActivity.launch(context,bean.getSendername(),bean.getAvaterUrl(),bean.getId());
                    // The read flag is set on the bean and then written through the DAO, so the
                    // dot stays hidden when the row is rebound.
                    bean.setIsRead(true);
                    Application.getApplication().getDaoSession().getPrivateMsgBeanDao().update(bean);
                }
            }
        });

        // 关注
        holder.getView(R.id.tv_focus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This sets the read flag in memory only; unlike the row tap, it does not call the
                // DAO.
                bean.setIsRead(true);
                // The user id goes out as parameter index 0 and the row position as index 1;
                // onEventRunEnd finds the row to update by the id.
                manager.pushEvent(TvEventCode.Http_followUser,bean.getId() ,position);
            }
        });

        // 点击用户头像
        holder.getView(R.id.iv_userpic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar opens the user info dialog for this sender id, whatever the relation
                // is.
                new UserInfoDialogSimple(context,bean.getId()).show();
            }
        });
    }

    @Override
    public int getItemViewType( int position) {

        // An empty list yields ITEM_TYPE_2 (placeholder), otherwise ITEM_TYPE_1; this must match
        // the check in onCreateViewHolder.
        ItemType type = list.size() == 0? ItemType.ITEM_TYPE_2:ItemType.ITEM_TYPE_1;

        return type.ordinal();
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the placeholder can be drawn: 0 items gives 1,
        // and 5 items gives 5.
        return list.size() == 0 ? 1 :list.size();
    }

    @Override
    public void onEventRunEnd(Event event) {
        if(event.getEventCode() == TvEventCode.Http_followUser){
            if(event.isSuccess()){
                // The update goes ahead only when the position parameter came back non-null, but
                // rows are found by id, not by that position.
                if(event.getParamAtIndex(1) != null){
                    // Rows are matched by user id, since the list may change before the reply.
                    Object id = event.getParamAtIndex(0);

                    for(int i = 0; i < list.size(); i++){
                        // Every row whose sender id equals the returned id is updated, so
                        // duplicate senders all lose their follow button.
                        if(id != null && id.equals(list.get(i).getId())){
                            list.get(i).setRelation(3);

                            // Rebinding the changed row re-runs onBindViewHolder, which hides
                            // tv_focus because relation is now 3.
                            notifyItemChanged(i);
                        }
                    }
                }
            }else{
                // A failed follow shows the event's error, with the given text as the fallback
                // message.
                ToastUtil.showError(event,"关注失败");
            }
        }
    }
}
