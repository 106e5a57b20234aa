package com.live.titi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import org.lasque.tusdk.core.seles.SelesParameters;
import org.lasque.tusdk.cx.api.TuFilterCombo;
import org.lasque.tusdk.cx.api.TuFilterEngine;

/**
 * The beauty bar of the broadcast screen: LiveActivity1's sticker, filter, face-shape and skin
 * buttons each fill the bar with their choices, and a tapped choice goes to the camera's filter
 * engine.
 */
public class TuSDKEditorBarFragment extends Fragment {

    /**
     * The four modes index chosen, so they must stay 0 to 3, the length of that array.
     */
    private static final int STICKER = 0;
    private static final int FILTER = 1;
    private static final int PLASTIC = 2;
    private static final int SKIN = 3;

    /**
     * Index 1 builds or turns on face shaping and index 0 turns it off; choose relies on exactly
     * these two items.
     */
    private static final String[] PLASTIC_NAMES = {"无", "微整形"};
    /**
     * In the order of TuFilterCombo.TuComboSkinMode.
     */
    private static final String[] SKIN_NAMES = {"无", "光滑", "纹理", "美颜"};

    private TuFilterEngine filterEngine;
    private LinearLayout llItems;
    /**
     * The bar opens on filters until a button picks another mode.
     */
    private int mode = FILTER;
    /**
     * The chosen item of each mode; item 0 (no filter, no sticker, no effect) at first.
     */
    private final int[] chosen = new int[4];
    /**
     * Built on the first choice of face shaping and then kept, so later choices only switch it off
     * or on by its code.
     */
    private SelesParameters plasticParams;

    /**
     * The arrays are read again on every showItems and choose, so the arguments must still hold
     * them; a null array fails there.
     */
    public static TuSDKEditorBarFragment newInstance(String[] filterCodes, String[] stickers) {
        TuSDKEditorBarFragment fragment = new TuSDKEditorBarFragment();
        Bundle args = new Bundle();
        args.putStringArray("filterCodes", filterCodes);
        args.putStringArray("stickers", stickers);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be set before any item is tapped, since choose calls it without a null check.
     */
    public void setFilterEngine(TuFilterEngine filterEngine) {
        this.filterEngine = filterEngine;
    }

    public View.OnClickListener getStickerButtonClick() {
        return v -> showItems(STICKER);
    }

    public View.OnClickListener getFilterButtonClick() {
        return v -> showItems(FILTER);
    }

    public View.OnClickListener getBeautyPlasticButtonClick() {
        return v -> showItems(PLASTIC);
    }

    public View.OnClickListener getBeautySkinButtonClick() {
        return v -> showItems(SKIN);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tusdk_editor_bar, container, false);
        llItems = view.findViewById(R.id.ll_editor_items);
        // Shows the mode a button picked before the view existed, or FILTER if none was tapped.
        showItems(mode);
        return view;
    }

    /**
     * Stickers get "无" (no sticker) before them; the filter codes start with their own "None".
     */
    private String[] names(int mode) {
        switch (mode) {
            case STICKER:
                String[] stickers = getArguments().getStringArray("stickers");
                String[] names = new String[stickers.length + 1];
                names[0] = "无";
                System.arraycopy(stickers, 0, names, 1, stickers.length);
                return names;
            case FILTER:
                // The shown text doubles as the code handed to changeFilter, so a filter code is
                // both label and key.
                return getArguments().getStringArray("filterCodes");
            case PLASTIC:
                return PLASTIC_NAMES;
            default:
                return SKIN_NAMES;
        }
    }

    private void showItems(int mode) {
        this.mode = mode;
        // A button tapped before the bar's view exists only picks what the bar shows.
        if (llItems == null) return;
        llItems.removeAllViews();
        String[] names = names(mode);
        for (int i = 0; i < names.length; i++) {
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tusdk_editor_bar, llItems, false);
            item.setText(names[i]);
            // The chosen item of this mode is red and the rest white; chosen is kept per mode, so
            // switching modes keeps each pick.
            item.setTextColor(ContextCompat.getColor(getContext(), i == chosen[mode] ? R.color.theme_color_red : R.color.white));
            final int index = i;
            item.setOnClickListener(v -> choose(index));
            llItems.addView(item);
        }
    }

    private void choose(int index) {
        // Recorded and redrawn before the controller check, so the highlight moves even when the
        // choice cannot be sent yet.
        chosen[mode] = index;
        showItems(mode);
        // The engine makes its controller when the camera's renderer initialises it; until then
        // there is nothing to hand the choice to.
        TuFilterCombo controller = filterEngine.controller();
        if (controller == null) return;
        switch (mode) {
            case STICKER:
                // Group 0 is no sticker; the stickers follow in the bar's order.
                controller.sticker().setGroup(index);
                break;
            case FILTER:
                controller.changeFilter(names(FILTER)[index], null);
                break;
            case PLASTIC:
                // Face shaping is built once, then switched off and on.
                if (plasticParams == null) {
                    // Choosing index 0 before face shaping was ever built needs no call, because
                    // nothing is on.
                    if (index == 1) plasticParams = controller.changePlastic(true);
                } else {
                    // Index 0 disables the built face shaping and index 1 enables it again.
                    controller.setFilterDisable(plasticParams.getCode(), index == 0);
                }
                break;
            case SKIN:
                // The index maps straight onto the enum's order, so SKIN_NAMES must not list more
                // items than the enum has, or this throws.
                controller.changeSkin(TuFilterCombo.TuComboSkinMode.values()[index]);
                break;
        }
    }
}
