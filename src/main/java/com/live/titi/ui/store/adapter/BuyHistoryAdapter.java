/*
 * Shows a user's purchase orders in a RecyclerView, one card per order, or a single placeholder
 * row when the list is empty. Binding picks each card's status from the order's shipped and
 * received flags. For a shipped but unreceived order, a button opens a confirm dialog. Its sure
 * action pushes Http_receivedSure with the order id and adapter position to the event manager and
 * shows a loading dialog. Between attach and detach the adapter hears that event's end, hides the
 * loading dialog and, on success, marks the order received and rebinds its row; the context must
 * be an AppActivity for those dialog casts.
 */
package com.live.titi.ui.store.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.main.adapter.ItemType;
import com.live.titi.ui.store.bean.BuyHistoryModel;
import com.live.titi.utils.TimeUtils;
import com.live.titi.widget.dialog.CustomDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BuyHistoryAdapter extends RecyclerView.Adapter<BaseViewHolder> implements EventManager.OnEventListener {

    private Context context;
    /**
     * Kept by reference, not copied: the same list is read for counts and binds and changed in
     * onEventRunEnd, so a caller that changes it must notify the adapter.
     */
    ArrayList<BuyHistoryModel.OrdersBean> list;
    /**
     * Obtained once from getInstance(); used both to push the receive request and to listen for
     * its result.
     */
    AndroidEventManager manager;

    public BuyHistoryAdapter(Context context, ArrayList<BuyHistoryModel.OrdersBean> list) {
        this.context = context;
        this.list = list;
        manager = AndroidEventManager.getInstance();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewNull = null;
        // Type ITEM_TYPE_1's ordinal comes from getItemViewType only when the list is empty,
        // giving the no-data layout; every other type gets the order card.
        if (ItemType.ITEM_TYPE_1.ordinal() == viewType) {
            viewNull = new BaseViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_nodata_simple, parent, false));
            return (BaseViewHolder) viewNull;
        }
        viewNull = new BaseViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_buy_history, parent, false));
        return (BaseViewHolder) viewNull;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Guards the placeholder row: with an empty list getItemCount still reports 1, but there
        // is no order to read at position 0.
        if (list.size() == 0) return;
        final BuyHistoryModel.OrdersBean bean = list.get(position);
        // Appending "" turns a null name into the text "null" rather than passing null to the
        // view; the same holds for name, address and phone below.
        holder.setText(R.id.tv_title, bean.getItem().getName() + "");
        // The price is divided by 100 and shown with two decimals, e.g. 1990 becomes ￥19.90 and 5
        // becomes ￥0.05.
        holder.setText(R.id.tv_price, "￥" + new DecimalFormat("0.00").format(bean.getPrice() / 100.00));
        holder.setText(R.id.tv_time, TimeUtils.getInstance().stampToDateStr(bean.getPay_date()));
        holder.setText(R.id.tv_goods_people, bean.getFull_name() + "");
        holder.setText(R.id.tv_goods_address, bean.getAddress() + "");
        holder.setText(R.id.tv_goods_phone, bean.getMobile() + "");

        holder.getView(R.id.tv_receive_sure).setVisibility(bean.isShipped() ? View.VISIBLE : View.GONE);
        TextView tv = (TextView) holder.getView(R.id.tv_status);
        TextView tv_receive = (TextView) holder.getView(R.id.tv_receive_sure);
        // Three states: not shipped shows the status text, shipped and received shows the received
        // text, shipped but unreceived hides the status and shows the confirm button. Each branch
        // sets both views because holders are reused for other orders.
        if (!bean.isShipped()) {
            tv.setVisibility(View.VISIBLE);
            tv_receive.setVisibility(View.GONE);
            tv.setText("未发货>");
        } else {
            if (bean.isReceived()) {
                tv.setVisibility(View.VISIBLE);
                tv_receive.setVisibility(View.GONE);
                tv.setText("已收货>");
            } else {
                tv.setVisibility(View.GONE);
                tv_receive.setVisibility(View.VISIBLE);
                tv_receive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CustomDialog(context, R.layout.dialog_receive_sure)
                                .setOncancleListenner(new CustomDialog.OncancleListenner() {
                                    @Override
                                    public void onCancle(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .setOnSureListenner(new CustomDialog.OnSureListenner() {
                                    @Override
                                    public void onSure(Dialog dialog) {
                                        // Parameter order matters: onEventRunEnd reads the
                                        // position back from index 1, with the order id at index
                                        // 0. The loading dialog shown next is hidden only when the
                                        // event ends.
                                        manager.pushEvent(TvEventCode.Http_receivedSure, bean.getId(), position);
                                        dialog.dismiss();
                                        ((AppActivity) context).showLoadingDialog();
                                    }
                                })
                                .show();
                    }
                });
            }
        }

        // The folded flag lives on the bean, not on the holder. Bind applies it to ll_more_des,
        // so a recycled holder shows the state of its current order.
        holder.getView(R.id.ll_more_des).setVisibility(bean.isFolded() ? View.VISIBLE : View.GONE);
        // A tap flips the bean's folded flag and shows or hides ll_more_des directly, without
        // notifying the adapter; true means the details are visible.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bean.isFolded()) {
                    holder.getView(R.id.ll_more_des).setVisibility(View.VISIBLE);
                    bean.setFolded(true);
                } else {
                    holder.getView(R.id.ll_more_des).setVisibility(View.GONE);
                    bean.setFolded(false);
                }
            }
        });

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registered while attached. The listener receives every Http_receivedSure event from
        // this shared manager, including those pushed by other instances.
        manager.addEventListener(TvEventCode.Http_receivedSure, this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Unregistering here stops this adapter from reacting to results after it leaves its
        // RecyclerView.
        manager.removeEventListener(TvEventCode.Http_receivedSure, this);
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0)
            return ItemType.ITEM_TYPE_1.ordinal();
        return ItemType.ITEM_TYPE_2.ordinal();
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, the no-data placeholder; otherwise there is one row
        // per order.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public void onEventRunEnd(Event event) {
        // The loading dialog is dismissed whatever the outcome; only a successful event changes
        // data.
        if (event.getEventCode() == TvEventCode.Http_receivedSure) {
            ((AppActivity) context).dismissLoadingDialog();
            if (event.isSuccess()) {
                // This is the position captured when the row was bound. Marking that order
                // received and rebinding moves it to the received branch, which shows 已收货> and
                // hides the button.
                int position = (int) event.getParamAtIndex(1);
                list.get(position).setReceived(true);
                notifyItemChanged(position);
            }
        }
    }
}
