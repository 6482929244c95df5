/*
 * Static helpers: regex checks for phone numbers, Chinese text and fixed-length alphanumeric
 * codes, launching a hard-coded external package, saving a QR image by scanning it into the
 * gallery and then launching that package, and reading or updating an image's MediaStore record.
 * The methods share no state beyond the compiled NUM pattern; saveQrCode repeats the launch steps
 * of openWeChat.
 */
package com.braronix.math.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
    /**
     * 判断字符串是否为手机号码
     * @param number
     * @return
     */
    private final static Pattern NUM = Pattern.compile("((1[0-9]))\\d{9}");
    /**
     * NUM needs exactly 11 digits starting with 1, and matches() tests the whole string:
     * 10000000000 gives true, while 1000000000 or a leading +86 gives false. A null number throws
     * NullPointerException.
     */
    public static boolean isPhoneNumber(String number) {
        Matcher isNum = NUM.matcher(number);
        if( !isNum.matches() ) {
            return false;
        }
        return true;
    }
    /**
     * 打开微信
     */
    public static void openWeChat(Context context) {
        try {
            Intent intent;
            PackageManager pm = context.getPackageManager();
            // getLaunchIntentForPackage returns null when the package is absent, so the next line
            // throws and the catch shows the failure toast.
            intent = pm.getLaunchIntentForPackage("com.tencent.mm");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setAction(Intent.ACTION_VIEW);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "打开微信失败或未安装微信!", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * 保存二维码
     */
    public static boolean saveQrCode(Context context, String saveFilePath) {
        // Returns false for a null or empty path and for a file that does not exist; an existing
        // file is scanned into the gallery before the launch.
        if (TextUtils.isEmpty(saveFilePath)) {
            return false;
        }
        try {
            File saveFile = new File(saveFilePath);
            if (saveFile.exists()) {
                Toast.makeText(context, "二维码保存成功,请从相册选取二维码进行关注", Toast.LENGTH_LONG).show();
                GalleryHelper.Companion.scanFile(context, saveFilePath);
                Intent intent;
                PackageManager pm = context.getPackageManager();
                intent = pm.getLaunchIntentForPackage("com.tencent.mm");
                intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                intent.setAction(Intent.ACTION_VIEW);
                context.startActivity(intent);
                return true;
            }
            return false;
        } catch (Exception e) {
            // If the launch throws, the toast is shown and control falls through to return true.
            Toast.makeText(context, "打开微信失败或未安装微信!", Toast.LENGTH_LONG).show();
        }

        return true;
    }
    /**
     * 是否包含中文
     * */
    public static boolean containsChinese(String value){
        // The range covers the basic CJK ideograph block; find() needs just one such character, so
        // abc中 gives true. A null value throws NullPointerException.
        String regex="[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(value);
        if (m.find()) {
            return true;
        }
        return false;
    }
    /**
     * 通过数据库操作更新相册文件信息
     *
     * @param mediaPath 媒体文件路径
     * @param fileName  媒体文件名称
     * @param fileUri   媒体文件uri
     */
    public static void updateMediaRecord(Context context, String mediaPath, String fileName, Uri fileUri) {
        try {
            //更新媒体文件刷新相册时间信息
            long  dateTaken = System.currentTimeMillis();
            // MediaStore keeps DATE_TAKEN in milliseconds but DATE_ADDED and DATE_MODIFIED in
            // seconds, so 5000 ms becomes 5.
            long dateValue = dateTaken/1000;
            ContentResolver mContentResolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, mediaPath);
            values.put(MediaStore.Images.Media.TITLE, "企业二维码");
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
            values.put(MediaStore.Images.Media.DATE_ADDED, dateValue);
            values.put(MediaStore.Images.Media.DATE_MODIFIED, dateValue);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // A fixed 396 by 396 size (22*18) is written whatever the actual image size.
            values.put(MediaStore.Images.Media.WIDTH, 22*18);
            values.put(MediaStore.Images.Media.HEIGHT,22*18);
            //更新指定uri的记录
            mContentResolver.update(fileUri, values, null, null);
            GalleryHelper.Companion.scanFile(context, mediaPath);
            common.log.util.LogUtils.log("更新企业微信 所在相册URI:$sWxQrcodeFileUri");
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 获取媒体文件的uri
     *
     * @param filePath 媒体文件的路径
     * @return 媒体文件uri
     */
    public static Uri findImageUri(String filePath, Activity context) {
        if( TextUtils.isEmpty(filePath) ) {
            return null;
        }
        Uri mUri = Uri.parse("content://media/external/images/media");
        Uri mImageUri = null;
        // Walks every external image row in bucket-name order, comparing DATA with filePath by
        // exact equality; the first match wins, and no match gives null.
        Cursor cur = context.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                null, null, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
        cur.moveToFirst();
        while( !cur.isAfterLast() ) {
            String path = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            if( filePath.equals(path) ) {
                int id = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                common.log.util.LogUtils.log("    " + cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED))
                        + "    " + cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATE_MODIFIED)));
                mImageUri = Uri.withAppendedPath(mUri, "" + id);
                break;
            }
            cur.moveToNext();
        }
        return mImageUri;
    }
    public static boolean isWeChatInstalled(Context context) {
        // Scans all installed packages for an exact name match; a null list yields false.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if( pinfo != null ) {
            for( int i = 0 ; i < pinfo.size() ; i++ ) {
                String pn = pinfo.get(i).packageName;
                if( pn.equals("com.tencent.mm"))return true;
            }
        }
        return false;
    }
    /**
     * 检验关键字是否为指定长度的字母和数字
     *
     * @param keywordCode 关键字
     * @param codeLen     关键字预期的长度
     * @return true: 字母和数字 false:表示不符合
     */
    public static boolean isAlphanumeric(String keywordCode, int codeLen) {
        // Concatenation turns a null keyword into the text null, so (null, 4) returns true.
        String str = "" + keywordCode;
        // codeLen is placed into the quantifier and matches() covers the whole string: (ab12, 4)
        // is true, while (ab1, 4) and (ab-1, 4) are false.
        Pattern r = Pattern.compile("[0-9a-zA-Z]{" + codeLen + "}");
        Matcher m = r.matcher(str);
        return m.matches();
    }
}
