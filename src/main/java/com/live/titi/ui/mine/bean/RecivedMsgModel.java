/*
 * Models the private-message history reply: a result code and a list of MessagesBean entries. Each
 * entry can be filled through setters or built in one step with the three-argument constructor.
 * The list is null until setMessages is called.
 */
package com.live.titi.ui.mine.bean;

import java.util.List;

/**
 * Private message history reply.
 */
public class RecivedMsgModel {
    private int result;
    private List<MessagesBean> messages;

    public RecivedMsgModel() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessagesBean> messages) {
        this.messages = messages;
    }

    /**
     * One message: sender id, time and text.
     */
    public static class MessagesBean {
        private String sender;
        /**
         * An int, not a long as in ReceivedGiftModel, so its range is limited to what a 32-bit
         * value holds.
         */
        private int date;
        private String content;

        public MessagesBean() {
        }

        /**
         * The argument order is sender, date, content. Sender and content are both Strings, so
         * swapping them still compiles.
         */
        public MessagesBean(String sender, int date, String content) {
            this.sender = sender;
            this.date = date;
            this.content = content;
        }

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public int getDate() {
            return date;
        }

        public void setDate(int date) {
            this.date = date;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
