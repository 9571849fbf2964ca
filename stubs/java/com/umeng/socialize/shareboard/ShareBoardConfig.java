// Stand-in for Umeng share's ShareBoardConfig: the share board's title (the indicator setting is kept only).
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    String titleText;
    boolean indicatorVisible = true;

    public ShareBoardConfig setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        this.indicatorVisible = visible;
        return this;
    }

    public String getTitleText() {
        return titleText;
    }
}
