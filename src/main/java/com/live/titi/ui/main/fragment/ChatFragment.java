/*
 * Shows only the item_msg_nodata layout, with no data loading, event listening or view binding.
 */
package com.live.titi.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.live.titi.R;
import com.live.titi.ui.base.AppFragment;

public class ChatFragment  extends AppFragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {

                    // The layout is inflated without a parent, so the layout parameters of its
                    // root element are not resolved against the container.
                    View view = inflater.inflate(R.layout.item_msg_nodata,null);


                    return view;
                }



}
