package com.selnevia.goodkr;

/**
 * Builds the request URLs for the handpick article, reply and welcome-image endpoints with
 * String.format. The short overloads default category to "all" and retrieve_type to "by_since".
 * The before variant adds orientation=before and since. Example: GetHandPickArticalUrl(10) gives a
 * query of limit=10&category=all&retrieve_type=by_since.
 */
public class ApiHelper {
    public static String GetHandPickArticalUrl(int limit) { return GetHandPickArticalUrl(limit, "all", "by_since"); }
    public static String GetHandPickArticalUrl(int limit, String category, String retrieve_type) {
        return String.format("http://apis.guokr.com/handpick/article.json?limit=%d&category=%s&retrieve_type=%s", limit, category, retrieve_type);
    }
    public static String GetHandPickArticalBeforeUrl(int limit, int since) { return GetHandPickArticalBeforeUrl(limit, since, "all", "by_since"); }
    /**
     * Arguments are inserted without URL encoding, so category and retrieve_type must already be
     * URL-safe.
     */
    public static String GetHandPickArticalBeforeUrl(int limit, int since, String category, String retrieve_type) {
        return String.format("http://apis.guokr.com/handpick/article.json?limit=%d&orientation=before&category=%s&since=%d&retrieve_type=%s", limit, category, since, retrieve_type);
    }
    /**
     * offset and limit select the page of replies, and articalId is inserted as text without
     * encoding.
     */
    public static String GetHandPickReplyUrl(int offset, int limit, String articalId) {
        return String.format("http://apis.guokr.com/handpick/reply.json?offset=%d&limit=%d&article_id=%s", offset, limit, articalId);
    }
    /**
     * Fixed query with retrieve_type=by_range and no parameters.
     */
    public static String GetHandPickWelcomeImageUrl() { return "http://apis.guokr.com/flowingboard/item/handpick_welcome_img.json?retrieve_type=by_range"; }
}
