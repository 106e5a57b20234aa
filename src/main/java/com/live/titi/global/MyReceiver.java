/*
 * Receives JPush SDK broadcasts and acts on each one according to its action. Every intent is
 * first logged, with its extras rendered by printBundle. A custom message is parsed as JSON and
 * turned into a PrivateMsgBean for a private chat (opcode 18) or a new follower (opcode 13). The
 * bean is stored through the application's DAO session when one exists and is then sent out
 * through AndroidEventManager. Tapping a notification opens MainActivity with the push extras,
 * while the other actions are only logged; any exception thrown in onReceive is caught and
 * dropped.
 */
package com.live.titi.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.live.titi.Application;
import com.live.titi.TvEventCode;
import com.live.titi.bean.msg.MsgChat;
import com.live.titi.bean.msg.MsgFollowed;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.ui.main.activity.MainActivity;
import com.live.titi.ui.main.bean.PrivateMsgBean;
import com.live.titi.utils.JsonUtil;
import com.live.titi.utils.TimeUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                // The registration id is only logged here and nothing keeps it.
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                // Custom messages carry the app payload that processCustomMessage parses.
                processCustomMessage(context, bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                // Activity. CLEAR_TOP reuses an existing MainActivity and closes the activities
                // above it. The push extras are passed along in the intent.
                Intent i = new Intent(context, MainActivity.class);
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // This reads false when the extra is missing.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id and the connection state are stored as int and boolean, so they
            // need the typed getters. Every other key is read as a string.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // Empty extra JSON is skipped and adds no line.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        // Each JSON field becomes its own line under the extra key; for example,
                        // {"a":1} prints "value: [a - 1]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed extra JSON is logged, and the rest of the bundle still prints.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Parses the pushed message text as a JSON object that has an integer "opcode" and a "body"
     * string. Empty messages, empty objects, other opcodes, and bodies with no sender or source
     * are ignored. A JSON error is swallowed.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        if(!TextUtils.isEmpty(message)) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                if(jsonObject.length() > 0) {
                    // getInt throws JSONException if opcode is not numeric, and that ends
                    // processing through the catch below.
                    if(jsonObject.has("opcode") && jsonObject.getInt("opcode") == 18) {
                        //私信
                        MsgChat.BodyBean msgChat = JsonUtil.parseObject(jsonObject.getString("body"),MsgChat.BodyBean.class);
                        if(msgChat != null && msgChat.getSender() != null) {
                            // Builds the chat record from the sender and the content, stamped with
                            // the current time. The trailing values false, 1 and 3 are fixed for
                            // chats.
                            PrivateMsgBean privateMsgBean = new PrivateMsgBean(msgChat.getSender().getId(),
                                    msgChat.getSender().getNickname(), msgChat.getContent(),
                                    msgChat.getSender().getImage(), TimeUtils.getInstance().getNowStamp(),false,1, 3);
                            // Storing is skipped when the DAO session or its DAO is missing, but
                            // the event below still fires with the same bean.
                            if (Application.getApplication().getDaoSession() != null && Application.getApplication().getDaoSession().getPrivateMsgBeanDao() != null) {
                                // insertOrReplace overwrites a row with the same key instead of
                                // failing on a duplicate.
                                Application.getApplication().getDaoSession().getPrivateMsgBeanDao().insertOrReplace(privateMsgBean);
                            }
                            AndroidEventManager.getInstance().runEvent(TvEventCode.Http_receivedPrivateMsg,privateMsgBean);
                        }
                    } else if(jsonObject.has("opcode") && jsonObject.getInt("opcode") == 13) {
                        //被关注消息
                        MsgFollowed.BodyBean bodyBean = JsonUtil.parseObject(jsonObject.getString("body"),
                                MsgFollowed.BodyBean.class);
                        if(bodyBean != null && bodyBean.getSource() != null) {
                            // Follow notices reuse the chat record with a fixed greeting as the
                            // content. They pass the body's relation in the last slot, where chats
                            // pass 3.
                            PrivateMsgBean privateMsgBean = new PrivateMsgBean(bodyBean.getSource().getId(), bodyBean.getSource().getNickname(),
                                    "我关注了你，打个招呼吧！",
                                    bodyBean.getSource().getImage(), TimeUtils.getInstance().getNowStamp(),false,1, bodyBean.getRelation());
                            if (Application.getApplication().getDaoSession() != null && Application.getApplication().getDaoSession().getPrivateMsgBeanDao() != null) {
                                Application.getApplication().getDaoSession().getPrivateMsgBeanDao().insertOrReplace(privateMsgBean);
                            }
                            // This uses the same event code as private chats, so listeners get
                            // both kinds of message through one event.
                            AndroidEventManager.getInstance().runEvent(TvEventCode.Http_receivedPrivateMsg,privateMsgBean);
                        }
                    }
                }
            } catch (JSONException e) {

            }
        }
    }
}
