package com.live.titi.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One app connection to the stand-in server's sockets: the room socket (JSON with "opcode") or the
 * game socket (JSON with "opCode"); each message is answered, and broadcast to the room's members,
 * from the server's state.
 */
class SocketConnection extends WebSocketListener {

    private final StandInServer server;
    WebSocket socket;
    JSONObject user;
    /** The owner id of the room this connection is in, or null. */
    String room;
    /** The game room this connection is in, or 0. */
    int gameRoom;

    SocketConnection(StandInServer server) {
        this.server = server;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        socket = webSocket;
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        socket = webSocket;
        JSONObject json = JSON.parseObject(text);
        JSONObject body = json.containsKey("body") ? json.getJSONObject("body") : new JSONObject();
        synchronized (server) {
            if (json.containsKey("opcode")) {
                onRoomMessage(json.getIntValue("opcode"), body);
            } else {
                onGameMessage(json.getIntValue("opCode"), body);
            }
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(code, null);
        onFailure(webSocket, null, null);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        synchronized (server) {
            leaveRoom(false);
            leaveGameRoom();
            server.connections.remove(this);
        }
    }

    void send(int opcode, JSONObject body) {
        socket.send(new JSONObject().fluentPut("opcode", opcode).fluentPut("major_ver", 0).fluentPut("minor_ver", 1)
                .fluentPut("body", body).toJSONString());
    }

    void sendGame(int opCode, JSONObject body) {
        socket.send(new JSONObject().fluentPut("opCode", opCode).fluentPut("body", body).toJSONString());
    }

    private void onRoomMessage(int opcode, JSONObject body) {
        if (opcode == 10006) {
            user = server.userOf(body.getString("token"));
            server.connections.add(this);
            send(20006, new JSONObject().fluentPut("result", user == null ? 24 : 0));
            return;
        }
        if (user == null) {
            return;
        }
        StandInServer.Room inRoom = room == null ? null : server.rooms.get(room);
        switch (opcode) {
            case 10002:
                if (user.getIntValue("role") != 2) {
                    send(20002, new JSONObject().fluentPut("result", 5));
                    break;
                }
                leaveRoom(true);
                StandInServer.Room created = server.openRoom(user, body.getString("extension"),
                        body.getDoubleValue("longitude"), body.getDoubleValue("latitude"));
                enter(created);
                send(20002, server.roomReply(created, user));
                break;
            case 10003:
                StandInServer.Room joined = server.rooms.get(body.getString("owner"));
                if (joined == null) {
                    send(20003, new JSONObject().fluentPut("result", 4));
                    break;
                }
                if (joined != inRoom) {
                    leaveRoom(true);
                    enter(joined);
                    server.broadcast(joined, this, 6, new JSONObject().fluentPut("brief", StandInServer.brief(user))
                            .fluentPut("guardian", joined.guardUntil(user) > System.currentTimeMillis()));
                }
                send(20003, server.roomReply(joined, user));
                break;
            case 10004:
                String stream = inRoom == null ? null : UUID.randomUUID().toString();
                if (stream != null) {
                    server.streamTokens.put(stream, user.getString("id"));
                    inRoom.stream |= inRoom.owner == user;
                }
                send(20004, new JSONObject().fluentPut("result", inRoom == null ? 4 : 0).fluentPut("token", stream));
                break;
            case 10005:
                send(20005, new JSONObject().fluentPut("result", 0)
                        .fluentPut("block", inRoom != null && inRoom.muted.contains(body.getString("target"))));
                break;
            case 10007:
                send(20007, server.gift(user, inRoom, body.getString("gift"), body.getIntValue("count")));
                break;
            case 10008:
                send(20008, server.guard(user, inRoom, body.getString("guard")));
                break;
            case 10009:
                send(20009, server.barrage(user, inRoom, body.getString("content")));
                break;
            case 10010:
                send(20010, server.onlineReward(user));
                break;
            case 2:
                if (inRoom != null && inRoom.owner == user) {
                    server.closeRoom(inRoom);
                }
                break;
            case 4:
                leaveRoom(true);
                break;
            case 8:
                if (inRoom != null && !inRoom.muted.contains(user.getString("id"))) {
                    server.broadcast(inRoom, null, 8, new JSONObject().fluentPut("sender", StandInServer.brief(user))
                            .fluentPut("content", body.getString("content"))
                            .fluentPut("guardian", inRoom.guardUntil(user) > System.currentTimeMillis()));
                }
                break;
            case 9:
                if (inRoom != null && inRoom.owner == user) {
                    server.kick(inRoom, body.getString("target"));
                }
                break;
            case 11:
                if (inRoom != null && inRoom.owner == user) {
                    server.mute(inRoom, body.getString("target"), body.getBooleanValue("block"));
                }
                break;
            case 17:
                if (inRoom != null && inRoom.owner == user) {
                    inRoom.extension = body.getString("extension");
                }
                break;
        }
    }

    void enter(StandInServer.Room joined) {
        room = joined.owner.getString("id");
        joined.members.add(this);
    }

    /** Leaves the room it is in; the owner leaving it (not dropping out) closes it. */
    void leaveRoom(boolean close) {
        StandInServer.Room left = room == null ? null : server.rooms.get(room);
        room = null;
        if (left == null) {
            return;
        }
        left.members.remove(this);
        if (left.owner == user) {
            if (close) {
                server.closeRoom(left);
            }
        } else {
            server.broadcast(left, null, 7, new JSONObject().fluentPut("id", user.getString("id"))
                    .fluentPut("nickname", user.getString("nickname")));
        }
    }

    private void onGameMessage(int opCode, JSONObject body) {
        if (opCode == 1) {
            user = server.userOf(body.getString("token"));
            server.connections.add(this);
            sendGame(1000, new JSONObject().fluentPut("returnCode", user == null ? 1 : 0));
            return;
        }
        if (user == null) {
            return;
        }
        StandInServer.GameRoom inGame = server.gameRooms.get(gameRoom);
        switch (opCode) {
            case 2:
                if (!server.games().contains(body.getIntValue("gameType"))) {
                    sendGame(1001, new JSONObject().fluentPut("returnCode", 5));
                    break;
                }
                leaveGameRoom();
                StandInServer.GameRoom created = server.openGameRoom(user, body.getIntValue("gameType"));
                gameRoom = created.id;
                created.members.add(this);
                sendGame(1001, created.reply(0, user));
                break;
            case 3:
                if (inGame != null && inGame.owner == user) {
                    server.closeGameRoom(inGame);
                    sendGame(1002, new JSONObject().fluentPut("returnCode", 0).fluentPut("ownerID", user.getString("id")));
                }
                break;
            case 4:
                JSONObject reply = inGame != null && inGame.round != null ? inGame.round.move(user, body) : null;
                if (reply != null) {
                    sendGame(1003, reply);
                }
                break;
            case 5:
                StandInServer.GameRoom joined = server.gameRooms.get(body.getIntValue("roomID"));
                if (joined == null) {
                    sendGame(1005, new JSONObject().fluentPut("returnCode", 1).fluentPut("roomID", body.getIntValue("roomID")));
                    break;
                }
                if (joined != inGame) {
                    leaveGameRoom();
                    gameRoom = joined.id;
                    joined.members.add(this);
                }
                sendGame(1005, joined.reply(0, user));
                break;
            case 6:
                leaveGameRoom();
                sendGame(1006, new JSONObject().fluentPut("returnCode", 0));
                break;
            case 7:
                if (inGame != null) {
                    sendGame(1007, new JSONObject().fluentPut("returnCode", 0).fluentPut("gameType", inGame.gameType)
                            .fluentPut("record", inGame.records));
                }
                break;
            case 8:
                if (inGame != null && inGame.owner == user && !server.games().contains(body.getIntValue("newGameType"))) {
                    sendGame(1008, new JSONObject().fluentPut("returnCode", 2));
                } else if (inGame != null && inGame.owner == user && System.currentTimeMillis() - inGame.switchedAt < StandInServer.SWITCH_GAP) {
                    sendGame(1008, new JSONObject().fluentPut("returnCode", 1));
                } else if (inGame != null && inGame.owner == user) {
                    inGame.switchedAt = System.currentTimeMillis();
                    inGame.gameType = body.getIntValue("newGameType");
                    inGame.records.clear();
                    inGame.round = Round.open(server, inGame);
                    sendGame(1008, new JSONObject().fluentPut("returnCode", 0));
                    for (SocketConnection member : inGame.members) {
                        member.sendGame(1009, new JSONObject().fluentPut("gameType", inGame.gameType)
                                .fluentPut("roomInfo", inGame.roomInfo(member.user)));
                    }
                }
                break;
            case 9:
                if (inGame != null) {
                    sendGame(1013, new JSONObject().fluentPut("gameType", inGame.gameType)
                            .fluentPut("boardType", body.getIntValue("boardType")).fluentPut("data", inGame.rank()));
                }
                break;
        }
    }

    void leaveGameRoom() {
        StandInServer.GameRoom left = server.gameRooms.get(gameRoom);
        gameRoom = 0;
        if (left != null) {
            left.members.remove(this);
        }
    }
}
