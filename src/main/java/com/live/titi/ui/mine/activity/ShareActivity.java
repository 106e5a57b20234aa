/*
 * Shows the signed-in user's nickname, ID and a QR code for a configured share URL, then shares a
 * snapshot of that card to chat apps. initView fills the card when the activity is created.
 * onShare and shareToWb each turn on the rlInfo drawing cache and pass the cached bitmap to the
 * WeChat or Weibo SDK. The cache is turned off again only when a Msg_ShareComp event reaches
 * onEventRunEnd, and that listener lives from onCreate until onDestroy. Weibo results return
 * through onNewIntent into the WbShareCallback methods, and activity results are passed to Tencent
 * with a QQ listener.
 */
package com.live.titi.ui.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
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

/**
 * Implementing WbShareCallback lets the Weibo handler report success, cancel or failure straight
 * back to this activity.
 */
public class ShareActivity extends AppActivity implements WbShareCallback {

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
    TextView tvCancel;
    @Bind(R.id.rl_info)
    RelativeLayout rlInfo;
    /**
     * 0 sends to a chat session and 1 to the timeline; onShare sets it before every request it
     * builds.
     */
    int  shareType=0;
    /**
     * Created fresh on each Weibo share and stays null until the first one, which is why
     * onNewIntent checks for null.
     */
    WbShareHandler wbShareHandler;
    /**
     * Holds the output directory chosen by saveBitmap; no other method here reads it.
     */
    File file;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        // The application singleton is assigned before initView reads the nickname and ID from it.
        Application.mApplication = Application.getApplication();
        initView();
        // Registered so that onEventRunEnd can turn off the drawing cache once a share completes.
        addEventListener(TvEventCode.Msg_ShareComp);

    }

    @OnClick(R.id.tvCancel)
    public void onBack() {
        finish();
    }

    //屏蔽返回键
    @Override
    public void onBackPressed() {
    }
    private void initView() {
        tvUsername.setText(Application.mApplication.getNickname());
        tvId.setText(Application.mApplication.getID());
        String shareUrl= Settings.SHARE_URL.getValue(this);
        // The QR code is square, dp100 in pixels on each side; if encoding throws, generateBitmap
        // returns null and the image view stays empty.
        Bitmap qrBitmap= generateBitmap(shareUrl, getResources().getDimensionPixelSize(R.dimen.dp100),getResources().getDimensionPixelSize(R.dimen.dp100));
        ivQRcode.setImageBitmap(qrBitmap);
    }
    /*
    分享到聊天使用 WXSceneSession，分享到朋友圈使用 WXSceneTimeline
     */
    @OnClick({R.id.share_weixin, R.id.share_friendcircle})
    public void onShare(View view) {
        // Any other id leaves shareType at its previous value.
        switch (view.getId()) {
            case R.id.share_weixin:
                shareType=0;
                break;
            case R.id.share_friendcircle:
                shareType=1;
                break;
            default:
                break;
        }
        // The cache has to be enabled and built before getDrawingCache can return a bitmap of the
        // card's current contents.
        rlInfo.setDrawingCacheEnabled(true);
        rlInfo.buildDrawingCache(true);

        Bitmap bitmap =rlInfo.getDrawingCache(true);



        WXImageObject imageObject = new WXImageObject(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // The transaction id is "rw_share" followed by the current time in milliseconds, so two
        // taps get distinct ids.
        req.transaction = buildTransaction("rw_share");
        req.message = msg;
        // Example: a tap on share_friendcircle sets shareType to 1, so the request goes to
        // WXSceneTimeline.
        req.scene =shareType==0?SendMessageToWX.Req.WXSceneSession: SendMessageToWX.Req.WXSceneTimeline;
        Application.iwxapi.sendReq(req);
    }

    /**
     * A null type gives just the millisecond digits; otherwise the type is used as a prefix.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event listener is removed before the views are unbound, so a late Msg_ShareComp does
        // not reach rlInfo.
        removeEventListener(TvEventCode.Msg_ShareComp);
        ButterKnife.unbind(this);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // Only this event disables the cache; the next share enables it and builds it again from
        // the current view.
        if(event.getEventCode()==TvEventCode.Msg_ShareComp){
            rlInfo.setDrawingCacheEnabled(false);
        }
    }

    @OnClick(R.id.share_wb)
    public void shareToWb() {
        rlInfo.setDrawingCacheEnabled(true);
        rlInfo.buildDrawingCache(true);
        Bitmap bmp = rlInfo.getDrawingCache(true);
        // registerApp runs on the new handler before shareMessage; the result comes back later
        // through onNewIntent.
        wbShareHandler = new WbShareHandler(this);
        wbShareHandler.registerApp();
        TextObject textObject = new TextObject();
        textObject.text="有一种陪伴叫闪亮直播，我在闪亮直播陪你一起玩。";
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bmp);

        // 初始化微博的分享消息（文本加图片）
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject =textObject;
        weiboMessage.imageObject=imageObject;
        wbShareHandler.shareMessage(weiboMessage,false);
    }

    @OnClick(R.id.share_qq)
    public void shareToQQ() {
    }

    @OnClick(R.id.share_qqkj)
    public void shareToQzone() {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ share results arriving as an activity result are handed to Tencent, which reports
        // them to a QQshareBaseListenner.
        Tencent.onActivityResultData(requestCode, resultCode, data,new QQshareBaseListenner());
    }

    /**
     * Uses external storage when it is mounted and the data directory otherwise, appends
     * sparrowlive/data, and writes the bitmap there as share.jpg.
     */
    public void saveBitmap(Bitmap bitmap) {
        if(isHaveSDCard()){
            file = Environment.getExternalStorageDirectory();
        }else{
            file = Environment.getDataDirectory();
        }
         file = new File(file.getPath() + "/sparrowlive/data/");
        //目录不存在则创建
        File f = file;
        // A path that exists but is not a directory is deleted and recreated as one; when nothing
        // exists yet, delete does nothing and mkdirs creates the tree.
        if (!f.isDirectory())
        {
            f.delete();
            f.mkdirs();
        }
        if (!f.exists())
        { f.mkdirs(); }
        String fileName = "share.jpg";
        writeBitmap(file.getPath(), fileName, bitmap);
    }

    /**
     * The format comes from the extension: png is written lossless at quality 100, jpg or jpeg as
     * JPEG at 75. Any other name leaves the file created but empty.
     */
    public static void writeBitmap(String filePath, String fileName,Bitmap mediaBm) {
        File dir = new File(filePath);
        //目录不存在则创建
        if (!dir.exists())
        { dir.mkdirs(); }

        File mediaFile = new File(filePath + File.separator + fileName);
        // An existing file is deleted first so the new image replaces it.
        if(mediaFile.exists())
            mediaFile.delete();

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(mediaFile);
            if(fileName!=null && !"".equals(fileName))
            {
                int idx = fileName.lastIndexOf(".");
                // There must be at least one character after the last dot: "share.jpg" gives
                // "jpg", while "share." skips compression.
                if (idx != -1 && idx+1 < fileName.length())
                {
                    String ext = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();

                    if ("png".equals(ext)) {
                        mediaBm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    } else if ("jpg".equals(ext) || "jpeg".equals(ext)) {
                        mediaBm.compress(Bitmap.CompressFormat.JPEG, 75, fOut);
                    }

                }

            }
            if(fOut!= null)
            { fOut.close(); }

        }catch (FileNotFoundException e) {
            e.printStackTrace();
            if(fOut!= null)
            {
                try {
                    fOut.close();
                }catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

    //判断SD卡是否存在
    public boolean isHaveSDCard(){
        boolean isHave = false;
        String status = Environment.getExternalStorageState();
        // Only the MEDIA_MOUNTED state counts as present; read-only or removed states fall back to
        // the data directory.
        if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断sd卡是否存在
            isHave = true;// 存在sd卡
        }
        return isHave;
    }
     /*
                    生成二维码图片，CHARACTER_SET：设置字符编码名称（UTF-8）
		 */
    private Bitmap generateBitmap(String content,int width,int height){
        QRCodeWriter qrWriter = new QRCodeWriter();
        Map<EncodeHintType,String> hints = new HashMap<EncodeHintType,String>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix martix = qrWriter.encode(content, BarcodeFormat.QR_CODE, width, height,hints);
            // Pixels are row-major: x is the row and y the column, and martix.get takes the column
            // first. With width 300, row 2, column 5 is index 605.
            int[] pixes = new int[width*height];
            for(int x=0;x<height;x++){
                for(int y=0;y<width;y++){
                    if(martix.get(y, x)){
                        // RGB_565 has no alpha channel, so 0x00000000 shows as black and
                        // 0xffffffff as white.
                        pixes[x*width+y] = 0x00000000;
                    }
                    else{
                        pixes[x*width+y] = 0xffffffff;
                    }
                }
            }
            return Bitmap.createBitmap(pixes, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only after a WriterException, so callers must handle a null bitmap.
        return null;
    }

    /**
     * Draws the QR image and then centres the logo on it, shrinking the logo by powers of two
     * until it fits within a fifth of each side.
     */
    private Bitmap addLogo(Bitmap qrImage,Bitmap logo){
        //获取原图和logo本身的大小
        int width = qrImage.getWidth();
        int height = qrImage.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(qrImage, 0, 0, null);
        canvas.save();
        float scaleSize = 1.0f;
        // Example: a 300x300 QR code gives a limit of 60, so a 200x200 logo doubles the divisor to
        // 2 (100) and then 4 (50), giving a scale of 0.25.
        while((logoWidth/scaleSize)>(width/5) || (logoHeight/scaleSize)>(height/5)){
            scaleSize*=2;
        }
        scaleSize = 1/scaleSize;
        // Because scaling is around the centre, the logo drawn at its unscaled centred position
        // stays centred: 50..250 maps to 125..175.
        canvas.scale(scaleSize, scaleSize, width/2, height/2);
        canvas.drawBitmap(logo, (width-logoWidth)/2, (height-logoHeight)/2, null);
        canvas.restore();
        return bitmap;
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The handler exists only after shareToWb has run, so other new intents are not passed to
        // it.
        if (wbShareHandler != null) {
            wbShareHandler.doResultIntent(intent, this);
        }
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtil.show("分享成功");
        // A successful Weibo share is also recorded by pushing a Http_shareApp event tagged "wb".
        AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_shareApp, new ShareAppModel("wb",""));//记录分享信息的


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
