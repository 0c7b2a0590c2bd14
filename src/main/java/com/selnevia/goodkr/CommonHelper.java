/*
 * Static helpers for relative time labels, Unix-second conversion, reading a stream into a string,
 * fetching a drawable, and saving or loading JPEG bitmaps in one folder on external storage.
 * SaveImage and LoadImage both use the key as the file name inside SAVE_REAL_PATH, so a bitmap
 * saved under a key is read back by the same key.
 */
package com.selnevia.goodkr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;

public class CommonHelper {
    
    public static String GetTimeDisplayString(Date time) {
        // The integer division happens before the float conversion, so whole minutes only.
        // Example: 7,500,000 ms ago gives 125 min, which is past an hour but under a day, so the
        // result is "2时5分前". A future time gives a negative value and takes the first branch.
        float min = (new Date().getTime() - time.getTime()) / 1000 / 60;
        if (min < 1) { return "刚刚"; }
        if (min / 60 < 1) { return (int)min + "分钟前"; }
        if (min / 60 / 24 < 1) { return String.format("%d时%d分前", (int)(min / 60), (int)(min % 60)); }
        // Example: 3000 min is about 2.08 days, so "2天前". Once a gap reaches 365 days, the next
        // line counts whole years.
        if (min / 60 / 24 < 365) { return (int)(min / 60 / 24) + "天前"; }
        return (int)(min / 60 / 24) / 365 + "年前";
    }
    
    /**
     * The cast applies to d before multiplying, so fractional seconds are dropped: 1.9 becomes
     * 1000 ms.
     */
    public static Date UnixTimestampToDateTime(double d) { return new Date((long)d * 1000); }
    /**
     * Long division drops milliseconds before widening to double, so the result is always a whole
     * number of seconds.
     */
    public static double DateTimeToUnixTimestamp(Date dateTime) { return dateTime.getTime() / 1000; }

    /**
     * Reads to end of stream, then closes it, also when a read fails. Bytes are decoded with the
     * platform default charset.
     */
    public static String ReadStreamToString(InputStream stream) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();   
        byte[] buffer = new byte[1024];
        int len = -1;   
        try {
            while ((len = stream.read(buffer)) != -1) {   
                outStream.write(buffer, 0, len);   
            }   
        } finally {
            stream.close();
        }
        outStream.close();   
        return new String(outStream.toByteArray());
    }

    public Drawable GetDrawableFromUrl(URL url) throws IOException {
        InputStream is = (InputStream) url.getContent();
        try {
            return Drawable.createFromStream(is, "status");
        } finally {
            is.close();
        }
    }

    public static void SaveImage(String key, Bitmap bm) {
        // An empty path puts the file directly in SAVE_REAL_PATH, the same place LoadImage reads
        // from. Write errors are only printed.
        try { saveFile(bm, key, ""); } catch (IOException e) { e.printStackTrace(); }
    }

    public static Bitmap LoadImage(String key) {
        // decodeFile returns null when the file is absent or cannot be decoded.
        return BitmapFactory.decodeFile(SAVE_REAL_PATH + "/" + key);
    }

    /**
     * Falls back to a fixed SD card path when external storage is not mounted.
     */
    private static final String SAVE_PIC_PATH = (Environment.getExternalStorageState()
                                                 .equalsIgnoreCase(Environment.MEDIA_MOUNTED)) ? Environment
            .getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    private static final String SAVE_REAL_PATH = SAVE_PIC_PATH + "/" + "goodkr/savePic";

    public static void saveFile(Bitmap bm, String fileName, String path) throws IOException {
        // path is appended without a separator, so a subfolder must start with "/".
        String subFolder = SAVE_REAL_PATH + path;
        File folder = new File(subFolder);
        if (!folder.exists()) { folder.mkdirs(); }
        File myCaptureFile = new File(subFolder, fileName);
        if (!myCaptureFile.exists()) { myCaptureFile.createNewFile(); }
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        // Always writes JPEG at quality 80, whatever the file name.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
    }
}
