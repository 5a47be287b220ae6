/*
 * Keeps the rich editor's bundled resources and memo photos in the app's files folder, and
 * rewrites stored editor HTML so image and asset references become URLs under DEFAULT_URL.
 * getRichEditorFileArr lists the bundled files. RichEditorFileValidate checks each one is on disk
 * and that the stored copy version equals the app version code; RichEditorAllFileCopy copies the
 * files from the APK assets through assetCopy and then stores that version. richEditContentReplace
 * runs getRichEditorPath, then localPhotoUpdate, which copies photos from LOCAL_PHOTO_PATH into
 * editor/ste7280NabiPhoto. File and parse failures are caught inside and show only as false, an
 * empty string or a missing file.
 */
package kr.co.cysaria.schmemo.richeditor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.model.RichEditItem;
import kr.co.cysaria.schmemo.util.CommonUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class RichEditorSetting {
    public final static String DEFAULT_DOMAIN = "appassets.androidplatform.net";
    public final static String DEFAULT_URL = "https://" + DEFAULT_DOMAIN + "/editor";

    /**
     * These are folder names relative to getFilesDir(), not asset paths. DEFAULT_ASSET_DIR
     * receives the non-image resources and DEFAULT_ASSET_IMAGE_DIR receives the six images.
     */
    public static final String DEFAULT_ASSET_DIR = "editor";
    public static final String DEFAULT_ASSET_IMAGE_DIR = "editor/asset7280Image";
    public static final String DEFAULT_IMAGE_URL = DEFAULT_URL + "/asset7280Image";
    public static final String DEFAULT_IMAGE_URL_NAME = "asset7280Image";

    /**
     * Photo folder under getFilesDir(). DEFAULT_PHOTO_URL ends in the same segment, so a copy
     * saved as editor/ste7280NabiPhoto/a.jpg is addressed by getPhotoUrl as DEFAULT_PHOTO_URL +
     * "/a.jpg".
     */
    public static final String DEFAULT_PHOTO_DIR = "editor/ste7280NabiPhoto";
    public static final String DEFAULT_PHOTO_DIR_NAME = "ste7280NabiPhoto";
    public static final String DEFAULT_PHOTO_URL = DEFAULT_URL + "/ste7280NabiPhoto";

    /**
     * Path markers found in older stored HTML, which getRichEditorPath and localPhotoUpdate
     * replace with URL forms. LOCAL_PHOTO_PATH is the absolute folder that photos are copied from.
     */
    public static final String IPO_ASSET_PATH = "ipoEditorAsset7280NabiImage";
    public static final String IPO_PHOTO_PATH = "ipoEditorSte7280NabiPhoto";
    public static final String LOCAL_PHOTO_PATH = "/data/data/kr.co.cysaria.schmemo/photo";


    /**
     * Returns a new list of the 45 bundled editor files, each marked as image, font or neither; no
     * entry is both. The flags decide the target folder in the copy and check methods, and whether
     * RichEditorFileCopy skips the file. A new resource must be added here with the right flags
     * and must also exist at the asset root under the same name.
     */
    public static ArrayList<RichEditItem> getRichEditorFileArr() {
        ArrayList<RichEditItem> arr = new ArrayList<>();

        RichEditItem richEditItem100 = new RichEditItem();
        richEditItem100.file = "editor.html";
        richEditItem100.isImage = false;
        richEditItem100.isFont = false;
        arr.add(richEditItem100);

        // The six checkbox and marker images are the only entries with isImage set. They go to
        // editor/asset7280Image and are the names getRichEditorPath looks for.
        RichEditItem richEditItem0 = new RichEditItem();
        richEditItem0.file = "check_off_t1.png";
        richEditItem0.isImage = true;
        richEditItem0.isFont = false;
        arr.add(richEditItem0);

        RichEditItem richEditItem1 = new RichEditItem();
        richEditItem1.file = "check_off.png";
        richEditItem1.isImage = true;
        richEditItem1.isFont = false;
        arr.add(richEditItem1);

        RichEditItem richEditItem2 = new RichEditItem();
        richEditItem2.file = "check_on_t1.png";
        richEditItem2.isImage = true;
        richEditItem2.isFont = false;
        arr.add(richEditItem2);

        RichEditItem richEditItem3 = new RichEditItem();
        richEditItem3.file = "check_on.png";
        richEditItem3.isImage = true;
        richEditItem3.isFont = false;
        arr.add(richEditItem3);

        RichEditItem richEditItem4 = new RichEditItem();
        richEditItem4.file = "my_marker_t1.png";
        richEditItem4.isImage = true;
        richEditItem4.isFont = false;
        arr.add(richEditItem4);

        RichEditItem richEditItem5 = new RichEditItem();
        richEditItem5.file = "my_marker.png";
        richEditItem5.isImage = true;
        richEditItem5.isFont = false;
        arr.add(richEditItem5);



        // Font entries are copied by RichEditorAllFileCopy but skipped by RichEditorFileCopy.
        RichEditItem richEditItem6 = new RichEditItem();
        richEditItem6.file = "dodamdodam.otf";
        richEditItem6.isImage = false;
        richEditItem6.isFont = true;
        arr.add(richEditItem6);

        RichEditItem richEditItem7 = new RichEditItem();
        richEditItem7.file = "jkg_m_3.ttf";
        richEditItem7.isImage = false;
        richEditItem7.isFont = true;
        arr.add(richEditItem7);

        RichEditItem richEditItem8 = new RichEditItem();
        richEditItem8.file = "normalize.css";
        richEditItem8.isImage = false;
        richEditItem8.isFont = false;
        arr.add(richEditItem8);

        RichEditItem richEditItem9 = new RichEditItem();
        richEditItem9.file = "rich_editor.js";
        richEditItem9.isImage = false;
        richEditItem9.isFont = false;
        arr.add(richEditItem9);

        RichEditItem richEditItem10 = new RichEditItem();
        richEditItem10.file = "sc_dream4.otf";
        richEditItem10.isImage = false;
        richEditItem10.isFont = true;
        arr.add(richEditItem10);

        RichEditItem richEditItem11 = new RichEditItem();
        richEditItem11.file = "sc_dream5.otf";
        richEditItem11.isImage = false;
        richEditItem11.isFont = true;
        arr.add(richEditItem11);

        RichEditItem richEditItem12 = new RichEditItem();
        richEditItem12.file = "ssant.ttf";
        richEditItem12.isImage = false;
        richEditItem12.isFont = true;
        arr.add(richEditItem12);

        RichEditItem richEditItem13 = new RichEditItem();
        richEditItem13.file = "uzura.ttf";
        richEditItem13.isImage = false;
        richEditItem13.isFont = true;
        arr.add(richEditItem13);

        RichEditItem richEditItem14 = new RichEditItem();
        richEditItem14.file = "style_eng.css";
        richEditItem14.isImage = false;
        richEditItem14.isFont = false;
        arr.add(richEditItem14);

        RichEditItem richEditItem15 = new RichEditItem();
        richEditItem15.file = "style_ja.css";
        richEditItem15.isImage = false;
        richEditItem15.isFont = false;
        arr.add(richEditItem15);

        RichEditItem richEditItem16 = new RichEditItem();
        richEditItem16.file = "style_ja2.css";
        richEditItem16.isImage = false;
        richEditItem16.isFont = false;
        arr.add(richEditItem16);

        RichEditItem richEditItem17 = new RichEditItem();
        richEditItem17.file = "style_ko2.css";
        richEditItem17.isImage = false;
        richEditItem17.isFont = false;
        arr.add(richEditItem17);

        RichEditItem richEditItem18 = new RichEditItem();
        richEditItem18.file = "style_ko3.css";
        richEditItem18.isImage = false;
        richEditItem18.isFont = false;
        arr.add(richEditItem18);

        RichEditItem richEditItem19 = new RichEditItem();
        richEditItem19.file = "style.css";
        richEditItem19.isImage = false;
        richEditItem19.isFont = false;
        arr.add(richEditItem19);

        RichEditItem richEditItem20 = new RichEditItem();
        richEditItem20.file = "style_ko4.css";
        richEditItem20.isImage = false;
        richEditItem20.isFont = false;
        arr.add(richEditItem20);

        RichEditItem richEditItem21 = new RichEditItem();
        richEditItem21.file = "style_ja3.css";
        richEditItem21.isImage = false;
        richEditItem21.isFont = false;
        arr.add(richEditItem21);

        RichEditItem richEditItem22 = new RichEditItem();
        richEditItem22.file = "dovemayo.otf";
        richEditItem22.isImage = false;
        richEditItem22.isFont = true;
        arr.add(richEditItem22);

        RichEditItem richEditItem23 = new RichEditItem();
        richEditItem23.file = "mplusrounded1c_regular.ttf";
        richEditItem23.isImage = false;
        richEditItem23.isFont = true;
        arr.add(richEditItem23);

        RichEditItem richEditItem24 = new RichEditItem();
        richEditItem24.file = "style_ko5.css";
        richEditItem24.isImage = false;
        richEditItem24.isFont = false;
        arr.add(richEditItem24);

        RichEditItem richEditItem25 = new RichEditItem();
        richEditItem25.file = "style_ko6.css";
        richEditItem25.isImage = false;
        richEditItem25.isFont = false;
        arr.add(richEditItem25);

        RichEditItem richEditItem26 = new RichEditItem();
        richEditItem26.file = "style_ja4.css";
        richEditItem26.isImage = false;
        richEditItem26.isFont = false;
        arr.add(richEditItem26);

        RichEditItem richEditItem27 = new RichEditItem();
        richEditItem27.file = "ownglyph.ttf";
        richEditItem27.isImage = false;
        richEditItem27.isFont = true;
        arr.add(richEditItem27);

        RichEditItem richEditItem28 = new RichEditItem();
        richEditItem28.file = "maruburi_regular.otf";
        richEditItem28.isImage = false;
        richEditItem28.isFont = true;
        arr.add(richEditItem28);

        RichEditItem richEditItem29 = new RichEditItem();
        richEditItem29.file = "riitn_r.otf";
        richEditItem29.isImage = false;
        richEditItem29.isFont = true;
        arr.add(richEditItem29);

        // The _v1 entries are separate files with their own asset names, and they are copied and
        // checked like the rest.
        RichEditItem richEditItem30 = new RichEditItem();
        richEditItem30.file = "editor_v1.html";
        richEditItem30.isImage = false;
        richEditItem30.isFont = false;
        arr.add(richEditItem30);

        RichEditItem richEditItem31 = new RichEditItem();
        richEditItem31.file = "normalize_v1.css";
        richEditItem31.isImage = false;
        richEditItem31.isFont = false;
        arr.add(richEditItem31);

        RichEditItem richEditItem32 = new RichEditItem();
        richEditItem32.file = "rich_editor_v1.js";
        richEditItem32.isImage = false;
        richEditItem32.isFont = false;
        arr.add(richEditItem32);

        RichEditItem richEditItem33 = new RichEditItem();
        richEditItem33.file = "style_eng_v1.css";
        richEditItem33.isImage = false;
        richEditItem33.isFont = false;
        arr.add(richEditItem33);

        RichEditItem richEditItem34 = new RichEditItem();
        richEditItem34.file = "style_ja_v1.css";
        richEditItem34.isImage = false;
        richEditItem34.isFont = false;
        arr.add(richEditItem34);

        RichEditItem richEditItem35 = new RichEditItem();
        richEditItem35.file = "style_ja2_v1.css";
        richEditItem35.isImage = false;
        richEditItem35.isFont = false;
        arr.add(richEditItem35);

        RichEditItem richEditItem36 = new RichEditItem();
        richEditItem36.file = "style_ko2_v1.css";
        richEditItem36.isImage = false;
        richEditItem36.isFont = false;
        arr.add(richEditItem36);

        RichEditItem richEditItem37 = new RichEditItem();
        richEditItem37.file = "style_ko3_v1.css";
        richEditItem37.isImage = false;
        richEditItem37.isFont = false;
        arr.add(richEditItem37);

        RichEditItem richEditItem38 = new RichEditItem();
        richEditItem38.file = "style_v1.css";
        richEditItem38.isImage = false;
        richEditItem38.isFont = false;
        arr.add(richEditItem38);

        RichEditItem richEditItem39 = new RichEditItem();
        richEditItem39.file = "style_ko4_v1.css";
        richEditItem39.isImage = false;
        richEditItem39.isFont = false;
        arr.add(richEditItem39);

        RichEditItem richEditItem40 = new RichEditItem();
        richEditItem40.file = "style_ja3_v1.css";
        richEditItem40.isImage = false;
        richEditItem40.isFont = false;
        arr.add(richEditItem40);

        RichEditItem richEditItem41 = new RichEditItem();
        richEditItem41.file = "style_ko5_v1.css";
        richEditItem41.isImage = false;
        richEditItem41.isFont = false;
        arr.add(richEditItem41);

        RichEditItem richEditItem42 = new RichEditItem();
        richEditItem42.file = "style_ko6_v1.css";
        richEditItem42.isImage = false;
        richEditItem42.isFont = false;
        arr.add(richEditItem42);

        RichEditItem richEditItem43 = new RichEditItem();
        richEditItem43.file = "style_ja4_v1.css";
        richEditItem43.isImage = false;
        richEditItem43.isFont = false;
        arr.add(richEditItem43);


        return arr;
    }






    // 퍼블릭경로 : /data/data/{패키지명}/files/editor
    public static String getPublicPath(Context c) {
        // Rebuilt from getFilesDir() on each call, so it matches the folder the copy methods fill.
        // Nothing in this method creates the folder.
        return new File(c.getFilesDir(), DEFAULT_ASSET_DIR).getAbsolutePath();
    }

    // 퍼블릭 사진경로 : /data/data/{패키지명}/files/editor/ste7280NabiPhoto
    public static String getPublicPhotoPath(Context c) {
        return new File(c.getFilesDir(), DEFAULT_PHOTO_DIR).getAbsolutePath();
    }

    /**
     * Returns true only when every listed file is present and the stored copy version equals the
     * current app version code. RichEditorAllFileCopy is the method here that writes both the
     * files and that version.
     */
    public static boolean RichEditorFileValidate(Context mContext) {
        // Creates the files folder and both editor folders first, so the checks below run against
        // existing directories even on a first start.
        File nabiFile = new File(mContext.getFilesDir(), "");
        if(!nabiFile.exists()) nabiFile.mkdirs();

        File file = new File(mContext.getFilesDir(), DEFAULT_ASSET_DIR);
        if(!file.exists()) file.mkdirs();

        File file2 = new File(mContext.getFilesDir(), DEFAULT_ASSET_IMAGE_DIR);
        if(!file2.exists()) file2.mkdirs();

        boolean result = true;

        try {
            ArrayList<RichEditItem> arr = getRichEditorFileArr();
            for(int i=0; i<arr.size(); i++) {
                // Arguments are passed image folder first, then editor folder, matching
                // RichEditorFileCheck's parameter order. Images are therefore looked up in
                // editor/asset7280Image and everything else in editor.
                boolean isReselt = RichEditorFileCheck(mContext, arr.get(i).file, arr.get(i).isImage,
                        file2.getAbsolutePath(), file.getAbsolutePath());
                if(!isReselt) {
                    result = false;
                    // Stops at the first missing file. An exception in the loop leaves result as
                    // it was at that point.
                    break;
                }
            }
        } catch (Exception e) {}

        try {
            // The version is compared only when every file was found. A mismatch, including a
            // version never written and so read as 0, turns the result to false.
            if(result && setAllFileCopyVersionCheck(mContext)) {
                Log.d("myLog", "--new version--");
                result = false;
            }
        } catch (Exception e) {}

        return result;
    }

    /**
     * Checks only that a regular file exists at folder + "/" + name, not its size or contents.
     * Example: file "check_on.png" with isImage true tests asset7280ImagePath + "/check_on.png".
     */
    public static boolean RichEditorFileCheck(Context mContext, String file, boolean isImage,
                                                 String asset7280ImagePath, String ste7280NabiPhotoPath) {
        if(isImage) {
            if(new File(asset7280ImagePath + "/" + file).isFile()) return true;
        } else {
            if(new File(ste7280NabiPhotoPath + "/" + file).isFile()) return true;
        }

        return false;
    }

    /**
     * Copies every listed asset regardless of what is already on disk, then records the current
     * app version so the next RichEditorFileValidate passes its version test.
     */
    public static void RichEditorAllFileCopy(Context mContext) {
        File nabiFile = new File(mContext.getFilesDir(), "");
        if(!nabiFile.exists()) nabiFile.mkdirs();

        File file = new File(mContext.getFilesDir(), DEFAULT_ASSET_DIR);
        if(!file.exists()) file.mkdirs();

        File file2 = new File(mContext.getFilesDir(), DEFAULT_ASSET_IMAGE_DIR);
        if(!file2.exists()) file2.mkdirs();

        int resultCount = 0;

        try {
            ArrayList<RichEditItem> arr = getRichEditorFileArr();
            // Here the variable names are the reverse of RichEditorFileCheck's: asset7280ImagePath
            // holds the editor folder and ste7280NabiPhotoPath holds the image folder. Images
            // still land in editor/asset7280Image and everything else in editor, the same places
            // the check looks.
            String asset7280ImagePath = file.getAbsolutePath();
            String ste7280NabiPhotoPath = file2.getAbsolutePath();

            for(int i=0; i<arr.size(); i++) {
                if(arr.get(i).isImage) {
                    assetCopy(mContext, ste7280NabiPhotoPath, ste7280NabiPhotoPath + "/" + arr.get(i).file, arr.get(i).file);
                } else {
                    assetCopy(mContext, asset7280ImagePath, asset7280ImagePath + "/" + arr.get(i).file, arr.get(i).file);
                }
                // Counts attempts, not successes. assetCopy swallows its own IOException, so a
                // missing asset still adds one; with all 45 entries the log shows 45.
                resultCount = resultCount + 1;
            }
        } catch (Exception e) {}

        // Reached even when the loop threw, since that exception is caught above, so the version
        // is recorded whatever the copy outcome.
        setFileCopyVersion(mContext);
        Log.d("myLog", "--RichEditorFile Copy-->" + resultCount);
    }

    /** 폰트 파일을 제외한 에디터 리소스 파일 복사 */
    public static void RichEditorFileCopy(Context mContext) {
        File nabiFile = new File(mContext.getFilesDir(), "");
        if(!nabiFile.exists()) nabiFile.mkdirs();

        File file = new File(mContext.getFilesDir(), DEFAULT_ASSET_DIR);
        if(!file.exists()) file.mkdirs();

        File file2 = new File(mContext.getFilesDir(), DEFAULT_ASSET_IMAGE_DIR);
        if(!file2.exists()) file2.mkdirs();

        try {
            ArrayList<RichEditItem> arr = getRichEditorFileArr();
            String asset7280ImagePath = file.getAbsolutePath();
            String ste7280NabiPhotoPath = file2.getAbsolutePath();

            for(int i=0; i<arr.size(); i++) {
                // Fonts are skipped, so this refreshes only the 34 HTML, CSS, JS and image
                // entries. It does not write the copy version, leaving RichEditorFileValidate's
                // version test as it was.
                if(!arr.get(i).isFont) {
                    if(arr.get(i).isImage) {
                        assetCopy(mContext, ste7280NabiPhotoPath,
                                ste7280NabiPhotoPath + "/" + arr.get(i).file,
                                arr.get(i).file);
                    } else {
                        assetCopy(mContext, asset7280ImagePath,
                                asset7280ImagePath + "/" + arr.get(i).file,
                                arr.get(i).file);
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Opens the asset, makes sure the target folder exists and streams the bytes in 1024-byte
     * chunks into targetFilePath. targetFolderPath must be the parent of that file for the mkdirs
     * to help.
     */
    public static void assetCopy(Context mContext, String targetFolderPath, String targetFilePath, String fileName) {
        AssetManager am = mContext.getAssets();
        File targetFolder = new File(targetFolderPath);
        File targetFile = new File(targetFilePath);
        // The asset is opened by bare name from the asset root, so every entry in
        // getRichEditorFileArr must sit there. On an IOException while writing, the partly
        // written target is removed.
        try (InputStream is = am.open(fileName);
             BufferedInputStream bis = new BufferedInputStream(is)) {
            if(!targetFolder.exists()) targetFolder.mkdirs();
            // An existing target is replaced by an empty new file before writing. FileOutputStream
            // would also truncate it when opened.
            if(targetFile.exists()) {
                targetFile.delete();
                targetFile.createNewFile();
            }

            try (FileOutputStream fos = new FileOutputStream(targetFile);
                 BufferedOutputStream bos = new BufferedOutputStream(fos)) {
                int read = -1;
                byte[] buffer = new byte[1024];
                while((read = bis.read(buffer, 0, 1024)) != -1) bos.write(buffer, 0, read);

                bos.flush();
            } catch(IOException e) {
                targetFile.delete();
                // The rethrow reaches the outer catch, which discards it. That catch also discards
                // a failed am.open for an asset name that is not found, so callers are never told
                // that a copy failed.
                throw e;
            }
        } catch(IOException e) {}
    }

    /** 주어진 URI의 파일명 찾기. */
    public static String getUrlToFileName(String path) {
        String filename = "";

        try {
            File fileInfo = new File(path);
            filename = fileInfo.getName();
        } catch (Exception e) {}

        return filename;
    }

    public static String getPhotoUrl(String path) {
        String filename = "";

        try {
            filename = DEFAULT_PHOTO_URL + "/" + new File(path).getName();
        } catch (Exception e) {}

        return filename;
    }

    public static boolean isFile(String path) {
        File file =new File(path);
        // Directories and missing paths both give false, and the path is used as given, relative
        // paths included.
        if(file.isFile()) {
            return true;
        } else {
            return false;
        }
    }

    /** 로컬 사진 파일을 웹 사진 폴더로 복사하고 웹 사진 URL 반환 */
    public static String copyLocalToWebPath(Context mContext, String uri) {
        String result = "";
        // An input that CommonUtil.nvl turns into "" returns "" before any folder is created.
        if(CommonUtil.nvl(uri).equals("")) return result;

        try {
            File file = new File(mContext.getFilesDir(), DEFAULT_PHOTO_DIR);
            // Creates the photo folder so fileCopy can open its target, since FileOutputStream
            // does not create parent folders.
            if(!file.exists()) file.mkdirs();

            // 로컬 사진경로 복사
            String targetPath = CommonUtil.nvl(uri).equals("") ? "" : uri.replaceAll("file://", "");

            // 웹 사진 경로
            String targetPath2 = "";
            if(!CommonUtil.nvl(uri).equals("")) {
                String filename = CommonUtil.nvl(RichEditorSetting.getUrlToFileName(uri));
                if(!CommonUtil.nvl(filename).equals("")) {
                    targetPath2 = new File(mContext.getFilesDir(), DEFAULT_PHOTO_DIR).getAbsolutePath() + "/" + filename;
                }

                fileCopy(targetPath, targetPath2);

                String filename2 = CommonUtil.nvl(RichEditorSetting.getUrlToFileName(targetPath2));
                // The URL is returned even when fileCopy wrote nothing. fileCopy skips a missing
                // source and only logs other failures.
                result = RichEditorSetting.getPhotoUrl(filename2);
            }
        } catch (Exception e) {}

        return result;
    }

    /**
     * Copies only when fromPath exists. toPath is created or truncated, and its folder must
     * already exist. Errors are logged and not rethrown.
     */
    public static void fileCopy(String fromPath, String toPath) {
        File file = new File(fromPath);
        if(file.exists()) {
            try (FileInputStream fis = new FileInputStream(file);
                 FileOutputStream newfos = new FileOutputStream(toPath)) {
                int readcount = 0;
                byte[] buffer = new byte[1024];
                while((readcount = fis.read(buffer, 0, 1024)) != -1) {
                    newfos.write(buffer, 0, readcount);
                }
                newfos.close();
                fis.close();
            }catch(Exception e) {
                Log.d("myLog", "-->"+ e.getMessage());
            }
        }
    }

    /** 에디터 기록 데이터를 읽기 전 내용 변환 (이전 asset 경로를 URL 경로로 변환) */
    public static String getRichEditorPath(String html) {
        // Rewrites asset references from older stored HTML into URLs under DEFAULT_URL. The text
        // comes back unchanged when no old marker is present.
        String result = html;
        try {
            // asset 폴더가 editor 인 이전 컨텐츠 file 경로를 URL 경로로 수정
            String bug = "file:///android_asset";

            if(CommonUtil.nvl(result).indexOf(bug + "/check_off_t1.png") > -1) {
                result = result.replaceAll(bug, RichEditorSetting.DEFAULT_IMAGE_URL);
            }

            if(CommonUtil.nvl(result).indexOf(bug + "/check_off.png") > -1) {
                result = result.replaceAll(bug, RichEditorSetting.DEFAULT_IMAGE_URL);
            }

            if(CommonUtil.nvl(result).indexOf(bug + "/check_on_t1.png") > -1) {
                result = result.replaceAll(bug, RichEditorSetting.DEFAULT_IMAGE_URL);
            }

            if(CommonUtil.nvl(result).indexOf(bug + "/check_on.png") > -1) {
                result = result.replaceAll(bug, RichEditorSetting.DEFAULT_IMAGE_URL);
            }

            if(CommonUtil.nvl(result).indexOf(bug + "/my_marker_t1.png") > -1) {
                result = result.replaceAll(bug, RichEditorSetting.DEFAULT_IMAGE_URL);
            }

            if(CommonUtil.nvl(result).indexOf(bug + "/my_marker.png") > -1) {
                result = result.replaceAll(bug, RichEditorSetting.DEFAULT_IMAGE_URL);
            }

            if(CommonUtil.nvl(result).indexOf(bug + "/") > -1) {
                result = result.replaceAll(bug, RichEditorSetting.DEFAULT_URL);
            }

        } catch (Exception e) {}

        try {
            // ipo asset 경로를 URL 경로로 수정
            String bugIpo = "ipoEditorAsset7280NabiImage";

            // The same rule applies to the ipoEditorAsset7280NabiImage marker, whose text equals
            // IPO_ASSET_PATH. Example: "ipoEditorAsset7280NabiImage/my_marker.png" becomes
            // DEFAULT_IMAGE_URL + "/my_marker.png". Only the marker text is replaced, so anything
            // before it in the attribute stays.
            if(CommonUtil.nvl(result).indexOf(bugIpo + "/check_off_t1.png") > -1) {
                result = result.replaceAll(bugIpo, RichEditorSetting.DEFAULT_IMAGE_URL);
            }

            if(CommonUtil.nvl(result).indexOf(bugIpo + "/check_off.png") > -1) {
                result = result.replaceAll(bugIpo, RichEditorSetting.DEFAULT_IMAGE_URL);
            }

            if(CommonUtil.nvl(result).indexOf(bugIpo + "/check_on_t1.png") > -1) {
                result = result.replaceAll(bugIpo, RichEditorSetting.DEFAULT_IMAGE_URL);
            }

            if(CommonUtil.nvl(result).indexOf(bugIpo + "/check_on.png") > -1) {
                result = result.replaceAll(bugIpo, RichEditorSetting.DEFAULT_IMAGE_URL);
            }

            if(CommonUtil.nvl(result).indexOf(bugIpo + "/my_marker_t1.png") > -1) {
                result = result.replaceAll(bugIpo, RichEditorSetting.DEFAULT_IMAGE_URL);
            }

            if(CommonUtil.nvl(result).indexOf(bugIpo + "/my_marker.png") > -1) {
                result = result.replaceAll(bugIpo, RichEditorSetting.DEFAULT_IMAGE_URL);
            }

            if(CommonUtil.nvl(result).indexOf(bugIpo + "/") > -1) {
                result = result.replaceAll(bugIpo, RichEditorSetting.DEFAULT_URL);
            }

        } catch (Exception e) {}

        return result;
    }

    /** 에디터 HTML 의 사진 경로를 웹 사진 경로로 수정하고,
     *   웹 사진 폴더에 없는 사진은 /data/data/kr.co.cysaria.schmemo/photo/ 에서 복사 */
    public static String localPhotoUpdate(Context mContext, String html) {
        // Jsoup is used only to read img src values. Every edit is applied to the original html
        // string, so the markup comes back as written apart from the swapped path prefixes.
        String result = html;
        try {
            Document doc = Jsoup.parse(html);
            boolean isLocal = false;
            Elements e1 = doc.getElementsByTag("img");
            for(Element e : e1) {
                String uri = e.attr("src");

                // 로컬데이터 사진의 파일 경로를 웹 사진 경로로 최신화
                if(CommonUtil.nvl(uri).indexOf("file:///data/data/kr.co.cysaria.schmemo/photo/") > -1) {
                    // Copies the photo to the web folder but leaves the src text alone. The prefix
                    // is replaced for all images at once after the loop.
                    copyLocalToWebPath(mContext, uri);
                    isLocal = true;
                }

                // ipo 사진 경로를 웹 사진 경로로 수정
                else if(CommonUtil.nvl(uri).indexOf(RichEditorSetting.IPO_PHOTO_PATH + "/") > -1) {
                    // Example: src "ipoEditorSte7280NabiPhoto/b.png" looks for
                    // /data/data/kr.co.cysaria.schmemo/photo/b.png and copies it only if it
                    // exists. The src rewrite below happens either way.
                    String photoPath = RichEditorSetting.LOCAL_PHOTO_PATH + "/" + getUrlToFileName(uri);
                    if(isFile(photoPath)) {
                        copyLocalToWebPath(mContext, photoPath);
                    }

                    // Replaces the marker in every src in one pass. Later images that match, read
                    // from the unchanged document, still enter this branch but leave nothing more
                    // to replace.
                    result = result.replaceAll(RichEditorSetting.IPO_PHOTO_PATH + "/",
                            RichEditorSetting.DEFAULT_PHOTO_URL + "/");
                }

                // 웹 사진 파일이 없으면 로컬 사진 파일에서 복사
                else if(CommonUtil.nvl(uri).indexOf(RichEditorSetting.DEFAULT_PHOTO_URL + "/") > -1) {
                    // 파일 확인
                    if(!RichEditorSetting.isFile(uri)) {
                        // 로컬 사진 경로
                        String photoPath = RichEditorSetting.LOCAL_PHOTO_PATH + "/" + getUrlToFileName(uri);
                        // The src is already a photo URL, so it is not rewritten. isFile tests the
                        // src string as a filesystem path exactly as written. When that test
                        // fails, the photo is copied from LOCAL_PHOTO_PATH if a file of the same
                        // name is there.
                        if(isFile(photoPath)) {
                            copyLocalToWebPath(mContext, photoPath);
                        }
                    }
                }
            }

            // 로컬 경로를 웹 사진 URL 경로로 수정
            if(isLocal) {
                result = result.replaceAll("file:///data/data/kr.co.cysaria.schmemo/photo/",
                        RichEditorSetting.DEFAULT_PHOTO_URL + "/");
            }

        } catch (Exception e) {}

        // If Jsoup or a copy throws, result is returned as it stood, which may already include the
        // ipo replacement.
        return result;
    }


    public static String richEditContentReplace(Context mContext, String html) {
        // Asset markers are rewritten first, so localPhotoUpdate parses HTML whose asset image
        // srcs already point at DEFAULT_IMAGE_URL. None of its three photo checks match that URL.
        String result2 = RichEditorSetting.getRichEditorPath(html);

        // 로컬데이터 사진의 파일 경로를 웹 사진 경로로 최신화,
        // 현재 단말에 사진파일이 있다면 관리하고 있는 경로로 최신화
        return RichEditorSetting.localPhotoUpdate(mContext, result2);
    }

    /** 웹 사진 URL 을 로컬 사진 경로로 변환 */
    public static String urlToLocalPhoto(String photoUrl) {
        String result = photoUrl;

        if(CommonUtil.nvl(photoUrl).indexOf(RichEditorSetting.DEFAULT_PHOTO_URL + "/") > -1) {
            result = photoUrl.replaceAll(RichEditorSetting.DEFAULT_PHOTO_URL, RichEditorSetting.LOCAL_PHOTO_PATH);
        }

        return result;
    }

    public static String getLocalPhotoPath(String uri) {
        String result = "";

        if(CommonUtil.nvl(uri).equals("")) return result;
        else result = RichEditorSetting.LOCAL_PHOTO_PATH + "/" + getUrlToFileName(uri);

        return "file://" + result;
    }

    /**
     * Works like getPhotoUrl, but returns "" for empty input instead of a URL ending in a slash.
     */
    public static String getUrlPhotoPath(String uri) {
        String result = "";

        if(CommonUtil.nvl(uri).equals("")) return result;
        else result = RichEditorSetting.DEFAULT_PHOTO_URL + "/" + getUrlToFileName(uri);

        return result;
    }

    /**
     * Empties getFilesDir()/editor/ste7280NabiPhoto through CommonUtil.fileDelete on each entry
     * but keeps the folder. localPhotoUpdate can make those copies again from LOCAL_PHOTO_PATH
     * where the source files exist.
     */
    public static void urlTempPhotoDelete(Context mContext) {
        try {
            File fileAll = new File(mContext.getFilesDir(), DEFAULT_PHOTO_DIR);
            // Creating the folder first lets the listFiles call in the log line run on an existing
            // directory.
            if(!fileAll.exists()) fileAll.mkdirs();

            File file = new File(mContext.getFilesDir(), DEFAULT_PHOTO_DIR);
            File[] files = file.listFiles();
            if(files != null) {
                for(int i=0; i<files.length; i++) {
                    CommonUtil.fileDelete(files[i].getAbsolutePath());
                }
            }

            Log.d("myLog", "-count-->" + fileAll.listFiles().length);
        } catch (Exception e) {}
    }

    // 리소스 복사 버전 체크
    public static boolean setAllFileCopyVersionCheck(Context mContext) {
        boolean result = false;

        try {
            // Returns true when the stored copy version differs from the app version code; a value
            // never written reads as 0. If reading fails, false is returned, which
            // RichEditorFileValidate treats as no new version.
            int appVersion = CommonUtil.getAppVersionCode(mContext);
            SharedPreferences pref = mContext.getSharedPreferences("richEditorFileVersion", Context.MODE_PRIVATE);

            int fileCopyVersion = pref.getInt("version", 0);
            if(appVersion != fileCopyVersion) result = true;

        } catch (Exception e) {}

        return result;
    }

    public static void setFileCopyVersion(Context mContext) {
        try {
            int appVersion = CommonUtil.getAppVersionCode(mContext);
            SharedPreferences pref = mContext.getSharedPreferences("richEditorFileVersion", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("version", appVersion);
            // commit writes synchronously, so the version is stored before RichEditorAllFileCopy
            // logs and returns.
            editor.commit();
        } catch (Exception e) {}
    }

    /**
     * Passes each entry of the editor folder, then each entry of editor/asset7280Image, to
     * CommonUtil.fileDelete; the editor folder itself is not passed. With the files gone,
     * RichEditorFileValidate's presence check returns false.
     */
    public static void editorFileDelete(Context mContext) {
        try {
            // asset 리소스 파일
            File file = new File(mContext.getFilesDir(), DEFAULT_ASSET_DIR);
            File[] files = file.listFiles();
            if(files != null) {
                for(int i=0; i<files.length; i++) {
                    CommonUtil.fileDelete(files[i].getAbsolutePath());
                }
            }

            File file2 = new File(mContext.getFilesDir(), DEFAULT_ASSET_IMAGE_DIR);
            File[] files2 = file2.listFiles();
            if(files2 != null) {
                for(int i=0; i<files2.length; i++) {
                    CommonUtil.fileDelete(files2[i].getAbsolutePath());
                }
            }

            // Logs how many entries remain in each folder after the deletions.
            Log.d("myLog", "-editor file delete-->" + file.listFiles().length);
            Log.d("myLog", "-editor image delete-->" + file2.listFiles().length);
        } catch (Exception e) {}
    }

}
