/*
 * Shows a game rank answer as a list in a dialog. newInstance packs the response into the
 * fragment's arguments and fixes the style; onCreateView reads the response back and hands its
 * data list to GameRankAdapter in a vertical RecyclerView.
 */
package com.live.titi.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.bean.resp.AnchorGameRankResp;
import com.live.titi.ui.live.adapter.GameRankAdapter;

/**
 * The anchor's peak rank of the room's game, as the game server answered AnchorGameRankReq: its
 * players with their wins, the first three on podium rows (GameRankAdapter).
 */
public class BangDialog extends DialogFragment {

    public static BangDialog newInstance(AnchorGameRankResp rankResp) {
        BangDialog dialog = new BangDialog();
        Bundle args = new Bundle();
        // The response travels as a Parcelable argument rather than a field, so onCreateView must
        // read it under the same "rank" key.
        args.putParcelable("rank", rankResp);
        dialog.setArguments(args);
        dialog.setStyle(STYLE_NO_TITLE, R.style.dialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bang, container, false);
        // Expects an instance made by newInstance: the arguments, the response and its body are
        // read without null checks.
        AnchorGameRankResp rankResp = getArguments().getParcelable("rank");
        RecyclerView rvRank = view.findViewById(R.id.rv_rank);
        rvRank.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRank.setAdapter(new GameRankAdapter(getContext(), rankResp.getBody().getData()));
        // The close view only dismisses; nothing else here handles input apart from the list
        // itself.
        view.findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
