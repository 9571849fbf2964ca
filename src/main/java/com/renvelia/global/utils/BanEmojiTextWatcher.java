/*
 * Watches an EditText and undoes any insertion containing a character that matches the emoji
 * pattern, showing a short toast instead. beforeTextChanged records the text and cursor end, and
 * onTextChanged takes the slice between the old and new cursor ends as the inserted text. On a
 * match it restores the recorded text and puts the cursor at the end. The mResetText flag links
 * the two callbacks so that the restoring setText, which fires the watcher again, is neither
 * recorded nor checked.
 */
package com.renvelia.global.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入框文字改变的监听
 */
public class BanEmojiTextWatcher implements TextWatcher {
    /**
     * Set just before the restoring setText; the onTextChanged call that setText triggers takes
     * the else branch and clears it.
     */
    private boolean mResetText;

    /**
     * The whole text as it stood before the current change, used as the value to restore.
     */
    private String mInputAfterText;
    private int cursorPos;

    private EditText mEditText;

    public BanEmojiTextWatcher(EditText editText) {
        this.mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!mResetText) {
            // Cursor end before the edit; the newly typed text lies between this and the cursor
            // end after the edit.
            cursorPos = mEditText.getSelectionEnd();
            mInputAfterText = s.toString();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int selectionEnd = mEditText.getSelectionEnd();
        // Only a forward cursor move counts as an insertion. Example: cursor 3 before and 5 after
        // checks the slice [3,5). Any other case, including the pass triggered by the restore,
        // ends the reset by clearing the flag.
        if (!mResetText && cursorPos < selectionEnd) {
            String addContent = s.subSequence(cursorPos, selectionEnd).toString();
            boolean emojiFlag = isEmoji(addContent);
            if (emojiFlag) {
                mResetText = true;
                    // 是表情符号就将文本还原为输入表情符号之前的内容
                ToastUtils.toastShort(R.string.cmd_ban_input_emoji);
                mEditText.setText(mInputAfterText);
                CharSequence text = mEditText.getText();
                if (text != null) {
                    // The cursor goes to the end of the restored text, not back to where it was.
                    Selection.setSelection((Spannable) text, text.length());
                }
            }
        } else {
            mResetText = false;
        }
    }

    //是否有表情
    private boolean isEmoji(String str) {
        // Because find() is used, one matching character anywhere in the slice rejects the whole
        // insertion; the pattern is compiled again on every call.
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = emoji.matcher(str);
        return emojiMatcher.find();
    }
}
