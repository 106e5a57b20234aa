/*
 * Request with no body that holds the OpcodeUtils.REQ_LEAVE_ROOM opcode and version fields 0 and
 * 1; because these fields are final, Lombok gives them getters but no setters.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;
import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class LeaveRoomReq {

    /**
     * opcode : 4
     * major_ver : 0
     * minor_ver : 1
     */

    private final int opcode = OpcodeUtils.REQ_LEAVE_ROOM;
    private final int major_ver = 0;
    private final int minor_ver = 1;

}
