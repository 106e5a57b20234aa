/*
 * Request with the literal opcode 10005, version fields 0 and 1, and a body holding one target
 * string; the three header fields are final, so Lombok generates only their getters.
 */
package com.live.titi.bean.req;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class QueryUserBlockrReq {

    /**
     * opcode : 10005
     * major_ver : 0
     * minor_ver : 1
     * body : {"target":10000}
     */

    private final int opcode = 10005;
    private final int major_ver = 0;
    private final int minor_ver = 1;
    private BodyBean body;

    public QueryUserBlockrReq(BodyBean body) {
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
