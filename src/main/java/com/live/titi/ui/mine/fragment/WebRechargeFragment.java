/*
 * Shows a recharge tab whose one button opens FbPayActivity, passing the address of a web recharge
 * page tagged with the current user's ID.
 */
package com.live.titi.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.mine.activity.FbPayActivity;

public class WebRechargeFragment extends AppFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.recharge_web_tab, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    // 跳转净网充值页
    @OnClick(R.id.tv_recharge_web)
    public void goWebRecharge() {

        // The address is built by adding Application's getID() value as the target query
        // parameter. It is passed as the "info" string extra.
        Intent it = new Intent(getActivity(), FbPayActivity.class);

        it.putExtra("info", "https://app-h5.recharge-host.example/wap_recharge/#/recharge?target="+Application.getApplication().getID());
        startActivity(it);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released together with the view.
        ButterKnife.unbind(this);
    }
}
