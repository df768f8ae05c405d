/*
 * Shows a QR code for a payment link with its order number, icon and title, and reports the
 * outcome through SayxSdkManager. onCreate reads the intent extras, draws the screen and starts a
 * poll chain. The chain queries the order every 3 s while queryCount is above 0, and each round
 * spends one unit. The cancel button and Back report a user cancel, and the confirm button runs
 * one query behind a progress dialog. queryCount is the shared stop switch: the buttons, Back and
 * onDestroy set it to 0, so a round that is still waiting returns without querying.
 */
package com.sydalix.sdkcore.ui.activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sydalix.dl.dl.DLBasePluginActivity;
import com.sydalix.sdkcore.R;
import com.sydalix.sdkcore.SayxSdkManager;
import com.sydalix.sdkcore.domain.BaseServerCallback;
import com.sydalix.sdkcore.domain.pojo.QueryOrder;
import com.sydalix.sdkcore.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class PayQrcodeActivity extends DLBasePluginActivity {

    /**
     * Codes passed to paymentError: -1 for a failed or unconfirmed payment, -2 for a user cancel.
     */
    private static final int CODE_PAY_FAIL = -1;
    private static final int CODE_PAY_CANCEL = -2;

    @BindView(R.id.qrcode_title)
    TextView qrcodeTitle;
    @BindView(R.id.qrcode_order_id)
    TextView qrcodeOrder;
    @BindView(R.id.qrcode_image)
    ImageView qrcodeImage;
    @BindView(R.id.qrcode_icon)
    ImageView qrcodeIconImage;

    private String url;
    private float money;
    private String orderId;
    private String iconUrl;
    private String title;

    /**
     * Each wait of 3 s starts only after the previous answer arrives, so 20 rounds take at least
     * 60 s.
     */
    private int queryCount = 20; // 查单次数，20次后不再轮询查单

    private void cancelPay() {
        // The cancel is reported together with the amount read from the intent.
        SayxSdkManager.getInstance().paymentError(CODE_PAY_CANCEL, "用户取消支付", money);
    }

    private void initData() {
        // A missing string extra stays null, and a missing amount becomes 0f.
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            money = getIntent().getFloatExtra("money", 0f);
            orderId = getIntent().getStringExtra("orderId");
            iconUrl = getIntent().getStringExtra("icon_url");
            title = getIntent().getStringExtra("title");
        }
    }

    /**
     * Status "2" counts as paid, and cpStatus "2" picks the plain success message. On error the
     * screen stays open; every onSuccess outcome finishes it. An answer that comes once the screen
     * is finishing reports nothing.
     */
    private void queryOrder(String orderNo, float money, String msg) {
        // The dialog stays up until one of the two callbacks dismisses it.
        DialogUtil.showDialog(that, "查询支付结果...");
        SayxSdkManager.getInstance().queryOrder(orderNo, new BaseServerCallback<QueryOrder>() {

            @Override
            protected void onError(int code, String msg) {
                DialogUtil.dismissDialog();
                SayxSdkManager.getInstance().paymentError(CODE_PAY_FAIL, msg, money);
            }

            @Override
            public void onSuccess(QueryOrder result, String resultMsg) {
                DialogUtil.dismissDialog();
                if (isFinishing()) {
                    return;
                }
                if (result != null) {
                    if ("2".equals(result.getStatus())) {
                        if ("2".equals(result.getCpStatus())) {
                            SayxSdkManager.getInstance().paymentSuccess("支付成功", money);
                        } else {
                            SayxSdkManager.getInstance().paymentSuccess("支付成功，等待处理", money);
                        }
                    } else {
                        SayxSdkManager.getInstance().paymentError(CODE_PAY_FAIL, "支付失败", money);
                    }
                } else {
                    // A null result reports failure with the caller's msg, which here is "查询支付结果".
                    SayxSdkManager.getInstance().paymentError(CODE_PAY_FAIL, msg, money);
                }
                finish();
            }
        });
    }

    private void setupUI() {
        // Each of the four extras must be a non-null string, because length() is called on each
        // one. An empty value skips its part, and an empty title falls back to the default
        // scan-to-pay caption.
        if (url.length() > 0) {
            // The code is drawn at 200 by 200 pixels.
            Bitmap bitmap = generateQRCode(url, 200, 200);
            qrcodeImage.setImageBitmap(bitmap);
        }

        if (orderId.length() > 0) {
            qrcodeOrder.setText("订单号：" + orderId);
        }

        if (iconUrl.length() > 0) {
            Glide.with(this).load(iconUrl).into(qrcodeIconImage);
        }

        if (title.length() > 0) {
            qrcodeTitle.setText(title);
        } else {
            qrcodeTitle.setText("微信扫码支付");
        }
    }

    @OnClick({R.id.qrcode_cancel, R.id.qrcode_confirm})
    public void actionClick(View view) {
        switch (view.getId()) {
            // queryCount is zeroed before acting, so no new poll starts after the user's choice,
            // and an answer that comes once the screen is finishing reports nothing.
            case R.id.qrcode_cancel:
                // 取消支付
                queryCount = 0;
                cancelPay();
                finish();
                break;

            case R.id.qrcode_confirm:
                // 确认支付
                queryCount = 0;
                queryOrder(orderId, money, "查询支付结果");
                break;

            default:
                break;
        }
    }

    /**
     * Encodes content as a UTF-8 QR code with no margin, scaled by ZXing to width by height, and
     * paints each module black or white into an ARGB_8888 bitmap. Returns null when encoding
     * throws WriterException.
     */
    public Bitmap generateQRCode(String content, int width, int height) {
        QRCodeWriter writer = new QRCodeWriter();
        Bitmap mBitmap;
        try {
            Map hashMap = new HashMap();
            hashMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hashMap.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hashMap);

            // Pixels are stored row by row: pixel (x, y) sits at y * width + x, so (3, 1) in a
            // 200-wide image is index 203.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // A set module becomes fully opaque black and any other becomes opaque
                        // white.
                        pixels[y * width + x] = 0xFF000000;
                    } else {
                        pixels[y * width + x] = 0xFFFFFFFF;
                    }
                }
            }

            mBitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            mBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return mBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // Leaving by Back is reported as a user cancel, and polling stops.
        queryCount = 0;
        cancelPay();
        // The screen closes through the base class's setBackFinish rather than the default Back
        // handling.
        setBackFinish(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sayx_sdk_activity_pay_qrcode);
        ButterKnife.bind(this);

        initData();
        setupUI();
        // The first poll round fires 3 s after the screen is created.
        queryOrderDelayed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the count at zero, a round still waiting on the Handler returns without sending a
        // query.
        queryCount = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * One poll round: wait 3 s, spend one unit, query the order. A paid status reports success and
     * finishes. Every onSuccess schedules the next round, which returns at once once the count is
     * 0; one that comes once the screen is finishing reports nothing. onError schedules nothing, so
     * an error ends the chain.
     */
    public void queryOrderDelayed() {
        if (queryCount <= 0) {
            return;
        }

        // The Runnable stays posted after a cancel, so the count check inside run() is what stops
        // it.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // The count is checked again because it may have been zeroed during the wait.
                if (queryCount <= 0) {
                    return;
                }
                queryCount--;

                SayxSdkManager.getInstance().queryOrder(orderId, new BaseServerCallback<QueryOrder>() {
                    @Override
                    public void onSuccess(QueryOrder result, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        // A null result or any status other than "2" leaves the count as it is, so
                        // polling goes on until the count runs out.
                        if (result != null && "2".equals(result.getStatus())) {
                            queryCount = 0;
                            SayxSdkManager.getInstance().paymentSuccess("支付成功", money);
                            finish();
                        }
                        queryOrderDelayed(); // 继续轮询查单
                    }

                    @Override
                    protected void onError(int code, String msg) {

                    }
                });
            }

        }, (3 * 1000));
    }
}
