package com.live.titi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.setting.Settings;
import com.live.titi.ui.live.activity.JKCPlayActivity1;
import com.live.titi.ui.live.activity.PlayActivity;
import com.live.titi.ui.login.activity.LoginActivity;
import com.live.titi.ui.mine.activity.AboutOursActivity;
import com.live.titi.ui.mine.activity.BindPhoneActivity;
import com.live.titi.ui.mine.activity.ChatMsgActivity;
import com.live.titi.ui.mine.activity.EditActivity;
import com.live.titi.ui.mine.activity.FansActivity;
import com.live.titi.ui.mine.activity.FeedbackActivity;
import com.live.titi.ui.mine.activity.FollowListActivity;
import com.live.titi.ui.mine.activity.IncomeDetailsActivity;
import com.live.titi.ui.mine.activity.LevelDetailsActivity;
import com.live.titi.ui.mine.activity.MsgSettingActivity;
import com.live.titi.ui.mine.activity.MyIncomeActvity;
import com.live.titi.ui.mine.activity.MyInfoActivty;
import com.live.titi.ui.mine.activity.MyLevelActivity;
import com.live.titi.ui.mine.activity.NomalQuestion1Activity;
import com.live.titi.ui.mine.activity.PrivateMsgActivity;
import com.live.titi.ui.mine.activity.RealNameAuthRGActivity;
import com.live.titi.ui.mine.activity.SettingActivity;
import com.live.titi.ui.mine.activity.ShareActivity;
import com.live.titi.widget.dialog.wheel.WheelView;
import com.live.titi.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The personal area's jobs against the stand-in, each screen opened as the Mine tab
 * opens it: the profile and its edits, avatar and cover, phone, real name, fans and follows,
 * private messages, income, level, settings and sharing the app. 阿杰 (10002) is the user unless a
 * test says otherwise.
 */
public class MineTest extends WithStandIn {

    /**
     * Polls rather than reading the toast once, for toasts that only appear after a server answer;
     * the direct getTextOfLatestToast checks elsewhere expect the toast to be there at once.
     */
    private static void waitForToast(String text) throws InterruptedException {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Has the app fetch the signed-in user's profile, as the Mine tab does before opening these screens. */
    private void fetchProfile() throws InterruptedException {
        // Listening is set up before the push so that the await below has this answer to catch,
        // even if it arrives straight away.
        listen(TvEventCode.Http_getLocalUserDetail);
        AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_getLocalUserDetail, "");
        await(TvEventCode.Http_getLocalUserDetail);
    }

