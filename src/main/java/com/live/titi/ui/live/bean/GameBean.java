package com.live.titi.ui.live.bean;

/**
 * A game a room can host: its type id, name and icon.
 */
public class GameBean {
    private final int gameType;
    private final String gameName;
    private final int gameIcon;

    /**
     * Immutable; gameIcon is an int, like a resource reference.
     */
    public GameBean(int gameType, String gameName, int gameIcon) {
        this.gameType = gameType;
        this.gameName = gameName;
        this.gameIcon = gameIcon;
    }

    public int getGameType() {
        return gameType;
    }

    public String getGameName() {
        return gameName;
    }

    public int getGameIcon() {
        return gameIcon;
    }
}
