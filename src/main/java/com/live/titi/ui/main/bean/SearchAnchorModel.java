/*
 * Holds the users a search returned. Each UsersBean wraps the user's brief profile (BriefBean)
 * together with the relation code between that user and the viewer. All three classes are plain
 * holders with empty constructors and getter/setter pairs, so lists and nested objects stay null
 * until set.
 */
package com.live.titi.ui.main.bean;

import java.util.List;

/**
 * User search reply.
 */
public class SearchAnchorModel {
    private List<UsersBean> users;

    public SearchAnchorModel() {
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    /**
     * One user found and the follow relation (1 or 3 = followed).
     */
    public static class UsersBean {
        private BriefBean brief;
        /**
         * Relation code as received; since both 1 and 3 mean followed, a follow check must test
         * both values, not just one. An unset bean reads 0.
         */
        private int relation;

        public UsersBean() {
        }

        public BriefBean getBrief() {
            return brief;
        }

        public void setBrief(BriefBean brief) {
            this.brief = brief;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        /**
         * The user's id, name and avatar.
         */
        public static class BriefBean {
            private String id;
            private String nickname;
            private String image;

            public BriefBean() {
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
}
