// Stand-in for Umeng share's SHARE_MEDIA: the share targets the app offers, with the name shown on the share board.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only two targets here; Umeng's SHARE_MEDIA lists many more, such as QQ.
     */
    WEIXIN("微信"), WEIXIN_CIRCLE("朋友圈");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    public String getShowWord() {
        return showWord;
    }
}
