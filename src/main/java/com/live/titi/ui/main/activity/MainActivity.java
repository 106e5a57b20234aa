package com.live.titi.ui.main.activity;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.setting.Settings;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.main.bean.EnableGameModel;
import com.live.titi.ui.main.bean.VerSionModel;
import com.live.titi.ui.main.fragment.CreateLivePopwindow;
import com.live.titi.ui.main.fragment.HomeFragment;
import com.live.titi.ui.main.fragment.MineFragment;
import com.live.titi.ui.main.fragment.MsgFragment;
import com.live.titi.ui.main.fragment.RankParentFragment;

import java.util.List;

/**
 * The main screen: the home, rank, message and mine tabs on a bottom bar, with the '+' button
 * that starts a live room.
 */
public class MainActivity extends AppActivity implements View.OnClickListener {

    private static final int[] TAB_IDS = {R.id.tv_home, R.id.tv_rank, R.id.tv_msg, R.id.tv_mine};

    /**
     * The page of each tab, by its index in TAB_IDS: added to fl_content when its tab is first
     * selected, then shown while its tab is selected and hidden otherwise.
     */
    private final Fragment[] tabFragments = {new HomeFragment(), new RankParentFragment(), new MsgFragment(),
            new MineFragment()};

    private View llBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        llBottom = findViewById(R.id.ll_bottom);
        for (int i = 0; i < tabFragments.length; i++) {
            // After a restore, the manager already holds the tab pages under "tab" + i. They
            // replace the new ones here, so selectTab never adds a second copy.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                tabFragments[i] = restored;
            }
        }
        // Every tab shares this one listener; onClick maps the view id back to its index in
        // TAB_IDS.
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.iv_create).setOnClickListener(this);
        // Before the home's pages ask for the nearby rooms: granted already, the place is kept at once.
        requestPermissions(this, "需要定位的权限,拒绝该权限将无法查看附近的直播,是否允许?", 6, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Tab 0, the home page, is shown first, after the location request so it can use a place
        // already granted.
        selectTab(0);
        // Asked once and kept in the settings that the home, the game popups and the rooms read:
        // the server's version and whether its games are on; and the user's own detail (kept by
        // its runner), whose real-name state the '+' popup reads.
        addEventListener(TvEventCode.Http_checkVersion);
        addEventListener(TvEventCode.Http_EnableGame);
        pushEvent(TvEventCode.Http_checkVersion);
        pushEvent(TvEventCode.Http_EnableGame);
        pushEvent(TvEventCode.Http_getLocalUserDetail, "");
    }

    @Override
    public void onClick(View v) {
        // There is no break: the ids are distinct, so at most one tab matches.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                selectTab(i);
            }
        }
        if (v.getId() == R.id.iv_create) {
            new CreateLivePopwindow(this).show();
        }
    }

    @Override
    public void onEventRunEnd(Event event) {
        // A failed check leaves the stored version and game flag as they were.
        if (!event.isSuccess()) {
            return;
        }
        if (event.getEventCode() == TvEventCode.Http_checkVersion) {
            Settings.SERVER_VERSION.putValue(this, ((VerSionModel) event.getReturnParamAtIndex(0)).getVersion());
        } else if (event.getEventCode() == TvEventCode.Http_EnableGame) {
            // Only these two codes are listened for here, so any other successful event falls
            // through untouched.
            Settings.ENABLE_GAME.putValue(this, ((EnableGameModel) event.getReturnParamAtIndex(0)).isEnable());
        }
    }

    @Override
    protected void onDestroy() {
        removeEventListener(TvEventCode.Http_checkVersion);
        removeEventListener(TvEventCode.Http_EnableGame);
        super.onDestroy();
    }

    private void selectTab(int index) {
        // Looked up in the bar: the rank lists' rows hold a tv_rank too, the Mine tab a tv_msg.
        for (int i = 0; i < TAB_IDS.length; i++) {
            llBottom.findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        // Only the selected page is added or shown; pages never selected stay unadded.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabFragments.length; i++) {
            if (i == index && !tabFragments[i].isAdded()) {
                transaction.add(R.id.fl_content, tabFragments[i], "tab" + i);
            } else if (i == index) {
                transaction.show(tabFragments[i]);
            } else if (tabFragments[i].isAdded()) {
                transaction.hide(tabFragments[i]);
            }
        }
        // commitNow applies at once, so isAdded is already true when the next tap reaches
        // selectTab.
        transaction.commitNow();
    }

    /**
     * Shows the bottom bar again after a list scrolled it away.
     */
    public void showTopAndBottomBar() {
        llBottom.setVisibility(View.VISIBLE);
    }

    /**
     * The device's last known place, kept for the nearby rooms and the rooms the user creates;
     * with no fix the settings stay as they are.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Code 6 is the location request made in onCreate; other codes are ignored.
        if (requestCode != 6) {
            return;
        }
        // The network provider's last fix is used; no new fix is asked for.
        Location location = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            // The coordinates are stored as floats, so the doubles lose some precision.
            Settings.LONGITUDE.putValue(this, (float) location.getLongitude());
            Settings.LATITUDE.putValue(this, (float) location.getLatitude());
        }
    }
}
