/*
 * Stores one message or notice row through greenDAO annotations. The row has a string id as its
 * key, a sender name, text, an avatar URL, a long timestamp, a read flag and two int codes, type
 * and relation.
 */
package com.live.titi.ui.main.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO entity for a private message or follow notice (see PrivateMsgBeanDao).
 */
@Entity
public class PrivateMsgBean {
    /**
     * The primary key, held as a String.
     */
    @Id
    private String id;
    private String sendername;
    private String content;
    private String avaterUrl;
    private long timeStamp;
    private boolean isRead;
    private int type;
    private int relation;

    public PrivateMsgBean() {
    }

    /**
     * Takes every field in declaration order; the no-arg constructor instead leaves the strings
     * null, the numbers 0 and isRead false.
     */
    public PrivateMsgBean(String id, String sendername, String content, String avaterUrl, long timeStamp,
            boolean isRead, int type, int relation) {
        this.id = id;
        this.sendername = sendername;
        this.content = content;
        this.avaterUrl = avaterUrl;
        this.timeStamp = timeStamp;
        this.isRead = isRead;
        this.type = type;
        this.relation = relation;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSendername() {
        return sendername;
    }

    public void setSendername(String sendername) {
        this.sendername = sendername;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvaterUrl() {
        return avaterUrl;
    }

    public void setAvaterUrl(String avaterUrl) {
        this.avaterUrl = avaterUrl;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * The accessors for isRead put get and set in front of the full field name.
     */
    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }
}
