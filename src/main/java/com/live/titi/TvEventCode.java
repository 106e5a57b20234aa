/*
 * Gives each event an integer id by pre-incrementing CODE_INC, a static counter inherited from
 * EventCode, once per field. Comments group the fields under socket responses, socket messages and
 * HTTP calls, but later fields mix the Resp_, Msg_ and Http_ prefixes freely. Java runs these
 * static initializers in textual order when the class is first initialized. Each id is therefore
 * the counter's value after every earlier field here has taken its own. The ids only exist once
 * that initialization has run.
 */
package com.live.titi;

import com.live.titi.core.event.EventCode;

/**
 * Extending EventCode lets the inherited static CODE_INC be used unqualified; the class adds no
 * methods, only ids.
 */
public class TvEventCode extends EventCode {

    /**
     * socket recv
     **/
    public static final int Resp_Login = ++CODE_INC;
    /**
     * The initializer is ++CODE_INC, so if the counter holds n when this class initializes,
     * Resp_Login gets n + 1 and this field gets n + 2. Inserting a field above this one shifts
     * every id below it by one.
     */
    public static final int Resp_CreateRoom = ++CODE_INC;
    public static final int Resp_Token = ++CODE_INC;
    /**
     * If any other class also pre-increments CODE_INC, the ids here depend on which class
     * initializes first, though their order within this class stays fixed.
     */
    public static final int Resp_JionRoom = ++CODE_INC;
    public static final int Resp_Gift = ++CODE_INC;
    public static final int Resp_Guard = ++CODE_INC;
    public static final int Resp_QueryBlock = ++CODE_INC;
    public static final int Resp_Barrage = ++CODE_INC;
    public static final int Resp_GameAuth = ++CODE_INC;
    public static final int Resp_CreateGame = ++CODE_INC;
    public static final int Resp_CloseGame = ++CODE_INC;
    public static final int Resp_JoinGameRoom = ++CODE_INC;
    public static final int Resp_GameCMD_HDCZ = ++CODE_INC;
    //    请求压注
    public static final int Resp_GameCMD_ZWW = ++CODE_INC;
    //    投币记录
    public static final int Resp_Game1Record = ++CODE_INC;
    //领取在线奖励
    public static final int Resp_OnlineReward = ++CODE_INC;
    /**
     * 积撸
     **/
    public static final int Resp_GameCMD_LB = ++CODE_INC;
    public static final int Resp_ChangeGame = ++CODE_INC;

    //    德州扑克
    public static final int Resp_GameCMD_DZPK_sitdown = ++CODE_INC;
    //主播榜
    public static final int Resp_AnchorGameRank = ++CODE_INC;
    /*** socket Msg****/
    public static final int Msg_LeaveRoom = ++CODE_INC;
    /**
     * Socket message ids carry on the same count as the responses: Msg_LeaveRoom is one more than
     * Resp_AnchorGameRank, with no gap or reset between the groups.
     */
    public static final int Msg_JoinRoom = ++CODE_INC;
    public static final int Msg_Chat = ++CODE_INC;
    public static final int Msg_Barrage = ++CODE_INC;
    public static final int Msg_User_Blocked = ++CODE_INC;
    public static final int Msg_UserKicked = ++CODE_INC;
    public static final int MSG_ROOM_CLOSED = ++CODE_INC;
    public static final int MSG_ADMIN_CLOSE_ROOM = ++CODE_INC;
    public static final int MSG_LOGIN_ANOTHER_CLIENT = ++CODE_INC;
    public static final int Msg_Follow_broadcast = ++CODE_INC;
    public static final int Msg_ChangePage = ++CODE_INC;
    public static final int Msg_GIFT = ++CODE_INC;
    public static final int Msg_Guard = ++CODE_INC;
    public static final int Msg_ReqGoGuard = ++CODE_INC;
    //游戏状态同步
    public static final int Msg_Sync_state = ++CODE_INC;
//    游戏开奖
    public static final int Msg_Game_Result = ++CODE_INC;

