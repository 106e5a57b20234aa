/*
 * Shows gift animations for one recipient: the id from the arguments filters which Msg_GIFT events
 * reach the CustomGiftView, whose playback follows the fragment's resume, pause and view teardown.
 * The event listener lives from onCreateView to onDestroyView.
 */
package com.live.titi.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.msg.MsgGift;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.widget.CustomGiftView;

public class GiftShowFragment extends AppFragment {


    @Bind(R.id.llgiftcontent)
    CustomGiftView rewardLayout;
    String id;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_gift_show, container, false);
        ButterKnife.bind(this, view);
        id = getArguments().getString("id");
        addEventListener(TvEventCode.Msg_GIFT);


        return view;
    }

    /**
     * The owner id is stored under the key "id", which onCreateView reads back.
     */
    public static GiftShowFragment getInstanse(String ownner) {
        GiftShowFragment f = new GiftShowFragment();
        Bundle args = new Bundle();
        args.putString("id", ownner);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onResume() {
        super.onResume();
        rewardLayout.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        rewardLayout.pause();
    }

    /**
     * The listener is removed before the view is cancelled and unbound, so no later gift event
     * reaches a null rewardLayout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeEventListener(TvEventCode.Msg_GIFT);
        rewardLayout.cancel();
        ButterKnife.unbind(this);


    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Msg_GIFT) {
            MsgGift msgGift = (MsgGift) event.getParamAtIndex(0);
            // Gifts aimed at anyone other than this id are ignored.
            if (msgGift.getBody().getTarget().getId().equals(id))
                rewardLayout.showGift(msgGift);
        }
    }

}
