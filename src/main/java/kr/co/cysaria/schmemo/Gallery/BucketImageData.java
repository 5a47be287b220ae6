/*
 * Plain field holder for one album row, filled by BucketActivity's MediaStore queries and read by
 * BucketAdapter when binding items.
 */
package kr.co.cysaria.schmemo.Gallery;

import android.net.Uri;

public class BucketImageData {
    public String BucketImageName;
    public long BucketImageId;
    public int ImageCount;
    public String ImageId;
    public String ImagePath;
    public int Kind;
    public String ImageName;
    public String Orientation;
    public String Width;
    public String Height;
    public String Date;
    public Uri ImageUri;
    public String OriImage;
    public String ThumbPath;
}
