/*
 * Shows the outcome of a grid of fifteen cells, three rows of five, where cell i sits at row i / 5
 * and column i % 5 of bean.getSlots(). getLinesPostion lists the cells of nine fixed lines, plus a
 * tenth "line" made of every cell holding symbol 998. initView reads the nine pay entries and
 * flags the leading cells of each paying line. It also appends a tenth pay entry for the 998 cells
 * and starts cell animations. It then stacks the paying line images into ivLine and, after three
 * seconds, starts showSingleLineAnim. That method walks entries 0 to 9 in a loop, highlighting one
 * paying line every two seconds, until onDestroyView removes the callbacks and unbinds the views.
 */
package com.live.titi.ui.live.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.resp.LabaResp;
import com.live.titi.ui.base.AppFragment;

import java.util.ArrayList;

public class LabaResultFragment extends AppFragment{


    @Bind(R.id.lb_item1)
    ImageView lbItem1;
    @Bind(R.id.lb_item2)
    ImageView lbItem2;
    @Bind(R.id.lb_item3)
    ImageView lbItem3;
    @Bind(R.id.lb_item4)
    ImageView lbItem4;
    @Bind(R.id.lb_item5)
    ImageView lbItem5;
    @Bind(R.id.lb_item6)
    ImageView lbItem6;
    @Bind(R.id.lb_item7)
    ImageView lbItem7;
    @Bind(R.id.lb_item8)
    ImageView lbItem8;
    @Bind(R.id.lb_item9)
    ImageView lbItem9;
    @Bind(R.id.lb_item10)
    ImageView lbItem10;
    @Bind(R.id.lb_item11)
    ImageView lbItem11;
    @Bind(R.id.lb_item12)
    ImageView lbItem12;
    @Bind(R.id.lb_item13)
    ImageView lbItem13;
    @Bind(R.id.lb_item14)
    ImageView lbItem14;
    @Bind(R.id.lb_item15)
    ImageView lbItem15;
    @Bind(R.id.iv_line)
    ImageView ivLine;

    /**
     * Taken from the "info" argument; initView adds an entry to its linesPay list, so the same
     * object changes across view recreations.
     */
    LabaResp.BodyBean bean;

    /**
     * Created in onCreateView, so it posts to the thread that runs fragment callbacks;
     * onDestroyView removes everything posted to it.
     */
    private Handler handler;

    /**
     * Index i holds the view for grid cell i, so the order in which onCreateView adds the fifteen
     * views must follow lb_item1 to lb_item15.
     */
    ArrayList<ImageView> viewLists;

    /**
     * Line numbers 0 to 8 whose pay is above zero, in ascending order; each becomes one layer of
     * the combined line image.
     */
    ArrayList<Integer> lineLists;


    /**
     * One entry per grid cell, true when the cell belongs to a paying run or is a flagged 998
     * cell; initView only ever sets entries to true.
     */
    boolean[] flags = new boolean[15];

