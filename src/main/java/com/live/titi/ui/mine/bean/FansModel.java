/*
 * Holds a fans reply: a result code and the fans, each a FansBean with an id, a nickname and an
 * avatar image. Both classes are plain holders with empty constructors and getter/setter pairs, so
 * the list stays null until set and an unset result reads 0.
 */
package com.live.titi.ui.mine.bean;

import java.util.List;

/**
 * Fans list reply.
 */
public class FansModel {
    private int result;
    private List<FansBean> fans;

    public FansModel() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<FansBean> getFans() {
        return fans;
    }

    public void setFans(List<FansBean> fans) {
        this.fans = fans;
    }

    /**
     * One fan's id, name and avatar.
     */
    public static class FansBean {
        private String id;
        private String nickname;
        private String image;

        public FansBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
