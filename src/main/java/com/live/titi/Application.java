package com.live.titi;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.live.titi.bean.resp.LoginUserInfo;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.engine.Engine;
import com.live.titi.setting.Settings;
import com.live.titi.ui.live.bean.GiftModel;
import com.live.titi.ui.live.bean.GiftRepositoryModel;
import com.live.titi.ui.login.runner.GetChannelRunner;
import com.live.titi.ui.login.runner.GetSmsCodeRunner;
import com.live.titi.ui.login.runner.LoginRunner;
import com.live.titi.ui.login.runner.RegisterRunner;
import com.live.titi.ui.login.runner.WechatLoginRunner;
import com.live.titi.ui.login.runner.WechatTokenRunner;
import com.live.titi.ui.main.runner.RegenTokenRunner;
import com.live.titi.ui.main.runner.ResetPasswordRunner;
import com.live.titi.ui.mine.bean.LocalUserInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

/**
 * The app: its HTTP engines, its event runners, the signed-in user's state (kept in Settings) and
 * the local database.
 */
public class Application extends android.app.Application {

    public static Application mApplication;
    public static Engine mEngine;
    public static Engine mImgEngine;
    public static IWXAPI iwxapi;
    public static boolean isInRoom;

    private DaoSession daoSession;
    private GiftModel giftModel;
    private GiftRepositoryModel giftRepositoryModel;

    public static Application getApplication() {
        return mApplication;
    }

    public static Context getContext() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            return chain.proceed(request.newBuilder().url(serverUri(request.url().toString())).build());
        }).build();
        mEngine = createEngine(client, BuildConfig.HTTP_URI);
        mImgEngine = createEngine(client, BuildConfig.IMG_URI);
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        registerRunners();
    }

    private static Engine createEngine(OkHttpClient client, String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(new Retrofit2ConverterFactory()).build().create(Engine.class);
    }

    /**
     * The uri with its scheme and host replaced by those of Settings.SERVER_URI, when that is set
     * (ws/wss for a socket uri).
     */
    public String serverUri(String uri) {
        String server = Settings.SERVER_URI.getValue(this);
        if (TextUtils.isEmpty(server)) {
            return uri;
        }
        Uri from = Uri.parse(uri);
        Uri to = Uri.parse(server);
        String scheme = from.getScheme().startsWith("ws") ? to.getScheme().replace("http", "ws") : to.getScheme();
        return from.buildUpon().scheme(scheme).encodedAuthority(to.getEncodedAuthority()).build().toString();
    }

    private void registerRunners() {
        AndroidEventManager manager = AndroidEventManager.getInstance();
        manager.registerEventRunner(TvEventCode.Http_login, new LoginRunner());
        manager.registerEventRunner(TvEventCode.Http_getSmsCode, new GetSmsCodeRunner());
        manager.registerEventRunner(TvEventCode.Http_register, new RegisterRunner());
        manager.registerEventRunner(TvEventCode.Http_ResetPassword, new ResetPasswordRunner());
        manager.registerEventRunner(TvEventCode.Http_WechatToken, new WechatTokenRunner());
        manager.registerEventRunner(TvEventCode.Http_WechatLogin, new WechatLoginRunner());
        manager.registerEventRunner(TvEventCode.Http_getChannel, new GetChannelRunner());
        manager.registerEventRunner(TvEventCode.Http_RegenToken, new RegenTokenRunner());
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "titi.db").getWritableDb()).newSession();
        }
        return daoSession;
    }

    public String getToken() {
        return Settings.APP_TOKEN.getValue(this);
    }

    public String getID() {
        return Settings.ID.getValue(this);
    }

    public String getNickname() {
        return Settings.NICKNAME.getValue(this);
    }

    public String getAvatar() {
        return Settings.AVATAR.getValue(this);
    }

    public String getPhone() {
        return Settings.PHONE.getValue(this);
    }

    public long getMoney() {
        return Settings.MONEY.getValue(this);
    }

    public long getEXP() {
        return Settings.EXP.getValue(this);
    }

    public int getCharm() {
        return Settings.CHARM.getValue(this);
    }

    public int getRole() {
        return Settings.ROLE.getValue(this);
    }

    public int getRealName() {
        return Settings.REALRAME.getValue(this);
    }

    public boolean isRecharged() {
        return Settings.RECHARGED.getValue(this);
    }

    /**
     * Keeps the token and user id of a login.
     */
    public void saveLoginUserInfo(LoginUserInfo info) {
        Settings.APP_TOKEN.putValue(this, info.getToken());
        Settings.APP_TOKEN_OUTTIME.putValue(this, Long.valueOf(info.getTimestamp()));
        Settings.ID.putValue(this, info.getId());
    }

    public void saveLocalUserInfo(LocalUserInfo info) {
        LocalUserInfo.DetailBean detail = info.getDetail();
        Settings.ID.putValue(this, detail.getId());
        Settings.NICKNAME.putValue(this, detail.getNickname());
        Settings.AVATAR.putValue(this, detail.getImage());
        Settings.PHONE.putValue(this, detail.getPhone());
        Settings.MONEY.putValue(this, Long.valueOf(detail.getMoney()));
        Settings.EXP.putValue(this, detail.getExp());
        Settings.LEVEL.putValue(this, detail.getLevel());
        Settings.CHARM.putValue(this, detail.getCharm());
        Settings.REALRAME.putValue(this, detail.getRealname());
    }

    public GiftModel getGiftList() {
        return giftModel;
    }

    public void saveGiftList(GiftModel giftModel) {
        this.giftModel = giftModel;
    }

    public void saveGiftRepository(GiftRepositoryModel giftRepositoryModel) {
        this.giftRepositoryModel = giftRepositoryModel;
    }

    /**
     * How many of the gift with this asset the user holds in the repository.
     */
    public Long getGiftRepositoryCount(String asset) {
        if (giftRepositoryModel != null && giftRepositoryModel.getRepository() != null) {
            for (GiftRepositoryModel.RepositoryBean bean : giftRepositoryModel.getRepository()) {
                if (bean.getGift().equals(asset)) {
                    return bean.getCount();
                }
            }
        }
        return 0L;
    }
}
