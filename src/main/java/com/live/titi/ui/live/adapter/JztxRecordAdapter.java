/*
 * Lays out win records in a RecyclerView and sizes each cell in a grid by its view type, which
 * depends on whether the record's win bonus is even or odd. The constructor reverses the list it
 * is given. A GridLayoutManager span lookup, installed on attach, reads getItemViewType for each
 * position.
 */
package com.live.titi.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.bean.resp.JztxRecordResp;
import com.live.titi.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;

public class JztxRecordAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int TYPE_ITEM_ONE = 1;
    public static final int TYPE_ITEM_TWO = 2;
    private Context context;
    /**
     * Shared with the caller and reversed in place by the constructor, so the caller's list order
     * changes too, and building two adapters on one list flips it back.
     */
    private ArrayList<JztxRecordResp.BodyBean.WinBean> winBeans;

    public JztxRecordAdapter(Context context, ArrayList<JztxRecordResp.BodyBean.WinBean> winBeans) {
        this.context = context;
        this.winBeans = winBeans;
        Collections.reverse(winBeans);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType==TYPE_ITEM_ONE){
            return  new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jztx_record, parent, false));
        }else{
            return  new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jztx_record1, parent, false));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only when a GridLayoutManager is already set at attach
        // time, so the layout manager must be set before the adapter. With any other manager no
        // lookup is installed.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if(manager instanceof GridLayoutManager){
            GridLayoutManager gridlm=(GridLayoutManager)manager;
            gridlm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    switch(type){
                        case TYPE_ITEM_ONE:
                            return 1;
                        case TYPE_ITEM_TWO:
                            return 2;
                            default:
                                return 1;//default span size
                    }

                }
            });
        }
    }




    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return winBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An even bonus gives TYPE_ITEM_ONE (item_jztx_record, span 1) and an odd one gives
        // TYPE_ITEM_TWO (item_jztx_record1, span 2). For example, 4 maps to ONE and 7 to TWO, and
        // a negative odd value leaves remainder -1, which is still TWO.
        return winBeans.get(position).getWinBonus()%2==0?TYPE_ITEM_ONE:TYPE_ITEM_TWO;
    }

    private int getJcTypeRes(int position) {
        if (position==0){
            return 0;
        }
        return 0;
    }

    private int getJc2Res(int position) {
        return 0;
    }

    private int getJc1RwRes(int position) {
        return 0;
    }

    private int getJc1BgRes(int position) {
        return 0;
    }
}
