package kr.co.cysaria.schmemo.util;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.model.MultiItem;

/**
 * Result of DriveBackUpManager's file listing: a result code (0 on success) and the files found,
 * empty for any other code.
 */
public interface DriveFileListListener {
    void onFileListEvent(int resultCode, ArrayList<MultiItem> fileList);
}
