package com.live.titi.core.event;

/**
 * Thrown by a runner when a request fails; code is the HTTP code, message the text to show.
 */
public class FailException extends Exception {

    /**
     * The HTTP status code, kept apart from the message meant for display.
     */
    private final int code;

    public FailException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
