/*
 * Scans the device's image media store in the background and publishes the results through static
 * fields that other screens read. onStartCommand goes to the foreground on Android O and later,
 * resets every collection and counter, reads the sort preferences and starts an AsyncTask. The
 * task runs getAllImagesAndVideoData, which fills the image list and the per-date and per-folder
 * maps, then flattens the dates into a header-plus-images list and builds one bucket per folder.
 * onPostExecute then sets isImageComplate and broadcasts "LoardDataComplete". The fields are
 * filled on a worker thread, so they are complete only once that flag or broadcast appears.
 */
package com.zennolix.apphidder.app.locker.vac.appData.servicephotovideo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zennolix.apphidder.app.locker.vac.appData.common.Constant;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.modelphotovideo.ImagesData;
import com.zennolix.apphidder.app.locker.vac.appData.modelphotovideo.PhotosHeader;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LoadDataService extends Service {
    /**
     * False from each start command until the scan's onPostExecute sets it.
     */
    public static boolean isImageComplate = false;
    /**
     * One BucketData per folder name, in the order each folder first appears in the newest-first
     * cursor.
     */
    public static ArrayList<BucketData> buckets = new ArrayList<>();
    /**
     * After a scan this equals images.size(), since each kept image goes into exactly one bucket.
     */
    public static int imageCount = 0;
    public static Map<String, ArrayList<ImagesData>> imagesDataHashMap = new TreeMap<>();
    public static ArrayList<ImagesData> images = new ArrayList<>();
    public static ArrayList<String> photosDateList = new ArrayList<>();
    public static LinkedHashMap<String, ArrayList<ImagesData>> bucketimagesDataHashMap = new LinkedHashMap<>();
    /**
     * Maps each date label to its images, with groups in the order their label first appears while
     * walking the cursor.
     */
    public static LinkedHashMap<String, ArrayList<ImagesData>> photosDataHashMap = new LinkedHashMap<>();
    /**
     * Display list in which a PhotosHeader for each date label is followed by that label's images.
     */
    public static List<Object> photosWithDateList = new ArrayList<>();
    public static String sortType = "";
    public static String sortAscDes = "";

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
    }

    /**
     * The service enters the foreground with notification id 2 on a silent channel. A
     * RuntimeException there is printed and the scan still runs.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                String NOTIFICATION_CHANNEL_ID = "com.example.simpleapp";
                NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "My Background Service", NotificationManager.IMPORTANCE_NONE);
                chan.setLightColor(Color.BLUE);
                chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(chan);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
                startForeground(2, notificationBuilder.setOngoing(true).setContentTitle("App is running in background").setPriority(NotificationCompat.PRIORITY_HIGH).setCategory(NotificationCompat.CATEGORY_SERVICE).build());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Results are replaced and the flag cleared before the task starts, so while the new scan
        // runs, readers see empty results and a false flag rather than the previous scan.
        buckets = new ArrayList<>();
        photosDataHashMap = new LinkedHashMap<>();
        photosWithDateList = new ArrayList<>();
        imagesDataHashMap = new TreeMap<>();
        bucketimagesDataHashMap = new LinkedHashMap<>();
        images = new ArrayList<>();
        photosDateList = new ArrayList<>();
        isImageComplate = false;
        imageCount = 0;
        sortType = SharedPrefrencesData.getPhotoSortType();
        sortAscDes = SharedPrefrencesData.getPhotoSortASCDES();
        // Each start command queues another scan, and AsyncTask.execute runs these one at a time
        // on its default serial executor.
        new AsyncTaskRunner().execute();
        return super.onStartCommand(intent, flags, startId);
    }



    private class AsyncTaskRunner extends AsyncTask<String, String, String> {


        /**
         * Runs on a worker thread. Any exception is printed, so onPostExecute still runs and the
         * completion broadcast goes out even after a failed scan.
         */
        protected String doInBackground(String... strings) {
            try {
                Log.d("load data ----->", " start");
                getAllImagesAndVideoData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }


        /**
         * Runs on the main thread once the scan returns, and receivers of the "LoardDataComplete"
         * action get completed=true.
         */
        protected void onPostExecute(String result) {
            Log.d("load data ----->", " end");
            isImageComplate = true;
            Intent intent = new Intent("LoardDataComplete");
            intent.putExtra("completed", true);
            sendBroadcast(intent);
            if (!Constant.ISCopy && !Constant.ISMove) {
            }
        }
    }

    public void getAllImagesAndVideoData() {
        // The collections are replaced here too, so a direct call also starts from empty;
        // imageCount is reset only in onStartCommand.
        images = new ArrayList<>();
        buckets = new ArrayList<>();
        photosDataHashMap = new LinkedHashMap<>();
        photosWithDateList = new ArrayList<>();
        bucketimagesDataHashMap = new LinkedHashMap<>();
        photosDateList = new ArrayList<>();
        File imageFile = null;
        String[] proj = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE};
        // With no selection every image row comes back, newest date taken first. A null cursor
        // leaves all results empty.
        Cursor imageCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, null, null, "datetaken DESC");
        int type = 1;
        if (imageCursor != null) {
            photosWithDateList = new ArrayList<>();
            while (imageCursor.moveToNext()) {

                String fullPath = imageCursor.getString(imageCursor.getColumnIndex(proj[0]));
                String imageTitle = imageCursor.getString(imageCursor.getColumnIndex(proj[1]));
                if (imageTitle == null) {
                    imageTitle = "";
                }
                String dateCreated = imageCursor.getString(imageCursor.getColumnIndex(proj[2]));
                String bucketName = imageCursor.getString(imageCursor.getColumnIndex(proj[3]));
                int orientation = imageCursor.getInt(imageCursor.getColumnIndex(proj[4]));
                // new File throws NullPointerException for a null path, so such a row ends up with
                // a null imageFile and is skipped below.
                try {
                    imageFile = new File(fullPath);
                } catch (Exception e) {
                    imageFile = null;
                    e.printStackTrace();
                }
                // A probe holding only the path, used for the duplicate test through
                // ImagesData.equals.
                ImagesData imagesData = new ImagesData();
                imagesData.setPath(fullPath);


                // A row is kept only when its path parsed, the file exists on disk and no equal
                // entry is already in images.
                if (!(imageFile == null || !imageFile.exists() || images.contains(imagesData))) {
                    imagesData = new ImagesData();
                    imagesData.setPath(fullPath);
                    imagesData.setTitle(imageTitle);
                    imagesData.setType(type);
                    imagesData.setOrientation(orientation);
                    imagesData.setDate(dateCreated);
                    imagesData.setFolderName(bucketName);
                    // The group label comes from the file's own lastModified time, not the
                    // DATE_MODIFIED column read above.
                    String date = getFormattedDate(imageFile.lastModified());
                    images.add(imagesData);

                    // Get-or-create: an existing list is changed in place, so putting it back
                    // under the same key changes nothing.
                    if (photosDataHashMap.containsKey(date)) {
                        ArrayList<ImagesData> li = photosDataHashMap.get(date);
                        li.add(imagesData);
                        photosDataHashMap.put(date, li);
                    } else {
                        ArrayList<ImagesData> li = new ArrayList<>();
                        li.add(imagesData);
                        photosDataHashMap.put(date, li);
                    }
                    // A null bucket name is grouped under the null key, which LinkedHashMap
                    // permits.
                    if (bucketimagesDataHashMap.containsKey(bucketName)) {
                        ArrayList<ImagesData> list = bucketimagesDataHashMap.get(bucketName);
                        list.add(imagesData);
                        bucketimagesDataHashMap.put(bucketName, list);
                    } else {
                        ArrayList<ImagesData> list = new ArrayList<>();
                        list.add(imagesData);
                        bucketimagesDataHashMap.put(bucketName, list);
                    }
                }
            }
            imageCursor.close();
        }
        // Must run after the loop, because it builds the flattened date list from the filled
        // photosDataHashMap.
        loadImageWithDate();
        ArrayList<String> bucketNames = new ArrayList<>(bucketimagesDataHashMap.keySet());
        for (int i = 0; i < bucketNames.size(); i++) {
            ArrayList<ImagesData> bucketImages = bucketimagesDataHashMap.get(bucketNames.get(i));
            Log.d("TAG",
                    "=====getAllImagesAndVideoData 123 ===================: " + bucketNames.get(i) + "   " + bucketImages.size());
            // Reset on each start, so the count covers this scan alone.
            imageCount += bucketImages.size();
            BucketData bucketsData = new BucketData();
            bucketsData.setBucketName(bucketNames.get(i));
            bucketsData.setImagesData(bucketImages);
            buckets.add(bucketsData);
        }
    }


    /**
     * Appends to photosDateList and photosWithDateList without clearing them, so it relies on the
     * caller having reset both, and a second call repeats every group. For example, groups Today
     * [a, b] and Yesterday [c] give [header Today, a, b, header Yesterday, c] and the date list
     * [Today, Yesterday].
     */
    public static void loadImageWithDate() {
        ArrayList<String> dates = new ArrayList<>(photosDataHashMap.keySet());
        for (int i = 0; i < dates.size(); i++) {
            ArrayList<ImagesData> dateImages = photosDataHashMap.get(dates.get(i));
            photosDateList.add(dates.get(i));
            photosWithDateList.add(new PhotosHeader(dates.get(i)));
            photosWithDateList.addAll(dateImages);

        }

    }

    /**
     * Labels a time in the default time zone by comparing day, month and year fields. The current
     * day gives "Today", the previous calendar day gives "Yesterday", and any other day is
     * formatted.
     */
    public static String getFormattedDate(long timeInMillis) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeInMillis);
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.DAY_OF_MONTH) == time.get(Calendar.DAY_OF_MONTH) && now.get(Calendar.MONTH) == time.get(Calendar.MONTH) && now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            return "Today";
        }
        // step back one calendar day so month and year boundaries are handled
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DATE, -1);
        if (yesterday.get(Calendar.DAY_OF_MONTH) == time.get(Calendar.DAY_OF_MONTH) && yesterday.get(Calendar.MONTH) == time.get(Calendar.MONTH) && yesterday.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            return "Yesterday";
        }
        if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            // The pattern gives the full weekday name, short month name, two-digit day and year.
            return DateFormat.format("EEEE, MMM dd yyyy", time).toString();
        }
        return DateFormat.format("EEEE, MMM dd yyyy", time).toString();
    }
}
