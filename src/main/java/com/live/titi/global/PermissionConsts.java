/*
 * Gives each permission request a distinct code from 1 to 9, so results can be matched to the
 * request that asked.
 */
package com.live.titi.global;

public interface PermissionConsts {
    int  READ_PHONE_STATE = 1;
    int  RECORD_PERMISSION = 2;
    int  WRITE_SETTINGS = 3;
    int  CAMERA = 4;
    int  SD_WRITE_AND_READ = 5;
    int  READ_CONTACTS = 6;
    int  READ_EXTERNAL_STORAGE = 7;
    int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION=8;
    int LOCATION = 9;


}
