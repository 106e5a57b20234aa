/*
 * Carries a profile update: a nickname, a comment, gender as an int and birthday as a long. It is
 * a plain mutable holder. Fields that are never set keep Java's defaults, so an unset gender or
 * birthday is 0 rather than absent.
 */
package com.live.titi.ui.mine.bean;

/**
 * Profile update body: nickname, comment, gender and birthday.
 */
public class UpdateDetailBean {
    private String nickname;
    private String comment;
    private int gender;
    private long birthday;

    public UpdateDetailBean() {
    }

    /**
     * The argument order is nickname, comment, gender, birthday.
     */
    public UpdateDetailBean(String nickname, String comment, int gender, long birthday) {
        this.nickname = nickname;
        this.comment = comment;
        this.gender = gender;
        this.birthday = birthday;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }
}
