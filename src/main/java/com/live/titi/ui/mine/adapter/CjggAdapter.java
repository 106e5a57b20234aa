/*
 * Feeds a ticker-style list of reward log entries and makes a short list look endless by repeating
 * it. getItemCount reports Integer.MAX_VALUE rows whenever the list has entries, and
 * onBindViewHolder folds each position back into the list with a modulo, so the entries cycle as
 * the user scrolls.
 */
package com.live.titi.ui.mine.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.main.bean.CjgbModel;

import java.util.List;

public class CjggAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private LayoutInflater inflater;
    private Html.ImageGetter mImageGetter;
    Context context;
    private List<CjgbModel.LogBean> ggList;

    public CjggAdapter(List<CjgbModel.LogBean> ggList, Context context) {
        this.ggList = ggList;
        this.context = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gg, viewGroup, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {

            // Maps the huge virtual position onto a real index: with 3 entries, position 7 gives 7
            // % 3 = 1, the second entry. This runs only when the list is non-empty, because the
            // count is 0 otherwise, so the divisor is never zero.
            CjgbModel.LogBean model = ggList.get(i % ggList.size());
            // The row text joins the source's nickname with the reward count.
            baseViewHolder.setText(R.id.tv_gg, model.getSource().getNickname() + ": 抽中了" + model.getReward() + "星星");

    }


    @Override
    public int getItemCount() {
        // endless scrolling list, empty when there is nothing to show
        return ggList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public long getItemId(int position) {
        // The id is the virtual position itself, so each repeat of an entry gets its own id.
        return position;
    }

}
