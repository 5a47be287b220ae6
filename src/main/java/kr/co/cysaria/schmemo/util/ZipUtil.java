/*
 * Packs the app's private photo and databases folders into a zip file as a backup, after first
 * running the preference backup. When the zip succeeds and the caller's isSuccess flag is set, it
 * records the current date as the last backup date.
 */
package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;

public class ZipUtil  {

    private Context context;

    public ZipUtil (Context context) {
        this.context = context;
    }

    // 사진 폴더와 db 폴더를 압축 (성공: 0, 실패: -1)
    public int folderZip(String path, String fileName, boolean isSuccess) {

        // 일단 자료를 sharedPreferences에 저장
        try {
            // Runs before zipping. Any failure here is ignored and the zip is still made.
            SQLiteProc sqLiteProc = new SQLiteProc(context);
            PrefBackupUtil.prefDataBackup(context, sqLiteProc);
        } catch (Exception e){}

        String dbPath = "/data/data/"+ context.getPackageName() +"/databases";
        String photoPath = "/data/data/"+ context.getPackageName() +"/photo";

        int result;
        try {
            File tempFile = new File(path + "/" + fileName);
            // An existing file with the same name is removed so the archive starts empty instead
            // of having folders added to the old one.
            if (tempFile.isFile()) {
                tempFile.delete();
            }

            ZipFile zipFile = new ZipFile(path + "/" + fileName);

            ZipParameters parameters = new ZipParameters();
            parameters.setCompressionMethod(CompressionMethod.DEFLATE);
            parameters.setCompressionLevel(CompressionLevel.NORMAL);

            File photoFolder = new File(photoPath);
            // Each folder is added only if it exists, so when neither folder is present the result
            // is still 0.
            if (photoFolder.isDirectory()) {
                zipFile.addFolder(photoFolder, parameters);
            }

            File dbFolder = new File(dbPath);
            if (dbFolder.isDirectory()) {
                zipFile.addFolder(dbFolder, parameters);
            }
            result = 0;
        } catch (Exception e) {
            // Any exception while zipping is logged and turns the result into -1.
            Log.d("myLog", "-->" + e.getMessage());
            result = -1;
        }

        // 마지막 백업 날짜 저장
        if (isSuccess && result == 0) {
            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences("mainBackupNoti", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                String currentDate = CommonUtil.currentDate();
                editor.putString("mainBackupLastDate", currentDate);
                editor.commit();
            } catch (Exception e) {}
        }

        return result;
    }
}
