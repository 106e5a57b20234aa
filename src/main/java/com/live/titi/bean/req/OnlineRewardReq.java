/*
 * Request with no body whose opcode 10010 is a literal, not an OpcodeUtils constant, plus version
 * fields 0 and 1.
 */
package com.live.titi.bean.req;

import lombok.Getter;
import lombok.Setter;

/**
 * 请求获取在线奖励
 */
@Setter
@Getter
public class OnlineRewardReq {

    /**
     * opcode : 10010
     * major_ver : 0
     * minor_ver : 1
     */

    private final int opcode = 10010;
    private final int major_ver = 0;
    private final int minor_ver = 1;

}
