/*
 * Request with the literal opcode 17 and version fields 0 and 1, whose body carries one extension
 * string supplied by the caller.
 */
package com.live.titi.bean.req;

import lombok.Getter;
import lombok.Setter;

/**
 * 请求修改房间信息
 */
@Getter
@Setter
public class UpdataRoomInfoReq {

    /**
     * opcode : 17
     * major_ver : 0
     * minor_ver : 1
     */

    private final int opcode = 17;
    private final int major_ver = 0;
    private final int minor_ver = 1;
    private BodyBean body;

    public UpdataRoomInfoReq(BodyBean body) {
        this.body = body;
    }

    @Getter
    @Setter
    public static class BodyBean {

        /**
         * extension : {"trend_left:"[100,200,300]"}
         */
        private String extension;

        /**
         * The extension is kept as an opaque string, so the caller must build any structure inside
         * it beforehand.
         */
        public BodyBean(String extension) {
            this.extension = extension;
        }
    }
}
