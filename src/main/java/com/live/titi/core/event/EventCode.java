package com.live.titi.core.event;

/**
 * Base of the event code tables: each table takes its codes from the shared counter CODE_INC.
 */
public class EventCode {

    /**
     * Shared by every table, so the codes handed out from it differ.
     */
    protected static int CODE_INC = 0;
}
