/*
 * Carries a DZJC round result as plain data: the outer class wraps the body, the body holds the
 * winning side and a card list, and the card list holds the public cards and both hands as text
 * plus an integer level for each hand. No method here splits the card strings or compares the
 * levels; the getters only hand the values on.
 */
package com.live.titi.bean.msg;

/**
 * Game push 1004, syncType 4, game 5 (DZJC): the cards of the round and the winning side.
 */
public class DZJCResultMsg {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The cards and the winning side (1 or 3 a hand, 2 both).
     */
    public static class BodyBean {

        private CardslistBean cardslist;
        /**
         * Per the body's comment, 1 or 3 name one hand and 2 means both; an int left unset reads
         * as 0, which matches none of these.
         */
        private int winIndex;

        public CardslistBean getCardslist() {
            return cardslist;
        }

        public void setCardslist(CardslistBean cardslist) {
            this.cardslist = cardslist;
        }

        public int getWinIndex() {
            return winIndex;
        }

        public void setWinIndex(int winIndex) {
            this.winIndex = winIndex;
        }

        /**
         * Public cards and the two hands as comma-separated card codes, with each hand's level.
         */
        public static class CardslistBean {

            private String publicCards;
            private String cards1;
            private String cards2;
            /**
             * Each level sits beside the hand with the same number, card1Level with cards1 and
             * card2Level with cards2, and reads 0 when not set.
             */
            private int card1Level;
            private int card2Level;

            public String getPublicCards() {
                return publicCards;
            }

            public void setPublicCards(String publicCards) {
                this.publicCards = publicCards;
            }

            public String getCards1() {
                return cards1;
            }

            public void setCards1(String cards1) {
                this.cards1 = cards1;
            }

            public String getCards2() {
                return cards2;
            }

            public void setCards2(String cards2) {
                this.cards2 = cards2;
            }

            public int getCard1Level() {
                return card1Level;
            }

            public void setCard1Level(int card1Level) {
                this.card1Level = card1Level;
            }

            public int getCard2Level() {
                return card2Level;
            }

            public void setCard2Level(int card2Level) {
                this.card2Level = card2Level;
            }
        }
    }
}
