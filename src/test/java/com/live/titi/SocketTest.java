/*
 * Runs the app's room and game socket calls end to end. Each test signs a user in, sends a JSON
 * request through app.sendMsg or app.sendGameMsg, and blocks in await on the matching TvEventCode.
 * It then checks the reply body and the server's own state, such as room members or stored game
 * rooms. Every code that a test awaits is among those registered in listen before each test.
 */
package com.live.titi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.live.titi.bean.msg.MsgChat;
import com.live.titi.bean.req.ChatReq;
import com.live.titi.bean.req.CreateGameRoomeReq;
import com.live.titi.bean.req.CreateRoomReq;
import com.live.titi.bean.req.JoinRoomReq;
import com.live.titi.bean.req.TokenReq;
import com.live.titi.bean.resp.CreateGameRoomResp;
import com.live.titi.bean.resp.CreateRoomResp;
import com.live.titi.bean.resp.JoinRoomResp;
import com.live.titi.bean.resp.TokenResp;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Before;
import org.junit.Test;

/**
 * The room and game sockets, through Application against the stand-in server.
 */
public class SocketTest extends WithStandIn {

    @Before
    public void listen() {
        listen(TvEventCode.Resp_JionRoom, TvEventCode.Resp_Token, TvEventCode.Resp_CreateRoom,
                TvEventCode.Resp_CreateGame, TvEventCode.Msg_Chat, TvEventCode.Msg_WSError);
    }

    @Test
    public void joinRoomThenStreamToken() throws Exception {
        // User 10002 joins the room owned by 10001, so the owner id in the reply is 10001 and not
        // the signed-in user.
        signIn("10002");
        app.sendMsg(JSON.toJSONString(new JoinRoomReq(new JoinRoomReq.BodyBean("10001"))));
        JoinRoomResp joined = await(TvEventCode.Resp_JionRoom);
        // A result of 0 is what each test here treats as success.
        assertEquals(0, joined.getBody().getResult());
        assertEquals("10001", joined.getBody().getRoom_info().getOwner().getId());
        // The token request is sent only after the join reply has arrived, on the same signed-in
        // session.
        app.sendMsg(JSON.toJSONString(new TokenReq()));
        TokenResp token = await(TvEventCode.Resp_Token);
        assertEquals(0, token.getBody().getResult());
        // Only checks that the token is non-empty; its content is never compared.
        assertTrue(token.getBody().getToken().length() > 0);
    }

    @Test
    public void createRoomAndGameRoomAsAnchor() throws Exception {
        // Signing in as 10001 makes that id the key the members check reads below.
        signIn("10001");
        app.sendMsg(JSON.toJSONString(new CreateRoomReq(new CreateRoomReq.BodyBean(""))));
        CreateRoomResp room = await(TvEventCode.Resp_CreateRoom);
        assertEquals(0, room.getBody().getResult());
        // Right after creation, the creator is expected to be the room's only member.
        assertEquals(Arrays.asList("10001"), server.members("10001"));
        // Game requests go through sendGameMsg; the argument 2 is compared with the stored game
        // room's gameType below.
        app.sendGameMsg(JSON.toJSONString(new CreateGameRoomeReq(new CreateGameRoomeReq.BodyBean(2))));
        CreateGameRoomResp game = await(TvEventCode.Resp_CreateGame);
        assertEquals(0, game.getBody().getReturnCode());
        // The game room is looked up by the id returned in the reply, which ties the response to
        // the server's record.
        assertEquals(2, server.gameRooms.get(game.getBody().getRoomID()).gameType);
    }

    @Test
    public void chatReachesTheOtherMembers() throws Exception {
        signIn("10002");
        // The two-argument sendMsg with owner id 10001 is answered by the same join reply that the
        // first test awaits.
        app.sendMsg("", "10001");
        await(TvEventCode.Resp_JionRoom);
        // A second raw client connects to the same server URI. Its empty listener ignores every
        // event, so only the app's side is observed.
        WebSocket other = new OkHttpClient().newWebSocket(new Request.Builder().url(server.uri()).build(), new WebSocketListener() {
        });
        // Authenticates the second client as 10003 with hand-written JSON carrying opcode 10006
        // and element 0 of issueToken's result as the token.
        other.send("{\"opcode\":10006,\"body\":{\"token\":\"" + server.issueToken("10003", 60000)[0] + "\"}}");
        other.send(JSON.toJSONString(new JoinRoomReq(new JoinRoomReq.BodyBean("10001"))));
        // The three sends go out back to back without waiting for replies, so they depend on the
        // server handling one socket's messages in order.
        other.send(JSON.toJSONString(new ChatReq(new ChatReq.BodyBean("你好"))));
        // The chat is awaited on the app's side, which shows that the message sent by 10003
        // reached the other member, 10002.
        MsgChat chat = await(TvEventCode.Msg_Chat);
        assertEquals("你好", chat.getBody().getContent());
        assertEquals("星星", chat.getBody().getSender().getNickname());
        // Close code 1000 is the normal closure, so the extra client does not outlive the test.
        other.close(1000, null);
    }

    @Test
    public void droppedSocketReconnectsAndRejoins() throws Exception {
        signIn("10002");
        app.sendMsg("", "10001");
        await(TvEventCode.Resp_JionRoom);
        // Cuts the app's connection for user 10002 from the server side.
        server.drop("10002");
        // The app reports the drop as a Msg_WSError event whose payload is the integer 0x11.
        assertEquals(Integer.valueOf(0x11), await(TvEventCode.Msg_WSError));
        // Waits until the server has removed 10002 from the room, so the rejoin below starts from
        // a state where the user is absent.
        waitUntil(() -> !server.members("10001").contains("10002"));
        // Sending after the drop exercises the app's reconnect; the join reply and the membership
        // check confirm it.
        app.sendMsg("", "10001");
        await(TvEventCode.Resp_JionRoom);
        assertTrue(server.members("10001").contains("10002"));
    }
}
