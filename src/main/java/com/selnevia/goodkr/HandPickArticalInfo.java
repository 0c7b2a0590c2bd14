/*
 * Holds one handpicked article, with a relative label for its pick date and a thumbnail drawable
 * that is fetched on first use and then kept.
 */
package com.selnevia.goodkr;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.List;

public class HandPickArticalInfo {
    public int Id;
    public String Title;
    public String Category;
    public String Summary;
    public Date DatePicked;
    public Date DateCreated;
    public int RepliesCount;
    public String SourceName;
    public String Source;
    public String Link;
    public String LinkV2;
    public String HeadlineImg;
    public Boolean IsTop;
    public String Author;
    public List<String> Images;
    public String HeadlineImgThumb;
    /**
     * Needs DatePicked set; a null date throws in GetTimeDisplayString.
     */
    public String DatePickedDisplayString() { return CommonHelper.GetTimeDisplayString(DatePicked); }
    private Drawable headlineImgThumbDrawable;      
    /**
     * The first call downloads on the calling thread. A null decode result is not stored, so the
     * next call tries again. A malformed HeadlineImgThumb throws MalformedURLException.
     */
    public Drawable GetHeadlineImgThumbDrawable() throws MalformedURLException, IOException { 
        if (headlineImgThumbDrawable == null) {
            headlineImgThumbDrawable = GetDrawableFromUrl(new URL(HeadlineImgThumb)); }
        return headlineImgThumbDrawable; 
    }
    private Drawable GetDrawableFromUrl(URL url) throws IOException {
        InputStream is = (InputStream) url.getContent();
        try {
            return Drawable.createFromStream(is, "status");
        } finally {
            is.close();
        }
    }
}
