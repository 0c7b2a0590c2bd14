/*
 * Fetches hand-picked articles, a welcome image URL and article replies from a JSON HTTP API and
 * turns the responses into model objects. Each public method builds a URL through ApiHelper, reads
 * the whole body with CommonHelper.ReadStreamToString and passes the text to a matching private
 * parser. URL and network errors reach the caller as IOException. Parse errors are caught inside
 * the parser, so the caller gets an empty list, a shorter list or null instead. The shared
 * Instance holds no fields, so the calls may run in any order.
 */
package com.selnevia.goodkr;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HandPickService {
	/**
	 * Shared instance; the private constructor keeps it the only one.
	 */
	public static HandPickService Instance = new HandPickService();
	
	private HandPickService(){ }
	
	/***
	 * 获取最近的精选文章.
	 */
	public List<HandPickArticalInfo> ListRecent(int count) throws IOException
	{
		// This does blocking network I/O, and ReplyListActivity calls this family of methods from
		// a worker thread.
		String apiUrl = ApiHelper.GetHandPickArticalUrl(count);
		URL url = new URL(apiUrl);
        // For an http URL getContent returns the response stream, and the cast relies on that.
        InputStream is = (InputStream)url.getContent();
        String responseString = CommonHelper.ReadStreamToString(is);
        return DeserializeHandPickArticalInfoList(responseString);
	}
	
	/**
	 * Maps the response's result array into articles field by field. Each get call throws when its
	 * key is missing or has the wrong type, and the catch then ends the loop. If item 3 of 5
	 * fails, items 0 to 2 are returned and the rest are dropped.
	 */
	private List<HandPickArticalInfo> DeserializeHandPickArticalInfoList(String jsonString) {
		List<HandPickArticalInfo> articalList = new ArrayList<HandPickArticalInfo>();
		try
		{
			JSONObject jobj = new JSONObject(jsonString);
			// When ok is false, the code raises an exception so the response takes the same
			// log-and-return path as a parse error.
			boolean isOk = jobj.getBoolean("ok");
			if (isOk == false)
				throw new Exception("ok=" + jobj.getString("ok"));
			else
			{
				JSONArray resultJson = jobj.getJSONArray("result");
				for (int i=0; i<resultJson.length(); i++)
				{
					JSONObject item = resultJson.getJSONObject(i);
					HandPickArticalInfo articalInfo = new HandPickArticalInfo();
					articalInfo.Author = item.getString("author");
					articalInfo.Category = item.getString("category");
					// getDouble accepts both integer and fractional values, so either form from
					// the API parses.
					articalInfo.DateCreated = CommonHelper.UnixTimestampToDateTime(item.getDouble("date_created"));
					articalInfo.DatePicked = CommonHelper.UnixTimestampToDateTime(item.getDouble("date_picked"));
					articalInfo.HeadlineImg = item.getString("headline_img");
					articalInfo.HeadlineImgThumb = item.getString("headline_img_tb");
					articalInfo.Id = item.getInt("id");
					articalInfo.Images = new ArrayList<String>();
					JSONArray imgArray = item.getJSONArray("images");
					for (int j=0; j<imgArray.length(); j++)
					{
						String imgUrl = imgArray.getString(j);
						articalInfo.Images.add(imgUrl);
					}
					
					articalInfo.IsTop = item.getBoolean("is_top");
					articalInfo.Link = item.getString("link");
					articalInfo.LinkV2 = item.getString("link_v2");
					articalInfo.RepliesCount = item.getInt("replies_count");
					articalInfo.Source = item.getString("source");
					articalInfo.SourceName = item.getString("source_name");
					articalInfo.Summary = item.getString("summary");
					articalInfo.Title = item.getString("title");
					articalList.add(articalInfo);
				}
			}
		}
		catch(Exception ex)
		{
			// Only the message is logged. An exception without a message leaves no trace, and the
			// partial list is still returned.
			if (ex.getMessage()!=null)
				Log.e("DeserilizeArticalList", ex.getMessage());
		}
		
		return articalList;
	}
	
	/***
	 * 获取指定时间之前的精选文章.
	 */
	public List<HandPickArticalInfo> ListBefore(int count, Date before) throws IOException
	{
		// The timestamp is truncated to an int before it goes into the URL, which drops any
		// fraction: 1500.9 becomes 1500.
		double beforeTimestamp = CommonHelper.DateTimeToUnixTimestamp(before);
		int beforeTimestampInt = (int)beforeTimestamp;
		String apiUrl = ApiHelper.GetHandPickArticalBeforeUrl(count, beforeTimestampInt);
		URL url = new URL(apiUrl);
        InputStream is = (InputStream)url.getContent();
        String responseString = CommonHelper.ReadStreamToString(is);
        return DeserializeHandPickArticalInfoList(responseString);
	}
	
	/***
	 * 获取精选欢迎图片
	 */
	public String GetHandpickWelcomeImage() throws IOException
	{
		String apiUrl = ApiHelper.GetHandPickWelcomeImageUrl();
		URL url = new URL(apiUrl);
        InputStream is = (InputStream)url.getContent();
        String responseString = CommonHelper.ReadStreamToString(is);
        return DeserializeHandPickWelcomeImageList(responseString);
	}
	
	/**
	 * Extracts one image URL from the img_iphone55inch field of the first items entry in the first
	 * result. Any failure, such as ok being false, an empty array or a missing key, returns null
	 * and logs nothing, so callers must handle null.
	 */
	private String DeserializeHandPickWelcomeImageList(String jsonString){
		String imgUrl = null;
		try
		{
			JSONObject jobj = new JSONObject(jsonString);
			boolean isOk = jobj.getBoolean("ok");
			if (isOk == false)
				throw new Exception("ok=" + jobj.getString("ok"));
			else
			{
				JSONArray resultJson = jobj.getJSONArray("result");
				// Only index 0 is read; any further results or items are ignored.
				JSONObject result = resultJson.getJSONObject(0);
				JSONArray itemsJson = result.getJSONArray("items");
				JSONObject item = itemsJson.getJSONObject(0);
				imgUrl = item.getString("img_iphone55inch");
			}
		}
		catch(Exception ex)
		{
		}
		return imgUrl;
	}
	
	/***
	 * 获取指定文章的回复
	 */
	public List<HandPickReplyInfo> GetReply(int offset, int limit, String id) throws IOException
	{
		String apiUrl = ApiHelper.GetHandPickReplyUrl(offset, limit, id);
		URL url = new URL(apiUrl);
        InputStream is = (InputStream)url.getContent();
        String responseString = CommonHelper.ReadStreamToString(is);
        return DeserializeHandPickReplyList(responseString);
	}
	
	/**
	 * Like the article parser, a bad response gives an empty or truncated list, and only the
	 * exception message is logged.
	 */
	private List<HandPickReplyInfo> DeserializeHandPickReplyList(String responseString)
	{
		List<HandPickReplyInfo> replyList = new ArrayList<HandPickReplyInfo>();
		try
		{
			JSONObject jobj = new JSONObject(responseString);
			boolean isOk = jobj.getBoolean("ok");
			if (isOk == false)
				throw new Exception("ok=" + jobj.getString("ok"));
			else
			{
				JSONArray resultJson = jobj.getJSONArray("result");
				for (int i=0; i<resultJson.length(); i++)
				{
					JSONObject item = resultJson.getJSONObject(i);
					HandPickReplyInfo reply = new HandPickReplyInfo();
					reply.Author = new AuthorInfo();
					reply.Content = item.getString("content");
					reply.Floor = item.getInt("floor");
					// Date(String) parses the text with the legacy Date.parse rules and throws
					// IllegalArgumentException when it cannot, which also ends the loop through
					// the catch.
					reply.DateCreated = new Date(item.getString("date_created"));
					reply.PickId = item.getInt("pick_id");
					reply.Id = item.getInt("id");
					
					JSONObject jAuthor = item.getJSONObject("author");
					reply.Author.UKey = jAuthor.getString("ukey");
					reply.Author.IsTitleAuthorized = jAuthor.getBoolean("is_title_authorized");
					reply.Author.NickName = jAuthor.getString("nick_name");
					reply.Author.AmendedReliability = jAuthor.getInt("amended_reliability");
					reply.Author.IsExists = jAuthor.getBoolean("is_exists");
					reply.Author.Title = jAuthor.getString("title");
					reply.Author.Url = jAuthor.getString("url");
					reply.Author.Gender = jAuthor.getString("gender");
					reply.Author.FollowersCount = jAuthor.getInt("followers_count");
					// Only the normal-size avatar is kept from the nested avatar object.
					JSONObject jsonAvatar = jAuthor.getJSONObject("avatar");
					reply.Author.Avatar = jsonAvatar.getString("normal");
					reply.Author.ResourceUrl = jAuthor.getString("resource_url");
					replyList.add(reply);
				}
			}
		}
		catch(Exception ex)
		{
			if (ex.getMessage()!=null)
				Log.e("DeserilizeReplyList", ex.getMessage());
		}
		return replyList;
	}
}
