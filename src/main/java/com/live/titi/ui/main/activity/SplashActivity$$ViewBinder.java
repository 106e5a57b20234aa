/*
 * Binds SplashActivity's lead ViewPager, its RadioGroup and the go button from the layout by id
 * for ButterKnife. Binding fails with a message naming the field if an id is missing or its view
 * has the wrong type. No click listeners are attached here, and unbind nulls the three fields
 * again.
 */
package com.live.titi.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.live.titi.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp_lead, "field 'vpLead'");
        target.vpLead = finder.castView(view, R.id.vp_lead, "field 'vpLead'");
        view = finder.findRequiredView(source, R.id.rg_lead, "field 'rgLead'");
        target.rgLead = finder.castView(view, R.id.rg_lead, "field 'rgLead'");
        view = finder.findRequiredView(source, R.id.btn_go, "field 'btnGo'");
        target.btnGo = finder.castView(view, R.id.btn_go, "field 'btnGo'");
    }

    @Override
    public void unbind(T target) {
        target.vpLead = null;
        target.rgLead = null;
        target.btnGo = null;
    }
}
