/*
 * Holds the version reply: the result code and the server's version as an int, which can be
 * compared numerically with a local version.
 */
package com.live.titi.ui.main.bean;

/**
 * Version reply: result code and the server version.
 */
public class VerSionModel {
    private int result;
    private int version;

    public VerSionModel() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
