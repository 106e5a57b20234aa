/*
 * Declares the live-streaming backend's HTTP API as a Retrofit service. Retrofit turns each
 * annotated method into a Call. It builds the request from the path, the Authorization token, the
 * query parameters, JSON bodies or multipart parts, and converts the response body into the
 * declared model type. Nothing is sent until the caller executes or enqueues the Call, and a Call
 * can run only once. Most endpoints take the session token as the raw Authorization value; login,
 * registration, SMS code, password reset, version check, WeChat login, channel lookup and
 * order-status polling are sent without it. List endpoints page with skip and count.
 */
package com.live.titi.engine;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.util.JSONPObject;
import com.live.titi.bean.req.LoginReq;
import com.live.titi.bean.resp.LoginUserInfo;
import com.live.titi.bean.resp.NomalResultModel;
import com.live.titi.ui.live.bean.CharmRankModel;
import com.live.titi.ui.live.bean.CharmRankModel1;
import com.live.titi.ui.live.bean.CloseRoomModel;
import com.live.titi.ui.live.bean.DailyTaskListModel;
import com.live.titi.ui.live.bean.GiftModel;
import com.live.titi.ui.live.bean.GiftRankBean;
import com.live.titi.ui.live.bean.GiftRepositoryModel;
import com.live.titi.ui.live.bean.GuardOptModel;
import com.live.titi.ui.live.bean.GuardRankModel;
import com.live.titi.ui.live.bean.LiveMemberModel;
import com.live.titi.ui.live.bean.MoneyRankModel;
import com.live.titi.ui.live.bean.OnlineRewardModel;
import com.live.titi.ui.live.bean.PurchaseRankModel;
import com.live.titi.ui.live.bean.ReportModel;
import com.live.titi.ui.live.bean.TaskRewardModel;
import com.live.titi.ui.login.bean.ChannelModel;
import com.live.titi.ui.login.bean.RegisterModel;
import com.live.titi.ui.login.bean.UserDetail;
import com.live.titi.ui.login.bean.WeChatTokenBean;
import com.live.titi.ui.login.bean.getSmsModel;
import com.live.titi.ui.main.bean.AddAnchorTagModel;
import com.live.titi.ui.main.bean.AnchorTagModel;
import com.live.titi.ui.main.bean.CjListModel;
import com.live.titi.ui.main.bean.CjRespModel;
import com.live.titi.ui.main.bean.CjgbModel;
import com.live.titi.ui.main.bean.EnableGameModel;
import com.live.titi.ui.main.bean.JkcLiveModel;
import com.live.titi.ui.main.bean.NearStreamModel;
import com.live.titi.ui.main.bean.PrivateMsgModel;
import com.live.titi.ui.main.bean.PromotionsModel;
import com.live.titi.ui.main.bean.ResetPasswordModel;
import com.live.titi.ui.main.bean.SearchAnchorModel;
import com.live.titi.ui.main.bean.ShareAppModel;
import com.live.titi.ui.main.bean.ShareBean;
import com.live.titi.ui.main.bean.SignModel;
import com.live.titi.ui.main.bean.SignedModel;
import com.live.titi.ui.main.bean.StreamModel;
import com.live.titi.ui.main.bean.TokenBean;
import com.live.titi.ui.main.bean.UserRankDataModel;
import com.live.titi.ui.main.bean.UserSimpleDataBean;
import com.live.titi.ui.main.bean.VerSionModel;
import com.live.titi.ui.main.bean.WalletModel;
import com.live.titi.ui.mine.bean.BindPhoneModel;
import com.live.titi.ui.mine.bean.FansModel;
import com.live.titi.ui.mine.bean.FbRechargeReturnModel;
import com.live.titi.ui.mine.bean.FollowModel;
import com.live.titi.ui.mine.bean.LocalUserInfo;
import com.live.titi.ui.mine.bean.MxRechargeReturnModel;
import com.live.titi.ui.mine.bean.ProPoseModel;
import com.live.titi.ui.mine.bean.RealNameAuthModel;
import com.live.titi.ui.mine.bean.ReceivedGiftModel;
import com.live.titi.ui.mine.bean.RechargeOptsModel;
import com.live.titi.ui.mine.bean.RechargeOrderPaidModel;
import com.live.titi.ui.mine.bean.RechargeRecordModel;
import com.live.titi.ui.mine.bean.RecivedMsgModel;
import com.live.titi.ui.mine.bean.UnBindPhoneModel;
import com.live.titi.ui.mine.bean.UpdateDetailBean;
import com.live.titi.ui.mine.bean.UploadImageReturnModel;
import com.live.titi.ui.mine.bean.WxRechargeBean;
import com.live.titi.ui.mine.bean.ZfbRechargeBean;
import com.live.titi.ui.store.bean.BuyHistoryModel;
import com.live.titi.ui.store.bean.StoreListModel;
import com.live.titi.ui.store.bean.StorePayModel;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface Engine {

    //登录
    @POST("/login")
    Call<LoginUserInfo> login(@Body LoginReq.BodyBean reqBean);

    //退出登录
    @GET("/logout")
    Call<JSONPObject> logout(@Header("Authorization") @NonNull String token);

    //注册
    @POST("/mobile_regist")
    Call<NomalResultModel> register(@Body RegisterModel registerModel);

    //发送短信验证码
    @POST("/send_sms_code")
    Call<NomalResultModel> getSmsCode(@Body getSmsModel getSmsModel);

    //重置密码
    @POST("/reset_password")
    Call<NomalResultModel> resetPassword(@Body ResetPasswordModel resetPasswordModel);

    //重新生成token
    @POST("/regen_token")
    Call<JSONPObject> reqToken(@Header("Authorization") @NonNull String token);


    //版本检查
    @GET("/version")
    Call<VerSionModel> checkVersion();

    //商店列表
    @GET("/store_items")
    Call<StoreListModel> getStoreList(@Header("Authorization") @NonNull String token, @Query("pattern") String type,
                                      @Query("skip") int skip, @Query("count") int count);

    //签到
    @POST("/sign_in")
    Call<SignModel> signPost(@Header("Authorization") @NonNull String token);

    //个人签到状态
    @GET("/signed_in")
    Call<SignedModel> getSigned(@Header("Authorization") @NonNull String token);

    //充值选项
    @GET("/recharge_opts")
    Call<RechargeOptsModel> getRechargeOpts(@Header("Authorization") @NonNull String token);

    //支付宝商店购买
    @POST("/alipay/store_buy")
    Call<ZfbRechargeBean> zfbPayStore(@Header("Authorization") @NonNull String token, @Body StorePayModel storePayModel);

    //微信商店购买
    @POST("/wechat/store_buy")
    Call<WxRechargeBean> wxPayStore(@Header("Authorization") @NonNull String token, @Body StorePayModel storePayModel);

    //unpay购买创建订单
    @GET("/unpay/recharge")
    Call<FbRechargeReturnModel> fbRecharge(@Header("Authorization") @NonNull String token,
                                           @Query("option") String option);

    //jupiter2购买创建订单
    @GET("/jupiter2/recharge")
    Call<MxRechargeReturnModel> mxRecharge(@Header("Authorization") @NonNull String token,
                                           @Query("option") String option,
                                           @Query("pay_method") String payMethod);

    //支付宝购买创建订单
    @GET("/alipay/recharge")
    Call<ZfbRechargeBean> zfbRecharge(@Header("Authorization") @NonNull String token,
                                      @Query("option") String option);

    //微信购买创建订单
    @GET("/wechat/recharge")
    Call<WxRechargeBean> wxRecharge(@Header("Authorization") @NonNull String token,
                                    @Query("option") String option);

    //充值在线支付结果查询
    @GET("/recharge_order_paid")
    Call<RechargeOrderPaidModel> rechargeOrderPaid(@Query("order") String transaction_id);

    //充值记录
    @GET("/recharge_log")
    Call<RechargeRecordModel> getRechargeRecord(@Header("Authorization") @NonNull String token,
                                                @Query("skip") int skip,
                                                @Query("count") int count);

    //商店购买记录
    @GET("/store_orders")
    Call<BuyHistoryModel> getBuyHistoryList(@Header("Authorization") @NonNull String token,
                                            @Query("skip") int skip,
                                            @Query("count") int count);

    //收到的礼物
    @GET("/received_gifts")
    Call<ReceivedGiftModel> getReceivedGiftList(@Header("Authorization") @NonNull String token,
                                                @Query("skip") int skip,
                                                @Query("count") int count);

    //提交商店领取
    @GET("/store_order_received")
    Call<NomalResultModel> goodsReceivedSure(@Header("Authorization") @NonNull String token, @Query("order") String order);

    //我的关注
    @GET("/following_list")
    Call<FollowModel> getFollowList(@Header("Authorization") @NonNull String token);

    //我的粉丝
    @GET("/fans_list")
    Call<FansModel> getFansList(@Header("Authorization") @NonNull String token);

    //关注
    @GET("/follow")
    Call<NomalResultModel> follow(@Header("Authorization") @NonNull String token, @Query("target") String target);

    //取消关注
    @GET("/unfollow")
    Call<NomalResultModel> unfollow(@Header("Authorization") @NonNull String token, @Query("target") String target);

    //搜索主播
    @GET("/find_user")
    Call<SearchAnchorModel> findUser(@Header("Authorization") @NonNull String token,
                                     @Query("pattern") String keyword,
                                     @Query("skip") int skip,
                                     @Query("count") int count);

    //更新头像
    @POST("upload")
    @Multipart
    Call<NomalResultModel> updateAvatar(@Header("Authorization") @NonNull String token,
                                        @Part("pic\"; filename=\"image.png") RequestBody file,
                                        @Query("field") int field);

    //更新资料
    @POST("/update_detail")
    Call<NomalResultModel> updateDetail(@Header("Authorization") @NonNull String token,@Body UpdateDetailBean model);

    //更新图片
    @POST("upload")
    @Multipart
    Call<UploadImageReturnModel> updateImgs(@Header("Authorization") @NonNull String token,
                                            @Part("pic\"; filename=\"image.png") RequestBody file);


    //个人详细资料
    @GET("/self_detail")
    Call<LocalUserInfo> getLocalUserDetail(@Header("Authorization") @NonNull String token);

    //个人钱包资料
    @GET("/self_wallet")
    Call<WalletModel> getWallet(@Header("Authorization") @NonNull String token);

    //个人统计数据
    @GET("/self_statistic")
    Call<UserRankDataModel> getUserRankData(@Header("Authorization") @NonNull String token);

    //个人每日礼物购买
    @GET("/self_gift_daily_purchase")
    Call<UserSimpleDataBean> getUserDailyPurchase(@Header("Authorization") @NonNull String token);
    //个人每日魅力收入
    @GET("/self_charm_daily_income")
    Call<UserSimpleDataBean> getUserDailyCharam(@Header("Authorization") @NonNull String token);



    //指定用户详细资料
    @GET("/user_detail")
    Call<UserDetail> getUserDetail(@Header("Authorization") @NonNull String token,
                                   @Query("target") String uid);

    //解绑手机
    @POST("/unbind_mobile")
    Call<NomalResultModel> unBindPhone(@Header("Authorization") @NonNull String token,
                                       @Body UnBindPhoneModel model);

    //绑定手机
    @POST("/bind_mobile")
    Call<NomalResultModel> bindPhone(@Header("Authorization") @NonNull String token,
                                     @Body BindPhoneModel model);

    //发送私信
    @POST("/send_private_msg")
    Call<NomalResultModel> sendPrivateMsg(@Header("Authorization") @NonNull String token,
                                          @Body PrivateMsgModel model);

    //显示私信
    @GET("/recv_private_msg")
    Call<RecivedMsgModel> getRecivedMsg(@Header("Authorization") @NonNull String token,
                                        @Query("target") String uid,@Query("skip") int skip,@Query("count") int count);


    //实名认证
    @POST("/realname_request")
    Call<NomalResultModel> realNameAuth(@Header("Authorization") @NonNull String token,
                                        @Body RealNameAuthModel realNameAuthModel);

    //游戏开关查询
    @GET("/enable_ext")
    Call<EnableGameModel> enableGame(@Header("Authorization") @NonNull String token);

    //首页推荐房间
    @GET("/recommended_rooms")
    Call<StreamModel> getRecommendStream(@Header("Authorization") @NonNull String token, @Query("count") int count);

    //首页热门房间
    @GET("/hot_rooms")
    Call<StreamModel> getHotStream(@Header("Authorization") @NonNull String token,
                                   @Query("count") int count,
                                   @Query("skip") int skip,
                                   @Query("ext") String ext);

    //首页关注页数据
    @GET("/following_rooms")
    Call<StreamModel> getFocusStream(@Header("Authorization") @NonNull String token,
                                     @Query("count") int count);

    //附近房间
    @GET("/nearby_rooms")
    Call<NearStreamModel> getNearbyStream(@Header("Authorization") @NonNull String token,
                                          @Query("count") int count,
                                          @Query("longitude") float longitude,
                                          @Query("latitude") float latitude
    );

    //主播标签
    @GET("/user_tags")
    Call<AnchorTagModel> getAnchorTags(@Header("Authorization") @NonNull String token,
                                       @Query("target") String uid,
                                       @Query("count") int count);

    //添加主播标签
    @POST("/update_user_tag")
    Call<NomalResultModel> addAnchorTags(@Header("Authorization") @NonNull String token,
                                         @Body AddAnchorTagModel addAnchorTagModel);

    //关闭直播房间
    @GET("/close_room")
    Call<CloseRoomModel> closeRoom(@Header("Authorization") @NonNull String token);

    //主播申请
    @POST("/become_anchor")
    Call<NomalResultModel> becomeAnchor(@Header("Authorization") @NonNull String token);


    //直播房间成员
    @GET("/room_members")
    Call<LiveMemberModel> getRoomMembers(@Header("Authorization") @NonNull String token,
                                         @Query("owner") String uid,
                                         @Query("count") int count);

    //魅力排行榜
    @GET("/charm_rank")
    Call<CharmRankModel> getCharmRankList(@Header("Authorization") @NonNull String token, @Query("count") int count);
    /**
     * Monthly version of the charm ranking, with count sent as the requested number of entries. It
     * is parsed into CharmRankModel1 rather than the CharmRankModel used by getCharmRankList. The
     * monthly and daily results therefore share one shape that differs from the overall ranking.
     */
    @GET("/charm_monthly_rank")
    Call<CharmRankModel1> getCharmMonthlyRankList(@Header("Authorization") @NonNull String token, @Query("count") int count);
    /**
     * Daily charm ranking; it shares CharmRankModel1 with the monthly call, so code that reads one
     * result can read the other.
     */
    @GET("/charm_daily_rank")
    Call<CharmRankModel1> getCharmDailyRankList(@Header("Authorization") @NonNull String token, @Query("count") int count);

    //消费排行榜
    @GET("/money_rank")
    Call<MoneyRankModel> getMoneyRankList(@Header("Authorization") @NonNull String token,
                                          @Query("count") int count);

    //主播礼物排行
    @GET("/anchor_gift_rank")
    Call<GiftRankBean> anchorGifRank(@Header("Authorization") @NonNull String token,
                                   @Query("count") int count,@Query("target") String target);
    /**
     * Weekly gift ranking for the anchor whose id is passed as target. It returns the same
     * GiftRankBean as the overall anchorGifRank and the daily variant, so one display path can
     * handle all three periods.
     */
    @GET("/anchor_gift_weekly_rank")
    Call<GiftRankBean> anchorGiftWeeklyRank(@Header("Authorization") @NonNull String token,
                                        @Query("count") int count,@Query("target") String target);

    /**
     * Daily counterpart of the anchor gift ranking: target selects the anchor, and count is sent
     * as the requested number of entries.
     */
    @GET("/anchor_gift_daily_rank")
    Call<GiftRankBean> anchorGiftDailyRank(@Header("Authorization") @NonNull String token,
                                         @Query("count") int count,@Query("target") String target);

    //守护选项
    @GET("/guard_opts")
    Call<GuardOptModel> getGuardOpt(@Header("Authorization") @NonNull String token);

    //礼物仓库
    @GET("/gift_repository")
    Call<GiftRepositoryModel> getGiftRepository(@Header("Authorization") @NonNull String token);

    //获取Token
    @GET("/regen_token")
    Call<TokenBean> regenToken(@Header("Authorization") @NonNull String token);

    //礼物列表
    @GET("/gift_list")
    Call<GiftModel> getGiftList(@Header("Authorization") @NonNull String token);

    //守护排行
    @GET("/guard_rank")
    Call<GuardRankModel> getGuardRankList(@Header("Authorization") @NonNull String token, @Query("target") String target);

    //推广列表
    @GET("/promotions")
    Call<PromotionsModel> getPromotionList(@Header("Authorization") @NonNull String token,
                                           @Query("pattern") String pattern,
                                           @Query("skip") int skip,
                                           @Query("count") int count);

    //提交申请
    @POST("/propose")
    Call<NomalResultModel> usersPropose(@Header("Authorization") @NonNull String token, @Body ProPoseModel proPoseModel);

    //购买排行
    @GET("/gift_purchase_rank")
    Call<PurchaseRankModel> getPurchaseList(@Header("Authorization") @NonNull String token, @Query("count") int count);

    //购买排行
    @GET("/gift_purchase_monthly_rank")
    Call<PurchaseRankModel> getPurchaseMouthlyList(@Header("Authorization") @NonNull String token, @Query("count") int count);

    //购买排行
    @GET("/gift_purchase_daily_rank")
    Call<PurchaseRankModel> gePurchaseDailyList(@Header("Authorization") @NonNull String token, @Query("count") int count);

    //分享
    @GET("/share_app_url")
    Call<ShareBean> getShareUrl(@Header("Authorization") @NonNull String token);

    //分享
    @POST("/share_app")
    Call<NomalResultModel> shareApp(@Header("Authorization") @NonNull String token, @Body ShareAppModel shareAppModel);

    //获取微信登录令牌
    @GET("/wechat/access_token")
    Call<WeChatTokenBean> usersWechatToken(@Query("code") String code);

    //微信登录
    @POST("/wechat/login")
    Call<LoginUserInfo> usersWechatLogin(@Body WeChatTokenBean weChatTokenBean);

    //获取渠道信息
    @GET("https://utils.streaming.example/channel/query_channel")
    Call<ChannelModel> getChannel(@Query("device_marker") String vendor);

    //每日任务列表
    @GET("/daily_task_list")
    Call<DailyTaskListModel> getDailyTask(@Header("Authorization") @NonNull String token);

    //每日任务奖励
    @GET("/daily_task_reward")
    Call<TaskRewardModel> getTaskReward(@Header("Authorization") @NonNull String token, @Query("task") String task);

    //举报
    @POST("/complain")
    Call<NomalResultModel> reportPost(@Header("Authorization") @NonNull String token, @Body ReportModel optionsModel);

    //在线奖励次数
    @GET("/online_reward_times")
    Call<OnlineRewardModel> getOnlineReward(@Header("Authorization") @NonNull String token);

    //JKC直播
    @GET("/jkc/live")
    Call<JkcLiveModel> getJkcLive(@Header("Authorization") @NonNull String token,
                                  @Query("idx") String idx);

    //获取JKC token
    @GET("/jkc/generate_token")
    Call<TokenBean> getJkcToken(@Header("Authorization") @NonNull String token);


    //抽奖
    @GET("/lucky_draw")
    Call<CjRespModel> askforCj(@Header("Authorization") @NonNull String token);

    //抽奖公告
    @GET("/lottery_broadcast")
    Call<CjgbModel> getCjgg(@Header("Authorization") @NonNull String token);

    //抽奖奖品列表
    @GET("/lottery_awards")
    Call<CjListModel> getCjList(@Header("Authorization") @NonNull String token);
}
