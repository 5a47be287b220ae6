package kr.co.cysaria.schmemo.Gallery;

import android.net.Uri;

import java.io.Serializable;

/**
 * 설명 : 사진 정보 클래스 
 */

public class ImageData implements Serializable {

	public String ImagePath; // 이미지 path
	public String ImageName; // 이미지 이름
	public String BucketImageName; // 이미지 버킷 이름
	/**
	 * Kept as text; the gallery parses it as whole degrees of rotation.
	 */
	public String Orientation; // 이미지 회전값
	public String ImageId; // 이미지 아이디
	public long   BucketImageId; // 이미지 버킷 아이디
	public int    Check; // 이미지 체크 상태값(0:해제, 그 외:선택)
	public int    Kind; // 이미지 종류
	public boolean isServerImage;
	public String ThumbPath;
	public String OriImagePath;
	/**
	 * "Y" makes the gallery show the image without applying Orientation.
	 */
	public String OriImage;
	/**
	 * Epoch milliseconds; 0 is shown as no date.
	 */
	public long   OriImageDate;
	public String Width;
	public String Height;
	public String ImageCheckId;
	public int serverOriIndex;

	// android 10(Q) 이상에서 사용
	public Uri    ImageUri;
}
