/*
 * Shows alert, list and progress dialogs through one shared instance. getInstance replaces the
 * stored context on each call, so dialogs are built on the context passed last. showProgressDialog
 * keeps the dialog it opens in mProgressDialog for cancelProgressDialog to close.
 */
package com.cybevia.market.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * dialog对话框
 *
 */
public class DialogUtils {
    Context mContext;
    private ProgressDialog mProgressDialog;
    private DialogUtils(){};
    private static DialogUtils instance = null;
    /**
     * The instance is created lazily, but the context is overwritten every time.
     */
    public static DialogUtils getInstance(Context context) {
        if(instance == null) {
            instance = new DialogUtils();
        }
        instance.mContext = context;
        return instance;
    }
    /**
     * 弹错误dialog
     * @param title
     * @param msg
     * @param listener
     * @param negativeListner
     */
    public void showErrorDialog(String title, String msg, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener negativeListner) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(msg);
        // Not cancelable, so the dialog closes only through its buttons.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", listener);
        if(StringUtils.isNotBlank(title)) {
            builder.setTitle(title);
        }
        // The negative button appears only when a listener for it is given.
        if(negativeListner!=null){
            builder.setNegativeButton("取消",negativeListner);
        }
        builder.show();
    }

    public void showListDialog(String title, CharSequence[] items,
                               DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (StringUtils.isNotBlank(title)) {
            builder.setTitle(title);
        }
        builder.setItems(items, onClickListener);
        builder.show();
    }

    /**
     * 打开加载等待对话框
     * @param msg
     */
    public void showProgressDialog(String msg, DialogInterface.OnCancelListener onCancelListener) {
        // Each call replaces the stored dialog, so cancelProgressDialog closes only the latest
        // one.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Back and outside touches cannot cancel it, so the cancel listener runs when
        // cancelProgressDialog calls cancel().
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(msg);
        if(onCancelListener!=null){
            mProgressDialog.setOnCancelListener(onCancelListener);
        }
        mProgressDialog.show();
    }

    public void cancelProgressDialog() {
        // Call only after showProgressDialog; once this has run, the field is null until the next
        // show.
        mProgressDialog.cancel();
        mProgressDialog = null;
    }
}
