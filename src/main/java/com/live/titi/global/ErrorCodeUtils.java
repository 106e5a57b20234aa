/*
 * Maps numeric error codes to Chinese messages for display. One static method switches over codes
 * 1 to 34 and 255, and the class holds no state.
 */
package com.live.titi.global;

/**
 * 所有ErrorCode
 * 错误码（1-255）：
 * 1：用户名密码错误
 * 2：加入相同房间
 * 3：房间已经打开
 * 4：找不到房间
 * 5：没有权限
 * 6：已经加入房间
 * 7：已被加入黑名单
 * 8：操作未经认证
 * 9：用户不存在
 * 10：无效的联系人
 * 11：余额不足
 * 12：不能送礼物给自己
 * 13：无效的礼物
 * 14：不能守护自己
 * 15：守护类型选择错误
 */
public class ErrorCodeUtils {

    /**
     * Returns the message for the given code. Codes 16 to 34 have cases here beyond those in the
     * list above. Any code without a case, such as 0, 35 or 200, falls through the switch and
     * yields the empty string, so an unknown code cannot be told apart from an empty message.
     */
    public static String getErrorMsg(int which){
        // This default is what the method returns when no case matches.
        String errorMsg="";
        switch (which){
            case 1:
                errorMsg="用户名密码错误";
                break;
            case 2:
                errorMsg="加入相同房间";
                break;
            case 3:
                errorMsg="房间已经打开";
                break;
            case 4:
                errorMsg="找不到房间";
                break;
            case 5:
                errorMsg="没有权限";
                break;
            case 6:
                errorMsg="已经加入房间";
                break;
            case 7:
                errorMsg="已被加入黑名单";
                break;
            case 8:
                errorMsg="操作未经认证";
                break;
            case 9:
                errorMsg="用户不存在";
                break;
            case 10:
                errorMsg="无效的联系人";
                break;
            case 11:
                errorMsg="余额不足";
                break;
            case 12:
                errorMsg="不能送礼物给自己";
                break;
            case 13:
                errorMsg="无效的礼物";
                break;
            case 14:
                errorMsg="不能守护自己";
                break;
            case 15:
                errorMsg="守护类型选择错误";
                break;
            case 16:
                errorMsg="该用户已注册";
                break;
            case 17:
                errorMsg="无效的实名认证申请";
                break;
            case 18:
                errorMsg="请求正在处理中";
                break;
            case 19:
                errorMsg="没有数据";
                break;
            case 20:
                errorMsg="无效签到";
                break;
            case 21:
                errorMsg="无效的在线奖励";
                break;
            case 22:
                errorMsg="无效的任务奖励";
                break;
            case 23:
                errorMsg="任务不存在";
                break;
            case 24:
                errorMsg="token过期";
                break;
            case 25:
                errorMsg="无效的重置选项";
                break;
            case 26:
                errorMsg="无效的充值订单";
                break;
            case 27:
                errorMsg="重复的订单";
                break;
            case 28:
                errorMsg="订单不存在";
                break;
            case 29:
                errorMsg="活动不存在";
                break;
            case 30:
                errorMsg="无效的新手卡";
                break;
            case 31:
                errorMsg="重复使用新手卡";
                break;
            case 32:
                errorMsg="商城物品不存在";
                break;
            case 33:
                errorMsg="抽奖机会不足";
                break;
            case 34:
                errorMsg="抽奖内部错误";
                break;
            // 255 is the catch-all code for an unknown error, at the top of the 1-255 range.
            case 255:
                errorMsg="未知错误";
                break;
        }
        return errorMsg;
    }
}
