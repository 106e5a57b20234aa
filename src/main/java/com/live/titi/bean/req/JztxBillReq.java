/*
 * Builds a game-command request whose opCode comes from OpcodeUtils.REQ_GAME_CMD and whose body
 * has a fixed gameType of 6 and cmdCode of 1, plus a list of bets supplied by the caller, each an
 * index and a value. Callers create BetBean items, wrap the list in a BodyBean, then pass that
 * body to the outer constructor.
 */
package com.live.titi.bean.req;

import android.os.Parcel;
import com.live.titi.global.OpcodeUtils;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class JztxBillReq {

    /**
     * body : {"gameType":6,"cmdCode":1,"bets":[{"index":1,"value":200},{"index":1,"value":200}]}
     * opCode : 4
     */

    private final int opCode = OpcodeUtils.REQ_GAME_CMD;
    private BodyBean body;

    public int getOpCode() {
        return opCode;
    }

    public JztxBillReq(BodyBean body) {
        this.body = body;
    }


    @Getter
    @Setter
    public static class BodyBean {


        /**
         * gameType : 6
         * cmdCode : 1
         * bets : [{"index":1,"value":200},{"index":1,"value":200}]
         */



        private final int cmdCode = 1;
        private final int gameType = 6;
        private ArrayList<BetBean> bets;

        public BodyBean() {
        }

        public BodyBean(ArrayList<BetBean> bets) {
            // Keeps the caller's list reference itself rather than a copy, so later edits to that
            // list change this request.
            this.bets = bets;
        }

        @Getter
        @Setter
        public static class BetBean {
            /**
             * index : 1
             * value : 200
             */

            private int index;
            private int value;

            public BetBean(int index, int value) {
                this.index = index;
                this.value = value;
            }

            public BetBean() {
            }

            protected BetBean(Parcel in) {
                index = in.readInt();
                value = in.readInt();
            }
        }
    }


}
