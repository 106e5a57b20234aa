/*
 * Collects a real name, an ID number and three identity photos (front, back and held in hand),
 * then submits them through the app's event bus. Tapping a photo slot records that slot in type
 * and opens the gallery. The chosen image is cropped with UCrop, compressed to JPEG and sent as an
 * Http_upLoadImg event tagged with the slot. When that event ends, the server's archive string is
 * stored in the slot's field and shown. goAuth sends Http_realRameAuth only once all five values
 * are non-empty, and a successful submit closes the screen.
 */
package com.live.titi.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.global.PermissionConsts;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.mine.bean.RealNameAuthModel;
import com.live.titi.ui.mine.bean.UploadImageReturnModel;
import com.live.titi.utils.BitmapUtil;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.image.RatioImageView;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 实名认证
 */

public class RealNameAuthRGActivity extends AppActivity {

    @Bind(R.id.et_realname)
    EditText etRealname;
    @Bind(R.id.et_cardId)
    EditText etCardId;
    @Bind(R.id.img_fground)
    RatioImageView imgFground;
    @Bind(R.id.img_bground)
    RatioImageView imgBground;
    @Bind(R.id.img_hand)
    RatioImageView imgHand;
    @Bind(R.id.btn_ok)
    Button btnOk;
    /**
     * Slot chosen by the last tap on a photo view, starting at the front photo; it is read when
     * the crop result arrives and sent along with the upload.
     */
    int type = 0;//正面
    private final static int FGROUND_IMG = 0;//正面
    private final static int BGROUND_IMG = 1;//背面
    private final static int HAND_IMG = 2;//手持照

    /**
     * Archive strings returned by successful uploads, null until then; goAuth requires all three.
     */
    String fgroundImg;
    String bGroundImg;
    String handImg;

