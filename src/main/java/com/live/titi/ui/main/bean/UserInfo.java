/*
 * A greenDAO entity; the @Entity annotation drives the generated DAO. The String id is the primary
 * key, so two UserInfo objects with the same id map to the same row.
 */
package com.live.titi.ui.main.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO entity for a user: id and nickname.
 */
@Entity
public class UserInfo {
    @Id
    private String id;
    private String nickname;

    public UserInfo() {
    }

    public UserInfo(String id, String nickname) {
        this.id = id;
        this.nickname = nickname;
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
}
