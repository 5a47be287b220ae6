/*
 * Runs in the background over a list of file paths. For each path it finds the matching row in the
 * external image store by its stored file path and requests that item's micro thumbnail from the
 * media store. doInBackground only loops and calls the static helper. The helper runs the query,
 * reads the row id, makes the thumbnail request and closes the cursor.
 */
package kr.co.cysaria.schmemo.Gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class ThumbAsync extends AsyncTask<Void, Void, Integer> {

	private Context mContext;
	/**
	 * Holds the list passed to the constructor, replacing the empty list created here.
	 */
	private ArrayList<String> mIagePathArr = new ArrayList<String>();
	
	public ThumbAsync(Context con,ArrayList<String> imagePathArr) {

		mContext = con;
	
		mIagePathArr = imagePathArr;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected void onProgressUpdate(Integer... values) {

	}

	@Override
	protected Integer doInBackground(Void... params) {
		// Stays 0 unless an exception ends the loop; then the paths after the failing one are
		// skipped and -1 is returned.
		int result = 0;

		try {
				
			for (int i = 0; i < mIagePathArr.size(); i++) {

				// Media type 1 selects the image branch of the helper.
				setThumbNailImage(mContext,mIagePathArr.get(i), 1);
			}

		} catch (Exception e) {
			result = -1;
		}

		return result;

	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		
	}

	/**
	 * Makes the media store generate the micro thumbnail for the given file.
	 * @param context
	 * @param itemPath
	 * @param mediaType 0:video, 1:img
	 */
	@SuppressLint("NewApi")
	public static void setThumbNailImage(Context context,String itemPath,int mediaType){
		
		Cursor  imageCursor = null;
		
		if( mediaType == 0 ){
			
			String[] proj = {MediaStore.Video.Media._ID,
					MediaStore.Video.Media.DISPLAY_NAME,
					MediaStore.Video.Media.DATA};

			imageCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Video.Media.DATA+"=?", new String[]{itemPath}, null);
		
		}else if( mediaType == 1 ){
			
			String[] proj = { MediaStore.Images.Media._ID,
	                 MediaStore.Images.Media.DISPLAY_NAME,
	                 MediaStore.Images.Media.DATA };

			imageCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Images.Media.DATA+"=?", new String[]{itemPath}, null);
		}
	
		// The query filters on an exact match of the stored path, so at most the rows for that
		// file come back and only the first is read.
		imageCursor.moveToFirst();
		
		// No row matches the path, so there is no id to ask a thumbnail for; the cursor is still
		// closed before returning.
		if( imageCursor.getCount() == 0 ){
			
			imageCursor.close();
			
			return;
		}
		
		
		if( mediaType == 0 ){
			
			long videoId = imageCursor.getLong(imageCursor.getColumnIndex(MediaStore.Video.Media._ID));
			
		    MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), videoId, MediaStore.Video.Thumbnails.MICRO_KIND, null);
		    
		}else if( mediaType == 1 ){
			
			long imageId = imageCursor.getLong(imageCursor.getColumnIndex(MediaStore.Images.Media._ID));
			
		    // The returned bitmap is discarded, and null is passed as the decode options.
		    MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), imageId, MediaStore.Images.Thumbnails.MICRO_KIND, null);
		}
				
	    
		imageCursor.close();
				
	}
}
