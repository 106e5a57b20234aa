package com.live.titi.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

/**
 * Stand-in for the game server's card games, which can't be had: deals a round's hands and judges
 * them as the panels and CardUtils read them. A card code is 0..51: code / 13 the suit, code % 13
 * + 1 the rank (1 A .. 13 K). HDCZ (1): two five-card hands, levels 0 没牛 .. 10 牛牛 by the bull
 * rule, equal levels a draw. ZYSZ (2): three three-card hands, levels 0 散牌, 1 对子, 2 顺子, 3 金花,
 * 4 顺金, 5 豹子 (A-2-3 the lowest straight); the best hand wins, values then the suit of the top
 * card break a tie. DZJC (5): two two-card hands and five public cards, each hand the best five of
 * its seven, levels 0 高牌 .. 9 皇家同花顺; equal hands a draw. Sides 1..3 bet on winIndex 1..3.
 */
public class CardGame {

    final int gameType;
    /** The hands dealt this round. */
    public int[][] hands;
    /** DZJC's public cards; empty in the other games. */
    public int[] publicCards;
    /** Each hand's level, as CardUtils draws it. */
    public int[] levels;
    /** 1 the first hand won, 2 a draw (HDCZ, DZJC) or the second hand (ZYSZ), 3 the second (HDCZ, DZJC) or third hand (ZYSZ). */
    public int winIndex;

    private CardGame(int gameType) {
        this.gameType = gameType;
    }

    /** The rules of the game type, or null when it is no card game. */
    static CardGame of(int gameType) {
        return gameType == 1 || gameType == 2 || gameType == 5 ? new CardGame(gameType) : null;
    }

    void deal(Random random) {
        List<Integer> deck = new ArrayList<>();
        for (int code = 0; code < 52; code++) {
            deck.add(code);
        }
        Collections.shuffle(deck, random);
        int size = gameType == 1 ? 5 : gameType == 2 ? 3 : 2;
        hands = new int[gameType == 2 ? 3 : 2][size];
        int next = 0;
        for (int[] hand : hands) {
            for (int i = 0; i < size; i++) {
                hand[i] = deck.get(next++);
            }
        }
        publicCards = new int[gameType == 5 ? 5 : 0];
        for (int i = 0; i < publicCards.length; i++) {
            publicCards[i] = deck.get(next++);
        }
        levels = new int[hands.length];
        long[] strength = new long[hands.length];
        for (int i = 0; i < hands.length; i++) {
            strength[i] = strength(hands[i]);
            levels[i] = gameType == 1 ? (int) strength[i] : (int) (gameType == 2 ? strength[i] / 64 / 3375 : strength[i] / 759375);
        }
        if (gameType == 2) {
            winIndex = strength[0] > Math.max(strength[1], strength[2]) ? 1 : strength[1] > strength[2] ? 2 : 3;
        } else {
            winIndex = 2 - Long.signum(strength[0] - strength[1]);
        }
    }

    /** A hand's strength in its game: its bull level; its worth with the top card's suit; the best worth of five of its seven cards. */
    private long strength(int[] hand) {
        if (gameType == 1) {
            return bull(hand);
        }
        if (gameType == 2) {
            int top = 0;
            for (int card : hand) {
                top = Math.max(top, value(card) * 4 + card / 13);
            }
            return worth(hand) * 64 + top;
        }
        int[] seven = Arrays.copyOf(hand, 7);
        System.arraycopy(publicCards, 0, seven, 2, 5);
        return best(seven);
    }

    /** The best worth of five of seven cards (Texas rules). */
    static long best(int[] seven) {
        long best = 0;
        for (int out1 = 0; out1 < 7; out1++) {
            for (int out2 = out1 + 1; out2 < 7; out2++) {
                int[] five = new int[5];
                int k = 0;
                for (int i = 0; i < 7; i++) {
                    if (i != out1 && i != out2) {
                        five[k++] = seven[i];
                    }
                }
                best = Math.max(best, worth(five));
            }
        }
        return best;
    }

