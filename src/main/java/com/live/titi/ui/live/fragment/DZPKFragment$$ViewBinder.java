/*
 * Wires the table layout's views into a DZPKFragment. bind looks up each id in the inflated source
 * and casts the view into the matching field, and it attaches a debounced click listener to six of
 * the buttons. unbind later clears those fields. bind must run after the layout is inflated and
 * before the fragment reads any field. After unbind, code that outlives the views sees null
 * fields, which is why the fragment's delayed callbacks test flMain for null before acting.
 */
package com.live.titi.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

/**
 * Binds the table's views to the fields of the same names, the four action buttons to onAction
 * (each button's tag names its action), the raise panel's sure and close buttons to onRaise and
 * onClose, and the stand-up button to onZq. onShowKPB is bound to no view: no field names one.
 */
public class DZPKFragment$$ViewBinder<T extends DZPKFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Called with the fragment as target and its inflated root as source. Each step pairs two calls.
   * findRequiredView stops binding with an error quoting the description string when the id is
   * absent from the layout. castView casts to the field's declared type and quotes the same text
   * when the view is of another type. A layout that lacks any of these ids, or holds the wrong
   * widget type, therefore fails here rather than later with a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each field keeps its own cast reference, so overwriting this local
    // between steps loses nothing.
    View view;
    // The description names only the method because the listener is attached before the field is
    // cast, so an error for a missing view mentions onClose.
    view = finder.findRequiredView(source, R.id.ib_close, "method 'onClose'");
    // DebouncingOnClickListener ignores any click on any debounced view until a re-enable step it
    // posts to the view's queue has run, so two fast taps reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClose();
      }
    });
    // castView only casts, and the view already carries its listener, so ibClose and the onClose
    // binding refer to the same button.
    target.ibClose = finder.castView(view, R.id.ib_close, "field 'ibClose'");
    // flMain is the frame the fragment adds its flying coin images to, and the field its delayed
    // runnables test for null once unbind has run.
    view = finder.findRequiredView(source, R.id.fl_main, "field 'flMain'");
    target.flMain = finder.castView(view, R.id.fl_main, "field 'flMain'");
    // The fragment reads the five shared card images as the first five children of llPublicCards,
    // by index, so the layout's child order matters.
    view = finder.findRequiredView(source, R.id.ll_public_cards, "field 'llPublicCards'");
    target.llPublicCards = finder.castView(view, R.id.ll_public_cards, "field 'llPublicCards'");
    // card1 is the single card image the fragment moves toward each seat during dealing and hides
    // after each move.
    view = finder.findRequiredView(source, R.id.card1, "field 'card1'");
    target.card1 = finder.castView(view, R.id.card1, "field 'card1'");
    // The nine seat frames are bound in id order 1 to 9, but the fragment groups them into its
    // slot list in the order 2, 4, 6, 8, 9, 7, 5, 3, 1.
    view = finder.findRequiredView(source, R.id.fl_player1, "field 'flPlayer1'");
    target.flPlayer1 = finder.castView(view, R.id.fl_player1, "field 'flPlayer1'");
    view = finder.findRequiredView(source, R.id.fl_player2, "field 'flPlayer2'");
    target.flPlayer2 = finder.castView(view, R.id.fl_player2, "field 'flPlayer2'");
    view = finder.findRequiredView(source, R.id.fl_player3, "field 'flPlayer3'");
    target.flPlayer3 = finder.castView(view, R.id.fl_player3, "field 'flPlayer3'");
    view = finder.findRequiredView(source, R.id.fl_player4, "field 'flPlayer4'");
    target.flPlayer4 = finder.castView(view, R.id.fl_player4, "field 'flPlayer4'");
    view = finder.findRequiredView(source, R.id.fl_player5, "field 'flPlayer5'");
    target.flPlayer5 = finder.castView(view, R.id.fl_player5, "field 'flPlayer5'");
    view = finder.findRequiredView(source, R.id.fl_player6, "field 'flPlayer6'");
    target.flPlayer6 = finder.castView(view, R.id.fl_player6, "field 'flPlayer6'");
    view = finder.findRequiredView(source, R.id.fl_player7, "field 'flPlayer7'");
    target.flPlayer7 = finder.castView(view, R.id.fl_player7, "field 'flPlayer7'");
    view = finder.findRequiredView(source, R.id.fl_player8, "field 'flPlayer8'");
    target.flPlayer8 = finder.castView(view, R.id.fl_player8, "field 'flPlayer8'");
    view = finder.findRequiredView(source, R.id.fl_player9, "field 'flPlayer9'");
    target.flPlayer9 = finder.castView(view, R.id.fl_player9, "field 'flPlayer9'");
    // Round avatar views. The fragment loads player icons into them, uses their progress as the
    // turn timer, and makes them the tap target for taking an empty seat.
    view = finder.findRequiredView(source, R.id.acv_icon1, "field 'acvIcon1'");
    target.acvIcon1 = finder.castView(view, R.id.acv_icon1, "field 'acvIcon1'");
    view = finder.findRequiredView(source, R.id.acv_icon2, "field 'acvIcon2'");
    target.acvIcon2 = finder.castView(view, R.id.acv_icon2, "field 'acvIcon2'");
    view = finder.findRequiredView(source, R.id.acv_icon3, "field 'acvIcon3'");
    target.acvIcon3 = finder.castView(view, R.id.acv_icon3, "field 'acvIcon3'");
    view = finder.findRequiredView(source, R.id.acv_icon4, "field 'acvIcon4'");
    target.acvIcon4 = finder.castView(view, R.id.acv_icon4, "field 'acvIcon4'");
    view = finder.findRequiredView(source, R.id.acv_icon5, "field 'acvIcon5'");
    target.acvIcon5 = finder.castView(view, R.id.acv_icon5, "field 'acvIcon5'");
    view = finder.findRequiredView(source, R.id.acv_icon6, "field 'acvIcon6'");
    target.acvIcon6 = finder.castView(view, R.id.acv_icon6, "field 'acvIcon6'");
    view = finder.findRequiredView(source, R.id.acv_icon7, "field 'acvIcon7'");
    target.acvIcon7 = finder.castView(view, R.id.acv_icon7, "field 'acvIcon7'");
    view = finder.findRequiredView(source, R.id.acv_icon8, "field 'acvIcon8'");
    target.acvIcon8 = finder.castView(view, R.id.acv_icon8, "field 'acvIcon8'");
    view = finder.findRequiredView(source, R.id.acv_icon9, "field 'acvIcon9'");
    target.acvIcon9 = finder.castView(view, R.id.acv_icon9, "field 'acvIcon9'");
    // Two small card images per seat, named by seat then card, so 21 and 22 belong to seat 2. The
    // fragment shows them for seats other than the local player's as cards are dealt.
    view = finder.findRequiredView(source, R.id.iv_player21, "field 'ivPlayer21'");
    target.ivPlayer21 = finder.castView(view, R.id.iv_player21, "field 'ivPlayer21'");
    view = finder.findRequiredView(source, R.id.iv_player22, "field 'ivPlayer22'");
    target.ivPlayer22 = finder.castView(view, R.id.iv_player22, "field 'ivPlayer22'");
    view = finder.findRequiredView(source, R.id.iv_player31, "field 'ivPlayer31'");
    target.ivPlayer31 = finder.castView(view, R.id.iv_player31, "field 'ivPlayer31'");
    view = finder.findRequiredView(source, R.id.iv_player32, "field 'ivPlayer32'");
    target.ivPlayer32 = finder.castView(view, R.id.iv_player32, "field 'ivPlayer32'");
    view = finder.findRequiredView(source, R.id.iv_player41, "field 'ivPlayer41'");
    target.ivPlayer41 = finder.castView(view, R.id.iv_player41, "field 'ivPlayer41'");
    view = finder.findRequiredView(source, R.id.iv_player42, "field 'ivPlayer42'");
    target.ivPlayer42 = finder.castView(view, R.id.iv_player42, "field 'ivPlayer42'");
    view = finder.findRequiredView(source, R.id.iv_player51, "field 'ivPlayer51'");
    target.ivPlayer51 = finder.castView(view, R.id.iv_player51, "field 'ivPlayer51'");
    view = finder.findRequiredView(source, R.id.iv_player52, "field 'ivPlayer52'");
    target.ivPlayer52 = finder.castView(view, R.id.iv_player52, "field 'ivPlayer52'");
    view = finder.findRequiredView(source, R.id.iv_player61, "field 'ivPlayer61'");
    target.ivPlayer61 = finder.castView(view, R.id.iv_player61, "field 'ivPlayer61'");
    view = finder.findRequiredView(source, R.id.iv_player62, "field 'ivPlayer62'");
    target.ivPlayer62 = finder.castView(view, R.id.iv_player62, "field 'ivPlayer62'");
    view = finder.findRequiredView(source, R.id.iv_player71, "field 'ivPlayer71'");
    target.ivPlayer71 = finder.castView(view, R.id.iv_player71, "field 'ivPlayer71'");
    view = finder.findRequiredView(source, R.id.iv_player72, "field 'ivPlayer72'");
    target.ivPlayer72 = finder.castView(view, R.id.iv_player72, "field 'ivPlayer72'");
    view = finder.findRequiredView(source, R.id.iv_player81, "field 'ivPlayer81'");
    target.ivPlayer81 = finder.castView(view, R.id.iv_player81, "field 'ivPlayer81'");
    view = finder.findRequiredView(source, R.id.iv_player82, "field 'ivPlayer82'");
    target.ivPlayer82 = finder.castView(view, R.id.iv_player82, "field 'ivPlayer82'");
    view = finder.findRequiredView(source, R.id.iv_player91, "field 'ivPlayer91'");
    target.ivPlayer91 = finder.castView(view, R.id.iv_player91, "field 'ivPlayer91'");
    view = finder.findRequiredView(source, R.id.iv_player92, "field 'ivPlayer92'");
    target.ivPlayer92 = finder.castView(view, R.id.iv_player92, "field 'ivPlayer92'");
    // Seat 1's small cards come after seat 9's here; order has no effect on the result because
    // each id is looked up independently.
    view = finder.findRequiredView(source, R.id.iv_player11, "field 'ivPlayer11'");
    target.ivPlayer11 = finder.castView(view, R.id.iv_player11, "field 'ivPlayer11'");
    view = finder.findRequiredView(source, R.id.iv_player12, "field 'ivPlayer12'");
    target.ivPlayer12 = finder.castView(view, R.id.iv_player12, "field 'ivPlayer12'");
    // Per-seat chip counts. At game end the fragment writes the hand's name into these instead and
    // disables them until the next seat redraw enables them again.
    view = finder.findRequiredView(source, R.id.tv_money2, "field 'tvMoney2'");
    target.tvMoney2 = finder.castView(view, R.id.tv_money2, "field 'tvMoney2'");
    view = finder.findRequiredView(source, R.id.tv_money3, "field 'tvMoney3'");
    target.tvMoney3 = finder.castView(view, R.id.tv_money3, "field 'tvMoney3'");
    view = finder.findRequiredView(source, R.id.tv_money4, "field 'tvMoney4'");
    target.tvMoney4 = finder.castView(view, R.id.tv_money4, "field 'tvMoney4'");
    view = finder.findRequiredView(source, R.id.tv_money5, "field 'tvMoney5'");
    target.tvMoney5 = finder.castView(view, R.id.tv_money5, "field 'tvMoney5'");
    view = finder.findRequiredView(source, R.id.tv_money6, "field 'tvMoney6'");
    target.tvMoney6 = finder.castView(view, R.id.tv_money6, "field 'tvMoney6'");
    view = finder.findRequiredView(source, R.id.tv_money7, "field 'tvMoney7'");
    target.tvMoney7 = finder.castView(view, R.id.tv_money7, "field 'tvMoney7'");
    view = finder.findRequiredView(source, R.id.tv_money8, "field 'tvMoney8'");
    target.tvMoney8 = finder.castView(view, R.id.tv_money8, "field 'tvMoney8'");
    view = finder.findRequiredView(source, R.id.tv_money9, "field 'tvMoney9'");
    target.tvMoney9 = finder.castView(view, R.id.tv_money9, "field 'tvMoney9'");
    // The fragment puts these seat-1 views, together with flPlayer1, in the last of its nine
    // slots.
    view = finder.findRequiredView(source, R.id.tv_money1, "field 'tvMoney1'");
    target.tvMoney1 = finder.castView(view, R.id.tv_money1, "field 'tvMoney1'");
    // Per-seat action icons. The fragment makes a seat's icon visible after each action result for
    // that seat, and hides the icons of seats in its caller set when a new stage begins.
    view = finder.findRequiredView(source, R.id.iv_action1, "field 'ivAction1'");
    target.ivAction1 = finder.castView(view, R.id.iv_action1, "field 'ivAction1'");
    view = finder.findRequiredView(source, R.id.iv_action2, "field 'ivAction2'");
    target.ivAction2 = finder.castView(view, R.id.iv_action2, "field 'ivAction2'");
    view = finder.findRequiredView(source, R.id.iv_action3, "field 'ivAction3'");
    target.ivAction3 = finder.castView(view, R.id.iv_action3, "field 'ivAction3'");
    view = finder.findRequiredView(source, R.id.iv_action4, "field 'ivAction4'");
    target.ivAction4 = finder.castView(view, R.id.iv_action4, "field 'ivAction4'");
    view = finder.findRequiredView(source, R.id.iv_action5, "field 'ivAction5'");
    target.ivAction5 = finder.castView(view, R.id.iv_action5, "field 'ivAction5'");
    view = finder.findRequiredView(source, R.id.iv_action6, "field 'ivAction6'");
    target.ivAction6 = finder.castView(view, R.id.iv_action6, "field 'ivAction6'");
    view = finder.findRequiredView(source, R.id.iv_action7, "field 'ivAction7'");
    target.ivAction7 = finder.castView(view, R.id.iv_action7, "field 'ivAction7'");
    view = finder.findRequiredView(source, R.id.iv_action8, "field 'ivAction8'");
    target.ivAction8 = finder.castView(view, R.id.iv_action8, "field 'ivAction8'");
    view = finder.findRequiredView(source, R.id.iv_action9, "field 'ivAction9'");
    target.ivAction9 = finder.castView(view, R.id.iv_action9, "field 'ivAction9'");
    // Large card images per seat. The fragment fills them with the local player's own cards as
    // they are dealt, and with every listed hand at game end.
    view = finder.findRequiredView(source, R.id.iv_player2_card1, "field 'ivPlayer2Card1'");
    target.ivPlayer2Card1 = finder.castView(view, R.id.iv_player2_card1, "field 'ivPlayer2Card1'");
    view = finder.findRequiredView(source, R.id.iv_player2_card2, "field 'ivPlayer2Card2'");
    target.ivPlayer2Card2 = finder.castView(view, R.id.iv_player2_card2, "field 'ivPlayer2Card2'");
    view = finder.findRequiredView(source, R.id.iv_player3_card1, "field 'ivPlayer3Card1'");
    target.ivPlayer3Card1 = finder.castView(view, R.id.iv_player3_card1, "field 'ivPlayer3Card1'");
    view = finder.findRequiredView(source, R.id.iv_player3_card2, "field 'ivPlayer3Card2'");
    target.ivPlayer3Card2 = finder.castView(view, R.id.iv_player3_card2, "field 'ivPlayer3Card2'");
    view = finder.findRequiredView(source, R.id.iv_player4_card1, "field 'ivPlayer4Card1'");
    target.ivPlayer4Card1 = finder.castView(view, R.id.iv_player4_card1, "field 'ivPlayer4Card1'");
    view = finder.findRequiredView(source, R.id.iv_player4_card2, "field 'ivPlayer4Card2'");
    target.ivPlayer4Card2 = finder.castView(view, R.id.iv_player4_card2, "field 'ivPlayer4Card2'");
    view = finder.findRequiredView(source, R.id.iv_player5_card1, "field 'ivPlayer5Card1'");
    target.ivPlayer5Card1 = finder.castView(view, R.id.iv_player5_card1, "field 'ivPlayer5Card1'");
    view = finder.findRequiredView(source, R.id.iv_player5_card2, "field 'ivPlayer5Card2'");
    target.ivPlayer5Card2 = finder.castView(view, R.id.iv_player5_card2, "field 'ivPlayer5Card2'");
    view = finder.findRequiredView(source, R.id.iv_player6_card1, "field 'ivPlayer6Card1'");
    target.ivPlayer6Card1 = finder.castView(view, R.id.iv_player6_card1, "field 'ivPlayer6Card1'");
    view = finder.findRequiredView(source, R.id.iv_player6_card2, "field 'ivPlayer6Card2'");
    target.ivPlayer6Card2 = finder.castView(view, R.id.iv_player6_card2, "field 'ivPlayer6Card2'");
    view = finder.findRequiredView(source, R.id.iv_player7_card1, "field 'ivPlayer7Card1'");
    target.ivPlayer7Card1 = finder.castView(view, R.id.iv_player7_card1, "field 'ivPlayer7Card1'");
    view = finder.findRequiredView(source, R.id.iv_player7_card2, "field 'ivPlayer7Card2'");
    target.ivPlayer7Card2 = finder.castView(view, R.id.iv_player7_card2, "field 'ivPlayer7Card2'");
    view = finder.findRequiredView(source, R.id.iv_player8_card1, "field 'ivPlayer8Card1'");
    target.ivPlayer8Card1 = finder.castView(view, R.id.iv_player8_card1, "field 'ivPlayer8Card1'");
    view = finder.findRequiredView(source, R.id.iv_player8_card2, "field 'ivPlayer8Card2'");
    target.ivPlayer8Card2 = finder.castView(view, R.id.iv_player8_card2, "field 'ivPlayer8Card2'");
    view = finder.findRequiredView(source, R.id.iv_player9_card1, "field 'ivPlayer9Card1'");
    target.ivPlayer9Card1 = finder.castView(view, R.id.iv_player9_card1, "field 'ivPlayer9Card1'");
    view = finder.findRequiredView(source, R.id.iv_player9_card2, "field 'ivPlayer9Card2'");
    target.ivPlayer9Card2 = finder.castView(view, R.id.iv_player9_card2, "field 'ivPlayer9Card2'");
    view = finder.findRequiredView(source, R.id.iv_player1_card1, "field 'ivPlayer1Card1'");
    target.ivPlayer1Card1 = finder.castView(view, R.id.iv_player1_card1, "field 'ivPlayer1Card1'");
    view = finder.findRequiredView(source, R.id.iv_player1_card2, "field 'ivPlayer1Card2'");
    target.ivPlayer1Card2 = finder.castView(view, R.id.iv_player1_card2, "field 'ivPlayer1Card2'");
    view = finder.findRequiredView(source, R.id.iv_public_card1, "field 'ivPublicCard1'");
    target.ivPublicCard1 = finder.castView(view, R.id.iv_public_card1, "field 'ivPublicCard1'");
    view = finder.findRequiredView(source, R.id.iv_public_card2, "field 'ivPublicCard2'");
    target.ivPublicCard2 = finder.castView(view, R.id.iv_public_card2, "field 'ivPublicCard2'");
    view = finder.findRequiredView(source, R.id.iv_public_card3, "field 'ivPublicCard3'");
    target.ivPublicCard3 = finder.castView(view, R.id.iv_public_card3, "field 'ivPublicCard3'");
    view = finder.findRequiredView(source, R.id.iv_public_card4, "field 'ivPublicCard4'");
    target.ivPublicCard4 = finder.castView(view, R.id.iv_public_card4, "field 'ivPublicCard4'");
    view = finder.findRequiredView(source, R.id.iv_public_card5, "field 'ivPublicCard5'");
    target.ivPublicCard5 = finder.castView(view, R.id.iv_public_card5, "field 'ivPublicCard5'");
    // Per-seat dealer markers. The fragment shows one, on the dealer's mapped slot, when a game
    // starts, and hides all of them on every full seat redraw.
    view = finder.findRequiredView(source, R.id.iv_zj2, "field 'ivZj2'");
    target.ivZj2 = finder.castView(view, R.id.iv_zj2, "field 'ivZj2'");
    view = finder.findRequiredView(source, R.id.iv_zj3, "field 'ivZj3'");
    target.ivZj3 = finder.castView(view, R.id.iv_zj3, "field 'ivZj3'");
    view = finder.findRequiredView(source, R.id.iv_zj4, "field 'ivZj4'");
    target.ivZj4 = finder.castView(view, R.id.iv_zj4, "field 'ivZj4'");
    view = finder.findRequiredView(source, R.id.iv_zj5, "field 'ivZj5'");
    target.ivZj5 = finder.castView(view, R.id.iv_zj5, "field 'ivZj5'");
    view = finder.findRequiredView(source, R.id.iv_zj6, "field 'ivZj6'");
    target.ivZj6 = finder.castView(view, R.id.iv_zj6, "field 'ivZj6'");
    view = finder.findRequiredView(source, R.id.iv_zj7, "field 'ivZj7'");
    target.ivZj7 = finder.castView(view, R.id.iv_zj7, "field 'ivZj7'");
    view = finder.findRequiredView(source, R.id.iv_zj8, "field 'ivZj8'");
    target.ivZj8 = finder.castView(view, R.id.iv_zj8, "field 'ivZj8'");
    view = finder.findRequiredView(source, R.id.iv_zj9, "field 'ivZj9'");
    target.ivZj9 = finder.castView(view, R.id.iv_zj9, "field 'ivZj9'");
    view = finder.findRequiredView(source, R.id.iv_zj1, "field 'ivZj1'");
    target.ivZj1 = finder.castView(view, R.id.iv_zj1, "field 'ivZj1'");
    // Per-seat bet labels. During a redraw the fragment shows a seat's amount only when it is
    // above zero, and after the last card is dealt it shows the amounts of all occupied seats.
    view = finder.findRequiredView(source, R.id.tv_in_money1, "field 'tvInMoney1'");
    target.tvInMoney1 = finder.castView(view, R.id.tv_in_money1, "field 'tvInMoney1'");
    view = finder.findRequiredView(source, R.id.tv_in_money2, "field 'tvInMoney2'");
    target.tvInMoney2 = finder.castView(view, R.id.tv_in_money2, "field 'tvInMoney2'");
    view = finder.findRequiredView(source, R.id.tv_in_money3, "field 'tvInMoney3'");
    target.tvInMoney3 = finder.castView(view, R.id.tv_in_money3, "field 'tvInMoney3'");
    view = finder.findRequiredView(source, R.id.tv_in_money4, "field 'tvInMoney4'");
    target.tvInMoney4 = finder.castView(view, R.id.tv_in_money4, "field 'tvInMoney4'");
    view = finder.findRequiredView(source, R.id.tv_in_money5, "field 'tvInMoney5'");
    target.tvInMoney5 = finder.castView(view, R.id.tv_in_money5, "field 'tvInMoney5'");
    view = finder.findRequiredView(source, R.id.tv_in_money6, "field 'tvInMoney6'");
    target.tvInMoney6 = finder.castView(view, R.id.tv_in_money6, "field 'tvInMoney6'");
    view = finder.findRequiredView(source, R.id.tv_in_money7, "field 'tvInMoney7'");
    target.tvInMoney7 = finder.castView(view, R.id.tv_in_money7, "field 'tvInMoney7'");
    view = finder.findRequiredView(source, R.id.tv_in_money8, "field 'tvInMoney8'");
    target.tvInMoney8 = finder.castView(view, R.id.tv_in_money8, "field 'tvInMoney8'");
    view = finder.findRequiredView(source, R.id.tv_in_money9, "field 'tvInMoney9'");
    target.tvInMoney9 = finder.castView(view, R.id.tv_in_money9, "field 'tvInMoney9'");
    // tvJc holds the pot as plain digits. The fragment parses it back with Integer.parseInt while
    // paying out winners, so only numbers may be written to it.
    view = finder.findRequiredView(source, R.id.tv_jc, "field 'tvJc'");
    target.tvJc = finder.castView(view, R.id.tv_jc, "field 'tvJc'");
    // Both field and method are named in the description because this one lookup serves both the
    // cast below and the raise listener.
    view = finder.findRequiredView(source, R.id.ib_sure, "field 'ibSure' and method 'onRaise'");
    target.ibSure = finder.castView(view, R.id.ib_sure, "field 'ibSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        // onRaise takes no arguments and reads the amount from tvJzMoney, not from the clicked
        // view.
        target.onRaise();
      }
    });
    // The four action buttons share one handler. onAction tells them apart only by the string tag
    // on the clicked view, so v must be passed through.
    view = finder.findRequiredView(source, R.id.ib_action_top, "field 'ibActionTop' and method 'onAction'");
    target.ibActionTop = finder.castView(view, R.id.ib_action_top, "field 'ibActionTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onAction(v);
      }
    });
    // Each time the local player is prompted, the fragment rewrites this button's tag, picture and
    // description to check or call. Its meaning is therefore set at run time and not by the layout
    // alone.
    view = finder.findRequiredView(source, R.id.ib_action_right, "field 'ibActionRight' and method 'onAction'");
    target.ibActionRight = finder.castView(view, R.id.ib_action_right, "field 'ibActionRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onAction(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_action_bottom, "field 'ibActionBottom' and method 'onAction'");
    target.ibActionBottom = finder.castView(view, R.id.ib_action_bottom, "field 'ibActionBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onAction(v);
      }
    });
    // The left button is bound like the top and bottom ones; what it does depends only on the tag
    // it carries.
    view = finder.findRequiredView(source, R.id.ib_action_left, "field 'ibActionLeft' and method 'onAction'");
    target.ibActionLeft = finder.castView(view, R.id.ib_action_left, "field 'ibActionLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onAction(v);
      }
    });
    // flAction holds the action buttons. The fragment shows it when the local player is prompted
    // and hides it once an action is sent or the turn timer is stopped.
    view = finder.findRequiredView(source, R.id.fl_action, "field 'flAction'");
    target.flAction = finder.castView(view, R.id.fl_action, "field 'flAction'");
    // The raise panel, with its amount label and slider; the fragment's seek-bar listener turns
    // slider steps into an amount.
    view = finder.findRequiredView(source, R.id.ll_jz_dialog, "field 'llJzDialog'");
    target.llJzDialog = finder.castView(view, R.id.ll_jz_dialog, "field 'llJzDialog'");
    view = finder.findRequiredView(source, R.id.tv_jz_money, "field 'tvJzMoney'");
    target.tvJzMoney = finder.castView(view, R.id.tv_jz_money, "field 'tvJzMoney'");
    // The slider's progress is a count of fixed raise steps, not an amount; the fragment sets its
    // maximum each time the raise panel opens.
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekbar'");
    target.seekbar = finder.castView(view, R.id.seekbar, "field 'seekbar'");
    // The stand-up button; its handler sends a request only while the fragment records the player
    // as seated.
    view = finder.findRequiredView(source, R.id.btn_zq, "field 'btnZq' and method 'onZq'");
    target.btnZq = finder.castView(view, R.id.btn_zq, "field 'btnZq'");
    // The click only sends a request. The table changes when the server's stand-up reply arrives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onZq();
      }
    });
  }

  /**
   * Clears every field that bind set, including ibClose, which bind assigned after its listener;
   * afterwards the fragment's view fields read null. The listeners attached in bind are not
   * removed here and stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    // No view is read here, only fields assigned null, so each assignment is independent of the
    // others and of the views' state.
    target.flMain = null;
    target.llPublicCards = null;
    target.card1 = null;
    target.flPlayer1 = null;
    target.flPlayer2 = null;
    target.flPlayer3 = null;
    target.flPlayer4 = null;
    target.flPlayer5 = null;
    target.flPlayer6 = null;
    target.flPlayer7 = null;
    target.flPlayer8 = null;
    target.flPlayer9 = null;
    target.acvIcon1 = null;
    target.acvIcon2 = null;
    target.acvIcon3 = null;
    target.acvIcon4 = null;
    target.acvIcon5 = null;
    target.acvIcon6 = null;
    target.acvIcon7 = null;
    target.acvIcon8 = null;
    target.acvIcon9 = null;
    target.ivPlayer21 = null;
    target.ivPlayer22 = null;
    target.ivPlayer31 = null;
    target.ivPlayer32 = null;
    target.ivPlayer41 = null;
    target.ivPlayer42 = null;
    target.ivPlayer51 = null;
    target.ivPlayer52 = null;
    target.ivPlayer61 = null;
    target.ivPlayer62 = null;
    target.ivPlayer71 = null;
    target.ivPlayer72 = null;
    target.ivPlayer81 = null;
    target.ivPlayer82 = null;
    target.ivPlayer91 = null;
    target.ivPlayer92 = null;
    target.ivPlayer11 = null;
    target.ivPlayer12 = null;
    target.tvMoney2 = null;
    target.tvMoney3 = null;
    target.tvMoney4 = null;
    target.tvMoney5 = null;
    target.tvMoney6 = null;
    target.tvMoney7 = null;
    target.tvMoney8 = null;
    target.tvMoney9 = null;
    target.tvMoney1 = null;
    target.ivAction1 = null;
    target.ivAction2 = null;
    target.ivAction3 = null;
    target.ivAction4 = null;
    target.ivAction5 = null;
    target.ivAction6 = null;
    target.ivAction7 = null;
    target.ivAction8 = null;
    target.ivAction9 = null;
    target.ivPlayer2Card1 = null;
    target.ivPlayer2Card2 = null;
    target.ivPlayer3Card1 = null;
    target.ivPlayer3Card2 = null;
    target.ivPlayer4Card1 = null;
    target.ivPlayer4Card2 = null;
    target.ivPlayer5Card1 = null;
    target.ivPlayer5Card2 = null;
    target.ivPlayer6Card1 = null;
    target.ivPlayer6Card2 = null;
    target.ivPlayer7Card1 = null;
    target.ivPlayer7Card2 = null;
    target.ivPlayer8Card1 = null;
    target.ivPlayer8Card2 = null;
    target.ivPlayer9Card1 = null;
    target.ivPlayer9Card2 = null;
    target.ivPlayer1Card1 = null;
    target.ivPlayer1Card2 = null;
    target.ivPublicCard1 = null;
    target.ivPublicCard2 = null;
    target.ivPublicCard3 = null;
    target.ivPublicCard4 = null;
    target.ivPublicCard5 = null;
    target.ivZj2 = null;
    target.ivZj3 = null;
    target.ivZj4 = null;
    target.ivZj5 = null;
    target.ivZj6 = null;
    target.ivZj7 = null;
    target.ivZj8 = null;
    target.ivZj9 = null;
    target.ivZj1 = null;
    target.tvInMoney1 = null;
    target.tvInMoney2 = null;
    target.tvInMoney3 = null;
    target.tvInMoney4 = null;
    target.tvInMoney5 = null;
    target.tvInMoney6 = null;
    target.tvInMoney7 = null;
    target.tvInMoney8 = null;
    target.tvInMoney9 = null;
    target.tvJc = null;
    // The six buttons that were bound with listeners are cleared in the same pass as the plain
    // fields.
    target.ibSure = null;
    target.ibActionTop = null;
    target.ibActionRight = null;
    target.ibActionBottom = null;
    target.ibActionLeft = null;
    target.ibClose = null;
    target.flAction = null;
    target.llJzDialog = null;
    target.tvJzMoney = null;
    target.seekbar = null;
    target.btnZq = null;
  }
}
