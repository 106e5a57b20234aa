/*
 * Models a room-creation reply as a tree of Parcelables. The outer object holds opcode, major_ver,
 * minor_ver and a BodyBean; BodyBean holds result, money, relation, a GuardBean and a
 * RoomInfoBean; RoomInfoBean holds an OwnerBean. On each level, writeToParcel writes its own ints
 * and strings and passes child objects to writeParcelable, which stores the child's class name and
 * then calls the child's writeToParcel. The Parcel constructors and CREATOR objects rebuild the
 * same tree from the top down. Every level reads values in the same order it writes them, whatever
 * order the fields are declared in.
 */
package com.live.titi.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateRoomResp implements Parcelable {

    private int opcode;
    private int major_ver;
    private int minor_ver;
    private BodyBean body;

    /**
     * Reads opcode, major_ver, minor_ver and then body, matching writeToParcel; a body written as
     * null comes back as null.
     */
    protected CreateRoomResp(Parcel in) {
        opcode = in.readInt();
        major_ver = in.readInt();
        minor_ver = in.readInt();
        body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    public CreateRoomResp() {
    }

    public int getOpcode() {
        return opcode;
    }

    public void setOpcode(int opcode) {
        this.opcode = opcode;
    }

    public int getMajor_ver() {
        return major_ver;
    }

    public void setMajor_ver(int major_ver) {
        this.major_ver = major_ver;
    }

    public int getMinor_ver() {
        return minor_ver;
    }

    public void setMinor_ver(int minor_ver) {
        this.minor_ver = minor_ver;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Carries the reply body. Its Parcel order is result, room_info, relation, guard, money, not
     * the declared order, and both the constructor below and writeToParcel must keep to it.
     */
    public static class BodyBean implements Parcelable {

        private int result;
        private String money;
        private int relation;
        private GuardBean guard;
        private RoomInfoBean room_info;

        /**
         * Each readParcelable passes the nested type's class loader so its CREATOR can be located.
         * If room_info were moved after relation here but not in writeToParcel, relation would be
         * read from the bytes of the room_info entry and every later field would shift.
         */
        protected BodyBean(Parcel in) {
            result = in.readInt();
            room_info = in.readParcelable(RoomInfoBean.class.getClassLoader());
            relation = in.readInt();
            guard = in.readParcelable(GuardBean.class.getClassLoader());
            money = in.readString();
        }

        public BodyBean() {
        }

        /**
         * Android finds this public static final CREATOR by name when readParcelable rebuilds a
         * BodyBean.
         */
        public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
            @Override
            public BodyBean createFromParcel(Parcel in) {
                return new BodyBean(in);
            }

            @Override
            public BodyBean[] newArray(int size) {
                return new BodyBean[size];
            }
        };

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public RoomInfoBean getRoom_info() {
            return room_info;
        }

        public void setRoom_info(RoomInfoBean room_info) {
            this.room_info = room_info;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public GuardBean getGuard() {
            return guard;
        }

        public void setGuard(GuardBean guard) {
            this.guard = guard;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * flags are forwarded to both nested writes, so room_info and guard are written with the
         * same flags as the body.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(result);
            dest.writeParcelable(room_info, flags);
            dest.writeInt(relation);
            dest.writeParcelable(guard, flags);
            dest.writeString(money);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Room details nested in the body. Its Parcel order of owner, extension, image, count
         * matches its declared order, and owner is itself a nested Parcelable.
         */
        public static class RoomInfoBean implements Parcelable {

            public RoomInfoBean() {
            }

            private OwnerBean owner;
            private String extension;
            private String image;
            private int count;



            /**
             * Defined above the Parcel constructor it calls, which Java allows because that
             * constructor only runs when createFromParcel is invoked.
             */
            public static final Creator<RoomInfoBean> CREATOR = new Creator<RoomInfoBean>() {
                @Override
                public RoomInfoBean createFromParcel(Parcel in) {
                    return new RoomInfoBean(in);
                }

                @Override
                public RoomInfoBean[] newArray(int size) {
                    return new RoomInfoBean[size];
                }
            };

            public OwnerBean getOwner() {
                return owner;
            }

            public void setOwner(OwnerBean owner) {
                this.owner = owner;
            }

            public String getExtension() {
                return extension;
            }

            public void setExtension(String extension) {
                this.extension = extension;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // owner is written first, so the Parcel constructor must read it first with
                // readParcelable; a null owner is written as a null marker and read back as null.
                dest.writeParcelable(owner, flags);
                dest.writeString(extension);
                dest.writeString(image);
                dest.writeInt(count);
            }

            @Override
            public int describeContents() {
                return 0;
            }
            /**
             * OwnerBean's class loader lets readParcelable resolve the owner's CREATOR before the
             * two strings and the int that follow.
             */
            protected RoomInfoBean(Parcel in) {
                owner = in.readParcelable(OwnerBean.class.getClassLoader());
                extension = in.readString();
                image = in.readString();
                count = in.readInt();
            }

            /**
             * Owner profile nested in RoomInfoBean, flattened as three strings (id, nickname,
             * image) followed by three ints (gender, charm, level).
             */
            public static class OwnerBean implements Parcelable {
                public OwnerBean() {
                }

                private String id;
                private String nickname;
                private String image;
                private int gender;
                private int charm;
                private int level;

                public static final Creator<OwnerBean> CREATOR = new Creator<OwnerBean>() {
                    @Override
                    public OwnerBean createFromParcel(Parcel in) {
                        return new OwnerBean(in);
                    }

                    @Override
                    public OwnerBean[] newArray(int size) {
                        return new OwnerBean[size];
                    }
                };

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

                public int getGender() {
                    return gender;
                }

                public void setGender(int gender) {
                    this.gender = gender;
                }

                public int getCharm() {
                    return charm;
                }

                public void setCharm(int charm) {
                    this.charm = charm;
                }

                public int getLevel() {
                    return level;
                }

                public void setLevel(int level) {
                    this.level = level;
                }


                /**
                 * Strings come before ints here and in the Parcel constructor below; any new field
                 * must be added at the same position on both sides.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(id);
                    dest.writeString(nickname);
                    dest.writeString(image);
                    dest.writeInt(gender);
                    dest.writeInt(charm);
                    dest.writeInt(level);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * A null string written by writeString is read back as null, so getId, getNickname
                 * and getImage may return null after unparceling.
                 */
                protected OwnerBean(Parcel in) {
                    id = in.readString();
                    nickname = in.readString();
                    image = in.readString();
                    gender = in.readInt();
                    charm = in.readInt();
                    level = in.readInt();
                }
            }
        }

        /**
         * Holds two ints, start and finish, written and read in that order. Nothing here checks or
         * relates their values; each is copied as is.
         */
        public static class GuardBean implements Parcelable {
            public GuardBean() {
            }

            private int start;
            private int finish;

            public int getStart() {
                return start;
            }

            public void setStart(int start) {
                this.start = start;
            }

            public int getFinish() {
                return finish;
            }

            public void setFinish(int finish) {
                this.finish = finish;
            }


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(start);
                dest.writeInt(finish);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<GuardBean> CREATOR = new Creator<GuardBean>() {
                @Override
                public GuardBean createFromParcel(Parcel in) {
                    return new GuardBean(in);
                }

                @Override
                public GuardBean[] newArray(int size) {
                    return new GuardBean[size];
                }
            };

            /**
             * Reads start before finish; because both are ints, swapping these two reads would
             * silently exchange the values instead of failing.
             */
            protected GuardBean(Parcel in) {
                start = in.readInt();
                finish = in.readInt();
            }
        }
    }

    /**
     * Writes the three header ints before the body so the Parcel constructor can read them first.
     * The body's class name comes before its fields because of writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(opcode);
        dest.writeInt(major_ver);
        dest.writeInt(minor_ver);
        dest.writeParcelable(body, flags);
    }

    /**
     * Returns 0 because no field at any level holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public, static, final and named CREATOR, as Android requires, so a caller can rebuild the
     * reply with readParcelable or getParcelableExtra.
     */
    public static final Creator<CreateRoomResp> CREATOR = new Creator<CreateRoomResp>() {
        @Override
        public CreateRoomResp createFromParcel(Parcel in) {
            return new CreateRoomResp(in);
        }

        @Override
        public CreateRoomResp[] newArray(int size) {
            return new CreateRoomResp[size];
        }
    };
}
