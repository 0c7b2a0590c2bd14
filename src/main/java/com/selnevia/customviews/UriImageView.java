/*
 * Shows an image loaded from a URL. setImageUrl stores the URL and starts this view's worker
 * thread. The worker checks a cache shared by every instance; on a miss it downloads the image,
 * waits one second and tries once more if decoding fails, then passes the result to a Handler that
 * sets it on the view. The Handler belongs to the thread that built the view.
 */
package com.selnevia.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Dictionary;
import java.util.Hashtable;

//网络加载图片
public class UriImageView extends ImageView {
    /**
     * Static and keyed by URL string, so an image loaded by one view is reused by later views
     * without a download. Hashtable synchronizes each get and put across the workers.
     */
    private static Dictionary<String, Drawable> dicImage = new Hashtable<String, Drawable>();
    private String url;
    /**
     * Each view creates one worker when it is built, and run reads the url field as it is when the
     * thread actually runs.
     */
    private Thread thread =new Thread(){
        private Drawable getImageDrawable(String url) throws IOException {
            URL imgUrl = new URL(url);
            InputStream is = (InputStream) imgUrl.getContent();
            try {
                // createFromStream returns null when the bytes cannot be decoded, and run treats a
                // null result as a failed attempt.
                return Drawable.createFromStream(is, "status");
            } finally {
                is.close();
            }
        }
        @Override public void run() {
            Message msg = new Message();
            try {
                Drawable drawable = dicImage.get(url);
                if (drawable == null) {
                    drawable = getImageDrawable(url);
                    if (drawable == null) {
                        // One retry after a one-second pause. A second null leaves drawable null,
                        // so nothing is cached and the view is cleared.
                        sleep(1000);
                        drawable = getImageDrawable(url);
                    }
                    // Only successful loads are cached, and only while the cache holds fewer than
                    // 1000 entries. Past that, images still show but are downloaded again each
                    // time.
                    if (drawable != null && dicImage.size() < 1000) {
                        dicImage.put(url, drawable);
                    }
                }
                msg.obj = drawable;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally{
                // Sent on every path, with obj still null after any failure. A null url makes
                // Hashtable.get throw, and that path also ends here.
                handler.sendMessage(msg);
            }
        }
    };

    /**
     * Built in a field initializer, so it uses the Looper of the thread constructing the view and
     * sets the drawable on that thread rather than on the worker.
     */
    Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            Drawable drawable = (Drawable) msg.obj;
            setImageDrawable(drawable);
        }
    };
    public UriImageView(Context context, int w, int h) {
        super(context);
    }
    public UriImageView(Context context) {
        super(context);
    }

    public UriImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        this.url =url;
        thread.start();
    }
}
