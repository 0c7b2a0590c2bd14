package com.selnevia.goodkr;

/**
 * Holds an author profile in public fields. ToString returns only the nickname, and because it is
 * capitalized it does not override Object.toString.
 */
public class AuthorInfo {
    public int AmendedReliability;
    public String Avatar;
    public int FollowersCount;
    public String Gender;
    public Boolean IsExists;
    public Boolean IsTitleAuthorized;
    public String NickName;
    public String ResourceUrl;
    public String Title;
    public String UKey;
    public String Url;
    public String ToString() {
        return  NickName;
    }
}
