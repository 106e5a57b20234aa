/*
 * Request under OpcodeUtils.REQ_TOKENAUTH_CODE with version fields 0 and 1 and a body that wraps
 * one token string supplied by the caller.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;
import lombok.Getter;
import lombok.Setter;

/**
 * web token校验请求类
 */
@Setter
@Getter
public class TokenAuthReq {

    /**
     * opcode : 10006
     * major_ver : 0
     * minor_ver : 1
     */


    private final int opcode = OpcodeUtils.REQ_TOKENAUTH_CODE;
    private final int major_ver = 0;
    private final int minor_ver = 1;

    private BodyBean body;

    public TokenAuthReq(BodyBean body) {
        this.body = body;
    }

    @Getter
    @Setter
    public static class BodyBean {

        private String token;

        /**
         * The token is stored as given, with no check for null or empty values.
         */
        public BodyBean(String token) {
            this.token = token;
        }
    }
}
