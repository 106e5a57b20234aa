package com.live.titi.ui.live.danmu;

/**
 * One barrage line for the room's danmaku view: who sent it (id, avatar), its kind and its text.
 */
public class Danmu {

    private long id;
    private int userId;
    private String type;
    private String avatarUrl;
    private String content;

    /**
     * Only content is ever read back; the other fields are just stored.
     */
    public Danmu(long id, int userId, String type, String avatarUrl, String content) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.avatarUrl = avatarUrl;
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