    //    游戏半途加入
    public static final int  	Msg_ReadyData = ++CODE_INC;
    //    金蟾捕鱼推送
    public static final int Msg_GAME_BULL = ++CODE_INC;
    public static final int Msg_GAME_DIG = ++CODE_INC;
    public static final int Msg_SelfBillResult = ++CODE_INC;
    public static final int Msg_Update_Money = ++CODE_INC;
    public static final int Msg_DownClamp = ++CODE_INC;

    public static final int Msg_ZWW = ++CODE_INC;
    public static final int Msg_CheckZww = ++CODE_INC;
    public static final int Msg_ChangeHookType = ++CODE_INC;
    public static final int Msg_WzzReady = ++CODE_INC;
    public static final int Msg_ShareComp = ++CODE_INC;
    public static final int Msg_GameChanged = ++CODE_INC;


    /**
     * http
     **/
    public static final int Http_login = ++CODE_INC;
    /**
     * HTTP ids follow directly after Msg_GameChanged rather than starting a range of their own.
     */
    public static final int Http_logout = ++CODE_INC;
    public static final int Http_reqToken = ++CODE_INC;
    //    获取房间
    public static final int Http_getHotStreams = ++CODE_INC;
    /**
     * These fields are not compile-time constants, because ++CODE_INC is not a constant
     * expression. Other classes read them at run time, and they cannot be used as case labels in a
     * switch, so code that dispatches on them needs if/else chains or a map.
     */
    public static final int Http_getFocusStreams = ++CODE_INC;
    public static final int Http_getNearbyStreams = ++CODE_INC;
    public static final int Http_getRecommendStreams = ++CODE_INC;
    //  查询用户
    public static final int Http_findUser = ++CODE_INC;
    //  关注主播
//    关注成功 或者取关成功传回去结果判断
    public static final int Http_followUser = ++CODE_INC;
    public static final int Http_unfollowUser = ++CODE_INC;
//获取用户详情
    public static final int Http_getUserDetail = ++CODE_INC;
    /**
     * Each field takes exactly one increment, so this id is always Http_getUserDetail + 1.
     */
    public static final int Http_getLocalUserDetail = ++CODE_INC;
    public static final int Http_getFollowList = ++CODE_INC;
    public static final int Http_getFansList = ++CODE_INC;
//更新详情
    public static final int Http_updateDetail = ++CODE_INC;
    //更新头像
    public static final int Http_updateAvatar = ++CODE_INC;
//    礼物列表
    public static final int Http_getGiftList = ++CODE_INC;
//    获取礼物仓库
    public static final int Http_getGiftRepository = ++CODE_INC;
    //    收到的礼物记录
    public static final int Http_getReceivedGiftList = ++CODE_INC;
    //    获取公会信息
    public static final int Http_getGuardRankList = ++CODE_INC;
    //    获取公会选项
    public static final int Http_getGuardOpt = ++CODE_INC;
    //    获取房间成员
    public static final int Http_getRoomMembers = ++CODE_INC;
    //  短信验证码
    public static final int Http_getSmsCode = ++CODE_INC;
    //	注册
    public static final int Http_register = ++CODE_INC;
    //	绑定手机
    public static final int Http_bindPhone = ++CODE_INC;
    //	解除绑定手机
    public static final int Http_unbindPhone = ++CODE_INC;
    //	重置密码
    public static final int Http_ResetPassword = ++CODE_INC;
//    实名
    public static final int Http_realRameAuth = ++CODE_INC;
//    上传图片
    public static final int Http_upLoadImg = ++CODE_INC;
//    私信
    public static final int Http_sendPrivateMsg = ++CODE_INC;
    /**
     * Removing any field, even one nothing reads, renumbers every field declared after it. That
     * matters wherever an id value is stored or compared with a number kept from an earlier run.
     */
    public static final int Http_receivedPrivateMsg = ++CODE_INC;
    //    获取系统信息列表
    public static final int Http_getReceivedMsg = ++CODE_INC;
    //刀枪剑雨连击
    public static final int Msg_ShowLianJi = ++CODE_INC;
    //   主播关播
    public static final int Http_closeRoom = ++CODE_INC;
    //    当天任务
    public static final int Http_DailyTask = ++CODE_INC;
    //  在线奖励领取
    public static final int Http_GetOnlineReward = ++CODE_INC;
    //  任务领取
    public static final int Http_GetTaskReward = ++CODE_INC;
//  获取签到信息
    public static final int Http_GetSigned = ++CODE_INC;
//    签到
    public static final int Http_SignIn = ++CODE_INC;
//  举报图片上传地址
    public static final int Http_Report = ++CODE_INC;
//    意见反馈
    public static final int Http_propose = ++CODE_INC;
    //    wx token
    public static final int Http_WechatToken = ++CODE_INC;
//    微信登录
    public static final int Http_WechatLogin = ++CODE_INC;
//    成为主播
    public static final int Http_BecomeAnchor = ++CODE_INC;
    //    充值选项
    public static final int Http_GetRechargeOpts = ++CODE_INC;
//    微信充值
    public static final int Http_WxRecharge = ++CODE_INC;
    /**
     * Http_ZfbRecharge and Http_ZfbRecharge1 are two distinct ids one apart, so matching on one
     * never matches the other.
     */
    public static final int Http_ZfbRecharge = ++CODE_INC;
    public static final int Http_ZfbRecharge1 = ++CODE_INC;
    /**
     * Msg_ ids like this one sit inside the run of Http_ ids. The prefix is only a naming
     * convention, so a test such as id >= Http_login would also match this field.
     */
    public static final int Msg_WXPaySuccess = ++CODE_INC;
    //    微信充值取消
    public static final int Msg_WXPayCancle = ++CODE_INC;
    //    活跃
    public static final int Msg_Sleep = ++CODE_INC;
    //    充值记录
    public static final int Http_GetRechargeRecord = ++CODE_INC;
    //    积撸赢得的数量
    public static final int Msg_LBWin = ++CODE_INC;
//    新的排行榜
    public static final int Http_getMoneyRankList = ++CODE_INC;
    /**
     * The ten fields from Http_getMoneyRankList through Http_getUserDailyPurchase take ten
     * consecutive ids. If Http_getMoneyRankList is k, then Http_getUserDailyPurchase is k + 9.
     */
    public static final int Http_getPurchaseRankList = ++CODE_INC;
    public static final int Http_getPurchaseDailyList = ++CODE_INC;
    public static final int Http_getPUrchaseMonthlyList = ++CODE_INC;
    public static final int Http_getCharmRankList = ++CODE_INC;
    public static final int Http_getCharmDailyRankList = ++CODE_INC;
    public static final int Http_getCharmMonthlyRankList = ++CODE_INC;
    public static final int Http_getUserRankData = ++CODE_INC;
    public static final int Http_getUserDailyCharm = ++CODE_INC;
    public static final int Http_getUserDailyPurchase = ++CODE_INC;
    public static final int Http_getAnchorTags = ++CODE_INC;
    public static final int Http_addAnchorTag = ++CODE_INC;