    /**
     * Cell indexes currently shown as highlighted, passed with each Msg_HideLBList event;
     * showSingleLineAnim clears and refills it for every line.
     */
    ArrayList<Integer> highLightList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_laba_result, container, false);
        // Must run before viewLists is filled, since the lbItem fields are null until bound.
        ButterKnife.bind(this, v);
        handler = new Handler();

        viewLists = new ArrayList<>();

        lineLists = new ArrayList<>();

        highLightList = new ArrayList<>();

        viewLists.add(lbItem1);
        viewLists.add(lbItem2);
        viewLists.add(lbItem3);
        viewLists.add(lbItem4);
        viewLists.add(lbItem5);
        viewLists.add(lbItem6);
        viewLists.add(lbItem7);
        viewLists.add(lbItem8);
        viewLists.add(lbItem9);
        viewLists.add(lbItem10);
        viewLists.add(lbItem11);

        viewLists.add(lbItem12);

        viewLists.add(lbItem13);
        viewLists.add(lbItem14);

        viewLists.add(lbItem15);


        // Relies on arguments set by getInstanse under the same "info" key; a fragment built
        // without them has no arguments bundle here.
        bean = (LabaResp.BodyBean) getArguments().get("info");


        // Runs last because it needs the handler, the lists and the bound views created above.
        initView(bean);
        return v;
    }


    /**
     * Stores the bean as a Parcelable under "info", the key onCreateView reads back.
     */
    public static LabaResultFragment getInstanse(LabaResp.BodyBean bean) {
        LabaResultFragment fragment = new LabaResultFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("info", bean);
        fragment.setArguments(bundle);
        return fragment;
    }


    public int getLinesRes(int position) {
        return getResources().getIdentifier("lb_line" + position, "mipmap", getContext().getPackageName());
    }

    private int[] getLinesPostion(int position) {

        // Any position outside 0 to 9 falls through the switch and returns these five zeros.
        int ints[] = new int[5];

        switch (position) {
            case 0:

                ints = new int[]{0, 1, 2, 3, 4};

                break;
            case 1:


                ints = new int[]{5, 6, 7, 8, 9};

                break;
            case 2:

                ints = new int[]{10, 11, 12, 13, 14};

                break;
            case 3:

                ints = new int[]{10, 6, 2, 8, 14};

                break;
            case 4:

                ints = new int[]{0, 6, 12, 8, 4};

                break;
            case 5:

                ints = new int[]{5, 1, 7, 3, 9};
                break;
            case 6:


                ints = new int[]{5, 11, 7, 13, 9};

                break;
            case 7:

                ints = new int[]{0, 1, 12, 3, 4};

                break;
            case 8:

                ints = new int[]{10, 11, 2, 13, 14};

                break;
            case 9:

                // positions holding the special symbol 998
                ArrayList<Integer> flagList = new ArrayList<>();
                // Cell i reads row i / 5 and column i % 5; for i = 13 that is row 2, column 3.
                for (int i = 0; i <= 14; i++) {
                    if (bean.getSlots().get(i / 5).get(i % 5) == 998) {
                        flagList.add(i);
                    }

                }
                // Sized to the number of matches, so the array is empty when no cell holds 998.
                ints = new int[flagList.size()];

                for (int i = 0; i < flagList.size(); i++) {
                    ints[i] = flagList.get(i);

                }
                break;
        }
        return ints;
    }


    /**
     * Maps a symbol value to its animated drawable by name, so symbol 3 resolves "anim_lb_item3".
     */
    private int getItemRes(int position) {
        return getResources().getIdentifier("anim_lb_item" + position, "drawable", getContext().getPackageName());
    }



    /**
     * Returns 0 for every position.
     */
    private int getImgRes(int position) {
        return 0;
    }


    /**
     * Holds one drawable per paying line for the LayerDrawable built in initView; onDestroyView
     * drops the reference.
     */
    private Drawable[] array;

    /**
     * Does nothing for a null bean, or unless exactly nine pay entries remain, one per fixed line.
     * Each paying line flags its leading cells. The 998 entry is then appended, flagged cells are
     * highlighted and the line overlay is built.
     */
    public void initView(final LabaResp.BodyBean bean) {

        if (bean == null) return;

        // A recreated view reuses the same argument bean, which already holds the appended line 9.
        if (bean.getLinesPay().size() == 10) bean.getLinesPay().remove(9);

        //注意这里有长度的问题，来自服务器数据

        if (bean.getLinesPay().size() != 9) return;

        // Index i is the line number, so pay entry i pairs with getLinesPostion(i).
        for (int i = 0; i < bean.getLinesPay().size(); i++) {

            LabaResp.BodyBean.LinesPayBean tmpBean = bean.getLinesPay().get(i);


            if (tmpBean.getLinePay() > 0) {
                //获奖项目
                lineLists.add(i);
                // Each case flags the first link cells of getLinesPostion(i) for the same line
                // number, so changing a line's cells means changing both places.
                switch (i) {

                    case 0:

                        switch (tmpBean.getLink()) {
                            case 5:
                                flags[0] = true;
                                flags[1] = true;
                                flags[2] = true;
                                flags[3] = true;
                                flags[4] = true;

                                break;
                            case 4:
                                flags[0] = true;
                                flags[1] = true;
                                flags[2] = true;
                                flags[3] = true;
                                break;

                            case 3:

                                flags[0] = true;
                                flags[1] = true;
                                flags[2] = true;

                                break;

                            case 2:


                                flags[0] = true;
                                flags[1] = true;

                                break;

                        }

                        break;

                    case 1:
                        switch (tmpBean.getLink()) {
                            case 5:
                                flags[5] = true;
                                flags[6] = true;
                                flags[7] = true;
                                flags[8] = true;
                                flags[9] = true;

                                break;
                            case 4:
                                flags[5] = true;
                                flags[6] = true;
                                flags[7] = true;
                                flags[8] = true;
                                break;

                            case 3:

                                flags[5] = true;
                                flags[6] = true;
                                flags[7] = true;

                                break;

                            case 2:


                                flags[5] = true;
                                flags[6] = true;

                                break;


                        }


                        break;


                    case 2:

                        switch (tmpBean.getLink()) {
                            case 5:


                                flags[10] = true;
                                flags[11] = true;
                                flags[12] = true;
                                flags[13] = true;
                                flags[14] = true;

                                break;
                            case 4:
                                flags[10] = true;
                                flags[11] = true;
                                flags[12] = true;
                                flags[13] = true;
                                break;

                            case 3:

                                flags[10] = true;
                                flags[11] = true;
                                flags[12] = true;

                                break;

                            case 2:

                                flags[10] = true;
                                flags[11] = true;

                                break;


                        }


                        break;


                    // Same cells and order as getLinesPostion(3): 10, 6, 2, 8, 14.
                    case 3:

                        switch (tmpBean.getLink()) {
                            case 5:
                                flags[10] = true;
                                flags[6] = true;
                                flags[2] = true;
                                flags[8] = true;
                                flags[14] = true;

                                break;
                            case 4:
                                flags[10] = true;
                                flags[6] = true;
                                flags[2] = true;
                                flags[8] = true;
                                break;

                            case 3:

                                flags[10] = true;
                                flags[6] = true;
                                flags[2] = true;

                                break;

                            case 2:


                                flags[10] = true;
                                flags[6] = true;

                                break;

                        }

                        break;

                    case 4:
                        switch (tmpBean.getLink()) {
                            case 5:
                                flags[0] = true;
                                flags[6] = true;
                                flags[12] = true;
                                flags[8] = true;
                                flags[4] = true;

                                break;
                            case 4:
                                flags[0] = true;
                                flags[6] = true;
                                flags[12] = true;
                                flags[8] = true;
                                break;

                            case 3:

                                flags[0] = true;
                                flags[6] = true;
                                flags[12] = true;

                                break;

                            case 2:


                                flags[0] = true;
                                flags[6] = true;

                                break;

                        }

                        break;

                    case 5:
                        switch (tmpBean.getLink()) {
                            case 5:
                                flags[5] = true;
                                flags[1] = true;
                                flags[7] = true;
                                flags[3] = true;
                                flags[9] = true;

                                break;
                            case 4:
                                flags[5] = true;
                                flags[1] = true;
                                flags[7] = true;
                                flags[3] = true;
                                break;

                            case 3:

                                flags[5] = true;
                                flags[1] = true;
                                flags[7] = true;
                                break;

                            case 2:

                                flags[5] = true;
                                flags[1] = true;
                                break;
                        }

                        break;

                    case 6:
                        switch (tmpBean.getLink()) {
                            case 5:
                                flags[5] = true;
                                flags[11] = true;
                                flags[7] = true;
                                flags[13] = true;
                                flags[9] = true;

                                break;
                            case 4:
                                flags[5] = true;
                                flags[11] = true;
                                flags[7] = true;
                                flags[13] = true;
                                break;

                            case 3:

                                flags[5] = true;
                                flags[11] = true;
                                flags[7] = true;

                                break;

                            case 2:


                                flags[5] = true;
                                flags[11] = true;

                                break;

                        }

                        break;

                    case 7:

                        switch (tmpBean.getLink()) {
                            case 5:


                                flags[0] = true;
                                flags[1] = true;
                                flags[12] = true;
                                flags[3] = true;
                                flags[4] = true;

                                break;
                            case 4:
                                flags[0] = true;
                                flags[1] = true;
                                flags[12] = true;
                                flags[3] = true;
                                break;

                            case 3:

                                flags[0] = true;
                                flags[1] = true;
                                flags[12] = true;

                                break;

                            case 2:


                                flags[0] = true;
                                flags[1] = true;

                                break;

                        }

                        break;

                    case 8:
                        switch (tmpBean.getLink()) {
                            case 5:
                                flags[10] = true;
                                flags[11] = true;
                                flags[2] = true;
                                flags[13] = true;
                                flags[14] = true;

                                break;
                            case 4:
                                flags[10] = true;
                                flags[11] = true;
                                flags[2] = true;
                                flags[13] = true;
                                break;

                            case 3:

                                flags[10] = true;
                                flags[11] = true;
                                flags[2] = true;

                                break;

                            case 2:


                                flags[10] = true;
                                flags[11] = true;

                                break;

                        }

                        break;

                }


            }

        }


        //多倍的情况

        if (getLinesPostion(9).length > 2) {

            // Three or more 998 cells count as a win. For example, three such cells build an entry
            // from (3, 10), and showSingleLineAnim reads that entry as item 9.
            LabaResp.BodyBean.LinesPayBean b = new LabaResp.BodyBean.LinesPayBean(getLinesPostion(9).length, 10);

            // Appending puts this entry at index 9 and makes the list size 10; the removal at the
            // top of initView relies on that size.
            bean.getLinesPay().add(b);


            // getLinesPostion(9) rescans the whole grid on every call, so each pass of this loop
            // repeats that scan.
            for (int i = 0; i < getLinesPostion(9).length; i++) {

                flags[getLinesPostion(9)[i]] = true;
            }
        } else {

            // Two or fewer 998 cells still add an entry, built with 0 as its second value, so
            // index 9 always exists, but those cells are not flagged.
            LabaResp.BodyBean.LinesPayBean b = new LabaResp.BodyBean.LinesPayBean(getLinesPostion(9).length, 0);

            bean.getLinesPay().add(b);
        }


        //遍历会的箭头的最终占位图片

        for (int i = 0; i < flags.length; i++) {

            // A delayed start of the line cycle is posted once, at the first flagged cell. It is
            // cleared in onDestroyView.
            if (flags[i]) {

                //显示为正常图标

                viewLists.get(i).setImageResource(getItemRes(bean.getSlots().get(i / 5).get(i % 5)));
                // The highlight background is an animation too, started below together with the
                // cell image.
                viewLists.get(i).setBackgroundResource(R.drawable.anim_lb_bk_xg);

                highLightList.add(i);

                ((AnimationDrawable) viewLists.get(i).getDrawable()).start();

                ((AnimationDrawable) viewLists.get(i).getBackground()).start();

                // If no cell is flagged, nothing is posted here and the line cycle never starts.
                if (highLightList.size() == 1) handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSingleLineAnim(0, bean);
                    }
                }, 3000);

            }

        }





        // Sends every highlighted cell index at once, before the per-line cycle narrows the list
        // to one line.
        runEvent(TvEventCode.Msg_HideLBList, highLightList);


        //展示线之前，会先展示动物图片的动画

        //lineLists 顺序得到的中奖线


        array = new Drawable[lineLists.size()];

        // One layer per paying line, taken in ascending line order from lineLists.
        for (int j = 0; j < lineLists.size(); j++) {

            //获得中奖线

            Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(getLinesRes(lineLists.get(j)))).getBitmap();

            array[j] = new BitmapDrawable(bitmap);
        }


        // With no paying line the array is empty; the check below then leaves ivLine untouched.
        LayerDrawable layerDrawable = new LayerDrawable(array);


        // Every inset is zero, so all layers cover the full bounds of ivLine.
        for (int j = 0; j < lineLists.size(); j++) {
            layerDrawable.setLayerInset(j, 0, 0, 0, 0);  //此处的int值，和ui图有关，设置setImageDrawable后可能会与ui不对应，需要你自己微调
        }


        //合成线背景框
        if (lineLists.size() > 0)
            ivLine.setImageDrawable(layerDrawable);


    }

    /**
     * Removes the image from every cell and from ivLine; cell backgrounds stay as they are.
     */
    public void clearAnim() {


        for (ImageView i : viewLists){
            i.setImageResource(0);
        }
        ivLine.setImageResource(0);
    }

    /**
     * 展示一条线，其他线需要重新设置背景，和图片
     *
     * @param item 线号
     */
    private void showSingleLineAnim(final int item, final LabaResp.BodyBean bean) {

        // Stops the chain once the views are unbound, since unbind sets lbItem1 to null.
        if(lbItem1 == null || isDetached()) return;

        // Every flagged cell loses its image and background, so only the line highlighted below
        // stays visible.
        for (int i = 0; i < flags.length; i++) {

            if (flags[i]) {
                //先背景恢复
                viewLists.get(i).setImageResource(0);
                viewLists.get(i).setBackgroundResource(0);
            }
        }
        if(isDetached()) return;

        highLightList.clear();

        // Item 9 is the entry appended by initView for the 998 cells; non-paying items skip to the
        // next one.
        if (bean.getLinesPay().get(item).getLinePay() > 0) {

            for (int i = 0; i < bean.getLinesPay().get(item).getLink() && flags[getLinesPostion(item)[i]]; i++) {


                //控制第几条线的第几个位置的的背景
                viewLists.get(getLinesPostion(item)[i]).setImageResource(getItemRes(bean.getSlots().get(getLinesPostion(item)[i] / 5).get(getLinesPostion(item)[i] % 5)));
                viewLists.get(getLinesPostion(item)[i]).setBackgroundResource(R.drawable.anim_lb_bk_xg);

                // Checked here, unlike in initView, so a drawable that is not an animation is
                // shown without being started.
                if (viewLists.get(getLinesPostion(item)[i]).getDrawable() instanceof AnimationDrawable) {

                    ((AnimationDrawable) viewLists.get(getLinesPostion(item)[i]).getDrawable()).start();

                }

                if (viewLists.get(getLinesPostion(item)[i]).getBackground() instanceof AnimationDrawable) {

                    ((AnimationDrawable) viewLists.get(getLinesPostion(item)[i]).getBackground()).start();

                }

                highLightList.add(getLinesPostion(item)[i]);


            }

            // Sends only the cells of this line.
            runEvent(TvEventCode.Msg_HideLBList, highLightList);


            //控制线
            ivLine.setImageResource(getLinesRes(item));


            // Wraps 9 back to 0, so the cycle repeats over all ten entries for as long as the view
            // exists.
            final int j = (item < 9 ? item + 1 : 0);

            // Each paying line stays on screen for two seconds before the next one is shown.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view may have been destroyed during the two-second wait.
                    if(lbItem1 == null)
                        return;
                    showSingleLineAnim(j, bean);
                }
            }, 2000);
        } else {

            // Moves on to the next entry at once, without a delay, when this one does not pay.
            showSingleLineAnim(item < 9 ? item + 1 : 0, bean);
        }


    }


    /**
     * Only calls the superclass; the line cycle keeps running while stopped and ends in
     * onDestroyView.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        array =null;
        // Removing all pending callbacks ends the delayed start and the two-second chain in
        // showSingleLineAnim.
        handler.removeCallbacksAndMessages(null);

        // Nulls the bound view fields, which the lbItem1 checks in showSingleLineAnim rely on.
        ButterKnife.unbind(this);
    }
}
