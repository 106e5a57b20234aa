/*
 * Shows the user's nickname, id and a QR code of the configured share URL inside rlInfo, then
 * shares a snapshot of that panel to WeChat chats or timeline, or to Weibo. The WeChat and Weibo
 * paths build rlInfo's drawing cache and hand that bitmap to the platform SDK. WeChat requests go
 * through the shared Application.iwxapi, while Weibo uses a WbShareHandler kept in a field so
 * onNewIntent can route its result to the WbShareCallback methods. The activity listens for
 * Msg_ShareComp from onCreate until onDestroy and finishes when that event arrives. QQ results
 * come back through onActivityResult to Tencent.
 */
package com.live.titi.ui.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.global.QQshareBaseListenner;
import com.live.titi.setting.Settings;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.main.bean.ShareAppModel;
import com.live.titi.utils.ToastUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SimpleShareActivity extends AppActivity implements WbShareCallback {
    @Bind(R.id.siv_avatar)
    ImageView sivAvatar;
    @Bind(R.id.iv_QRcode)
    ImageView ivQRcode;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_id)
    TextView tvId;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.share_weixin)
    ImageView shareWeixin;
    @Bind(R.id.share_friendcircle)
    ImageView shareFriendcircle;
    @Bind(R.id.tvCancel)
    TextView tvCancel;//返回
    @Bind(R.id.rl_info)
    RelativeLayout rlInfo;
    @Bind(R.id.share_qq)
    ImageView shareQq;
    @Bind(R.id.share_qqkj)
    ImageView shareQqkj;
    @Bind(R.id.share_wb)
    ImageView shareWb;
    @Bind(R.id.ll_share)
    LinearLayout llShare;
    /**
     * Read only by onShare's scene choice: 0 sends to a chat (WXSceneSession), any other value to
     * the timeline.
     */
    int shareType = 0;  // 0 微信好友,1 朋友圈
    /**
     * Created anew on each Weibo share and null until then, which onNewIntent checks before
     * forwarding.
     */
    WbShareHandler wbShareHandler;
    /**
     * Set by saveBitmap to the folder it writes share.jpg into, not to the image file itself.
     */
    File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        // initView reads the nickname and id through Application.mApplication, so it is assigned
        // before initView runs.
        Application.mApplication = Application.getApplication();
        llShare.setVisibility(View.GONE);
        initView();
        // Paired with removeEventListener in onDestroy; the event itself is handled in
        // onEventRunEnd.
        addEventListener(TvEventCode.Msg_ShareComp);
    }

    /**
     * 返回*
     */
    @OnClick(R.id.tvCancel)
    public void onBack() {
        finish();
    }

    /**
     * 初始化界面信息*
     */
    private void initView() {
        tvUsername.setText(Application.mApplication.getNickname());
        tvId.setText(Application.mApplication.getID());
        // Both sides use the dp100 dimension, so the QR bitmap is square; generateBitmap returns
        // null if encoding fails, which leaves ivQRcode without an image.
        Bitmap bit = generateBitmap(Settings.SHARE_URL.getValue(this), getResources().getDimensionPixelSize(R.dimen.dp100), getResources().getDimensionPixelSize(R.dimen.dp100));
        ivQRcode.setImageBitmap(bit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: after 300 ms it snapshots rlInfo and sends it to the WeChat
        // timeline without any button press, building the same request onShare builds for the
        // timeline.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rlInfo.setDrawingCacheEnabled(true);
                rlInfo.buildDrawingCache(true);
                // The drawing cache stays enabled after this, until a Msg_ShareComp event turns it
                // off in onEventRunEnd.
                Bitmap shareBitmap = rlInfo.getDrawingCache(true);
                WXImageObject imgObj = new WXImageObject(shareBitmap);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;     // 对话框消息发送类型 WXSceneTimeline 为朋友圈 WXSceneSession 朋友
                req.transaction = buildTransaction("rw_share");
                Application.iwxapi.sendReq(req);
            }
        }, 300);

    }

    /**
     * 分享*
     */
    @OnClick({R.id.share_weixin, R.id.share_friendcircle})
    public void onShare(View view) {
        if (view.getId() == R.id.share_weixin) {
            shareType = 0;
        } else {
            shareType = 1;
        }
        rlInfo.setDrawingCacheEnabled(true);
        rlInfo.buildDrawingCache(true);
        Bitmap shareBitmap = rlInfo.getDrawingCache(true);
        WXImageObject imgObj = new WXImageObject(shareBitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        req.transaction = buildTransaction("rw_share");
        req.message = msg;
        req.scene = shareType == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;     // 对话框消息发送类型 WXSceneTimeline 为朋友圈 WXSceneSession 朋友
        Application.iwxapi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Makes the transaction id unique per call: type "rw_share" yields "rw_share" followed by
        // the current epoch milliseconds, and a null type yields the milliseconds alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeEventListener(TvEventCode.Msg_ShareComp);
        ButterKnife.bind(this);
    }

    @Override
    public void onEventRunEnd(Event evt) {
        super.onEventRunEnd(evt);
        // Only the share-complete event closes the screen; it first turns off the drawing cache
        // that the share paths enabled.
        if (evt.getEventCode() == TvEventCode.Msg_ShareComp) {
            rlInfo.setDrawingCacheEnabled(false);
            finish();
        }
    }

    /**
     * 分享到微博*
     */
    @OnClick(R.id.share_wb)
    public void shareToWb() {
        rlInfo.setDrawingCacheEnabled(true);
        rlInfo.buildDrawingCache(true);
        Bitmap shareBitmap = rlInfo.getDrawingCache(true);
        // A new handler per call replaces any earlier one, so onNewIntent forwards results to the
        // handler of the latest Weibo share; registerApp is called on it before shareMessage.
        wbShareHandler = new WbShareHandler(this);
        wbShareHandler.registerApp();
        TextObject text = new TextObject();
        text.text = "有一种陪伴叫闪亮直播，我在闪亮直播陪你一起玩。";
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(shareBitmap);
        WeiboMultiMessage weibo = new WeiboMultiMessage();
        weibo.textObject = text;
        weibo.imageObject = imageObject;
        // The fixed text and the panel image go out together as one multi-message; the outcome
        // comes back as a new intent, which onNewIntent hands to this handler so it can call the
        // onWbShare methods.
        wbShareHandler.shareMessage(weibo, false);
    }

    /**
     * 分享到qq
     */
    @OnClick(R.id.share_qq)
    public void shareToQQ() {
    }

    /**
     * 分享到qq空间
     */
    @OnClick(R.id.share_qqkj)
    public void shareToQzone() {
    }

    /**
     * 接收qq分享回调
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, is passed to Tencent's static helper together
        // with a new QQshareBaseListenner.
        Tencent.onActivityResultData(requestCode, resultCode, data, new QQshareBaseListenner());
    }

    /**
     * 保存jpg格式图片
     *
     * @param mBitmap
     */
    public void saveBitmap(Bitmap mBitmap) {
        File savePath;
        // The external storage root is used only when its state is MEDIA_MOUNTED; otherwise the
        // data directory becomes the base.
        String sdStatus = Environment.getExternalStorageState();
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            savePath = Environment.getExternalStorageDirectory(); // 获取SD卡根目录

        } else {
            savePath = Environment.getDataDirectory();
        }
        savePath = new File(savePath.getPath() + "/sparrowlive/data/");
        // A target that is not a directory, whether a plain file or missing, is deleted and
        // recreated as directories; the next check retries mkdirs if the folder still does not
        // exist.
        if (!savePath.isDirectory()) {
            savePath.delete();
            savePath.mkdirs();
        }
        if (!savePath.exists()) {
            savePath.mkdirs();
        }
        file = savePath;
        // The trailing separator lets writeBitmap join folder and name by plain concatenation,
        // giving .../sparrowlive/data/share.jpg, which it writes as JPEG.
        writeBitmap(savePath.getPath() + File.separator, "share.jpg", mBitmap);

    }


    /**
     * 生成图片文件
     *
     * @param path
     * @param filename
     * @param bmp
     */
    public static void writeBitmap(String path, String filename, Bitmap bmp) {
        // path must end with a separator, because the file is built as path + filename; the folder
        // is created first when it is missing.
        File myCaptureFile = new File(path);
        if (!myCaptureFile.exists()) {
            myCaptureFile.mkdirs();
        }
        myCaptureFile = new File(path + filename);
        // Any earlier file is removed so the new image replaces it.
        if (myCaptureFile.exists()) {
            myCaptureFile.delete();
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(myCaptureFile);
            // The format comes from the extension after the last dot: "share.jpg" gives index 5
            // and extension "jpg", so JPEG at quality 75, while "png" uses PNG at 100. Any other
            // or missing extension compresses nothing, leaving the newly opened file empty.
            if (null != filename && !"".equals(filename)) {
                int index = filename.lastIndexOf(".");
                if (index != -1 && (index + 1) < filename.length()) {
                    String e = filename.substring(index + 1).toLowerCase();
                    if ("png".equals(e)) {
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } else if ("jpg".equals(e) || "jpeg".equals(e)) {
                        bmp.compress(Bitmap.CompressFormat.JPEG, 75, out);
                    }
                }
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * 判断是否有SDCard
     *
     * @return
     */
    public boolean isHaveSDCard() {
        // Returns true only for MEDIA_MOUNTED; every other state, including
        // MEDIA_MOUNTED_READ_ONLY, gives false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    private Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, String> hst = new HashMap<EncodeHintType, String>();
        // The UTF-8 character-set hint lets content outside ASCII be encoded into the code.
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hst);
            // Pixels are laid out row by row, so module (x = j, y = i) lands at index i * width +
            // j; with width 100, module (3, 2) goes to index 203.
            int[] pixels = new int[width * height];

            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (encode.get(j, i)) {
                        // RGB_565 has no alpha channel, so 0x00000000 shows as black for set
                        // modules and 0xffffffff as white for the rest.
                        pixels[i * width + j] = 0x00000000;
                    } else {
                        pixels[i * width + j] = 0xffffffff;
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, width,
                    width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            // On a WriterException the trace is printed and the method falls through to return
            // null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在生成的二维码中间加入logo
     *
     * @param src
     * @param logo
     * @return
     */
    private Bitmap addLogo(Bitmap src, Bitmap logo) {
        //获取图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        float scaleSize = 1.0f;
        // Doubles scaleSize until both logo sides fit within a fifth of the code: a 100x100 logo
        // on a 200x200 code may be at most 40 px, so scaleSize goes 1, 2, 4 and stops once the
        // logo is 25 px.
        while (logoWidth / scaleSize > srcWidth / 5 || logoHeight / scaleSize > srcHeight / 5) {
            scaleSize *= 2;
        }

        float sx = 1.0f / scaleSize;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.save();
        // Scaling about the centre keeps the logo centred: it is drawn at its unscaled centred
        // offset (50, 50 in the example), and the 0.25 scale around (100, 100) maps it to
        // 87.5..112.5 on both axes.
        canvas.scale(sx, sx, srcWidth / 2, srcHeight / 2);
        canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2,
                (srcHeight - logoHeight) / 2, null);
        // restore drops the scale again; the result is a new ARGB_8888 bitmap, and src and logo
        // are only read.
        canvas.restore();
        return bitmap;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo returns its share result as a new intent; without a handler created by shareToWb
        // there is nothing to forward it to.
        if (null != wbShareHandler) {
            wbShareHandler.doResultIntent(intent, this);
        }
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtil.show("分享成功");
        // Only a successful Weibo share pushes Http_shareApp, with a ShareAppModel tagged "wb";
        // cancel and failure just show a toast.
        AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_shareApp, new ShareAppModel("wb", ""));
    }

    @Override
    public void onWbShareCancel() {
        ToastUtil.show("分享取消");
    }

    @Override
    public void onWbShareFail() {
        ToastUtil.show("分享失败");
    }
}
