/*
 * Package-local name for the chat module's message dialog; it passes the message, confirm and
 * cancel texts straight through.
 */
package com.renvelia.global.widget;

import android.content.Context;

/**
 * 提示消息Dialog，即IM模块的消息框（按钮文字为空时隐藏该按钮）
 */
public class MessageDialog extends com.renvanix.chat.system.widget.MessageDialog {

    public MessageDialog(Context context, String msgTextViewText, String confirmButtonText,
                         String cancelButtonText) {
        super(context, msgTextViewText, confirmButtonText, cancelButtonText);
    }
}
