/*
 * Request carrying the opcode OpcodeUtils.REQ_KICK_USER, version fields 0 and 1, and a body that
 * holds a single target string.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KickUserReq {

    /**
     * opcode : 9
     * major_ver : 0
     * minor_ver : 1
     * body : {"target":10000}
     */

    private final int opcode = OpcodeUtils.REQ_KICK_USER;
    /**
     * These final, initialized fields get Lombok getters but no setters, so the version cannot be
     * changed on an instance.
     */
    private final int major_ver = 0;
    private final int minor_ver = 1;
    private BodyBean body;

    public KickUserReq(BodyBean body) {
        this.body = body;
    }

    @Getter
    @Setter
    public static class BodyBean {
        /**
         * target : 10000
         */



        private String target;

        public BodyBean(String target) {
            this.target = target;
        }
    }
}
