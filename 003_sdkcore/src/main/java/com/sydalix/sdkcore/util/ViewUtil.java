package com.sydalix.sdkcore.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.sydalix.sdkcore.SayxSdkManager;
import com.sydalix.sdkcore.ui.view.SayxUserNameRegisterView;

public class ViewUtil {

    private static final int REQUEST_STORAGE = 1003;

    /** The picture and account waiting for the storage permission. */
    private static Bitmap pendingPic;
    private static String pendingAccount;

    /**
     * Saves a picture of the view (the new account's form) to the gallery, asking the game's
     * activity for the storage permission first when it is missing; BstSDKManager hands the
     * answer to onRequestPermissionsResult.
     */
    public static void applyStoragePermissionAndSavePic(View view, String account) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return; // never laid out: nothing to draw
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        Activity activity = SayxSdkManager.getInstance().getMainActivity();
        if (Build.VERSION.SDK_INT < 23 || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            savePic(bitmap, account);
        } else {
            pendingPic = bitmap;
            pendingAccount = account;
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_STORAGE || pendingPic == null) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            savePic(pendingPic, pendingAccount);
        } else {
            ToastUtils.showShort("保存到相册失败");
        }
        pendingPic = null;
        pendingAccount = null;
    }

    private static void savePic(Bitmap bitmap, String account) {
        if (SayxUserNameRegisterView.saveImageToGallery(SayxSdkManager.getInstance().getContext(), bitmap)) {
            ToastUtils.showShort("账号 " + account + " 已保存到手机");
        } else {
            ToastUtils.showShort("保存到相册失败");
        }
    }
}