    /**
     * Blank lines between fields skip no number, so Http_checkVersion is exactly Http_addAnchorTag
     * + 1.
     */
    public static final int Http_checkVersion = ++CODE_INC;

    public static final int Http_getPromotions = ++CODE_INC;
    public static final int Http_getStoreList = ++CODE_INC;
    public static final int Http_wxStorePay = ++CODE_INC;
    public static final int Http_zfbStorePay = ++CODE_INC;
    public static final int Http_getBuyHistory = ++CODE_INC;
    public static final int Http_receivedSure = ++CODE_INC;
//    捷克SDK get Token
    public static final int Http_getJkcToken = ++CODE_INC;
//    捷克获取直播地址
    public static final int Http_getJkcLive = ++CODE_INC;
    /**
     * Msg_ChooseGameType follows Http_getJkcLive directly; the counter is never reset between
     * groups.
     */
    public static final int Msg_ChooseGameType = ++CODE_INC;
    public static final int Msg_WSError = ++CODE_INC;
//    德州暗池结算
    public static final int Resp_DzpGameBill = ++CODE_INC;
//    新加的矿工水晶
    public static final int  	Resp_CrystalMinerGameDig = ++CODE_INC;
    /**
     * Extra tabs or spaces in a declaration, as on Resp_CrystalMinerGameDig, change nothing, so
     * this field is Resp_CrystalMinerGameDig + 1.
     */
    public static final int Resp_GoldMinerGameDig = ++CODE_INC;
//    德州切牌
    public static final int Msg_DzpkSwitchTurn = ++CODE_INC;
    /**
     * Msg_DzpkSwitchTurn, this field and Msg_DzpkGameEnd take three consecutive ids in that order.
     */
    public static final int  	Msg_DzpkGameStart = ++CODE_INC;
    public static final int Msg_DzpkGameEnd = ++CODE_INC;
//    德州扑克下站?     --是否成功用ERROR 的code
    public static final int Resp_DzpkStandUp = ++CODE_INC;
    /**
     * Resp_DzpkStandUp, this field and Msg_DzpkActionResult are three consecutive ids, and
     * Http_shareApp comes right after them.
     */
    public static final int Msg_DzpkAction = ++CODE_INC;
    public static final int Msg_DzpkActionResult = ++CODE_INC;
    public static final int Http_shareApp = ++CODE_INC;
//    大奖
    public static final int  Msg_BigWin= ++CODE_INC;
    /**
     * Msg_BigWin and this field are distinct ids one apart.
     */
    public static final int Msg_DigMine_BigWin = ++CODE_INC;

