/*
 * Holds one reply with its author, using "匿名" as the name when Author is null and giving a
 * relative label for its creation date.
 */
package com.selnevia.goodkr;

import java.util.Date;

public class HandPickReplyInfo {
    public int Id;
    public int PickId;
    public int Floor;
    public String Content;
    public Date DateCreated;
    public AuthorInfo Author;
    public String AuthorNickName() {
        if (Author == null) { return "匿名"; }
        return Author.NickName;
    }
    public String DateCreatedDisplayString() { return CommonHelper.GetTimeDisplayString(DateCreated); }
}
