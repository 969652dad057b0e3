/*
 * Pay-by-code screen that renders one fixed string three ways: a Code 128 barcode drawn by
 * createBarcode, a 200×200 QR image from CodeUtils, and plain text. Tapping the bank label opens
 * ChousePwdTypeDialog. createBarcode is static and holds no state, so it depends only on its
 * argument.
 */
package com.mivivan.spiderletter.ui.payment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.mivivan.common.widget.SquareImageView;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.payment.present.PayByCodePresent;
import com.mivivan.spiderletter.widget.ChousePwdTypeDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class PayByCodeActivity extends BaseReturnActivity<PayByCodePresent> {


    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.iv_barcode)
    ImageView mIvBarcode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.iv_qrcode)
    SquareImageView mIvQrcode;

    @Override
    public PayByCodePresent newP() {
        return new PayByCodePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.pay_by_code);

        // createBarcode returns null on an encoding error, which leaves the barcode view empty.
        Bitmap bitmap = createBarcode("1346 0664 3456 774567");
        mIvBarcode.setImageBitmap(bitmap);

        Bitmap mBitmap = CodeUtils.createImage("1346 0664 3456 774567", 200, 200, null);

        mIvQrcode.setImageBitmap(mBitmap);

        mTvCode.setText("1346 0664 3456 774567");
    }

    @OnClick(R.id.tv_bank)
    public void bank() {
        // The dialog is shown through the support fragment manager and tagged with its simple
        // class name.
        new ChousePwdTypeDialog(this,"1").show(getSupportFragmentManager(), ChousePwdTypeDialog.class.getSimpleName());
    }

    public static Bitmap createBarcode(String contents) {

        Bitmap bitmap = null;

        try {

            MultiFormatWriter writer = new MultiFormatWriter();

            // ZXing may make the matrix wider than the requested 3000×700, so the real size is
            // read back from bm rather than assumed.
            BitMatrix bm = writer.encode(contents, BarcodeFormat.CODE_128, 3000, 700);

            int width = bm.getWidth();

            int height = bm.getHeight();

            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {

                // Pixels are stored row by row: at width 3000, pixel (5, 2) lands at index 2 ×
                // 3000 + 5 = 6005.
                int offset = y * width;

                for (int x = 0; x < width; x++) {

                    pixels[offset + x] = bm.get(x, y) ? Color.BLACK : Color.WHITE;

                }

            }

            // ARGB_8888 takes 4 bytes per pixel, so a 3000×700 result needs about 8.4 MB in the
            // int array plus the same again for the bitmap.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        } catch (WriterException e) {
            // On WriterException the stack trace is printed and the still-null bitmap is returned.
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_by_code;
    }
}
