/*
 * Shows a gift picker where a tap toggles a checkbox marker on a cell instead of stepping through
 * batch counts. Gifts arrive through the event bus, are filtered by type into lottery or
 * non-lottery gifts, and handleGiftList lays them out eight per page as four-column GridViews in a
 * ViewPager. After a tap, each cell shows either its checkbox or its iv_git_char image, and the
 * chosen gift, or null, goes to the GiftSelect callback. Resuming requests nothing, and only the
 * gift-list reply is handled.
 */
package com.live.titi.ui.live.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.live.adapter.GiftItemAdapter_H;
import com.live.titi.ui.live.adapter.GiftViewPagerAdapter;
import com.live.titi.ui.live.bean.GiftModel;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.CustomPopWindow;
import com.live.titi.widget.viewpager.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the page-change and item-click listener for every page grid it builds.
 */
public class GiftFragmernt_H extends AppFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener {

    @Bind(R.id.igift_giftlists)
    MyViewPager vpGift;

    int mGiftPage = 1;
    /**
     * One GiftItemAdapter_H per page, rebuilt with each gift list.
     */
    private List<GiftItemAdapter_H> mGiftAdapter;
    ArrayList<GiftModel.GiftsBean> mGiftList;

    private Handler handler;
    /**
     * Gift picked by the last tap; null after a deselecting tap or a page change.
     */
    private GiftModel.GiftsBean mCurrentGift;
    boolean isAnchor;
    String ownner;
    /**
     * 0 keeps non-lottery gifts and any other value keeps lottery gifts; 1 also shows the name
     * popup on selection.
     */
    int type = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_giftlayout, container, false);
        ButterKnife.bind(this, view);
        // Reads the values getInstanse stored; without them getArguments() is null and these calls
        // fail.
        ownner = getArguments().getString("ownner");
        isAnchor = getArguments().getBoolean("isAnchor");
        type = getArguments().getInt("type");
        // Of these codes, onEventRunEnd below branches only on the gift list.
        addEventListener(TvEventCode.Http_getGiftList);
        addEventListener(TvEventCode.Http_getWallet);
        addEventListener(TvEventCode.Msg_Update_Money);
        mGiftList = new ArrayList<>();
        pushEvent(TvEventCode.Http_getGiftList);
        pushEvent(TvEventCode.Http_getWallet);
        handler = new Handler();
        return view;
    }

    private GiftSelect giftSelect;

    public void setGiftSelect(GiftSelect giftSelect) {
        this.giftSelect = giftSelect;
    }

    /**
     * Factory storing the owner, anchor flag and type under the keys onCreateView reads.
     */
    public static GiftFragmernt_H getInstanse(String ownner, boolean isAnchor, int type) {
        GiftFragmernt_H fragmernt = new GiftFragmernt_H();
        Bundle bundle = new Bundle();
        bundle.putString("ownner", ownner);
        bundle.putBoolean("isAnchor", isAnchor);
        bundle.putInt("type", type);
        fragmernt.setArguments(bundle);
        return fragmernt;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears queued handler work, unregisters the event codes and unbinds vpGift.
        handler.removeCallbacksAndMessages(null);
        removeEventListener(TvEventCode.Http_getGiftList);
        removeEventListener(TvEventCode.Resp_Gift);
        removeEventListener(TvEventCode.Http_getWallet);
        removeEventListener(TvEventCode.Msg_Update_Money);
        removeEventListener(TvEventCode.Msg_ShowLianJi);
        ButterKnife.unbind(this);
    }

    /**
     * Builds pages of at most eight gifts, size / 8 + 1 of them, so 17 gifts give pages of 8, 8
     * and 1, each a new four-column GridView with this fragment as click listener.
     */
    public void handleGiftList() {
        List<View> viewList = new ArrayList<>();
        mGiftAdapter = new ArrayList<>();
        mGiftPage = mGiftList.size() / 8 + 1;
        int temp = 0;
        for (int i = 0; i < mGiftPage; i++) {
            List list = new ArrayList<GiftModel.GiftsBean>();
            for (int index = 0; index < 8; index++) {
                // Ends the page early once the running position temp * 8 + index reaches the end
                // of the list.
                if (mGiftList.size() == temp * 8 + index) {
                    break;
                }
                list.add(mGiftList.get(temp * 8 + index));
            }
            temp++;
            GridView gridview = new GridView(getActivity());
            gridview.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
            gridview.setOnItemClickListener(this);
            GiftItemAdapter_H adapter = new GiftItemAdapter_H(getActivity(), list);
            gridview.setAdapter(adapter);
            mGiftAdapter.add(adapter);
            //设置样式
            gridview.setNumColumns(4);
            gridview.setHorizontalSpacing(1);
            gridview.setVerticalSpacing(1);
            gridview.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridview.setCacheColorHint(0);
            gridview.setBackgroundResource(R.mipmap.gift_bg);
            gridview.setPadding(5, 0, 5, 0);
            // A transparent selector leaves the checkbox marker as the only sign of selection.
            gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            gridview.setLayoutParams(layoutParams);
            gridview.setGravity(Gravity.CENTER);
            viewList.add(gridview);
        }
        vpGift.addOnPageChangeListener(this);
        // Replaces the pager adapter, discarding the previous pages.
        vpGift.setAdapter(new GiftViewPagerAdapter(viewList, isAnchor));
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * For each pager child other than index i, hides every cell's checkbox and shows its
     * iv_git_char image, then forgets the current gift; unlike a tap, this does not notify
     * giftSelect.
     */
    @Override
    public void onPageSelected(int i) {
        int count = vpGift.getChildCount();
        for (int p = 0; p < count; p++) {
            if (p == i) {
                continue;
            }
            GridView c = (GridView) vpGift.getChildAt(p);
            int count1 = c.getChildCount();
            for (int a = 0; a < count1; a++) {
                View e = c.getChildAt(a);
                e.findViewById(R.id.gift_select).setVisibility(View.GONE);
                e.findViewById(R.id.iv_git_char).setVisibility(View.VISIBLE);
            }
        }
        mCurrentGift = null;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Toggles the tapped cell, then walks every cell so at most the tapped one keeps a visible
     * checkbox and each cell's image shows exactly when its checkbox does not.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        mCurrentGift = (GiftModel.GiftsBean) adapterView.getAdapter().getItem(i);
        int count = adapterView.getCount();
        // The checkbox serves only as a marker through its visibility; its checked state is never
        // read here.
        AppCompatCheckBox view1 = (AppCompatCheckBox) adapterView.getChildAt(i).findViewById(R.id.gift_select);
        // clicking the selected gift again deselects it
        if (view1.getVisibility() == View.VISIBLE) {
            view1.setVisibility(View.INVISIBLE);
            mCurrentGift = null;
        } else {
            view1.setVisibility(View.VISIBLE);
        }
        for (int j = 0; j < count; j++) {
            AppCompatCheckBox view2 = (AppCompatCheckBox) adapterView.getChildAt(j).findViewById(R.id.gift_select);
            ImageView iv_git_char = (ImageView) adapterView.getChildAt(j).findViewById(R.id.iv_git_char);
            if (i != j) {
                if (view2.getVisibility() == View.VISIBLE) {
                    view2.setVisibility(View.INVISIBLE);
                }
            }
            // Trace: tapping cell 2 while cell 5 was selected hides cell 5's checkbox and shows
            // its image, while cell 2 shows its checkbox and hides its image.
            iv_git_char.setVisibility(view2.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        }
        // Called on every tap, with null after a deselect.
        if (giftSelect != null) {
            giftSelect.onGiftSelect(mCurrentGift);
        }
        if (type == 1) {
            // A deselecting tap leaves mCurrentGift null, so no popup appears then.
            if (mCurrentGift == null) {
                return;
            }
            View pupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_xylw_hint, null);
            TextView tv_gift_name = pupView.findViewById(R.id.tv_gift_name);

            tv_gift_name.setText("" + mCurrentGift.getName());
            CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                    .setView(pupView)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .size(getResources().getDimensionPixelSize(R.dimen.dp160), getResources().getDimensionPixelSize(R.dimen.dp60))
                    .create();
            // The offset is -(cell height + half the popup height): a 120px cell and an 80px popup
            // give -160, raising the popup over the tapped cell.
            popWindow.showAsDropDown(view, 0, -(view.getHeight() + popWindow.getHeight() / 2));
        }
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_getGiftList) {
            if (event.isSuccess()) {
                GiftModel model = (GiftModel) event.getReturnParamAtIndex(0);
                // Clearing first makes a repeated reply replace the list.
                mGiftList.clear();
                // Type 0 keeps non-lottery gifts; other types keep only lottery ones.
                if (type == 0) {
                    for (GiftModel.GiftsBean bean : model.getGifts()) {
                        if (!bean.isLottery()) {
                            mGiftList.add(bean);
                        }

                    }
                } else {
                    for (GiftModel.GiftsBean bean : model.getGifts()) {
                        if (bean.isLottery()) {
                            mGiftList.add(bean);
                        }
                    }
                }
                handleGiftList();

            } else {
                ToastUtil.showError(event, "获取礼物列表失败");
            }
        }
    }

    /**
     * Receives the selected gift, or null when a tap deselects it.
     */
    public interface GiftSelect {
        void onGiftSelect(GiftModel.GiftsBean gift);
    }
}