    /** A photo of the size in the gallery. */
    private Uri photo(int width, int height) throws IOException {
        // The picture is a single flat colour, so only its size matters to the screens and to the
        // checks on uploaded dimensions.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        // System.nanoTime in the name keeps files apart when one test picks several photos, as
        // realNameAuthentication does three times.
        File file = new File(app.getFilesDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file Uri, which pickPhoto hands back as the data of the gallery's result.
        return Uri.fromFile(file);
    }

    /**
     * Taps the view that picks a picture, picks the photo in the gallery the screen opens and lets
     * the crop screen it opens then do its work; the screen gets each result as from the host.
     */
    private void pickPhoto(Activity screen, int viewId, Uri photo) {
        // The click is expected to start the gallery for a result; the order matters, because the
        // crop request only exists after the gallery's result has been received.
        click(screen, viewId);
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // Hands the photo back as if the gallery had answered RESULT_OK, which leads the screen to
        // start the crop screen next.
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // UCropActivity is really run on the screen's own crop intent, so the cropped and scaled
        // file it writes is what the screen goes on to upload.
        UCropActivity cropper = open(UCropActivity.class, crop.intent);
        // The cropper's own result code and intent are passed back unchanged, so a failed crop
        // reaches the screen as well as a good one.
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** The picture Glide was last asked to show in the view. */
    private static Object shownUrl(View view) {
        // Reads the private "model" field of the view's tag by reflection; with no tag yet it
        // gives null, so a waitUntil on it just keeps polling until the first load.
        return view.getTag() == null ? null : ReflectionHelpers.getField(view.getTag(), "model");
    }

    /** Turns the wheel by steps items, as a finger drags it (up for the following items). */
    private static void turn(View wheel, int steps) {
        // Each item is taken to span TEXT_SIZE * 2 pixels, and a positive step count drags upward
        // (negative distance); for example, 4 steps pulls by -8 * TEXT_SIZE, while a negative
        // count such as 1990 - thisYear drags down toward earlier items.
        pull(wheel, -steps * ((WheelView) wheel).TEXT_SIZE * 2f);
    }

    /** 阿杰's profile, once it shows his detail. */
    private MyInfoActivty openProfile() throws InterruptedException {
        // Listening starts before the screen opens, because the screen's first fetch is fired
        // while it is being created.
        signIn("10002");
        listen(TvEventCode.Http_getLocalUserDetail);
        MyInfoActivty profile = open(MyInfoActivty.class, new Intent(app, MyInfoActivty.class));
        // it asks as it is made and as it resumes: both answers are in before a change
        await(TvEventCode.Http_getLocalUserDetail);
        // Two awaits because onCreate and onResume each fetch; taking both here stops a later
        // await from picking up one of these instead of a fetch triggered by an edit.
        await(TvEventCode.Http_getLocalUserDetail);
        // The ID field is the sign that the answer has been drawn, not only received.
        waitUntil(() -> !text(profile, R.id.tv_id).isEmpty());
        return profile;
    }

    /** Taps the profile's field, types the text in the edit screen it opens and saves; the screen closes. */
    private EditActivity edit(MyInfoActivty profile, int fieldId, String typed) throws InterruptedException {
        // next(EditActivity.class) picks up the screen the click started; the edit is returned so
        // the caller can check its result code.
        click(profile, fieldId);
        EditActivity edit = next(EditActivity.class);
        type(edit, R.id.et_content, typed);
        click(edit, R.id.toolbar_right_title);
        waitUntil(edit::isFinishing);
        return edit;
    }

    /** Asks the SMS code for the phone on the binding screen, types the code the stand-in sent and confirms; the screen closes. */
    private void confirmBySms(Activity binding, String phone) throws InterruptedException {
        click(binding, R.id.btn_code);
        waitUntil(() -> server.smsCode(phone) != null);
        type(binding, R.id.et_code, server.smsCode(phone));
        click(binding, R.id.btn_sure);
        waitUntil(binding::isFinishing);
    }

    /** Waits until the profile fetched its detail again to redraw the field of the tag (after a change was saved). */
    private void redrawn(String tag) throws InterruptedException {
        // Each await gives the tag of one profile fetch; fetches with other tags (a resume, say)
        // are skipped, and the main looper is idled between them so queued UI work runs, until the
        // fetch tagged for this field arrives.
        while (!tag.equals(await(TvEventCode.Http_getLocalUserDetail))) {
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void editMyProfile() throws Exception {
        MyInfoActivty profile = openProfile();
        assertEquals("阿杰", text(profile, R.id.tv_nickname));
        assertEquals("这家伙很懒,什么都没留下", text(profile, R.id.tv_des));

        // the nickname is cut to its 8 characters
        EditActivity nickname = edit(profile, R.id.tv_nickname, "会唱歌的阿杰和他的猫");
        // The edit screen must finish with result code 10 for the profile to take the new text.
        assertEquals(10, shadowOf(nickname).getResultCode());
        // The typed nickname has 10 characters and only its first 8 are kept: "会唱歌的阿杰和他的猫" becomes
        // "会唱歌的阿杰和他".
        assertEquals("会唱歌的阿杰和他", server.users.get("10002").getString("nickname"));
        waitUntil(() -> "会唱歌的阿杰和他".equals(text(profile, R.id.tv_nickname)));

        edit(profile, R.id.tv_des, "每天都要开心");
        assertEquals("每天都要开心", server.users.get("10002").getString("comment"));
        waitUntil(() -> "每天都要开心".equals(text(profile, R.id.tv_des)));

        click(profile, R.id.tv_sex);
        Dialog sex = ShadowDialog.getLatestDialog();
        turn(sex.findViewById(R.id.wheelSex), 1);
        tap(sex.findViewById(R.id.tvOk));
        redrawn("sex");
        assertEquals(2, server.users.get("10002").getIntValue("gender"));
        assertEquals("女", text(profile, R.id.tv_sex));

        int thisYear = LocalDate.now().getYear();
        click(profile, R.id.tv_age);
        Dialog date = ShadowDialog.getLatestDialog();
        WheelView year = date.findViewById(R.id.wheelYear);
        // The year wheel opens on the current year, which is the base the following turn counts
        // from.
        assertEquals(String.valueOf(thisYear), year.getCurrentItem());
        // Turns back to 1990; in a year like 2025 that is -35 steps, a downward drag of 70 *
        // TEXT_SIZE pixels.
        turn(year, 1990 - thisYear);
        // From the first month and day, 4 steps gives May and 19 steps gives the 20th, so the date
        // picked is 1990-05-20.
        turn(date.findViewById(R.id.wheelMonth), 4);
        turn(date.findViewById(R.id.wheelDay), 19);
        // The dialog shows the age and star sign live, before saving; the age is the plain year
        // difference, thisYear - 1990.
        assertEquals((thisYear - 1990) + "岁", text(date.getWindow().getDecorView(), R.id.tv_age));
        assertEquals("金牛座", text(date.getWindow().getDecorView(), R.id.tv_star));
        tap(date.findViewById(R.id.tvOk));
        long birthday = LocalDate.of(1990, 5, 20).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        redrawn("age");
        assertEquals(birthday, server.users.get("10002").getLongValue("birthday"));
        assertEquals((thisYear - 1990) + "岁  金牛座", text(profile, R.id.tv_age));
        assertEquals("会唱歌的阿杰和他", server.users.get("10002").getString("nickname"));
        assertEquals(2, server.users.get("10002").getIntValue("gender"));

        // a birthday after today is refused (there is none left this year on 12-31)
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // On 31 December tomorrow falls in the next year and the wheels cannot reach it, so the
        // rest of the test is skipped rather than failed.
        assumeTrue(tomorrow.getYear() == thisYear);
        click(profile, R.id.tv_age);
        Dialog future = ShadowDialog.getLatestDialog();
        // Offsets are counted from January and the 1st, so tomorrow's month value minus one and
        // day minus one land on tomorrow.
        turn(future.findViewById(R.id.wheelMonth), tomorrow.getMonthValue() - 1);
        turn(future.findViewById(R.id.wheelDay), tomorrow.getDayOfMonth() - 1);
        tap(future.findViewById(R.id.tvOk));
        assertEquals("请选择正确的出生日期", ShadowToast.getTextOfLatestToast());
        // Idling a second gives any save that was wrongly sent time to arrive before the unchanged
        // birthday is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(birthday, server.users.get("10002").getLongValue("birthday"));
    }

    /**
     * Picks a new avatar and then a new cover through gallery and crop; each is uploaded at its
     * cropped size, stored on the user and shown by Glide, and neither change touches the other.
     */
    @Test
    public void changeAvatarAndCover() throws Exception {
        // Both storage permissions are granted up front so the picture picking starts straight
        // away instead of asking first.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MyInfoActivty profile = openProfile();

        pickPhoto(profile, R.id.siv_avatar, photo(1200, 900));
        waitUntil(() -> "img/1.jpg".equals(server.users.get("10002").getString("image")));
        byte[] avatar = server.images.get("img/1.jpg");
        Bitmap uploaded = BitmapFactory.decodeByteArray(avatar, 0, avatar.length);
        // A 1200 x 900 photo comes out of the avatar crop as an 800 x 800 square.
        assertEquals(800, uploaded.getWidth());
        assertEquals(800, uploaded.getHeight());
        waitUntil(() -> "https://cdn.example/img/1.jpg".equals(shownUrl(profile.findViewById(R.id.siv_avatar))));

        pickPhoto(profile, R.id.riv_img, photo(600, 900));
        waitUntil(() -> "img/2.jpg".equals(server.users.get("10002").getString("room_image")));
        byte[] cover = server.images.get("img/2.jpg");
        // The cover, from a 600 x 900 photo, is the second upload (img/2.jpg) and is expected to
        // be 600 pixels high.
        assertEquals(600, BitmapFactory.decodeByteArray(cover, 0, cover.length).getHeight());
        waitUntil(() -> "https://cdn.example/img/2.jpg".equals(shownUrl(profile.findViewById(R.id.riv_img))));
        // Setting room_image must leave the avatar's image field as it was.
        assertEquals("img/1.jpg", server.users.get("10002").getString("image"));
    }

    /**
     * Unbinds the bound phone by SMS code, then binds a new one; the profile shows each state
     * after a pause and resume.
     */
    @Test
    public void unbindThenBindMyPhone() throws Exception {
        MyInfoActivty profile = openProfile();
        // The bound number 13800000002 is shown masked, keeping its first 3 and last 4 digits:
        // 138****0002.
        assertEquals("138****0002", text(profile, R.id.tv_bindphone));
        click(profile, R.id.tv_bindphone);
        Activity unbind = next(BindPhoneActivity.class);
        assertEquals("13800000002", text(unbind, R.id.et_phone));
        confirmBySms(unbind, "13800000002");
        assertEquals("", server.users.get("10002").getString("phone"));

        // The profile re-fetches as it resumes, so pausing and resuming is what brings the unbound
        // state into view.
        controller(profile).pause().resume();
        waitUntil(() -> "未绑定".equals(text(profile, R.id.tv_bindphone)));
        click(profile, R.id.tv_bindphone);
        Activity bind = next(BindPhoneActivity.class);
        // With no phone bound, the same screen turns into a bind form whose button reads "绑定".
        assertEquals("绑定", text(bind, R.id.btn_sure));
        type(bind, R.id.et_phone, "13912345678");
        confirmBySms(bind, "13912345678");
        assertEquals("13912345678", server.users.get("10002").getString("phone"));
        controller(profile).pause().resume();
        waitUntil(() -> "139****5678".equals(text(profile, R.id.tv_bindphone)));
    }

    /**
     * Submits the real-name form, which reports the first missing field on each try: name, ID card
     * number, then the three photos one by one; the sent request, the user's state and the
     * profile's disabled "认证中" row are checked.
     */
    @Test
    public void realNameAuthentication() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MyInfoActivty profile = openProfile();
        assertEquals("未认证", text(profile, R.id.tv_realyname_auth));
        click(profile, R.id.tv_realyname_auth);
        RealNameAuthRGActivity form = next(RealNameAuthRGActivity.class);
        click(form, R.id.btn_ok);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_realname, "张杰");
        click(form, R.id.btn_ok);
        assertEquals("请填写身份证号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_cardId, "110101199005200011");
        int[] slots = {R.id.img_fground, R.id.img_bground, R.id.img_hand};
        String[] missing = {"请上传身份证正面照", "请上传身份证背面照", "请上传手持身份证半身照"};
        // Each pass first checks the toast for the slot still empty, then fills it; the i-th
        // upload becomes img/(i+1).jpg, so the hand photo, third, is img/3.jpg.
        for (int i = 0; i < 3; i++) {
            click(form, R.id.btn_ok);
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
            pickPhoto(form, slots[i], photo(1400, 1000));
            String shown = "https://cdn.example/img/" + (i + 1) + ".jpg";
            View slot = form.findViewById(slots[i]);
            waitUntil(() -> shown.equals(shownUrl(slot)));
        }
        byte[] front = server.images.get("img/1.jpg");
        Bitmap card = BitmapFactory.decodeByteArray(front, 0, front.length);
        // A 1400 x 1000 photo is expected to be cut down to 700 x 400 for the ID card front.
        assertEquals(700, card.getWidth());
        assertEquals(400, card.getHeight());
        click(form, R.id.btn_ok);
        waitForToast("提交成功,请耐心等待...");
        assertTrue(form.isFinishing());
        JSONObject request = server.realnameRequests.get(0);
        assertEquals("张杰", request.getString("name"));
        assertEquals("110101199005200011", request.getString("id_card"));
        assertEquals("img/3.jpg", request.getJSONObject("image").getString("hand"));
        assertEquals(1, server.users.get("10002").getIntValue("realname"));
        controller(profile).pause().resume();
        waitUntil(() -> "认证中".equals(text(profile, R.id.tv_realyname_auth)));
        // While the request is pending the row is disabled, so the form cannot be opened and sent
        // twice.
        assertFalse(profile.findViewById(R.id.tv_realyname_auth).isEnabled());
    }

    /** The rows of a list: each row's view, by the text of its textId. */
    private static View row(RecyclerView list, int textId, String text) {
        // Looks only at the rows attached to the list, not at the adapter, and gives null when no
        // row shows that text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(text(list.getChildAt(i), textId))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The ids the user follows, on the stand-in. */
    private Set<String> follows(String userId) {
        return server.follows.computeIfAbsent(userId, id -> new LinkedHashSet<>());
    }

    /** The screen the app started next, once it did. */
    private Intent started() throws InterruptedException {
        // One-element array because the lambda cannot assign a local; each poll takes an intent
        // off the started queue, so the one kept is the first started.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void myFansAndFollows() throws Exception {
        signIn("10002");
        follows("10001").add("10002");
        follows("10003").add("10002");
        FansActivity fans = open(FansActivity.class, new Intent(app, FansActivity.class));
        RecyclerView fanList = fans.findViewById(R.id.recyclerView);
        waitUntil(() -> fanList.getChildCount() == 2);
        assertEquals("粉丝", text(fans, R.id.toolbar_title));
        assertEquals(View.GONE, row(fanList, R.id.tv_nickname, "星星").findViewById(R.id.btn_focus).getVisibility());

        // 阿杰 follows 阿凯 (a landscape JKC room), 星星 (not live now) and 小鹿主播 (a plain room)
        follows("10002").addAll(List.of("10004", "10003", "10001"));
        // With no room entry for 10003 that user counts as not live, so the row's live status
        // stays hidden.
        server.rooms.remove("10003");
        FollowListActivity follows = open(FollowListActivity.class, new Intent(app, FollowListActivity.class));
        RecyclerView list = follows.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals(View.GONE, row(list, R.id.tv_nickname, "星星").findViewById(R.id.tv_stutas).getVisibility());
        tap(row(list, R.id.tv_nickname, "星星").findViewById(R.id.btn_focus));
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("10004", "10001"), new ArrayList<>(follows("10002")));

        tap(row(list, R.id.tv_nickname, "阿凯"));
        Intent jkc = started();
        assertEquals(JKCPlayActivity1.class.getName(), jkc.getComponent().getClassName());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(row(list, R.id.tv_nickname, "小鹿主播"));
        Intent room = started();
        assertEquals(PlayActivity.class.getName(), room.getComponent().getClassName());
        // Entering the plain room through the list is expected to make 10002 a member of it and
        // get the user a stream token.
        assertTrue(server.members("10001").contains("10002"));
        assertTrue(server.streamTokens.containsValue("10002"));
    }

    /**
     * Receives a private message and a follow by push, finds that only mutual follows may chat,
     * follows back, then chats; later pushes land in the open chat only when they come from its
     * partner.
     */
    @Test
    public void privateMessagesArriveByPushAndChat() throws Exception {
        signIn("10002");
        as("10001", "/send_private_msg", new JSONObject().fluentPut("target", "10002").fluentPut("content", "在吗"));
        // A follow with no message still shows in the inbox, as a greeting row from the follower.
        as("10003", "/follow?target=10002", null);
        deliverPushes("10002");
        PrivateMsgActivity inbox = open(PrivateMsgActivity.class, new Intent(app, PrivateMsgActivity.class));
        RecyclerView rows = inbox.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getChildCount() == 2);
        View deer = row(rows, R.id.tv_nickname, "小鹿主播");
        assertEquals("在吗", text(deer, R.id.tv_content));
        assertEquals(View.GONE, deer.findViewById(R.id.tv_focus).getVisibility());
        View star = row(rows, R.id.tv_nickname, "星星");
        assertEquals("我关注了你，打个招呼吧！", text(star, R.id.tv_content));
        tap(star);
        // Here 10003 follows 10002 but not the other way round, so opening that chat is refused
        // with a toast.
        assertEquals("只有互相关注才能发送私信哦！", ShadowToast.getTextOfLatestToast());
        tap(star.findViewById(R.id.tv_focus));
        waitUntil(() -> follows("10002").contains("10003"));
        waitUntil(() -> row(rows, R.id.tv_nickname, "星星").findViewById(R.id.tv_focus).getVisibility() == View.GONE);

        tap(row(rows, R.id.tv_nickname, "小鹿主播"));
        ChatMsgActivity chat = next(ChatMsgActivity.class);
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        waitUntil(() -> messages.getChildCount() == 1);
        assertEquals("小鹿主播", text(chat, R.id.toolbar_title));
        assertEquals("在吗", text(messages.getChildAt(0), R.id.textview_receive));
        click(chat, R.id.btn_send);
        assertEquals("发送新消息不能为空", ShadowToast.getTextOfLatestToast());
        type(chat, R.id.et_content, "在的");
        click(chat, R.id.btn_send);
        waitUntil(() -> messages.getChildCount() == 2);
        assertEquals("在的", text(messages.getChildAt(1), R.id.textview_send));
        // The reply goes out as a push to 10001, whose message is a JSON string holding the typed
        // content.
        JSONObject sent = server.pushes.get(server.pushes.size() - 1);
        assertEquals("10001", sent.getString("target"));
        assertTrue(sent.getString("message").contains("\"content\":\"在的\""));

        // pushed to 阿杰 while chatting: 小鹿主播's message joins the chat, 星星's only the inbox
        as("10001", "/send_private_msg", new JSONObject().fluentPut("target", "10002").fluentPut("content", "今晚开播"));
        as("10003", "/send_private_msg", new JSONObject().fluentPut("target", "10002").fluentPut("content", "你好呀"));
        deliverPushes("10002");
        waitUntil(() -> messages.getChildCount() == 3);
        assertEquals("今晚开播", text(messages.getChildAt(2), R.id.textview_receive));
        // The pause lets any misrouted message from 10003 show up before the count is checked
        // again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(3, messages.getAdapter().getItemCount());
        assertEquals("你好呀", text(row(rows, R.id.tv_nickname, "星星"), R.id.tv_content));
    }

    /**
     * Pages chat history: the newest 20 come first, a pull down adds older ones until none are
     * left, and a pull up at the bottom reloads the newest page.
     */
    @Test
    public void chatHistoryComesInPages() throws Exception {
        signIn("10002");
        long start = System.currentTimeMillis() / 1000 - 3600;
        // 25 messages a minute apart, starting an hour ago; odd-numbered ones come from 10001 and
        // even ones from 10002, so both sides appear.
        for (int i = 1; i <= 25; i++) {
            server.privateMessages.add(new JSONObject().fluentPut("sender", i % 2 == 0 ? "10002" : "10001")
                    .fluentPut("target", i % 2 == 0 ? "10001" : "10002").fluentPut("content", "第" + i + "条").fluentPut("date", start + i * 60));
        }
        ChatMsgActivity chat = open(ChatMsgActivity.class, new Intent(app, ChatMsgActivity.class)
                .putExtra("nickname", "小鹿主播").putExtra("avatarUrl", "").putExtra("target", "10001"));
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        View refresh = chat.findViewById(R.id.layout_refresh);
        waitUntil(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 20);
        // The first page holds the newest 20 of 25, so its oldest is message 6.
        assertEquals("第6条", first(messages));
        pull(refresh, 400);
        // The pull adds the remaining 5 older messages, 20 + 5 = 25, topped by message 1.
        waitUntil(() -> messages.getAdapter().getItemCount() == 25);
        assertEquals("第1条", first(messages));
        pull(refresh, 400);
        waitForToast("没有更多数据了");
        assertEquals(25, messages.getAdapter().getItemCount());

        // load-more at the bottom reloads the newest page; older pages can be pulled again
        messages.scrollToPosition(24);
        ShadowLooper.idleMainLooper();
        pull(refresh, -400);
        // Loading more at the bottom replaces the list with the newest 20 again, rather than
        // adding to it, so the first item is message 6 once more.
        waitUntil(() -> messages.getAdapter().getItemCount() == 20);
        assertEquals("第6条", first(messages));
        pull(refresh, 400);
        waitUntil(() -> messages.getAdapter().getItemCount() == 25);
    }

    /** The text of the first message, scrolled to the top. */
    private static String first(RecyclerView messages) {
        // Idling after the scroll lets the view holder for position 0 be bound before it is looked
        // up.
        messages.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        View item = messages.findViewHolderForAdapterPosition(0).itemView;
        View received = item.findViewById(R.id.textview_receive);
        // Rows from the partner have a receive bubble and the user's own have a send bubble, so
        // the id is picked by which one the row contains.
        return text(item, received != null ? R.id.textview_receive : R.id.textview_send);
    }

    /**
     * As 10001, checks the income balance and the gift records: newest first in pages of 20, then
     * the last 3, then a "no more" toast.
     */
    @Test
    public void myIncomeAndReceivedGifts() throws Exception {
        signIn("10001");
        long now = System.currentTimeMillis();
        // 23 gifts a minute apart; gift i is worth 10 * i in a count of i, so the newest, number
        // 23, is from 10003 with count 23 and value 230.
        for (int i = 1; i <= 23; i++) {
            server.purchases.add(new JSONObject().fluentPut("kind", "gift").fluentPut("source", i == 23 ? "10003" : "10002")
                    .fluentPut("target", "10001").fluentPut("value", 10 * i).fluentPut("date", now - (23 - i) * 60000L)
                    .fluentPut("gift", "1").fluentPut("count", i));
        }
        // The profile is fetched first, as the Mine tab would have done, so the income screen has
        // the balance to show.
        fetchProfile();
        MyIncomeActvity income = open(MyIncomeActvity.class, new Intent(app, MyIncomeActvity.class));
        assertEquals("5200", text(income, R.id.tv_money));
        click(income, R.id.toolbar_right_title);
        IncomeDetailsActivity details = next(IncomeDetailsActivity.class);
        assertTrue(shadowOf(details.getWindow().getDecorView()).innerText().contains("收礼记录"));
        RecyclerView list = details.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        View newest = list.getChildAt(0);
        assertEquals("星星", text(newest, R.id.tv_username));
        assertEquals("× 23", text(newest, R.id.tv_count));
        assertEquals("230魅力值", text(newest, R.id.tv_money));
        assertEquals(R.mipmap.rose, image(newest.findViewById(R.id.iv_gift_img)));
        list.scrollToPosition(19);
        ShadowLooper.idleMainLooper();
        pull(details.findViewById(R.id.layout_refresh), -400);
        waitUntil(() -> list.getAdapter().getItemCount() == 23);
        list.scrollToPosition(22);
        ShadowLooper.idleMainLooper();
        pull(details.findViewById(R.id.layout_refresh), -400);
        waitForToast("没有更多数据了");
        assertEquals(23, list.getAdapter().getItemCount());
    }

    @Test
    public void myLevelAndTheLevelTable() throws Exception {
        signIn("10002");
        MyLevelActivity level = open(MyLevelActivity.class, new Intent(app, MyLevelActivity.class));
        waitUntil(() -> "Lv5".equals(text(level, R.id.tv_level)));
        assertEquals("经验值 800", text(level, R.id.tv_exp));
        click(level, R.id.tv_level_details);
        LevelDetailsActivity table = next(LevelDetailsActivity.class);
        RecyclerView rows = table.findViewById(R.id.rv_lv_details);
        // The level table is expected to hold 21 rows, with Lv5 in row 1 at 680 experience and a
        // reward of 10.
        assertEquals(21, rows.getAdapter().getItemCount());
        assertEquals("Lv5", text(rows.getChildAt(1), R.id.tv_level));
        assertEquals("680", text(rows.getChildAt(1), R.id.tv_exp));
        assertEquals("10", text(rows.getChildAt(1), R.id.tv_award));
    }

    /** The hours JPush shows pushes in, as the app set them. */
    private String pushTime() {
        // Gives "start-end" from the "jpush" preferences, with -1 for any value not set, so "8-22"
        // or "0-23" can be compared in a single line.
        return app.getSharedPreferences("jpush", 0).getInt("push_start", -1) + "-" + app.getSharedPreferences("jpush", 0).getInt("push_end", -1);
    }

    /**
     * Covers the settings screen: clearing the cache, the push-hours toggle, sending feedback, the
     * question and about pages, and signing out.
     */
    @Test
    public void settings() throws Exception {
        signIn("10002");
        File cached = new File(app.getCacheDir(), "pictures/cover.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3 * 512 * 1024 = 1,572,864 bytes, which is 1.5 MiB and shown as "1.50MB".
            out.write(new byte[3 * 512 * 1024]);
        }
        SettingActivity settings = open(SettingActivity.class, new Intent(app, SettingActivity.class));
        assertEquals("1.50MB", text(settings, R.id.tv_cache));
        click(settings, R.id.tv_clearcache);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertFalse(cached.exists());
        assertEquals("0.00MB", text(settings, R.id.tv_cache));

        click(settings, R.id.tv_msg_setting);
        MsgSettingActivity push = next(MsgSettingActivity.class);
        // Turning the toggle on limits pushes to 8-22; turning it off sets 0-23.
        click(push, R.id.toggle_accept_notify);
        assertTrue(Settings.MSG_SETTING.getValue(app));
        assertEquals("8-22", pushTime());
        click(push, R.id.toggle_accept_notify);
        assertFalse(Settings.MSG_SETTING.getValue(app));
        assertEquals("0-23", pushTime());

        click(settings, R.id.tv_feedback);
        FeedbackActivity feedback = next(FeedbackActivity.class);
        click(feedback, R.id.toolbar_right_title);
        assertEquals("请填写反馈内容呦", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_content, "希望多开几个游戏房");
        click(feedback, R.id.toolbar_right_title);
        waitForToast("提交成功，谢谢您的宝贵意见");
        assertTrue(feedback.isFinishing());
        assertEquals("希望多开几个游戏房", server.proposals.get(0).getString("content"));
        assertEquals("10002", server.proposals.get(0).getString("user"));

        click(settings, R.id.tv_question);
        assertEquals("常见问题", text(next(NomalQuestion1Activity.class), R.id.toolbar_title));
        click(settings, R.id.tv_forours);
        assertEquals("关于我们", text(next(AboutOursActivity.class), R.id.toolbar_title));

        // Signing out clears the token and opens the login screen, and finishes the screens still
        // open, feedback included.
        click(settings, R.id.tv_exit);
        assertEquals("", Settings.APP_TOKEN.getValue(app));
        next(LoginActivity.class);
        assertTrue(settings.isFinishing());
        assertTrue(feedback.isFinishing());
    }

    /**
     * Checks the share card and its QR code, sends it to WeChat chat and moments through a
     * recording API, reports the completed moments share, and finds that a failed Weibo share is
     * not reported.
     */
    @Test
    public void shareTheApp() throws Exception {
        signIn("10002");
        fetchProfile();
        ShareActivity share = open(ShareActivity.class, new Intent(app, ShareActivity.class));
        assertEquals("阿杰", text(share, R.id.tv_username));
        assertEquals("10002", text(share, R.id.tv_id));
        Bitmap code = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_QRcode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The QR code is read back with ZXing from the image's pixels and must hold the share URL
        // from the settings.
        assertEquals(Settings.SHARE_URL.getValue(app), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());

        List<BaseReq> sent = new ArrayList<>();
        IWXAPI wechat = Application.iwxapi;
        // Only sendReq is caught and recorded, answering true from the list's add; every other
        // call goes on to the real API, which is put back in the finally block whatever happens.
        Application.iwxapi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") ? sent.add((BaseReq) args[0]) : method.invoke(wechat, args));
        try {
            click(share, R.id.share_weixin);
            click(share, R.id.share_friendcircle);
        } finally {
            Application.iwxapi = wechat;
        }
        SendMessageToWX.Req friends = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, friends.scene);
        assertTrue(friends.message.mediaObject instanceof WXImageObject);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) sent.get(1)).scene);

        // WeChat answers the share to moments: done
        SendMessageToWX.Resp done = new SendMessageToWX.Resp();
        done.errCode = 0;
        // The answer carries the request's transaction so the app can match it to this share.
        done.transaction = sent.get(1).transaction;
        open(WXEntryActivity.class, null).onResp(done);
        waitUntil(() -> server.shares.size() == 1);
        assertEquals("wx", server.shares.get(0).getString("platform"));
        assertFalse(share.findViewById(R.id.rl_info).isDrawingCacheEnabled());

        // no Weibo client: the share fails, and nothing is reported
        click(share, R.id.share_wb);
        // A new intent is delivered to the screen after the Weibo tap, after which the failure
        // toast is expected.
        controller(share).newIntent(new Intent(app, ShareActivity.class));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // Back does not close the share screen; the cancel button below does.
        share.onBackPressed();
        assertFalse(share.isFinishing());
        click(share, R.id.tvCancel);
        assertTrue(share.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, server.shares.size());
    }
}
