package com.selnevia.goodkr;

public final class R {
    public static final class anim {
        public static final int slide_in_from_bottom=0x7f040000;
        public static final int slide_in_from_top=0x7f040001;
        public static final int slide_out_to_bottom=0x7f040002;
        public static final int slide_out_to_top=0x7f040003;
    }
    public static final class attr {
        public static final int ptrAdapterViewBackground=0x7f010010;
        /**  Style of Animation should be used. 
         */
        public static final int ptrAnimationStyle=0x7f01000c;
        /**  Drawable to use as Loading Indicator. Changes both Header and Footer. 
         */
        public static final int ptrDrawable=0x7f010006;
        public static final int ptrDrawableBottom=0x7f010012;
        public static final int ptrDrawableEnd=0x7f010008;
        public static final int ptrDrawableStart=0x7f010007;
        public static final int ptrDrawableTop=0x7f010011;
        public static final int ptrHeaderBackground=0x7f010001;
        /**  Text Color to use for the Sub Header 
         */
        public static final int ptrHeaderSubTextColor=0x7f010003;
        /**  Text Color to use for the Header 
         */
        public static final int ptrHeaderTextColor=0x7f010002;
        /**  Mode of Pull-to-Refresh that should be used 
         */
        public static final int ptrMode=0x7f010004;
        /**  Whether the indicator overlay(s) should be used 
         */
        public static final int ptrShowIndicator=0x7f010005;
        /**  Whether Android's built-in Over Scroll should be utilised for this View. 
         */
        public static final int ptrOverScroll=0x7f010009;
        /**  Base text color, typeface, size and style for Header and Sub Header 
         */
        public static final int ptrHeaderTextAppearance=0x7f01000a;
        /**  Base text color, typeface, size and style for Sub Header 
         */
        public static final int ptrSubHeaderTextAppearance=0x7f01000b;
        /**  Allows you to enabled 'Scroll while Refreshing' for the ListView, so when refreshing, the list can still be scrolled. 
         */
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
        public static final int ptrListViewExtrasEnabled=0x7f01000e;
        /**  Whether the Drawable should be continually rotated as you pull. 
         */
        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
        public static final int ptrRefreshableViewBackground=0x7f010000;
    }
    public static final class dimen {
        public static final int indicator_corner_radius=0x7f060001;
        public static final int indicator_right_padding=0x7f060000;
        public static final int indicator_internal_padding=0x7f060002;
        /**  The padding for the inner Header and Footer Layouts 
         */
        public static final int header_footer_left_right_padding=0x7f060003;
        /**  The padding for the inner Header and Footer Layouts 
         */
        public static final int header_footer_top_bottom_padding=0x7f060004;
    }
    public static final class drawable {
        public static final int bg_content_home_c=0x7f020000;
        public static final int bg_content_home_c_night=0x7f020001;
        public static final int bg_content_home_l=0x7f020002;
        public static final int bg_content_home_l_night=0x7f020003;
        public static final int bg_content_home_r=0x7f020004;
        public static final int bg_content_home_r_night=0x7f020005;
        public static final int default_cover=0x7f020006;
        public static final int default_ptr_flip=0x7f020007;
        public static final int default_ptr_rotate=0x7f020008;
        public static final int ic_launcher=0x7f020009;
        public static final int icon_source_home=0x7f02000a;
        public static final int icon_time_home=0x7f02000b;
        public static final int indicator_arrow=0x7f02000c;
        public static final int indicator_bg_bottom=0x7f02000d;
        public static final int indicator_bg_top=0x7f02000e;
        public static final int line=0x7f02000f;
        public static final int no_reply_sofa=0x7f020010;
        public static final int refresh=0x7f020011;
        public static final int review_nav_article=0x7f020012;
        public static final int round_corner_button=0x7f020013;
    }
    public static final class id {
        public static final int pullDownFromTop=0x7f050005;
        /**  The Ids for the Different modes 
         */
        public static final int pullFromStart=0x7f050001;
        public static final int pullFromEnd=0x7f050002;
        public static final int both=0x7f050003;
        /**  Will disable Pull-to-Refresh from being done by gesture. You can still set the mode and refresh the view programmatically. 
         */
        public static final int manualOnly=0x7f050004;
        public static final int pullUpFromBottom=0x7f050006;
        public static final int rotate=0x7f050007;
        public static final int disabled=0x7f050000;
        public static final int flip=0x7f050008;
        public static final int gridview=0x7f050009;
        public static final int tvTitle=0x7f050015;
        public static final int webview=0x7f05000a;
        public static final int tvTime=0x7f050017;
        public static final int pull_to_refresh_sub_text=0x7f050020;
        public static final int img=0x7f050014;
        public static final int logo_about=0x7f05000c;
        public static final int lvArtical=0x7f050010;
        public static final int pull_to_refresh_text=0x7f05001f;
        public static final int imgWelcome=0x7f05000d;
        public static final int pull_to_refresh_progress=0x7f05001e;
        public static final int btnNext=0x7f05000e;
        public static final int tvFloor=0x7f050024;
        public static final int pull_to_refresh_image=0x7f05001d;
        public static final int btnGoToReply=0x7f050019;
        public static final int fl_inner=0x7f05001c;
        public static final int btnGoToAbout=0x7f05000f;
        public static final int tvFloorStr=0x7f050023;
        public static final int scrollview=0x7f05000b;
        public static final int bg_left=0x7f050011;
        public static final int lvReply=0x7f050028;
        public static final int bg_center=0x7f050012;
        public static final int imgSofa=0x7f050027;
        public static final int tvSourceName=0x7f050016;
        public static final int btnReturn=0x7f050018;
        public static final int btnRefresh=0x7f05001a;
        public static final int browser=0x7f05001b;
        public static final int bg_right=0x7f050013;
        public static final int tvReplyContent=0x7f050025;
        public static final int tvReplyAuthorNickName=0x7f050021;
        public static final int noReplyPanel=0x7f050026;
        public static final int tvReplyDatePicked=0x7f050022;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int adv_artical_list=0x7f030001;
        public static final int artical_item=0x7f030002;
        public static final int artical_list=0x7f030003;
        public static final int artical_view=0x7f030004;
        public static final int pull_to_refresh_header_horizontal=0x7f030005;
        public static final int pull_to_refresh_header_vertical=0x7f030006;
        public static final int reply_item=0x7f030007;
        public static final int reply_list=0x7f030008;
    }
    public static final class string {
        public static final int title_reply_list=0x7f070008;
        public static final int reply_guide=0x7f07000c;
        public static final int app_display_name=0x7f070007;
        public static final int app_name=0x7f070006;
        public static final int title_about=0x7f070009;
        public static final int floor=0x7f07000a;
        public static final int next=0x7f07000b;
        /**  Strings for Pull-to-Refresh Library 
         */
        public static final int pull_to_refresh_pull_label=0x7f070000;
        public static final int pull_to_refresh_release_label=0x7f070001;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f070003;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f070004;
        public static final int pull_to_refresh_refreshing_label=0x7f070002;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f070005;
    }
    public static final class styleable {
        /**  ==================== PullToRefresh ==================== 
         */
        public static final int[] PullToRefresh = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012 };
        public static final int PullToRefresh_ptrAdapterViewBackground=16;
        public static final int PullToRefresh_ptrAnimationStyle=12;
        public static final int PullToRefresh_ptrDrawable=6;
        public static final int PullToRefresh_ptrDrawableBottom=18;
        public static final int PullToRefresh_ptrDrawableEnd=8;
        public static final int PullToRefresh_ptrDrawableStart=7;
        public static final int PullToRefresh_ptrDrawableTop=17;
        public static final int PullToRefresh_ptrHeaderBackground=1;
        public static final int PullToRefresh_ptrHeaderSubTextColor=3;
        public static final int PullToRefresh_ptrHeaderTextAppearance=10;
        public static final int PullToRefresh_ptrHeaderTextColor=2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
        public static final int PullToRefresh_ptrMode=4;
        public static final int PullToRefresh_ptrOverScroll=9;
        public static final int PullToRefresh_ptrRefreshableViewBackground=0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
        public static final int PullToRefresh_ptrShowIndicator=5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
    }
}
