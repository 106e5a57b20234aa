/*
 * Holds a list of rooms, one RoomsBean each, with the owner of each room nested as an OwnerBean.
 * The classes are plain holders with empty constructors and getter/setter pairs. Nothing is
 * computed here, so rooms and owner stay null until set.
 */
package com.live.titi.ui.main.bean;

import java.util.List;

/**
 * Room list reply for the hot, recommended and followed lists.
 */
public class StreamModel {
    private List<RoomsBean> rooms;

    public StreamModel() {
    }

    public List<RoomsBean> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomsBean> rooms) {
        this.rooms = rooms;
    }

    /**
     * One room; count is shown as text, extension is "gameType&gameRoomId" for a game room.
     */
    public static class RoomsBean {
        private String image;
        /**
         * Kept as a String, so it is shown as it arrives; a caller that needs a number must parse
         * it itself.
         */
        private String count;
        /**
         * Read through isStream(); an unset bean reads false.
         */
        private boolean stream;
        /**
         * For a game room, split at '&' to get the game type before it and the game room id after
         * it; for example, "3&1024" gives type "3" and room id "1024".
         */
        private String extension;
        private OwnerBean owner;

        public RoomsBean() {
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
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

        public OwnerBean getOwner() {
            return owner;
        }

        public void setOwner(OwnerBean owner) {
            this.owner = owner;
        }

        /**
         * The room owner's id, name and city.
         */
        public static class OwnerBean {
            private String id;
            private String nickname;
            private String city;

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

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }
        }
    }
}
