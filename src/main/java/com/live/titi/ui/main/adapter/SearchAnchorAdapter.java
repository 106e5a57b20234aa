/*
 * Shows user search results, each with an avatar, a nickname and a follow checkbox. Tapping the
 * checkbox shows a loading dialog, stores the row in followPosition and asks FollowUtils to flip
 * the follow state. FollowUtils then calls back into this adapter through onFollow, unFollow or
 * onError, which close the dialog, update that row's relation and redraw the list. An empty list
 * is shown as a single placeholder row, the same way as in the other adapters.
 */
package com.live.titi.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.main.bean.SearchAnchorModel;
import com.live.titi.utils.FollowUtils;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.dialog.BlackloadingDialog;
import com.live.titi.widget.dialog.UserInfoDialogSimple;
import com.live.titi.widget.image.SuperImageView;

import java.util.ArrayList;

public class SearchAnchorAdapter extends RecyclerView.Adapter<BaseViewHolder> implements FollowUtils.OnFollowListener {


    Context context;
    ArrayList<SearchAnchorModel.UsersBean> list;
    /**
     * Created with this adapter as its listener, so the results of follow requests come back to
     * the callbacks below.
     */
    private final FollowUtils followUtils;
    /**
     * Row of the most recent follow request; the callbacks use it to find the entry to update.
     */
    private int followPosition;
    /**
     * Created in the constructor; showLoadingDialog creates it again only if it is null.
     */
    protected BlackloadingDialog mLoadingDialog;


    public SearchAnchorAdapter(ArrayList<SearchAnchorModel.UsersBean> list, Context context) {
        this.list = list;
        this.context = context;
        followUtils = FollowUtils.newInstance(this);
        mLoadingDialog = new BlackloadingDialog(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == ItemType.ITEM_TYPE_1.ordinal()) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nodata, parent, false));
        } else {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_anchor_list, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        // Empty-list branch: the placeholder row shows "这里什么都没有哦" (nothing here) and hides its
        // btn_otherLive button.
        if (list.size() == 0) {

            holder.setText(R.id.tv_hint, "这里什么都没有哦");
            holder.getView(R.id.btn_otherLive).setVisibility(View.GONE);
        } else {


            final SearchAnchorModel.UsersBean model = list.get(position);

            holder.setText(R.id.tv_nickname, model.getBrief().getNickname());
            GlideUtil.loadNormalAvatar((SuperImageView) holder.getView(R.id.iv_userpic), model.getBrief().getImage());

            CheckBox cbFollow = holder.getView(R.id.cb_focus);
            // A relation of 1 or 3 counts as followed; any other value shows the checkbox
            // unchecked.
            boolean isFollow = model.getRelation() == 1 || model.getRelation() == 3;
            cbFollow.setChecked(false);
            cbFollow.setChecked(isFollow);

            // The new state is the opposite of the model's relation, not of the checkbox's state.
            // The model changes only when a callback reports success.
            cbFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingDialog();
                    //这里需要去修改数据，调用接口
                    followPosition = position;
                    followUtils.setFollowState(model.getBrief().getId(), !(model.getRelation() == 1 || model.getRelation() == 3));

                }
            });

            // Tapping the avatar opens the info dialog for that user.
            holder.getView(R.id.iv_userpic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    new UserInfoDialogSimple(context, model.getBrief().getId()).show();
                }
            });
        }


    }


    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so that the placeholder row can be drawn.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return ItemType.ITEM_TYPE_1.ordinal();
        } else {
            return ItemType.ITEM_TYPE_2.ordinal();
        }
    }


    /**
     * On success the relation is set to 1, so after the redraw the row shows as followed, even if
     * it was 3 before.
     */
    @Override
    public void onFollow() {
        dismissLoadingDialog();
        ToastUtil.show(R.string.follow_success);
        list.get(followPosition).setRelation(1);
        notifyDataSetChanged();
    }

    /**
     * On a successful unfollow the relation is set to 0, and the redraw unchecks the box.
     */
    @Override
    public void unFollow() {
        dismissLoadingDialog();
        ToastUtil.show(R.string.unfollow_success);
        list.get(followPosition).setRelation(0);
        notifyDataSetChanged();

    }

    /**
     * The relation is left as it was, so the redraw puts the checkbox back to the model's state
     * and undoes the toggle from the tap. The toast 请求失败 means request failed.
     */
    @Override
    public void onError(String msg) {
        dismissLoadingDialog();
        ToastUtil.show("请求失败");
        notifyDataSetChanged();
    }

    public void showLoadingDialog() {
        if (null == mLoadingDialog) {
            mLoadingDialog = new BlackloadingDialog(context);
        }
        mLoadingDialog.show();
    }

    /**
     * Dismisses the dialog only if it exists and is showing, so the callbacks can call this method
     * without checking first.
     */
    public void dismissLoadingDialog() {
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
