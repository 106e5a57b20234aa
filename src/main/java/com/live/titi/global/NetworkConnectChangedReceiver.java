/*
 * Turns connectivity broadcasts into Msg_NetWorkChanged events. It keeps the last seen network
 * type and whether a connection existed. It fires true when an available network's type differs
 * from the last recorded one, and fires false once when connectivity is lost. The state lives in
 * this instance, so repeat broadcasts are filtered only within the same receiver object.
 */
package com.live.titi.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.live.titi.TvEventCode;
import com.live.titi.core.event.AndroidEventManager;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    /**
     * -1 means no type seen yet, so the first available network records its type without firing.
     */
    int connetType = -1;
    /**
     * Starts true so the first loss fires false; it stays false until a network is available, so
     * repeated no-network broadcasts fire only once.
     */
    boolean isconnect = true;
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {
            int type = activeNetInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                Log.e("NETSTATUE", "当前网络状态为-wifi");
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                Log.e("NETSTATUE", "当前网络状态为-mobile");
            }

            isconnect = true;
            // A first sighting or the same type only records; any change fires true.
            if(connetType==-1 || connetType==type){
                connetType = type;
            }else {
                connetType = type;
                AndroidEventManager.getInstance().runEvent(TvEventCode.Msg_NetWorkChanged, true);
            }

        } else {
            Log.e("NETSTATUE", "无网络连接");
            if(!isconnect){
                return;
            }
            // Setting 3 makes the next connection look like a type change, so reconnecting fires
            // true unless the new type is also 3.
            connetType = 3;
            isconnect = false;
            AndroidEventManager.getInstance().runEvent(TvEventCode.Msg_NetWorkChanged, false);
        }
    }

    /**
     * Returns a label for mobile or wifi and an empty string for any other type.
     */
    private String getConnectionType(int type) {
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "移动网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI网络";
        }
        return connType;
    }
}