    //    房间 hvv 中奖推送
    public static final int Msg_RoomBigWin = ++CODE_INC;
    //    房间打印机font
    public static final int Msg_RoomDYJ = ++CODE_INC;
    /**
     * Msg_Sysn_JC and Msg_Sysn_RedPacket take consecutive ids, and Resp_RedPacket follows them.
     */
    public static final int  	Msg_Sysn_JC= ++CODE_INC;
    public static final int Msg_Sysn_RedPacket = ++CODE_INC;
//    红包
    public static final int Resp_RedPacket = ++CODE_INC;
    /**
     * Msg_NetWorkChanged is followed directly by Http_RegenToken, whose declaration is not
     * indented but still takes the next value.
     */
    public static final int Msg_NetWorkChanged = ++CODE_INC;

//    重连之后 生成新的token
public static final int Http_RegenToken = ++CODE_INC;

    /**
     * This field's value still comes from the counter during class initialization, in its place in
     * the sequence, like the fields around it.
     */
    public static  int Msg_HideLBList = ++CODE_INC;
    /**
     * Http_getChannel is Msg_HideLBList + 1, because the increment runs whether or not the field
     * is final.
     */
    public static final int Http_getChannel = ++CODE_INC;
    public static final int Msg_JztxGameStart = ++CODE_INC;
    public static final int Msg_JztxGameResult = ++CODE_INC;
    public static final int Resp_JztxGameBill= ++CODE_INC;
    public static final int  	Http_getShareUrl = ++CODE_INC;
    public static final int  	Http_getWallet = ++CODE_INC;
    public static final int Http_getCjList = ++CODE_INC;
    public static final int Http_AskForCj = ++CODE_INC;
//    挖矿排行榜 送礼物
public static final int  	Http_GetGiftRank = ++CODE_INC;
/**
 * The gift ranking fields are consecutive: Http_GetGiftDailyRank is Http_GetGiftRank + 1 and
 * Http_GetGiftWeeklyRank is Http_GetGiftRank + 2.
 */
public static final int Http_GetGiftDailyRank = ++CODE_INC;
public static final int Http_GetGiftWeeklyRank = ++CODE_INC;
public static final int Http_getCjgg = ++CODE_INC;
public static final int  	Msg_getBang = ++CODE_INC;
//    mx
public static final int Http_MxRecharge = ++CODE_INC;

/**
 * Http_RechargeOrderPaid is Http_MxRecharge + 1.
 */
public static final int Http_RechargeOrderPaid = ++CODE_INC;
    /**
     * Http_EnableGame is the last field, so once this class has initialized, CODE_INC holds its
     * value. A field appended below it takes the next number without shifting any existing id.
     */
    public static final int	Http_EnableGame = ++CODE_INC;
}
