package com.renvanix.chat.system.utils;

/**
 * 一个表情：text 为表情码，例如 "\ue056"；去掉首字符即表情图片的 drawable 名。
 */
public class FaceText {
    public String text;

    /**
     * No check is made that text is a valid face code.
     */
    public FaceText(String text) {
        this.text = text;
    }
}
