/*
 * Holds a barrage push as plain data: the wrapper keeps only the body, and the body reuses
 * MsgUserJoin's profile type for the sender, so a barrage sender carries the same id, nickname,
 * image and level as a user who joined.
 */
package com.live.titi.bean.msg;

/**
 * Room push 19: a barrage (danmaku) line sent in the room.
 */
public class BarrageMsg {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The sender and the text.
     */
    public static class BodyBean {

        private MsgUserJoin.BodyBean.BriefBean sender;
        private String content;

        public MsgUserJoin.BodyBean.BriefBean getSender() {
            return sender;
        }

        public void setSender(MsgUserJoin.BodyBean.BriefBean sender) {
            this.sender = sender;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
