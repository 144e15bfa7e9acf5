package com.example.jingjing.xiwanghaian.CustomView;

/**
 * What one card of CardSlidePanel shows, plus the values its host passes on when it is tapped.
 */
public class CardDataItem {
    public String imagePath;
    public String title;
    public String subHeading;
    public String id;
    public String detailUrl;
    public String applyNum;
    public int bargainingStatus;
    public int likeNum;
    public int imageNum;
    public boolean isApply;
}