    /** 牛牛 10 when three cards make a ten's multiple and the other two too, 牛1..9 their sum's last digit, 没牛 0 when no three do; J, Q, K count 10. */
    static int bull(int[] hand) {
        int total = 0;
        for (int card : hand) {
            total += Math.min(card % 13 + 1, 10);
        }
        for (int i = 0; i < 5; i++) {
            for (int j = i + 1; j < 5; j++) {
                for (int k = j + 1; k < 5; k++) {
                    if ((Math.min(hand[i] % 13 + 1, 10) + Math.min(hand[j] % 13 + 1, 10) + Math.min(hand[k] % 13 + 1, 10)) % 10 == 0) {
                        return total % 10 == 0 ? 10 : total % 10;
                    }
                }
            }
        }
        return 0;
    }

    /** A poker value, the ace high: 2 .. 14. */
    private static int value(int card) {
        return card % 13 == 0 ? 14 : card % 13 + 1;
    }

    /**
     * A three- or five-card poker hand's worth: its level times 15^n plus its values (ordered by
     * how often, then how high, they come; the ace counts 1 in the lowest straight) as base-15
     * digits, so a higher worth is the better hand.
     */
    static long worth(int[] hand) {
        int n = hand.length;
        int[] count = new int[15];
        boolean flush = true;
        for (int card : hand) {
            count[value(card)]++;
            flush &= card / 13 == hand[0] / 13;
        }
        int[] order = new int[n];
        int k = 0;
        for (int times = 4; times > 0; times--) {
            for (int v = 14; v >= 2; v--) {
                for (int i = 0; count[v] == times && i < times; i++) {
                    order[k++] = v;
                }
            }
        }
        boolean distinct = count[order[0]] == 1;
        boolean straight = distinct && order[0] - order[n - 1] == n - 1;
        if (distinct && order[0] == 14 && order[1] == n) {
            straight = true;
            System.arraycopy(order, 1, order, 0, n - 1);
            order[n - 1] = 1;
        }
        int first = count[order[0]];
        int second = first < n ? count[order[first]] : 0;
        int level = n == 3 ? (first == 3 ? 5 : straight && flush ? 4 : flush ? 3 : straight ? 2 : first == 2 ? 1 : 0)
                : straight && flush ? (order[0] == 14 ? 9 : 8) : first == 4 ? 7 : first == 3 && second == 2 ? 6
                : flush ? 5 : straight ? 4 : first == 3 ? 3 : first == 2 && second == 2 ? 2 : first == 2 ? 1 : 0;
        long worth = level;
        for (int v : order) {
            worth = worth * 15 + v;
        }
        return worth;
    }

    /** The sync 6 body's cards, shown while bets are taken: HDCZ's first card of each hand, DZJC's public cards; ZYSZ shows none (null). */
    JSONObject ready(JSONObject body) {
        if (gameType == 1) {
            return body.fluentPut("card1", String.valueOf(hands[0][0])).fluentPut("card2", String.valueOf(hands[1][0]));
        }
        return gameType == 5 ? body.fluentPut("publicCards", join(publicCards)) : null;
    }

    /** The sync 4 body: all cards and levels, and the winning index (DZJC's at the body's level). */
    JSONObject result(JSONObject body) {
        JSONObject cards = new JSONObject();
        for (int i = 0; i < hands.length; i++) {
            cards.fluentPut("cards" + (i + 1), join(hands[i])).put("card" + (i + 1) + "Level", levels[i]);
        }
        if (gameType == 5) {
            return body.fluentPut("cardslist", cards.fluentPut("publicCards", join(publicCards))).fluentPut("winIndex", winIndex);
        }
        return body.fluentPut("cardslist", cards).fluentPut("winloss", new JSONObject().fluentPut("winIndex", winIndex));
    }

    /** A snapshot's cards: while betting what ready shows (hidden hands empty), when settling all of them with their levels. */
    void snapshot(JSONObject info, int state) {
        JSONObject cards = new JSONObject();
        for (int i = 0; i < hands.length; i++) {
            cards.put("card" + (i + 1), state == 3 ? join(hands[i]) : gameType == 1 ? String.valueOf(hands[i][0]) : "");
        }
        if (gameType == 5) {
            cards.put("publicCards", join(publicCards));
        }
        info.put("cards", cards);
        if (state == 3) {
            info.put("cardTypes", levels);
        }
    }

    private static String join(int[] cards) {
        return Arrays.stream(cards).mapToObj(String::valueOf).collect(Collectors.joining(","));
    }
}
