/*
 * Request with no body carrying the OpcodeUtils.REQ_TOKEN_CODE opcode and version fields 0 and 1;
 * all three are final, so Lombok adds getters only.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;
import lombok.Getter;
import lombok.Setter;

/**
 * 获取token
 */
@Setter
@Getter
public class TokenReq {

    /**
     * opcode : 10004
     * major_ver : 0
     * minor_ver : 1
     */


    private final int opcode = OpcodeUtils.REQ_TOKEN_CODE;
    private final int major_ver = 0;
    private final int minor_ver = 1;
}
