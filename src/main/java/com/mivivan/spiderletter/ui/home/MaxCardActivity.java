/*
 * Shows the signed-in user's profile card with a QR code that has the user's avatar painted into
 * its centre, and can save the card as an image. initData reads the stored user id and the cached
 * profile and shows that profile straight away. It requests storage permission only when the
 * stored agreement flag is 1, then asks the presenter for the profile. showUserInfo caches and
 * displays a profile, then starts an avatar load through Glide. Each Glide callback passes a
 * bitmap or null to createQRCode, which falls back to a default avatar before createCode draws the
 * QR bitmap.
 */
package com.mivivan.spiderletter.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.mivivan.common.utils.ACache;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.home.present.MaxCardPresent;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.utils.SchemeUtil;
import com.mivivan.spiderletter.utils.ShareImageUtil;
import com.mivivan.spiderletter.widget.RoundBorderTransform;
import com.permissionx.guolindev.PermissionX;

import java.util.Hashtable;

public class MaxCardActivity extends BaseReturnActivity<MaxCardPresent> {
    /**
     * Half the side of the square avatar window in the QR bitmap; createCode scales the avatar to
     * twice this, 160 pixels.
     */
    private static final int IMAGE_HALF_WIDTH = 80;

    public static void instance(Context context) {
        context.startActivity(new Intent(context, MaxCardActivity.class));
    }

    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_save)
    TextView tvSave;
    private long userId;

    @Override
    public MaxCardPresent newP() {
        return new MaxCardPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.max_card);
        showLoadDialog();
        // The stored id feeds the QR content, the saved file name and the presenter request, so it
        // has to be read before any of them.
        userId = SharePreferenceUtil.getLong(context, "userId");
        // Shows the cached profile first so the card is filled while the presenter loads; a null
        // cache entry makes showUserInfo do nothing.
        showUserInfo((UserInfoModel) ACache.get(context).getAsObject("userInfo"));
        int isAgreement = SharePreferenceUtil.getInt(context, "isAgreement");
        // Permission is requested only when the stored flag equals 1; with any other value the
        // save button is simply hidden.
        if (isAgreement == 1) {
            PermissionX.init(this)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onExplainRequestReason((scope, deniedList) ->
                            scope.showRequestReasonDialog(deniedList,
                                    getString(R.string.save_need_storage_permission),
                                    getString(R.string.allow)))
                    .onForwardToSettings((scope, deniedList) ->
                            scope.showForwardToSettingsDialog(deniedList,
                                    getString(R.string.need_go_setting_open),
                                    getString(R.string.ok)))
                    .request((allGranted, grantedList, deniedList) -> {
                        // The save button becomes visible only when every requested permission was
                        // granted.
                        if (allGranted) {
                            tvSave.setVisibility(View.VISIBLE);
                        } else {
                            tvSave.setVisibility(View.GONE);
                            toast(R.string.storage_permission_reject);
                        }
                    });
        } else {
            tvSave.setVisibility(View.GONE);
        }
        // The presenter request runs on both permission branches, after the cached profile has
        // already been shown.
        getP().userInfo(userId);
    }

    @OnClick(R.id.tv_save)
    public void save(View v) {
        // The clicked view is hidden only while the synchronous capture call runs and is shown
        // again right after it.
        v.setVisibility(View.GONE);
        // The file name is "QrCodeCard" plus the user id, for example "QrCodeCard42" for id 42, so
        // each save for one user uses the same name.
        ShareImageUtil.viewSaveToImage(llContainer, "QrCodeCard" + userId);
        v.setVisibility(View.VISIBLE);
        // The success toast follows the capture call with no check of its outcome.
        toast(R.string.save_success);
    }

    private void createQRCode(@Nullable Bitmap portrait) {
        // A null portrait comes from an empty avatar URL or from a failed or cleared Glide load;
        // the bundled default avatar replaces it so createCode always gets a bitmap.
        if (portrait == null) {
            portrait = BitmapFactory.decodeResource(getResources(), R.mipmap.default_avatar);
        }
        try {
            Bitmap qrCodeBitmap = createCode(SchemeUtil.schemeContactAddFriend(userId),
                    portrait, BarcodeFormat.QR_CODE);
            ivQrCode.setImageBitmap(qrCodeBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes content as UTF-8 with no margin at a requested 1024x1024 size and scales the
     * portrait to 160x160. It fills an ARGB pixel array where the centre window copies the avatar
     * and every other set module is opaque black.
     */
    public Bitmap createCode(String content, Bitmap portrait, BarcodeFormat format) throws WriterException {
        // The full side of the avatar square: 80 * 2 = 160.
        final int IMAGE_WIDTH = IMAGE_HALF_WIDTH * 2;
        int width = portrait.getWidth();
        int height = portrait.getHeight();
        int newWidth = IMAGE_WIDTH;
        int newHeight = IMAGE_WIDTH;
        // Separate x and y scales stretch any avatar to exactly 160x160, so the aspect ratio is
        // not kept; a 320x240 image gets 0.5 and about 0.667.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleWidth, scaleHeight);
        Bitmap bmpScaled = Bitmap.createBitmap(portrait, 0, 0, width, height,
                matrix, false);
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        Hashtable hst = new Hashtable();
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hst.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix1 = multiFormatWriter.encode(content, format, 1024, 1024, hst);
        // The width and height are read back from the encoded matrix instead of assuming the
        // requested 1024.
        width = matrix1.getWidth();
        height = matrix1.getHeight();
        int halfH = width / 2;
        int halfV = height / 2;
        // For a 1024-wide matrix halfH is 512, so the bounds are 432 and 592; the strict tests
        // below admit x from 433 to 591.
        int lowerLimit = halfH - IMAGE_HALF_WIDTH;
        int upLimit = halfH + IMAGE_HALF_WIDTH;
        int lowerLimitVertical = halfV - IMAGE_HALF_WIDTH;
        int upLimitVertical = halfV + IMAGE_HALF_WIDTH;
        // 定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Because both tests are strict, x - lowerLimit runs from 1 to 159 and stays
                // inside the 160-wide scaled avatar; its first row and column are never drawn.
                if (x > lowerLimit && x < upLimit) {
                    if (y > lowerLimitVertical && y < upLimitVertical) {
                        pixels[y * width + x] = bmpScaled.getPixel(x - lowerLimit, y - lowerLimitVertical);
                        continue;
                    }
                }
                // Unset modules keep the value 0 from the new int array, which is fully
                // transparent, and set modules become opaque black.
                if (matrix1.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }
        // ARGB_8888 keeps the alpha channel, so the zero pixels stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 通过像素数组生成bitmap
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Does nothing for null. Otherwise it first writes the profile back to the "userInfo" cache
     * entry, and tvSign is shown only when getSpiderBlogFlag() is 1.
     */
    public void showUserInfo(@Nullable UserInfoModel info) {
        if (info != null) {
            ACache.get(context).put("userInfo", info);
            ImageUtil.showCircleAvatar(context, info.getAvatar(), ivAvatar);
            tvName.setText(info.getNickName());
            tvSign.setVisibility(info.getSpiderBlogFlag() == 1 ? View.VISIBLE : View.GONE);
            tvAccount.setText(getString(R.string.show_account, info.getUserName()));
            // An empty avatar URL skips Glide and draws the QR with the default avatar at once.
            if (StringUtils.isEmpty(info.getAvatar())) {
                createQRCode(null);
            } else {
                // The avatar is loaded as a bitmap through RoundBorderTransform, so the QR code is
                // drawn only after the load completes.
                Glide.with(context)
                        .asBitmap()
                        .transform(new RoundBorderTransform())
                        .load(info.getAvatar())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap> transition) {
                                createQRCode(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                // A cleared load also redraws the QR, using the default avatar.
                                createQRCode(null);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                createQRCode(null);
                            }
                        });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_max_card;
    }
}
