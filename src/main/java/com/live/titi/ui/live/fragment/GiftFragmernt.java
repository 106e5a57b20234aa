/*
 * Shows the gift picker for a live room: gifts arrive through the event bus, are filtered by type
 * into lottery or non-lottery gifts, and are laid out eight per page as four-column GridViews
 * inside a ViewPager. onCreateView registers listeners and requests the gift list and wallet, and
 * onEventRunEnd receives the list and calls handleGiftList to build the pages. A tap on a cell
 * marks it selected, steps its batch count and reports the gift through the GiftSelect callback,
 * while a page change clears the selection. Each resume requests the gift repository, and its
 * reply makes every page adapter redraw.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.global.GIftImageUtils;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.live.adapter.GiftItemAdapter;
import com.live.titi.ui.live.adapter.GiftViewPagerAdapter;
import com.live.titi.ui.live.bean.GiftModel;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.CustomPopWindow;
import com.live.titi.widget.viewpager.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own page-change and grid-item listener; every GridView built by handleGiftList
 * shares this instance, so onItemClick receives the AdapterView of whichever page was tapped.
 */
public class GiftFragmernt extends AppFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener {

    @Bind(R.id.igift_giftlists)
    MyViewPager vpGift;

    /**
     * Page count, recomputed in handleGiftList as size / 8 + 1; the initial 1 is replaced before
     * any page exists.
     */
    int mGiftPage = 1;
    /**
     * One adapter per page in page order, kept so a repository reply can redraw every page; null
     * until the first gift list has been handled.
     */
    private List<GiftItemAdapter> mGiftAdapter;
    /**
     * Gifts left after the type filter, in server order; created in onCreateView before the list
     * request is pushed.
     */
    ArrayList<GiftModel.GiftsBean> mGiftList;

