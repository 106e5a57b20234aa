/*
 * Shows the ranks as a bottom-docked, full-width dialog with a transparent window and four pages
 * in a ViewPager under a tab strip. newInstance stores the owner id and the anchor flag as
 * arguments, and onCreateView reads them back after sizing the window, building pages that the
 * child fragment manager owns.
 */
package com.live.titi.ui.live.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.live.titi.R;
import com.live.titi.ui.live.adapter.RankViewPagerAdapter;
import com.live.titi.widget.viewpager.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * The anchor's in-room ranks at the bottom of the room: the daily, weekly and total gift ranks
 * and the guard rank, one tab each.
 */
public class RankDialogFragment extends DialogFragment {

    /**
     * A plain constructor leaves getArguments() null, and onCreateView reads ownerId from it, so
     * create the dialog through this method; arguments also survive the framework recreating the
     * fragment.
     */
    public static RankDialogFragment newInstance(String ownerId, boolean isAnchor) {
        RankDialogFragment dialog = new RankDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ownerId", ownerId);
        bundle.putBoolean("isAnchor", isAnchor);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // By this point the dialog exists, so its window can be styled before the view is
        // returned.
        Window window = getDialog().getWindow();
        // Inflating against the window's content view without attaching gives the root layout
        // params from that parent, while the dialog adds the view itself later.
        View root = inflater.inflate(R.layout.pop_ranklayout, (ViewGroup) window.findViewById(android.R.id.content), false);
        // Color 0 is fully transparent, so only the inflated layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        String ownerId = getArguments().getString("ownerId");
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The second arguments 1, 2 and 0 pair with the titles at the same index below; reordering
        // this list without the titles mislabels the tabs.
        fragments.add(LiveRankFragment.getNewInstanse(ownerId, 1));
        fragments.add(LiveRankFragment.getNewInstanse(ownerId, 2));
        fragments.add(LiveRankFragment.getNewInstanse(ownerId, 0));
        // A missing isAnchor argument reads as false.
        fragments.add(LiveGuardFragment.getNewInstanse(ownerId, getArguments().getBoolean("isAnchor")));
        ViewPager viewPager = root.findViewById(R.id.vp_content);
        viewPager.setAdapter(new RankViewPagerAdapter(getChildFragmentManager(), fragments, new String[]{"日榜", "周榜", "总榜", "守护榜"}));
        PagerSlidingTabStrip tabStrip = root.findViewById(R.id.tabs);
        tabStrip.setViewPager(viewPager);
        // Selected and unselected text are both white, so only the white indicator marks the
        // current tab.
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setIndicatorColorResource(R.color.white);
        tabStrip.setSelectedTextColorResource(R.color.white);
        tabStrip.setTextColorResource(R.color.white);
        return root;
    }
}
