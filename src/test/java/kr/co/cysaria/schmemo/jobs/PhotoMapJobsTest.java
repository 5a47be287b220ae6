/*
 * Drives the memo app through its photo and place features under Robolectric with native graphics,
 * and replaces the device's photo store and the geocoder with fakes defined here. Photos serves
 * the picture files held in its static list; photo() fills that list and the app's own inserts
 * extend it. In each photo test, devicePhotos() must run first, because it empties the list,
 * registers the provider and grants read permission. Each test opens a new memo through
 * MemoJobsTest, moves between activities with AppDriver and hands each result back to its caller.
 * It then checks what reached the editor page through the last JavaScript the editor evaluated,
 * while Places answers lookups for the two place tests that enable it in their Config.
 */
package kr.co.cysaria.schmemo.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.activity.MemoEditActivity;
import kr.co.cysaria.schmemo.richeditor.RichEditor;

/** Photos and places. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PhotoMapJobsTest {

    /** The device's photo store (MediaStore, authority "media"), holding picture files. */
    public static class Photos extends ContentProvider {
        /**
         * The list index sets the id: the file at index i has id i + 1, and tests read the newest
         * file from the end of the list.
         */
        static final List<File> files = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns follow the caller's projection, so each row matches whatever the app asked
            // for; selection, arguments and sort order are ignored, so every file is listed.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < files.size(); i++) {
                BitmapFactory.Options size = new BitmapFactory.Options();
                // Bounds-only decoding reads width and height from the file header without
                // building a bitmap; for beach.jpg this gives 2000 and 1500.
                size.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(files.get(i).getPath(), size);
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        case MediaStore.Images.Media._ID: row[c] = i + 1; break;
                        case MediaStore.Images.Media.DISPLAY_NAME: row[c] = files.get(i).getName(); break;
                        case MediaStore.Images.Media.DATA: row[c] = files.get(i).getPath(); break;
                        case MediaStore.Images.Media.WIDTH: row[c] = size.outWidth; break;
                        case MediaStore.Images.Media.HEIGHT: row[c] = size.outHeight; break;
                        case MediaStore.Images.Media.SIZE: row[c] = files.get(i).length(); break;
                        case MediaStore.Images.Media.ORIENTATION: row[c] = 0; break;
                        // Every photo shares bucket 1, named "Camera", so all of them fall into
                        // one album.
                        case MediaStore.Images.Media.BUCKET_ID: row[c] = 1; break;
                        case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: row[c] = "Camera"; break;
                        // Any other requested column, such as a date, gets the file's
                        // last-modified time.
                        default: row[c] = files.get(i).lastModified();
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        File file(Uri uri) {
            // The last path segment is the 1-based id from query or insert, so ".../3" maps to the
            // third file in the list; a non-numeric segment throws NumberFormatException.
            return files.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            // The type comes only from the extension: a name ending ".png" is PNG, and anything
            // else is reported as JPEG.
            return file(uri).getName().endsWith(".png") ? "image/png" : "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new file only gets a path here; nothing is written until the app opens the
            // returned Uri, which reaches openFile through its trailing id. Its name is the app's
            // display name with "DCIM-" in front, which the first test checks.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM-" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            files.add(file);
            // After the add, size() is the new file's 1-based id, so the returned Uri resolves
            // back to this same file in file().
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + files.size());
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 1; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    }

    /** A photo of the given size on the device. */
    static File photo(String name, int width, int height) throws Exception {
        // Pictures are kept in the app's cache folder, so the provider and the app read the same
        // path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The blue fill lets the camera test tell this picture apart from the red camera shot.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Photos.files.add(file);
        return file;
    }

    static void devicePhotos() {
        // The list is static and outlives a single test, so it is emptied before the provider is
        // registered again.
        Photos.files.clear();
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        // Without READ_MEDIA_IMAGES the gallery would have no access to the device's photos.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Main → Memos → "+" → photo menu: the gallery with the device's photos shown. */
    static Activity gallery(MemoEditActivity edit) {
        AppDriver.tap(edit, R.id.ll_menu3);
        // The photo menu starts the gallery, which follow() returns as a running Activity.
        Activity gallery = AppDriver.follow(edit);
        GridView grid = gallery.findViewById(R.id.gridview);
        // Grid cells appear asynchronously, so the wait ends once the grid has at least one child,
        // or after 5000 ms.
        AppDriver.until(() -> grid.getChildCount() > 0, 5000);
        return gallery;
    }

    /** The picture file the editor page was last given (RE.insertImage), in the editor's web folder. */
    static File inserted(RichEditor editor) {
        String js = shadowOf(editor).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("RE.insertImage("));
        // The URL is the text between the first two double quotes of the call, with the JavaScript
        // escape "\/" turned back into "/".
        String url = js.substring(js.indexOf('"') + 1, js.indexOf('"', js.indexOf('"') + 1)).replace("\\/", "/");
        // Only the URL's path is kept and resolved under the app's files folder, so a path
        // "/editor/a.jpg" maps to files/editor/a.jpg.
        return new File(editor.getContext().getFilesDir(), Uri.parse(url).getPath());
    }

    @Test
    public void photosPickedInTheGalleryGoIntoTheMemoAndBackToTheGallery() throws Exception {
        devicePhotos();
        photo("beach.jpg", 2000, 1500);
        MemoEditActivity edit = MemoJobsTest.newMemo("Trip");
        Activity gallery = gallery(edit);
        ((GridView) gallery.findViewById(R.id.gridview)).getChildAt(0).findViewById(R.id.rl_select_img).performClick();
        // Clicking the first cell may post work; idling lets it finish before saving.
        AppDriver.idle();
        AppDriver.tap(gallery, R.id.rl_save);
        AppDriver.idleFor(300);
        assertTrue(gallery.isFinishing());
        // Hands the gallery's result to the editor, the way the system would when the gallery
        // closes.
        AppDriver.resultOf(edit, gallery);
        AppDriver.idleFor(300);
        RichEditor editor = edit.findViewById(R.id.editor);
        File copy = inserted(editor);
        Bitmap picture = BitmapFactory.decodeFile(copy.getPath());
        // The 2000 × 1500 photo arrives scaled by 0.64 on both sides, keeping its 4:3 ratio: 2000
        // × 0.64 = 1280 and 1500 × 0.64 = 960.
        assertEquals(1280, picture.getWidth());
        assertEquals(960, picture.getHeight());

        // The page reports a tap on the picture: it is shown, and saved to the device's photos.
        MemoJobsTest.page(editor).event("image", "img1", shadowOf(editor).getLastEvaluatedJavascript().split("\"")[1].replace("\\/", "/"), "");
        AppDriver.idle();
        // The tap event reuses the inserted URL, which is the first quoted string of the last
        // call, and it opens a viewer that follow() picks up.
        Activity viewer = AppDriver.follow(edit);
        AppDriver.tap(viewer, R.id.rl_save);
        AppDriver.tapDialog(R.id.ll_save);
        // The app's save goes through Photos.insert, which appends, so the newest file is the last
        // one in the list.
        File saved = Photos.files.get(Photos.files.size() - 1);
        // insert added "DCIM-", so the rest of the name is the display name the app chose.
        assertTrue(saved.getName(), saved.getName().startsWith("DCIM-NABI_"));
        // The saved copy keeps the 1280-pixel width of the memo's picture.
        assertEquals(1280, BitmapFactory.decodeFile(saved.getPath()).getWidth());
    }

    @Test
    public void photoCheckedAgainAfterPickingItsAlbumGoesInOnce() throws Exception {
        devicePhotos();
        photo("beach.jpg", 2000, 1500);
        MemoEditActivity edit = MemoJobsTest.newMemo("Trip");
        Activity gallery = gallery(edit);
        GridView grid = gallery.findViewById(R.id.gridview);
        grid.getChildAt(0).findViewById(R.id.rl_select_img).performClick();
        AppDriver.idle();
        // The user picks the photo's album; the grid shows it unchecked, and the user checks it again.
        AppDriver.tap(gallery, R.id.rl_album);
        Activity albums = AppDriver.follow(gallery);
        android.widget.ListView list = albums.findViewById(R.id.listview);
        // Waits for at least two rows, then clicks the second one at index 1, which is the photo's
        // album.
        AppDriver.until(() -> list.getChildCount() > 1, 5000);
        list.getChildAt(1).performClick();
        AppDriver.idle();
        AppDriver.resultOf(gallery, albums);
        AppDriver.idleFor(300);
        // After the album change the grid is shown again; cell 0 is still beach.jpg, the only
        // photo, now unchecked.
        grid.getChildAt(0).findViewById(R.id.rl_select_img).performClick();
        AppDriver.idle();
        AppDriver.tap(gallery, R.id.rl_save);
        AppDriver.idleFor(300);
        assertTrue(gallery.isFinishing());
        // "selectImageArr" carries the picked photos; one entry means that checking the same photo
        // before and after the album change did not add it twice.
        assertEquals(1, ((ArrayList<?>) shadowOf(gallery).getResultIntent().getSerializableExtra("selectImageArr")).size());
    }

    @Test
    public void photoTakenWithTheCameraIsCroppedIntoTheMemo() throws Exception {
        devicePhotos();
        // CAMERA is granted on top of image reading so the gallery's camera button can launch the
        // capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The cropper asks the GPU (EGL, native: none here) for its largest texture; the answer a device gives.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.canhub.cropper.BitmapUtils.class, "mMaxTextureSize", 4096);
        // A small blue photo gives the gallery a cell to show before the camera is used.
        photo("old.jpg", 300, 300);
        MemoEditActivity edit = MemoJobsTest.newMemo("Trip");
        Activity gallery = gallery(edit);
        AppDriver.tap(gallery, R.id.rl_camera);
        // The camera app writes its picture where it was asked to.
        Bitmap shot = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.RED);
        // The gallery's capture intent names an output Uri in EXTRA_OUTPUT, and the red shot is
        // written there through the content resolver, as a camera app would do.
        Intent capture = shadowOf(gallery).peekNextStartedActivityForResult().intent;
        try (java.io.OutputStream out = gallery.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK comes with no data Intent, so the app has only the output Uri to go on.
        AppDriver.answer(gallery, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK, null);
        Activity cropper = AppDriver.follow(gallery);
        com.canhub.cropper.CropImageView crop = cropper.findViewById(R.id.cropImageView);
        // The cropper loads its image asynchronously; both the Uri and the whole-image rectangle
        // must exist before the crop button has anything to crop.
        AppDriver.until(() -> crop.getImageUri() != null && crop.getWholeImageRect() != null, 5000);
        AppDriver.tap(cropper, R.id.ll_crop);
        AppDriver.tap(cropper, R.id.rl_save);
        AppDriver.until(cropper::isFinishing, 5000);
        AppDriver.resultOf(gallery, cropper);
        // Results pass back in order: from cropper to gallery, then from gallery to editor.
        AppDriver.resultOf(edit, gallery);
        File copy = inserted(edit.findViewById(R.id.editor));
        Bitmap picture = BitmapFactory.decodeFile(copy.getPath());
        // The inserted width must be positive and no more than the shot's 800 pixels.
        assertTrue(picture.getWidth() > 0 && picture.getWidth() <= 800);
        int middle = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        // A strongly red, weakly blue centre shows that the red camera shot went in rather than
        // the blue old.jpg; the pixel's hex value is reported if the check fails.
        assertTrue(Integer.toHexString(middle), Color.red(middle) > 200 && Color.blue(middle) < 60);
    }

    /** The geocoding service behind android.location.Geocoder (the host's), knowing one place by name. */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class Places {
        static android.location.Address centralPark() {
            android.location.Address address = new android.location.Address(java.util.Locale.US);
            address.setAddressLine(0, "Central Park, New York, NY");
            address.setLatitude(40.7829);
            address.setLongitude(-73.9654);
            return address;
        }

        @org.robolectric.annotation.Implementation
        protected static boolean isPresent() {
            // Reporting the service as present lets code that checks Geocoder.isPresent go on to
            // search.
            return true;
        }

        @org.robolectric.annotation.Implementation
        protected List<android.location.Address> getFromLocationName(String name, int max) {
            // Matches any name contained in the one known address: "Central Park" and "New York"
            // find it, and "Boston" finds nothing.
            return "Central Park, New York, NY".contains(name) ? java.util.Collections.singletonList(centralPark()) : new ArrayList<>();
        }

        /** Any point on the map: a street address, given in two lines. */
        @org.robolectric.annotation.Implementation
        protected List<android.location.Address> getFromLocation(double lat, double lon, int max) {
            // The reverse lookup ignores max, gives every point the same two address lines and
            // keeps the given coordinates.
            android.location.Address address = new android.location.Address(java.util.Locale.US);
            address.setAddressLine(0, "Bethesda Terrace");
            address.setAddressLine(1, "New York, NY 10024");
            address.setLatitude(lat);
            address.setLongitude(lon);
            return java.util.Collections.singletonList(address);
        }
    }

    /** Opens the editor's place search and searches "Central Park", waiting for its results. */
    private static Activity searchCentralPark(MemoEditActivity edit) {
        AppDriver.tap(edit, R.id.ll_menu6);
        Activity search = AppDriver.follow(edit);
        ((android.widget.TextView) search.findViewById(R.id.et_title)).setText("Central Park");
        AppDriver.tap(search, R.id.rl_search_submit);
        android.view.ViewGroup results = search.findViewById(R.id.ll_location);
        // Results arrive asynchronously; the wait ends once the result list has a row, or after
        // 5000 ms.
        AppDriver.until(() -> results.getChildCount() > 0, 5000);
        return search;
    }

    @Test
    @org.robolectric.annotation.Config(shadows = Places.class)
    public void placeFoundNamedAttachedAndShownOnTheMap() {
        MemoEditActivity edit = MemoJobsTest.newMemo("Lunch");
        Activity search = searchCentralPark(edit);
        // The shown text is both the failure message and what must contain the geocoded address
        // line.
        assertTrue(MemoJobsTest.shown(search), MemoJobsTest.shown(search).contains("Central Park, New York, NY"));

        AppDriver.tap(search, R.id.rl_save);
        Activity name = AppDriver.follow(search);
        ((android.widget.TextView) name.findViewById(R.id.et_name)).setText("The park");
        AppDriver.tap(name, R.id.tv_ok);
        // The naming screen's result goes to the search screen, which then finishes; its own
        // result then goes to the editor.
        AppDriver.resultOf(search, name);
        assertTrue(search.isFinishing());
        AppDriver.resultOf(edit, search);
        RichEditor editor = edit.findViewById(R.id.editor);
        // The page receives a marker image URL, the chosen name, and the latitude and longitude as
        // strings, exactly as the geocoder returned them.
        assertEquals("RE.setAddress('https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png','The park','40.7829','-73.9654');",
                shadowOf(editor).getLastEvaluatedJavascript());

        // The page reports a tap on the place: the map shows it.
        MemoJobsTest.page(editor).event("map", "The park", "40.7829", "-73.9654");
        AppDriver.idle();
        androidx.fragment.app.FragmentActivity map = (androidx.fragment.app.FragmentActivity) AppDriver.follow(edit);
        // A one-element array lets the lambda store the map, since lambdas capture only
        // effectively final locals; idle() then lets the callback run.
        com.google.android.gms.maps.GoogleMap[] shown = new com.google.android.gms.maps.GoogleMap[1];
        ((com.google.android.gms.maps.SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.rl_map)).getMapAsync(m -> shown[0] = m);
        AppDriver.idle();
        // The map camera must be centred on the attached place to within 1e-9 degrees.
        assertEquals(40.7829, shown[0].getCameraPosition().target.latitude, 1e-9);
        assertEquals(-73.9654, shown[0].getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    @org.robolectric.annotation.Config(shadows = Places.class)
    public void placePickedAtTheMapCentreAfterASearchIsNamedByItsOwnAddress() {
        MemoEditActivity edit = MemoJobsTest.newMemo("Walk");
        Activity search = searchCentralPark(edit);

        // The point under the map's centre pin is picked instead.
        AppDriver.tap(search, R.id.rl_direct);
        // After rl_direct switches the screen to picking on the map, iv_location picks the point
        // under the centre pin.
        AppDriver.tap(search, R.id.iv_location);
        // The naming screen opens only after the reverse lookup, so this polls for a started
        // activity for up to 5000 ms.
        AppDriver.until(() -> shadowOf(search).peekNextStartedActivity() != null, 5000);
        Activity name = AppDriver.follow(search);
        String named = ((android.widget.TextView) name.findViewById(R.id.et_name)).getText().toString();
        // The suggested name comes from Places.getFromLocation rather than from the earlier
        // Central Park result.
        assertTrue(named, named.startsWith("Bethesda Terrace"));
    }
}