    private Handler handler;
    /**
     * Gift picked by the last tap, or null after a page change; its num field carries the chosen
     * batch count.
     */
    private GiftModel.GiftsBean mCurrentGift;
    /**
     * Passed to GiftViewPagerAdapter when the pages are built.
     */
    boolean isAnchor;
    String ownner;
    /**
     * 0 keeps non-lottery gifts; any other value keeps lottery gifts, and 1 also shows the
     * lucky-reward popup on tap.
     */
    int type = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_giftlayout, container, false);
        ButterKnife.bind(this, view);
        // These values come from getInstanse; a fragment created without it has no Bundle, and
        // these reads fail.
        ownner = getArguments().getString("ownner");
        isAnchor = getArguments().getBoolean("isAnchor");
        type = getArguments().getInt("type");
        // This class's onEventRunEnd branches only on the gift-list and repository codes; wallet
        // and money replies go to super alone.
        addEventListener(TvEventCode.Http_getGiftList);
        addEventListener(TvEventCode.Http_getWallet);
        addEventListener(TvEventCode.Msg_Update_Money);
        addEventListener(TvEventCode.Http_getGiftRepository);
        mGiftList = new ArrayList<>();
        pushEvent(TvEventCode.Http_getGiftList);
        pushEvent(TvEventCode.Http_getWallet);
        handler = new Handler();
        return view;
    }

    private GiftSelect giftSelect;

    /**
     * Stores the receiver for selection changes; until it is set, a selection lives only in
     * mCurrentGift.
     */
    public void setGiftSelect(GiftSelect giftSelect) {
        this.giftSelect = giftSelect;
    }

    /**
     * Factory that packs the owner, anchor flag and type under the same keys onCreateView reads
     * back.
     */
    public static GiftFragmernt getInstanse(String ownner, boolean isAnchor, int type) {
        GiftFragmernt fragmernt = new GiftFragmernt();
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
        // Asks for the gift repository on every resume; the success reply makes each page adapter
        // call notifyDataSetChanged.
        pushEvent(TvEventCode.Http_getGiftRepository);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops anything still queued on the handler, then unregisters the event codes and unbinds
        // vpGift so the destroyed view is released.
        handler.removeCallbacksAndMessages(null);
        removeEventListener(TvEventCode.Http_getGiftList);
        removeEventListener(TvEventCode.Resp_Gift);
        removeEventListener(TvEventCode.Http_getWallet);
        removeEventListener(TvEventCode.Msg_Update_Money);
        removeEventListener(TvEventCode.Msg_ShowLianJi);
        removeEventListener(TvEventCode.Http_getGiftRepository);
        ButterKnife.unbind(this);
    }

    /**
     * Rebuilds all pages from mGiftList: a fresh adapter list and view list are made on each call,
     * and the pager's adapter is replaced at the end.
     */
    public void handleGiftList() {
        List<View> viewList = new ArrayList<>();
        mGiftAdapter = new ArrayList<>();
        // E.g. 10 gifts give 10 / 8 + 1 = 2 pages, and 3 gifts give 1 page.
        mGiftPage = mGiftList.size() / 8 + 1;
        int temp = 0;
        for (int i = 0; i < mGiftPage; i++) {
            List list = new ArrayList<GiftModel.GiftsBean>();
            for (int index = 0; index < 8; index++) {
                // temp * 8 + index is the gift's position in mGiftList; on page 1 of 10 gifts it
                // takes positions 8 and 9, then stops at 10.
                if (mGiftList.size() == temp * 8 + index) {
                    break;
                }
                list.add(mGiftList.get(temp * 8 + index));
            }
            temp++;
            GridView gridview = new GridView(getActivity());
            // Single choice mode and this fragment as click listener let onItemClick handle a tap
            // on any page.
            gridview.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
            gridview.setOnItemClickListener(this);
            GiftItemAdapter adapter = new GiftItemAdapter(getActivity(), list);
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
            // A transparent selector hides the default tap highlight; the gift_select view in each
            // cell shows the selection instead.
            gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            gridview.setLayoutParams(layoutParams);
            gridview.setGravity(Gravity.CENTER);
            viewList.add(gridview);
        }
        vpGift.addOnPageChangeListener(this);
        vpGift.setAdapter(new GiftViewPagerAdapter(viewList, isAnchor));
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Hides the gift_select marker in every cell of each pager child except the child at index i,
     * then clears the current gift and reports null to the listener so nothing stays selected
     * after a swipe.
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
            }
        }
        mCurrentGift = null;
        if (giftSelect != null) {
            giftSelect.onGiftSelect(mCurrentGift);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Records the tapped gift and shows its gift_select marker, then walks every cell: other
     * selected cells lose their marker, get the label 批量 back and have their gift num reset to 1,
     * and the tapped cell's count label, when visible, advances one step.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        mCurrentGift = (GiftModel.GiftsBean) adapterView.getAdapter().getItem(i);
        int count = adapterView.getCount();
        ImageView view1 = (ImageView) adapterView.getChildAt(i).findViewById(R.id.gift_select);
        view1.setVisibility(View.VISIBLE);
        for (int j = 0; j < count; j++) {
            ImageView view2 = (ImageView) adapterView.getChildAt(j).findViewById(R.id.gift_select);
            TextView tv_git_char = (TextView) adapterView.getChildAt(j).findViewById(R.id.iv_git_char);
            if (i != j) {
                if (view2.getVisibility() == View.VISIBLE) {
                    view2.setVisibility(View.INVISIBLE);
                    tv_git_char.setText("批量");
                    ((GiftModel.GiftsBean) adapterView.getAdapter().getItem(j)).setNum(1);
                }
                continue;
            }
            if (tv_git_char.getVisibility() == View.VISIBLE) {
                // each click on the selected gift cycles through the batch amounts
                switch (tv_git_char.getText().toString()) {
                    // Trace: the first tap on a fresh cell shows 1 with num 1, and further taps
                    // give 10, 99, 520 and 1314 with matching num values.
                    case "批量":
                        tv_git_char.setText("1");
                        mCurrentGift.setNum(1);
                        break;
                    case "1":
                        tv_git_char.setText("10");
                        mCurrentGift.setNum(10);
                        break;
                    case "10":
                        tv_git_char.setText("99");
                        mCurrentGift.setNum(99);
                        break;
                    case "99":
                        tv_git_char.setText("520");
                        mCurrentGift.setNum(520);
                        break;
                    case "520":
                        tv_git_char.setText("1314");
                        mCurrentGift.setNum(1314);
                        break;
                    case "1314":
                        tv_git_char.setText("1");
                        mCurrentGift.setNum(2);
                        break;
                }
            }
        }
        // The listener hears about every tap, including one that only changed the batch count.
        if (giftSelect != null) {
            giftSelect.onGiftSelect(mCurrentGift);
        }
        if (type == 1) {
            // The popup shows only when num is 1 or less, e.g. on the tap that moves 批量 to 1, and
            // not once 10, 99, 520 or 1314 is chosen.
            if (mCurrentGift == null || mCurrentGift.getNum() > 1) {
                return;
            }
            View pupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_xylw_hint, null);
            TextView tv_gift_name = pupView.findViewById(R.id.tv_gift_name);
            TextView tv_content = pupView.findViewById(R.id.tv_content);

            tv_gift_name.setText("" + mCurrentGift.getName());
            // The text joins a fixed label with the multiplier GIftImageUtils.getLuckyMax returns
            // for the gift's asset.
            tv_content.setText("赠送者最高可获得" + GIftImageUtils.getLuckyMax(mCurrentGift.getAsset()) + "倍幸运奖励");
            CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                    .setView(pupView)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .size(getResources().getDimensionPixelSize(R.dimen.dp100), getResources().getDimensionPixelSize(R.dimen.dp56))
                    .create();
            // The offset is -(cell height + half the popup height): a 120px cell and a 60px popup
            // give -150, which lifts the popup over the tapped cell.
            popWindow.showAsDropDown(view, 0, -(view.getHeight() + popWindow.getHeight() / 2));
        }
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_getGiftList) {
            if (event.isSuccess()) {
                GiftModel model = (GiftModel) event.getReturnParamAtIndex(0);
                // Clearing first makes a repeated reply replace the list rather than append to it.
                mGiftList.clear();
                // Type 0 keeps gifts whose isLottery is false; any other type keeps only lottery
                // gifts.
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
                // On failure the pages stay as they were and an error toast is shown.
                ToastUtil.showError(event, "获取礼物列表失败");
            }
        } else if (event.getEventCode() == TvEventCode.Http_getGiftRepository) {
            if (event.isSuccess()) {
                  try {
                      // mGiftAdapter is null until handleGiftList has run, so a repository reply
                      // arriving first throws inside this loop and lands in the catch.
                      for (GiftItemAdapter adapter : mGiftAdapter) {
                          adapter.notifyDataSetChanged();
                      }
                  }catch (Exception e){
                      e.printStackTrace();
                  }
            }
        }
    }

    /**
     * Receives the selected gift, or null when a page change clears the selection.
     */
    public interface GiftSelect {
        void onGiftSelect(GiftModel.GiftsBean gift);
    }
}
