/*
 * Shows a private chat with one user as a bottom sheet over the room. newInstance stores the
 * user's nick, avatar and id in the arguments. onCreateView reads them back to build a
 * ChatMsgFragment, which it places into the dialog's own layout.
 */
package com.live.titi.ui.live.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.titi.R;
import com.live.titi.ui.mine.fragment.ChatMsgFragment;

/**
 * Bottom dialog over a room that hosts ChatMsgFragment: the private chat with one user.
 */
public class ChatDialogFragment extends DialogFragment {

    /**
     * Fragment arguments are kept when the system recreates the fragment, so the three values are
     * still there after a rebuild. Plain fields set on the instance would not be.
     */
    public static ChatDialogFragment newInstance(String nick, String img, String id) {
        ChatDialogFragment fragment = new ChatDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("nick", nick);
        bundle.putString("img", img);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's title bar so the layout fills the whole window.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is non-null here because this fragment is shown as a dialog; the window is
        // adjusted before the view is returned.
        Window window = getDialog().getWindow();
        View root = inflater.inflate(R.layout.fragment_chatmsg, (ViewGroup) window.findViewById(android.R.id.content), false);
        // A colour value of 0 is fully transparent, so only the layout's own background shows
        // around the chat.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        // Full screen width, with height following the content; the gravity above anchors it to
        // the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Bundle args = getArguments();
        // The child fragment manager ties ChatMsgFragment's lifecycle to this dialog. Arguments
        // are null if the fragment was built without newInstance, and then getString fails with
        // NullPointerException.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content,
                ChatMsgFragment.getInstanse(args.getString("nick"), args.getString("img"), args.getString("id"))).commit();
        return root;
    }
}
