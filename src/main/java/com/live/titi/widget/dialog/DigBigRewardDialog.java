package com.live.titi.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.titi.R;
import com.live.titi.global.GIftImageUtils;
import com.live.titi.utils.TimeUtils;

/**
 * A miner round's big reward and who dug it. Type 1 is diamonds, shown as a short amount of its
 * price; any other type is a gift, shown by its asset with its count. The miner fragments add it
 * when the round ends and dismiss it when the next round waits.
 */
public class DigBigRewardDialog extends DialogFragment {

    /**
     * The values go into arguments so the dialog can be rebuilt from them when the fragment is
     * recreated.
     */
    public static DigBigRewardDialog newInstance(String asset, String name, int type, int priceOrCount, String winnerNick) {
        DigBigRewardDialog dialog = new DigBigRewardDialog();
        Bundle args = new Bundle();
        args.putString("asset", asset);
        args.putString("name", name);
        args.putInt("type", type);
        args.putInt("priceOrCount", priceOrCount);
        args.putString("winnerNick", winnerNick);
        dialog.setArguments(args);
        dialog.setStyle(STYLE_NO_TITLE, R.style.dialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_dig_big_reward, container, false);
        // Set only by newInstance; made another way, the lookups below throw.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_winner)).setText("恭喜" + args.getString("winnerNick") + "挖到大奖");
        ((TextView) view.findViewById(R.id.tv_reward_name)).setText(args.getString("name"));
        ImageView ivReward = view.findViewById(R.id.iv_big_reward);
        TextView tvCount = view.findViewById(R.id.tv_big_reward_count);
        // priceOrCount is a diamond price for type 1 and a gift count for any other type; asset is
        // used only for gifts.
        if (args.getInt("type") == 1) {
            ivReward.setImageResource(R.drawable.dig_diamond);
            tvCount.setText("X" + TimeUtils.StringShortforMoney(args.getInt("priceOrCount")));
        } else {
            ivReward.setImageResource(GIftImageUtils.getGiftImg(args.getString("asset")));
            tvCount.setText("X" + args.getInt("priceOrCount"));
        }
        view.findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
