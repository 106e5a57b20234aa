/*
 * Wires the dialog's view fields to the views of its inflated layout, then clears them again. bind
 * looks up each of the fifteen ids in source, casts the view to the field's declared type and
 * stores it on target; unbind nulls the same fields. The dialog calls ButterKnife.bind once its
 * content view exists, and that call reaches this binder, so the fields are non-null only between
 * bind and unbind.
 */
package com.live.titi.ui.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.live.titi.R;

public class CreateGameDesDialog$$ViewBinder<T extends CreateGameDesDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, so a layout missing any of these views breaks binding outright rather than
        // leaving a null field.
        target.tvDes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'"), R.id.tv_des, "field 'tvDes'");
        target.llDigMineGold = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_digmine_gold, "field 'llDigMineGold'"), R.id.ll_digmine_gold, "field 'llDigMineGold'");
        target.llDigMineCrystal = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_digmine_crystal, "field 'llDigMineCrystal'"), R.id.ll_digmine_crystal, "field 'llDigMineCrystal'");
        target.llgameicon = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_game_icon, "field 'llgameicon'"), R.id.ll_game_icon, "field 'llgameicon'");
        target.llGameContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_game_content, "field 'llGameContent'"), R.id.ll_game_content, "field 'llGameContent'");
        target.btnCreate = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_create, "field 'btnCreate'"), R.id.btn_create, "field 'btnCreate'");
        target.ivGameImg = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.iv_game_img, "field 'ivGameImg'"), R.id.iv_game_img, "field 'ivGameImg'");
        target.tvGameName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_game_name, "field 'tvGameName'"), R.id.tv_game_name, "field 'tvGameName'");
        target.dialogClose = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.dialog_close, "field 'dialogClose'"), R.id.dialog_close, "field 'dialogClose'");
        target.cbWx = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_wx, "field 'cbWx'"), R.id.cb_wx, "field 'cbWx'");
        target.cbPyq = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_pyq, "field 'cbPyq'"), R.id.cb_pyq, "field 'cbPyq'");
        target.cbQq = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_qq, "field 'cbQq'"), R.id.cb_qq, "field 'cbQq'");
        target.cbQqkj = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_qqkj, "field 'cbQqkj'"), R.id.cb_qqkj, "field 'cbQqkj'");
        target.cbWb = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_wb, "field 'cbWb'"), R.id.cb_wb, "field 'cbWb'");
        target.rgShareType = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rg_shareType, "field 'rgShareType'"), R.id.rg_shareType, "field 'rgShareType'");
    }

    @Override
    public void unbind(T target) {
        // Every field that bind set is released here, so that views held by the dialog do not
        // outlive the layout; after this call any click or check handler that reads them would hit
        // null.
        target.tvDes = null;
        target.llDigMineGold = null;
        target.llDigMineCrystal = null;
        target.llgameicon = null;
        target.llGameContent = null;
        target.btnCreate = null;
        target.ivGameImg = null;
        target.tvGameName = null;
        target.dialogClose = null;
        target.cbWx = null;
        target.cbPyq = null;
        target.cbQq = null;
        target.cbQqkj = null;
        target.cbWb = null;
        target.rgShareType = null;
    }
}
