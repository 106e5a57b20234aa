/*
 * Holds a nearby-rooms reply as a list of RoomsBean. Each room has a cover image, a stream flag,
 * an extension string, a distance and an OwnerBean with the owner's id and nickname. The classes
 * have only fields with getters and setters; nothing here splits the extension or formats the
 * distance.
 */
package com.live.titi.ui.main.bean;

import java.util.List;

/**
 * Nearby rooms reply.
 */
public class NearStreamModel {
    /**
     * Null until set; getRooms returns this list itself, not a copy.
     */
    private List<RoomsBean> rooms;

    public NearStreamModel() {
    }

    public List<RoomsBean> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomsBean> rooms) {
        this.rooms = rooms;
    }

    /**
     * One nearby room and its distance in km; extension is "gameType&gameRoomId" for a game room.
     */
    public static class RoomsBean {
        private String image;
        /**
         * A primitive boolean, so it reads false when never set.
         */
        private boolean stream;
        private String extension;
        /**
         * A primitive double, so it reads 0.0 when the reply leaves it out.
         */
        private double distance;
        private OwnerBean owner;

        public RoomsBean() {
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public boolean isStream() {
            return stream;
        }

        public void setStream(boolean stream) {
            this.stream = stream;
        }

        public String getExtension() {
            return extension;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public OwnerBean getOwner() {
            return owner;
        }

        public void setOwner(OwnerBean owner) {
            this.owner = owner;
        }

        /**
         * The room owner's id and name.
         */
        public static class OwnerBean {
            private String id;
            private String nickname;

            public OwnerBean() {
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
    }
}