    /**
     * Request codes for startActivityForResult; only REQUEST_GALLERY is started here, and
     * UCrop.REQUEST_CROP is handled next to them in onActivityResult.
     */
    protected final int REQUEST_CAMERA = 1;
    protected final int REQUEST_GALLERY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_auth_rg);
        ButterKnife.bind(this);
        // Both listeners are registered before this screen can push any event, so onEventRunEnd
        // receives both upload and submit results.
        addEventListener(TvEventCode.Http_realRameAuth);
        addEventListener(TvEventCode.Http_upLoadImg);
    }

    @OnClick(R.id.toolbar_back)
    public void onBack() {
        finish();
    }


    @OnClick({R.id.img_fground, R.id.img_bground, R.id.img_hand})
    public void upLoadImg(View v) {
        // Only these three ids are wired to this method; any other id would leave type unchanged.
        switch (v.getId()) {
            case R.id.img_fground:
                type = FGROUND_IMG;//正面
                break;
            case R.id.img_bground:
                type = BGROUND_IMG;//背面
                break;
            case R.id.img_hand:
                type = HAND_IMG;//手持
                break;
        }
        launchGallery();
    }

    @OnClick(R.id.btn_ok)
    public void goAuth() {
        // Checks run in the order name, ID number, front, back, hand, and the first empty one
        // shows its own toast and stops. For example, a filled name with an empty ID number
        // reports only the ID number. Text is not trimmed, so a value of spaces passes.
        String name = etRealname.getText().toString();
        String cardId = etCardId.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(cardId)) {
            ToastUtil.show("请填写身份证号");
            return;
        }
        if (TextUtils.isEmpty(fgroundImg)) {
            ToastUtil.show("请上传身份证正面照");
            return;
        }
        if (TextUtils.isEmpty(bGroundImg)) {
            ToastUtil.show("请上传身份证背面照");
            return;
        }
        if (TextUtils.isEmpty(handImg)) {
            ToastUtil.show("请上传手持身份证半身照");
            return;
        }
        pushEvent(TvEventCode.Http_realRameAuth, new RealNameAuthModel(name, cardId,
                new RealNameAuthModel.ImageBean(fgroundImg, bGroundImg, handImg)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so backing out of the gallery or the crop leaves the slot
        // unchanged. A gallery result feeds the crop screen, and the crop result in turn triggers
        // the upload.
        if (resultCode == Activity.RESULT_OK) {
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
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // The slot comes from the second parameter given to pushEvent in uploadAvatar, not from
        // the current type. The image therefore lands in the slot that was tapped when it was
        // sent, even if another slot was tapped since.
        if (event.getEventCode() == TvEventCode.Http_upLoadImg) {
            if (event.isSuccess()) {
                // Index 0 of the return values holds the server's UploadImageReturnModel; its
                // archive string is both kept for goAuth and loaded into the view.
                UploadImageReturnModel model = (UploadImageReturnModel) event.getReturnParamAtIndex(0);
                switch ((Integer) event.getParamAtIndex(1)) {
                    case FGROUND_IMG:
                        fgroundImg = model.getArchive();
                        GlideUtil.loadImage(imgFground, fgroundImg);
                        break;
                    case BGROUND_IMG:
                        bGroundImg = model.getArchive();
                        GlideUtil.loadImage(imgBground, bGroundImg);
                        break;
                    case HAND_IMG:
                        handImg = model.getArchive();
                        GlideUtil.loadImage(imgHand, handImg);
                        break;
                }
            } else {
                ToastUtil.showError(event, "上传失败");
            }
        } else if (event.getEventCode() == TvEventCode.Http_realRameAuth) {
            // Only a successful submit closes the screen; on failure the form stays filled so it
            // can be sent again.
            if (event.isSuccess()) {
                ToastUtil.show("提交成功,请耐心等待...");
                finish();
            } else {
                ToastUtil.showError(event, "提交失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both listeners keeps late results from reaching this finished activity and
        // touching views that unbind is about to clear.
        removeEventListener(TvEventCode.Http_upLoadImg);
        removeEventListener(TvEventCode.Http_realRameAuth);
        ButterKnife.unbind(this);
    }

    /**
     * 上传图片 bitmap
     *
     * @param bitmap
     * @param imageType 正面/背面/手持 类型
     */
    public void uploadAvatar(Bitmap bitmap, int imageType) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //生成上传bean
        RequestBody upload = RequestBody.create(MediaType.parse("image/*"), baos.toByteArray());
        pushEvent(TvEventCode.Http_upLoadImg, upload, imageType);
    }

    /**
     * 处理裁剪的返回结果
     *
     * @param result 返回数据
     */
    private void handleCropResult(@NonNull Intent result) {
        // A null output URI skips the upload without any message. The 700 and 400 passed to
        // getBitmapFromFile match the crop's maximum result size.
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            Bitmap bitmap =
                    BitmapUtil.getBitmapFromFile(new File(resultUri.getPath()), 700, 400);
            //上传图片
            uploadAvatar(bitmap, type);
        }
    }

    private void startCropActivity(@NonNull Uri uri) {
        // The name is the current time in milliseconds plus .jpg, so each crop writes a new file
        // in the external cache directory.
        String destinationFileName = new Date().getTime() + ".jpg";
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);

        UCrop ucrop = UCrop.of(uri, Uri.fromFile(
                new File(getExternalCacheDir(), destinationFileName)));
        //设置比例 宽除 高
        ucrop = ucrop.withAspectRatio(7, 4);
        //限制最大尺寸
        ucrop = ucrop.withMaxResultSize(700, 400);
        ucrop = ucrop.withOptions(options);
        ucrop.start(RealNameAuthRGActivity.this);
    }

    /***
     * 启动相册
     */
    protected void launchGallery() {
        // Without storage permission the gallery is not opened. The request uses code
        // SD_WRITE_AND_READ, and onPermissionsGranted opens the gallery again when that code is
        // granted.
        int hasWriteStoragePermission =
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(this,
                    "需要SD卡读/写的权限,拒绝该权限会影响App正常使用,是否允许?",
                    PermissionConsts.SD_WRITE_AND_READ,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE});
            return;
        }
        Intent intent = new Intent();
        // 开启Pictures画面Type设定为image
        intent.setType("image/*");
        // 使用Intent.ACTION_GET_CONTENT这个Action
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE limits the picker to items that can be opened as a stream, which the
        // crop step needs to read the returned URI.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // 取得相片后返回本画面
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // This must match the request code used in launchGallery.
        if (PermissionConsts.SD_WRITE_AND_READ == requestCode) {
            launchGallery();
        }
    }

}
