/*
 * Lists the current user's fans, one avatar and nickname per row, with a placeholder row when
 * there are none. Tapping an avatar opens a user info dialog. The adapter is the listener for its
 * FollowUtils instance, and each follow callback dismisses the loading dialog, shows a message and
 * redraws the list.
 */
package com.live.titi.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.main.adapter.ItemType;
import com.live.titi.ui.mine.bean.FansModel;
import com.live.titi.utils.FollowUtils;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.SnackBarUtils;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.dialog.BlackloadingDialog;
import com.live.titi.widget.dialog.UserInfoDialogSimple;
import com.live.titi.widget.image.SuperImageView;

import java.util.ArrayList;

public class FunsListAdapter extends RecyclerView.Adapter<BaseViewHolder> implements FollowUtils.OnFollowListener{
    ArrayList<FansModel.FansBean> list;
    Context context;
    private final FollowUtils followUtils;
    protected BlackloadingDialog mLoadingDialog;

    private int arg;
    public FunsListAdapter(ArrayList<FansModel.FansBean> list, Context context) {
        this.list = list;
        this.context = context;
        followUtils=FollowUtils.newInstance(this);
        mLoadingDialog=new BlackloadingDialog(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // View type ITEM_TYPE_1 inflates the placeholder layout, which getItemViewType returns
        // only when the list is empty.
        if (i == ItemType.ITEM_TYPE_1.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_nodata, viewGroup, false);
            BaseViewHolder baseViewHolder = new BaseViewHolder(view);

            return baseViewHolder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_funslist, viewGroup, false);
            BaseViewHolder baseViewHolder = new BaseViewHolder(view);
            return baseViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        // Empty list: the single row is the placeholder, so it gets the hint text and its
        // btn_otherLive button is hidden.
        if(list.size()==0){
            baseViewHolder.setText(R.id.tv_hint,"这里什么都没有哦");
            baseViewHolder.getView(R.id.btn_otherLive).setVisibility(View.GONE);
        }else {
            FansModel.FansBean bean = list.get(i);
            baseViewHolder.setText(R.id.tv_nickname,bean.getNickname());
            GlideUtil.loadNormalAvatar((SuperImageView) baseViewHolder.getView(R.id.iv_userpic), bean.getImage());
            CheckBox btn_focus= (CheckBox) baseViewHolder.getView(R.id.btn_focus);
            // The follow checkbox is hidden on every fan row, so rows offer no follow action.
            btn_focus.setVisibility(View.GONE);
            baseViewHolder.getView(R.id.iv_userpic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoDialogSimple uiDialog = new UserInfoDialogSimple(context, bean.getId());
                    uiDialog.show();
                }
            });
        }

    }




    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the placeholder is shown.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(list.size()==0){
            return ItemType.ITEM_TYPE_1.ordinal();
        }else {
            return ItemType.ITEM_TYPE_2.ordinal();

        }

    }
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog=new BlackloadingDialog(context);
        }
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
    /**
     * The three FollowUtils callbacks share one pattern: dismiss the dialog, report the outcome
     * and redraw, with no change to the list itself.
     */
    @Override
    public void onFollow() {
        dismissLoadingDialog();
        ToastUtil.show(R.string. follow_success);
        notifyDataSetChanged();
    }

    @Override
    public void unFollow() {
        dismissLoadingDialog();
        ToastUtil.show(R.string.unfollow_success);
        notifyDataSetChanged();
    }

    /**
     * Errors show a danger-styled snackbar instead of a toast, and the message passed in is not
     * shown.
     */
    @Override
    public void onError(String message) {
        dismissLoadingDialog();
        SnackBarUtils.makeShort(context,"请求失败").danger();
        notifyDataSetChanged();
    }
}
