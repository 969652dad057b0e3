/*
 * There are two routes to `handle`. The album button opens AlbumListActivity for one picture;
 * onActivityResult then decodes the first returned path with zxing and passes the text on. The
 * confirm button passes whatever is in the text field. `handle` launches the matching screen and
 * pops this one, or shows a toast. Decoded text is also copied into the field, so the user sees
 * what was read.
 */
package com.mivivan.spiderletter.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mivivan.common.utils.ArrayUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.account.LoginPCActivity;
import com.mivivan.spiderletter.ui.common.AlbumListActivity;
import com.mivivan.spiderletter.utils.SchemeUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫。本机没有相机取景，二维码内容来自相册里的图片（zxing 识别）或粘贴/输入的文字：
 * 加好友码（SchemeUtil.schemeContactAddFriend）打开 InformationActivity（userId），
 * 带 uuid=… 参数的电脑登录码打开 LoginPCActivity（uuid），其他内容提示无法识别。
 */
public class ScanActivity extends BaseReturnActivity {

    /**
     * Request code used to recognise the album picker's result in onActivityResult.
     */
    private static final int REQUEST_ALBUM = 10201;

    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    public Object newP() {
        // No presenter; this screen only reads input and routes.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.scan);
    }

    @OnClick(R.id.tv_album)
    public void album() {
        Intent i = new Intent(context, AlbumListActivity.class);
        // Limits the picker to a single photo; only paths[0] is used below.
        i.putExtra(AlbumListActivity.EXTRA_PHOTO_MAX_NUM, 1);
        i.putExtra(AlbumListActivity.EXTRA_EXIT_BY_ACTIVITY_FINISH, true);
        startActivityForResult(i, REQUEST_ALBUM);
    }

    @OnClick(R.id.tv_sure)
    public void sure() {
        handle(etContent.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing intent is ignored without a message.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null) {
            // The picker returns its paths as a String array under EXTRA_TEXT; an empty or null
            // array does nothing.
            String[] paths = data.getStringArrayExtra(Intent.EXTRA_TEXT);
            if (ArrayUtils.isNotEmpty(paths)) {
                String text = decode(paths[0]);
                if (text == null) {
                    toast(R.string.scan_not_found);
                } else {
                    etContent.setText(text);
                    handle(text);
                }
            }
        }
    }

    /**
     * 识别图片里的二维码，识别不出或读不了图片时返回 null。
     */
    private String decode(String path) {
        Bitmap bitmap;
        // try-with-resources closes the file stream even when decoding fails; an unreadable file
        // yields null.
        try (InputStream in = new FileInputStream(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        // BitmapFactory returns null when the data is not a recognisable image.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One packed ARGB int per pixel; for example, a 1080×1920 image needs 2,073,600 ints,
        // about 8 MB.
        int[] pixels = new int[width * height];
        // A stride of `width` copies rows back to back with no padding, as RGBLuminanceSource
        // expects.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes zxing search more thoroughly at the cost of speed; the character set
        // tells it how to read byte-mode content.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            // HybridBinarizer turns the luminance into black and white; not-found, checksum and
            // format failures are all ReaderExceptions, so each of them returns null.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private void handle(String content) {
        // Trimming lets pasted text with surrounding spaces or newlines still match the prefix.
        String text = content.trim();
        if (text.startsWith(SchemeUtil.SCHEME_CONTACT_ADD_FRIEND)) {
            try {
                // Everything after the add-friend prefix must parse as a long; for example, prefix
                // + "12345" opens user 12345, and prefix + "abc" falls through to the uuid check.
                long userId = Long.parseLong(text.substring(SchemeUtil.SCHEME_CONTACT_ADD_FRIEND.length()));
                Router.newIntent(context).to(InformationActivity.class).putLong("userId", userId).launch();
                // The scan screen is removed after launching, so going back skips it.
                Router.pop(context);
                return;
            } catch (NumberFormatException ignored) {
                // 落到下面的提示
            }
        }
        int index = text.indexOf("uuid=");
        // Requires at least one character after "uuid="; text ending in "uuid=" gets the
        // unknown-content toast. Only the first occurrence is used.
        if (index >= 0 && index + 5 < text.length()) {
            String uuid = text.substring(index + 5);
            // Cuts the uuid at the first '&'; for example, "…uuid=ab12&t=1" yields "ab12" and
            // "…uuid=ab12" yields "ab12". "uuid=&x" yields an empty string.
            int end = uuid.indexOf('&');
            Router.newIntent(context).to(LoginPCActivity.class)
                    .putString("uuid", end >= 0 ? uuid.substring(0, end) : uuid).launch();
            Router.pop(context);
            return;
        }
        toast(R.string.scan_unknown);
    }
}
