/*
 * Shows and edits the signed-in user's profile: cover, avatar, nickname, id, sex, age with star
 * sign, signature, bound phone and real-name status. Data arrives either as a parcelable "info"
 * extra or through the Http_getLocalUserDetail event. Every change is sent by pushEvent and
 * answered in onEventRunEnd, which reloads the detail with a type tag so the two-argument initView
 * redraws only the changed field. Images follow a fixed chain: launchGallery, onActivityResult,
 * startCropActivity, handleCropResult, uploadAvatar, with img_type remembering whether the cover
 * or the avatar was tapped. The three event listeners added in onCreate are removed in onDestroy.
 */
package com.live.titi.ui.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.global.PermissionConsts;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.mine.bean.LocalUserInfo;
import com.live.titi.ui.mine.bean.UpdateDetailBean;
import com.live.titi.utils.BitmapUtil;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.TimeUtils;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.dialog.wheel.picker.DatePicker;
import com.live.titi.widget.dialog.wheel.picker.SexPicker;
import com.live.titi.widget.image.SuperImageView;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyInfoActivty extends AppActivity {

    @Bind(R.id.riv_img)
    ImageView rivImg;//封面
    @Bind(R.id.tv_nickname)
    TextView tvNickname;//昵称
    @Bind(R.id.tv_id)
    TextView tvId;//id
    @Bind(R.id.tv_sex)
    TextView tvSex;//性别
    @Bind(R.id.tv_age)
    TextView tvAge;//年龄
    @Bind(R.id.tv_city)
    TextView tvCity;//城市
    @Bind(R.id.tv_des)
    TextView tvDes;//个性签名
    @Bind(R.id.tv_bindphone)
    TextView tvBindphone;//手机号
    @Bind(R.id.tv_realyname_auth)
    TextView tvRealynameAuth;//实名认证
    @Bind(R.id.siv_avatar)
    SuperImageView sivAvatar;//小头像

    /**
     * INFO_CODE is compared with the result code, not the request code. onActivityResult forwards
     * to the base class only when a result carries it.
     */
    private final int INFO_CODE = 10;
    /**
     * REQUEST_EDIT is shared by the nickname and signature editors. onActivityResult has no case
     * for it, so the redraw after editing comes from the full reload in onResume.
     */
    private final int REQUEST_EDIT = 4;
    protected final int REQUEST_CAMERA = 1;
    protected final int REQUEST_GALLERY = 2;
    /**
     * info is replaced on every successful detail reload. The editors receive it, and the pickers
     * read it to fill the unchanged fields of an update request.
     */
    LocalUserInfo.DetailBean info;// 用户信息
    boolean isBind;//是否绑定手机号
    private String mCurrentPhotoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo);
        ButterKnife.bind(this);
        addEventListener(TvEventCode.Http_getLocalUserDetail);
        addEventListener(TvEventCode.Http_updateAvatar);
        addEventListener(TvEventCode.Http_updateDetail);
        // A passed-in detail lets the screen draw at once; without it, the first fill waits for
        // the network reply. onResume reloads in either case.
        info = getIntent().getParcelableExtra("info");
        if (info != null) {
            initView(info);
        } else {
            pushEvent(TvEventCode.Http_getLocalUserDetail, "");
        }
    }

    /**
     * Full redraw of every bound field from one detail. The type-based overload falls back here
     * for an unknown type.
     */
    private void initView(LocalUserInfo.DetailBean data) {
        GlideUtil.loadImage(rivImg, data.getRoom_image(), R.drawable.icon_nodata);
        GlideUtil.loadNormalAvatar(sivAvatar, data.getImage(),R.mipmap.default_avatar);
        tvNickname.setText(data.getNickname());
        tvId.setText(data.getId());
        tvDes.setText(TextUtils.isEmpty(data.getComment()) ? "这家伙很懒,什么都没留下" : data.getComment());
        // Gender 0 shows unknown, 1 shows male, and any other value shows female.
        tvSex.setText(data.getGender() == 0 ? "未知" : data.getGender() == 1 ? "男" : "女");
        // Real-name state 0 is unverified (red, clickable), 1 is in review (gold), and any other
        // value is verified (dark). Only state 0 leaves the row enabled, so onAuth can be reached
        // only while unverified.
        tvRealynameAuth.setText(data.getRealname() == 0?"未认证":data.getRealname() == 1?"认证中":"已认证");
        tvRealynameAuth.setTextColor(data.getRealname() == 0?getResources().getColor(R.color.theme_color_red):data.getRealname() == 1?getResources().getColor(R.color.gold):getResources().getColor(R.color.textcolor_dark));
        tvRealynameAuth.setEnabled(data.getRealname() == 0);
        String phone = data.getPhone();
        // Masking runs only for numbers of 11 or more characters. Shorter or empty numbers (an
        // unbound phone) show 未绑定 and make isBind false.
        isBind = !TextUtils.isEmpty(phone) && phone.length() > 10;
        if (isBind) {
            // The first substring reduces to the first three characters, so an 11-digit number
            // such as 12345678901 shows as 123****8901. Characters 3 to 6 are hidden.
            tvBindphone.setText(phone.substring(0, phone.length() - phone.substring(3).length()) + "****" + phone.substring(7));
        } else {
            tvBindphone.setText("未绑定");
        }
        Calendar calendar = Calendar.getInstance();
        Date date = TimeUtils.getInstance().stampToDate(data.getBirthday());
        // Date.getYear counts from 1900 and getMonth starts at 0, hence the +1900 and +1 here. Age
        // is the plain difference of calendar years, so someone born 30 calendar years ago shows
        // 30 whatever the month.
        int year = date.getYear() + 1900;
        int age = calendar.get(Calendar.YEAR) - year;
        tvAge.setText(age + "岁  " + TimeUtils.getInstance().star(date.getMonth() + 1, date.getDate()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and after returning from any child screen. It passes an empty type
        // so onEventRunEnd performs a full redraw.
        pushEvent(TvEventCode.Http_getLocalUserDetail, "");
    }

    @OnClick(R.id.tv_nickname)
    public void setnickname() {
        // intent is a field reused by both editor launchers.
        intent = new Intent(this, EditActivity.class);
        intent.putExtra("textsize", 8);
        intent.putExtra("type", "nickname");
        intent.putExtra("info", info);
        startActivityForResult(intent, REQUEST_EDIT);
    }

    @OnClick(R.id.tv_realyname_auth)
    public void onAuth() {
        startActivity(new Intent(this,RealNameAuthRGActivity.class));
    }

    private int img_type = 0;//图片的类型  0是头像 1是封面

    @OnClick(R.id.riv_img)
    public void onChangeCover() {
        // launchGallery returns before the user picks an image, so setting img_type afterwards
        // still takes effect before the result arrives. It decides both the upload type and which
        // field is refreshed.
        launchGallery();
        img_type = 1;
    }

    @OnClick(R.id.siv_avatar)
    public void onChangeAvatar() {
        launchGallery();
        img_type = 0;
    }

    @OnClick(R.id.tv_des)
    public void setDescription() {
        intent = new Intent(this, EditActivity.class);
        intent.putExtra("textsize", 32);
        intent.putExtra("type", "description");
        intent.putExtra("info", info);
        startActivityForResult(intent, REQUEST_EDIT);
    }

    @OnClick(R.id.tv_bindphone)
    public void goBind() {
        BindPhoneActivity.launch(this, isBind);
    }

    @OnClick(R.id.toolbar_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_age)
    public void showDatePicker(){
        DatePicker picker = new DatePicker(this);
        picker.setOnDateSelectListener((year, month, day) -> {
            Calendar calendar = Calendar.getInstance();
            // The picker's month is compared with Calendar.MONTH + 1, so it is 1-based. The check
            // rejects any date after today, comparing year, then month, then day.
            if (year > calendar.get(Calendar.YEAR) || (year == calendar.get(Calendar.YEAR) && month > calendar.get(Calendar.MONTH) + 1) || (year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) + 1 && day > calendar.get(Calendar.DAY_OF_MONTH))) {
                ToastUtil.show("请选择正确的出生日期");
            } else {
                int age = calendar.get(Calendar.YEAR) - year;
                String star = TimeUtils.star(month, day);
                tvAge.setText(age + "岁  " + star);
                // The view is updated at once. The "age" tag travels as the event's second
                // parameter and comes back in onEventRunEnd to trigger an age-only refresh.
                long dateTime = TimeUtils.getInstance().timeToStamp(year, month, day);
                try {
                    // Nickname, signature and gender are copied from info so the request keeps
                    // them unchanged. The try block only logs a failure building or sending the
                    // request.
                    pushEvent(TvEventCode.Http_updateDetail, new UpdateDetailBean(info.getNickname(), info.getComment(), info.getGender(), dateTime), "age");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        picker.show();
    }

    @OnClick(R.id.tv_sex)
    public void showSexPicker(){
        SexPicker picker = new SexPicker(this);
        picker.setOnSexSelectListener(sexString -> {
            try {
                tvSex.setText(sexString);
                // Any choice other than "男" is sent as 2, matching the display rule where values
                // other than 0 and 1 show female.
                pushEvent(TvEventCode.Http_updateDetail, new UpdateDetailBean(info.getNickname(), info.getComment(), sexString.equals("男")?1:2, info.getBirthday()),"sex");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        picker.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeEventListener(TvEventCode.Http_getLocalUserDetail);
        removeEventListener(TvEventCode.Http_updateAvatar);
        removeEventListener(TvEventCode.Http_updateDetail);
        ButterKnife.unbind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery pick goes to cropping, and the crop's own result, under UCrop.REQUEST_CROP,
        // goes to upload. Results that are not RESULT_OK skip this switch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    break;
                case REQUEST_GALLERY:
                    startCropActivity(data.getData());
                    break;
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
            }
        }
        if (resultCode == INFO_CODE) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleCropResult(@NonNull Intent result) {
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            // Decodes the cropped file with the same 800 by 800 bound that the crop used, before
            // uploading.
            Bitmap bmp = BitmapUtil.getBitmapFromFile(new File(resultUri.getPath()), 800, 800);
            uploadAvatar(bmp, img_type);
        }
    }


    //接收消息
    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_getLocalUserDetail) {
            if (event.isSuccess()) {
                // The reply's first return value is the whole LocalUserInfo. The first parameter
                // is the type tag given when the reload was pushed; an empty tag means a full
                // redraw.
                info = ((LocalUserInfo) event.getReturnParamAtIndex(0)).getDetail();
                String type = (String) event.getParamAtIndex(0);
                if (TextUtils.isEmpty(type)) {
                    initView(info);
                } else {
                    initView(info, type);
                }
            } else {
                ToastUtil.showError(event, "获取个人信息失败");
            }
        } else if (event.getEventCode() == TvEventCode.Http_updateDetail) {
            if (event.isSuccess()) {
                // For updates, parameter 0 is the UpdateDetailBean and parameter 1 is the tag. The
                // tag becomes the reload's type, so only that field is redrawn.
                String type = (String) event.getParamAtIndex(1);
                pushEvent(TvEventCode.Http_getLocalUserDetail, type);
                ToastUtil.show("修改资料成功");
            } else {
                ToastUtil.showError(event, "修改资料失败");
            }
        } else if (event.getEventCode() == TvEventCode.Http_updateAvatar) {
            if (event.isSuccess()) {
                // The event carries no image kind back, so img_type, still holding the last tapped
                // target, picks the tag.
                if (img_type == 0) {
                    pushEvent(TvEventCode.Http_getLocalUserDetail, "avatar");
                } else {
                    pushEvent(TvEventCode.Http_getLocalUserDetail, "cover");
                }
                ToastUtil.show("修改资料成功");
            } else {
                ToastUtil.showError(event, "修改资料失败");
            }
        }
    }


    Intent intent;

    //修改资料返回
    private void initView(LocalUserInfo.DetailBean data, String type) {
        switch (type) {
            case "nickname":
                tvNickname.setText(data.getNickname());
                break;
            case "description":
                tvDes.setText(TextUtils.isEmpty(data.getComment()) ? "这家伙很懒,什么都没留下" : data.getComment());
                break;
            case "avatar":
                // Memory and disk caching are both skipped so the freshly uploaded image is
                // fetched anew rather than served from an earlier cached copy.
                Glide.with(this).load("https://cdn.example/" + data.getImage()).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.default_avatar).into(sivAvatar);
                break;
            case "cover":
                Glide.with(this).load("https://cdn.example/" + data.getRoom_image()).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.icon_nodata).into(rivImg);
                break;
            case "age":
                Calendar calendar = Calendar.getInstance();
                Date date = TimeUtils.getInstance().stampToDate(data.getBirthday());
                int year = date.getYear() + 1900;
                int age = calendar.get(Calendar.YEAR) - year;
                tvAge.setText(age + "岁  " + TimeUtils.getInstance().star(date.getMonth() + 1, date.getDate()));
                break;
            case "sex":
                tvSex.setText(data.getGender() == 0 ? "未知" : data.getGender() == 1 ? "男" : "女");
                break;
            default:
                initView(data);
                break;
        }
    }

    public void uploadAvatar(Bitmap bmp, int type) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The JPEG at quality 100 is written to memory and sent whole as the request body. The int
        // 0 or 1 and the matching tag go along as further parameters; a type other than 0 or 1
        // sends nothing.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), os.toByteArray());
        if (type == 0) {
            pushEvent(TvEventCode.Http_updateAvatar, body, 0, "avatar");
        } else if (type == 1) {
            pushEvent(TvEventCode.Http_updateAvatar, body, 1, "cover");
        }
    }

    private Uri getExtraImageUri() {
        // The file is named by the current time in milliseconds inside the external cache
        // directory. Its path is kept with a file: prefix in mCurrentPhotoPath.
        File externalCacheDir = new File(getExternalCacheDir() + File.separator + String.valueOf(new Date().getTime()) + ".jpg");
        mCurrentPhotoPath = "file:" + externalCacheDir.getAbsolutePath();
        Uri imageUri;
        // From API 24 on, handing a file: Uri to another app throws FileUriExposedException, so a
        // FileProvider content Uri under this authority is used there instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            imageUri = FileProvider.getUriForFile(
                    Application.getApplication(),
                    "com.live.titi120" + ".fileprovider",
                    externalCacheDir);
        } else {
            imageUri = Uri.fromFile(externalCacheDir);
        }
        return imageUri;
    }

    private void startCropActivity(@NonNull Uri uri) {
        // The crop output goes to a new time-named JPEG in the external cache. The square aspect
        // and the 800 by 800 limit fix the shape and size of cover and avatar alike. UCrop reports
        // back to onActivityResult under UCrop.REQUEST_CROP.
        String destinationFileName = new Date().getTime() + ".jpg";
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        UCrop.of(uri, Uri.fromFile(new File(getExternalCacheDir(), destinationFileName)))
                .withAspectRatio(1, 1)
                .withMaxResultSize(800, 800)
                .withOptions(options)
                .start(this);
    }

    protected void launchGallery() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code SD_WRITE_AND_READ is matched in onPermissionsGranted, which retries the
            // launch after the user grants permission.
            requestPermissions(this, "需要SD卡读/写的权限,拒绝该权限会影响App正常使用,是否允许?", PermissionConsts.SD_WRITE_AND_READ, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        } else {
            // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for any image that can be opened as a
            // stream. The chosen Uri returns under REQUEST_GALLERY.
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_GALLERY);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Grants for other request codes reach only the base handler.
        if (PermissionConsts.SD_WRITE_AND_READ == requestCode) {
            launchGallery();
        }
    }
}
