/*
 * Builds the request to create a room: the create-room opcode from OpcodeUtils, version 0.1, and a
 * body with an extension string and optional coordinates. Coordinates are stored as float and read
 * back as double, so the getters return widened values.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;

/**
 * opcode"10002,"
 * major_ver":0,
 *  minor_ver":1
 */
public class CreateRoomReq {



    /**
     * body : {"extension":"test from app"}
     * opcode : 10002
     * major_ver : 0
     * minor_ver : 1
     */

    private final int opcode=OpcodeUtils.REQ_CREATE_ROOM_CODE;//指令，必填
    private final int major_ver=0;//主版本号，必填
    private final int minor_ver=1;//次版本号，必填
    /**
     * extension : test from app
     */

    private BodyBean body;

    /**
     * Only the body varies; opcode and version fields are the same for every instance.
     */
    public CreateRoomReq(BodyBean body) {
        this.body = body;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public int getMajor_ver() {
        return major_ver;
    }

    public int getMinor_ver() {
        return minor_ver;
    }

    public int getOpcode() {
        return opcode;
    }


    /**
     * Has two constructors: one sets only the extension, and the other also sets longitude and
     * latitude.
     */
    public static  class BodyBean {
        private String extension;
        /**
         * Stored as float. getLongitude widens it to double, so a value set as 0.1f reads back as
         * 0.10000000149011612, not 0.1.
         */
        private float longitude;
        private float latitude;

        /**
         * Leaves longitude and latitude at 0.0, which cannot be told apart from a real position at
         * 0,0.
         */
        public BodyBean(String extension) {
            this.extension = extension;
        }

        /**
         * Parameter order is extension, longitude, latitude; swapping the two floats compiles
         * without complaint.
         */
        public BodyBean(String extension, float longitude, float latitude) {
            this.extension = extension;
            this.longitude = longitude;
            this.latitude = latitude;
        }

        public String getExtension() {
            return extension;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        /**
         * Returns double although the field and the setter use float, so the extra digits come
         * from float precision.
         */
        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(float longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(float latitude) {
            this.latitude = latitude;
        }
    }
}
