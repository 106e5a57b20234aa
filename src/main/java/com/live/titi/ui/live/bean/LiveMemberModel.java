/*
 * Holds the room member reply: a result code and the viewers present. Each viewer keeps a guardian
 * flag beside a nested BriefBean with id, avatar and level. Every field has a setter and a public
 * no-argument constructor, so objects start empty and are filled afterwards.
 */
package com.live.titi.ui.live.bean;

import java.util.List;

/**
 * Room member reply: result code and the viewers in the room.
 */
public class LiveMemberModel {
    private int result;
    /**
     * Null until set; treat a null list separately from an empty room.
     */
    private List<MembersBean> members;

    public LiveMemberModel() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<MembersBean> getMembers() {
        return members;
    }

    public void setMembers(List<MembersBean> members) {
        this.members = members;
    }

    /**
     * One viewer and whether they guard the anchor.
     */
    public static class MembersBean {
        /**
         * Id, avatar and level live in this nested object, so a null brief leaves the entry
         * without them.
         */
        private BriefBean brief;
        /**
         * False by default, so a viewer reads as a non-guardian unless the reply sets it.
         */
        private boolean guardian;

        public MembersBean() {
        }

        public BriefBean getBrief() {
            return brief;
        }

        public void setBrief(BriefBean brief) {
            this.brief = brief;
        }

        public boolean isGuardian() {
            return guardian;
        }

        public void setGuardian(boolean guardian) {
            this.guardian = guardian;
        }

        /**
         * A viewer's id, avatar and level.
         */
        public static class BriefBean {
            private String id;
            private String image;
            /**
             * An int that reads 0 when the reply does not give a level.
             */
            private int level;

            public BriefBean() {
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }
        }
    }
}
