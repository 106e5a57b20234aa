/*
 * Shares a title and a poster through a WX webpage message or through WbShareHandler. The
 * constructor fills the fields once, getContentViewId supplies the layout and initView binds its
 * views. onShare builds a link carrying the nickname, user id, member count, avatar and poster as
 * query values. It attaches a thumbnail, sends the message through Application.iwxapi and
 * dismisses. The thumbnail comes from a bundled image when there is no poster; otherwise it comes
 * from a Glide load, and sending waits for that image. shareToWb sends the title and the poster.
 */
package com.live.titi.widget.dialog.wheel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.widget.dialog.wheel.picker.BasePicker;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;

public class ShareDialog extends BasePicker {

    @Bind(R.id.share_weixin)
    ImageView shareWeixin;
    @Bind(R.id.share_friendcircle)
    ImageView shareFriendcircle;
    @Bind(R.id.tvCancel)
    TextView tvCancel;

    String shareUrl = "https://share.example/share/?nickname=";
    String nickname;
    String title;
    String poster;
    String avatar;
    String userID;

    int members;

    /**
     * 0 selects a direct chat and any other value selects the timeline; onShare sets it before
     * use.
     */
    int shareType = 0;

    IUiListener listener;

    WbShareHandler wbShareHandler;

    public ShareDialog(Context context, String title, String poster, String nickname, String userID, String avatar, int members, IUiListener listener) {
        super(context);
        this.title = title;
        this.poster = poster;
        this.avatar = avatar;
        this.nickname = nickname;
        this.userID = userID;
        this.members = members;
        this.listener = listener;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this,this);
    }

    @OnClick({R.id.share_weixin, R.id.share_friendcircle})
    public void onShare(View view){
         if (view.getId() == R.id.share_weixin){
             shareType = 0;
         }else {
             shareType = 1;
         }

        // The link is shareUrl followed by name=value pairs in a fixed order. For example,
        // nickname a, userID 7 and members 3 give a&userID=7&members=3, followed by the avatar and
        // poster pairs.
        WXWebpageObject webpageObject = new WXWebpageObject(shareUrl +nickname+"&userID="+userID+"&members="+members+"&avatar="+avatar+"&poster="+poster);

        final SendMessageToWX.Req req = new SendMessageToWX.Req();

        final WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;


        // Glide decodes the poster at about 100 by 100, and the result is scaled to 200 by 200 for
        // the thumbnail. The share request is assembled and sent only once the image arrives.
        SimpleTarget simpleTarget = new SimpleTarget<Bitmap>(100,100) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Bitmap bitmap = Bitmap.createScaledBitmap(resource,200,200,true);
                msg.setThumbImage(bitmap);
                req.transaction = "send_url";
                req.message = msg;

                req.scene = shareType == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                //调用api接口，发送数据到微信
                Application.iwxapi.sendReq(req);
                dismiss();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                SimpleTarget target = new SimpleTarget<Bitmap>(100,100) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                    }
                };
                Glide.with(mContext.getApplicationContext()).load(R.drawable.icon_nodata).asBitmap().into(target);
            }
        };


        // An empty or null poster leaves nothing to download, so the bundled default image becomes
        // the thumbnail and the request goes out at once.
        if (TextUtils.isEmpty(poster)){
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.default_avatar);
            msg.setThumbImage(bitmap);
            req.transaction = "send_url";
            req.message = msg;

            req.scene = shareType == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            //调用api接口，发送数据到微信
            Application.iwxapi.sendReq(req);
            dismiss();
            return;
    }

        // Values that begin with http are used as given; anything else, such as p/1.jpg, is
        // treated as a path on the fixed image host.
        String posterUrl = poster.startsWith("http") ? poster : "https://image.example/"+poster;

        // The application context ties the load to the app's lifetime rather than to the dialog's
        // activity.
        Glide.with(mContext.getApplicationContext()).load(posterUrl).asBitmap().into(simpleTarget);



    }

    @OnClick(R.id.share_qq)
    public void shareToQQ(){
        dismiss();
    }

    @OnClick(R.id.share_qqkj)
    public void shareToQzone(){
        dismiss();
    }

    @OnClick(R.id.share_wb)
    public void shareToWb(){

        // mContext must be an Activity here or the cast throws; a new handler is created and
        // registered on every tap.
        wbShareHandler = new WbShareHandler((Activity) mContext);
        wbShareHandler.registerApp();

        TextObject object = new TextObject();
        object.text = title;

        ImageObject image = new ImageObject();
        // The same poster-to-URL rule as in onShare applies here.
        image.imagePath = poster.startsWith("http") ? poster : "https://image.example/"+poster;

        WeiboMultiMessage multiMessage = new WeiboMultiMessage();
        multiMessage.textObject = object;
        multiMessage.imageObject = image;


        wbShareHandler.shareMessage(multiMessage,false);


    }


    @OnClick(R.id.tvCancel)
    public void onClose(){
        dismiss();
    }

    @Override
    public void dismiss() {
        // Views are unbound after the dialog closes, so the bound fields are null from then on.
        super.dismiss();
        ButterKnife.unbind(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.layout_share;
    }
}
