/*
 * Shows a bottom-anchored, full-width purchase form for one store item. newInstance stores the
 * item as a parcelable argument; onCreateView sets up the dialog window, reads the item back,
 * binds the views, and shows the image and price. goBuy reads the receiver, phone and address
 * fields, stops at the first empty one with a toast, and otherwise opens a StorePayDialog for one
 * unit at the item's price. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.live.titi.ui.store.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.R;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;
import com.live.titi.ui.store.bean.StoreListModel;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.ToastUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BuyDialogFragment extends DialogFragment implements EventManager.OnEventListener {

    @Bind(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.tv_buy_now)
    TextView tvBuyNow;
    StorePayDialog payDialog;
    AndroidEventManager manager;
    boolean isAnchor;
    StoreListModel.ItemsBean bean;
    String id;
    String name;
    String phone;
    String address;
    @Bind(R.id.tv_price)
    TextView tvPrice;

    /**
     * The "info" key written here is the one onCreateView reads back, so the item type must be
     * Parcelable.
     */
    public static BuyDialogFragment newInstance(StoreListModel.ItemsBean bean) {
        BuyDialogFragment dialog = new BuyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("info", bean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, and onCreate runs before
        // onCreateDialog; theme 0 keeps the default dialog theme.
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // For a DialogFragment shown as a dialog, onCreateDialog has already run by now, so
        // getDialog returns the window host.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // attachToRoot is false because the DialogFragment attaches the returned view itself;
        // passing the content parent still lets the layout root's own layout params apply.
        View dialogView = inflater.inflate(R.layout.dialog_buy, (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent window background lets the layout's own background show. Together with the
        // MATCH_PARENT width below, the sheet spans the full screen width at the bottom.
        window.setBackgroundDrawable(new ColorDrawable(0));

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);

        // This assumes the fragment came from newInstance; otherwise getArguments returns null and
        // this line throws.
        bean = getArguments().getParcelable("info");

        ButterKnife.bind(this, dialogView);
        GlideUtil.loadImage(ivGoodsImg, bean.getTitle_image());
        // The price is divided by 100, so it is treated as hundredths; for example 1990 becomes
        // 19.9 and is shown as "￥19.90" using the default locale's separator.
        tvPrice.setText("￥" + new DecimalFormat("0.00").format(bean.getActual_price() / 100.));
        return dialogView;
    }

    @OnClick(R.id.tv_buy_now)
    public void goBuy() {
        // Values are read at tap time, not as the user types.
        name = etName.getText().toString();
        phone = etPhone.getText().toString();
        address = etAddress.getText().toString();

        // The checks run in order receiver, phone, address, and only the first empty field gets a
        // toast. A value made only of spaces counts as non-empty and passes.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请填写收货人");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请填写联系电话");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.show("请填写收货地址");
            return;
        }

        // Formatting with Locale.US forces '.' as the decimal separator, which parseDouble
        // requires. In a comma locale the default format would give "19,90", which parseDouble
        // rejects. The result is rounded to two places: 1990 becomes "19.90", which parses to
        // 19.9.
        double v = Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(bean.getActual_price() / 100.));
        // The quantity is fixed at 1. The pay dialog receives the item id, the contact fields, the
        // rounded price and the item name.
        payDialog = new StorePayDialog(getContext(), bean.getId(), 1, name, phone, address,v,bean.getName());
        payDialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated unbind, which nulls the view fields once the fragment's view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onEventRunEnd(Event event) {

    }
}
