/*
 * Game-command request under OpcodeUtils.REQ_GAME_CMD whose body fixes gameType 4 and cmdCode 0
 * and carries a line count and an amount per line chosen by the caller.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LabaReq {

    /**
     * body : {"gameType":4,"cmdCode":0,"lines":2,"moneyPerLine":200}
     * opCode : 4
     */

    private final int opCode = OpcodeUtils.REQ_GAME_CMD;
    private BodyBean body;


    public LabaReq(BodyBean body) {
        this.body = body;
    }

    @Getter
    @Setter
    public static class BodyBean {
        /**
         * gameType : 4
         * cmdCode : 0
         * lines : 2
         * moneyPerLine : 200
         */


        private final int gameType = 4;
        private final int cmdCode = 0;
        private int lines;
        private int moneyPerLine;

        /**
         * No values are checked here, so a zero or negative number of lines or amount is passed on
         * as given.
         */
        public BodyBean(int lines, int moneyPerLine) {
            this.lines = lines;
            this.moneyPerLine = moneyPerLine;
        }
    }


}
