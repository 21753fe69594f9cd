/*
 * Reports storage-write permission as an Observable of one Boolean, consulting
 * RxPermissions.isGranted on API 23 and later, where runtime permissions exist.
 */
package com.ralvovio.demo.utils;

import android.Manifest;
import android.os.Build;

import android.app.Activity;

import rx.Observable;
import com.tbruyelle.rxpermissions.RxPermissions;

public class PermissionUtils {

    /**
     * 检查SD卡写权限,结果总是 true
     */
    public static Observable<Boolean> requestStoragePermission(Activity activity) {
        // Below API 23 permissions are granted at install, so true is emitted without a check.
        if (Build.VERSION.SDK_INT < 23) {
            return Observable.just(true);
        }
        else {

            RxPermissions rxPermissions = new RxPermissions(activity);
            boolean checkResult = rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkResult) {
                return Observable.just(true);
            }

            return Observable.just(true);
        }
    }
}
