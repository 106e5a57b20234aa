/*
 * Holds the integer opcodes of the client's protocols: chat-server requests and replies, game-room
 * requests and replies, game sub-commands, room actions, broadcast message types and game type
 * ids. Values repeat across groups, so a number has meaning only within its group. For example, 2
 * is REQ_GAME_CREATEROOM, CMD_syncInfo, REQ_CLOSE_ROOM and GAMETYPE_ZYSZ at once.
 */
package com.live.titi.global;

public class OpcodeUtils {
    //请求
    public static final int REQ_LOGIN_CODE   = 10001;//登录
    public static final int REQ_CREATE_ROOM_CODE = 10002;//创建房间
    public static final int REQ_JOIN_ROOM_CODE   = 10003;//加入房间
    public static final int REQ_TOKEN_CODE       = 10004;//心跳包
    public static final int REQ_TOKENAUTH_CODE       = 10006;//验证心跳包
    public static final int REQ_GIFT_CODE       = 10007;//送礼包


    //回复
    public static final int RESP_LOGIN_CODE      = 20001;//登录
    /**
     * Each reply that has a request is that request plus 10000, e.g. 10002 gives 20002; 20005 and
     * 20008 to 20010 have no request code here.
     */
    public static final int RESP_CREATE_ROOM_CODE    = 20002;//创建房间
    public static final int RESP_JOIN_ROOM_CODE  = 20003;//加入房间
    public static final int RESP_TOKEN_CODE      = 20004;//心跳包
    public static final int RESP_QUERYBLOCK_CODE = 20005;//判断是否被踢出房间
    public static final int RESP_TOKENAUTH_CODE  = 20006;//验证心跳包
    public static final int RESP_GIFT_CODE       = 20007;//送礼物返回
    public static final int RESP_GUARD_CODE       = 20008;//守护榜
    public static final int RESP_BARRAGE_CODE       = 20009;//弹幕
    public static final int RESP_ONLINEREWARD       = 20010;//在线奖励


/**
 * 房间相关
 * */
    public static final  int REQ_GAME_CREATEROOM  = 2 ;      //创建房间请求
    /**
     * Game requests are small numbers and replies start at 1000, but not at a fixed offset: auth 1
     * pairs with 1000 and cmd 4 with 1003, while enter 5 pairs with 1005.
     */
    public static final  int REQ_GAME_AUTH        = 1 ;      //授权
    public static final  int RESP_GAME_CREATEROOM = 1001 ;   // 创建房间返回
    public static final  int RESP_GAME_AUTH       = 1000 ;   // 授权返回
    //离开房间
    public static final  int REQ_GAME_CLOSEROOM    = 3 ;  //关闭房间请求
    public static final  int RESP_GAME_CLOSEROOM   = 1002 ;    //关闭房间返回


    /**
     * 游戏同步数据*/
    public static final int RESP_GameSyncInfo  = 1004 ;        //数据包同步
    /**
     * Sync 1004 and ChangeGame 1008 are replies with no matching request constant.
     */
    public static final int RESP_EnterRoom        = 1005 ;        //房间旁观者回复
    public static final int RESP_LeaveRoom        = 1006 ;        //离开房间
    public static final int RESP_Record        = 1007 ;        //投注记录


    public static final  int REQ_EnterRoom        = 5;//进入房间
    public static final  int REQ_LeaveRoom        = 6;//离开房间
    public static final  int REQ_Record        = 7;//投注记录

    /**
     * 同步数据*/
    public static final int CMD_switch         = 3 ;     //切换
    /**
     * CMD_getAllInfo and CMD_selfResult both equal 5, so a switch on these constants can list only
     * one of them as a case label.
     */
    public static final int CMD_getAllInfo     = 5 ;     // 获取详细信息
    public static final int CMD_select         = 1 ;     //操作：1投注 2退出状态 3切换状态
    public static final int CMD_syncInfo       = 2 ;     //同步信息
    public static final int CMD_synReadyData   = 6 ;     //预加载信息
    public static final int CMD_result         = 4 ;     //结算信息
    public static final  int CMD_selfResult       = 5 ;        //自己的结果信息


    public static final int REQ_GAME_CMD       = 4 ;     //请求游戏CMD
    public static final int RESP_GAME_CMD      = 1003 ;  //游戏CMD返回
    public static final int RESP_ChangeGame  = 1008;        //切换游戏



    /**
     * 房间信息
     * */
    public static final int REQ_CLOSE_ROOM     = 2 ;     // 关闭房间
    /**
     * REQ_LEAVE_ROOM equals REQ_GAME_CMD (4), and REQ_CLOSE_ROOM equals REQ_GAME_CREATEROOM (2),
     * so the sending channel decides which one is meant.
     */
    public static final int REQ_LEAVE_ROOM     = 4 ;     // 离开房间
    public static final int REQ_KICK_USER      = 9 ;     // 踢出用户
    /**
     * 消息相关*/
    public static final int MSG_LOGIN_ANOTHER_CLIENT     = 1 ;     // 登录，告诉同个账户的用户断开连接（同时登录两个设备，或同时登录两台）
    public static final int MSG_ADMIN_CLOSE_ROOM         = 3;    //  管理端关闭直播间 客户端不做任何处理 (暂无)
    public static final int MSG_ROOM_CLOSED              = 5;    //  房间关闭（房主退出，房主手动点击关闭后，当前直播间的所有用户都会收到这条消息）
    public static final int MSG_USER_JOINED              = 6;    //  用户加入直播间（欢迎xxx进入直播间）
    public static final int MSG_USER_LEAVE               = 7;    //  用户离开直播间
    public static final int MSG_CHAT_CODE                = 8;    //  聊天消息
    public static final int MSG_USER_BLOCKED             = 12;   //用户被禁言，当前在这个直播间没发言权限 1屏蔽 0放开
    public static final int MSG_USER_KICKED              = 10;   //用户被踢出直播间
    public static final int MSG_USER_FOLLOW_BRORDCAST    = 14;   //关注广播
    public static final int MSG_GIFT                     = 15;  //送礼物广播
    public static final int MSG_GUARD                    = 16;   //守护广播
    public static final int MSG_BARRAGE                  = 19;   //弹幕广播
    /**
     * Game broadcasts take 1009 to 1014, just above the RESP_ game replies 1000 to 1008, so the
     * two ranges do not collide.
     */
    public static final int MSG_BIGWIN                   = 1010;   //大奖广播
    public static final int MSG_ROOMBIGWIN                   = 1011;   //房间大奖广播
    public static final int MSG_ROOMDYJ                   = 1012;   //三人押金花本轮游戏结束通知
    public static final int RESP_ANCHOR_GAME_RANK                   = 1013;   //查询排列/查询排行榜
    public static final int MSG_DIGMINE_BIGWIN                   = 1014;   //挖矿大奖广播

    public static final int MSG_GameChanged                 = 1009;//解散房间通知（龙虎斗玩家不在场，房间解散）



/**
 * 游戏类型定义
 * */
    public static final int GAMETYPE_HDCZ = 1;
    public static final int GAMETYPE_ZYSZ = 2;
    public static final int GAMETYPE_ZWW = 3;
    public static final int GAMETYPE_LB = 4;
    public static final int GAMETYPE_DZJC = 5;
    /**
     * Game type ids are not contiguous: 6 and 8 to 10 are undefined, so a loop over 1 to 12 would
     * hit ids with no constant.
     */
    public static final int GAMETYPE_DZP = 7;
    public static final int GAMETYPE_CRYSTALMINER = 11;      //平台大奖-挖矿

    public static final int GAMETYPE_GOLDMINER = 12;      //挖金矿








}
