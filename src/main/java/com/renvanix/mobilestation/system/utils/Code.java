/*
 * Makes and holds a four-character captcha that is checked on the device. One shared instance
 * keeps the last code, so the createBitmap call that shows the image and the later getCode check
 * must use the same instance. Each new image replaces the code, so a new image makes the code from
 * the old one stop matching.
 */
package com.renvanix.mobilestation.system.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 本地图形验证码：createBitmap 生成新验证码并画成图片，getCode 返回最近一次的验证码（小写）
 */
public class Code {

    /**
     * The pool is 8 digits and 23 lowercase letters, 31 symbols in all, with no 0, 1, i, l or o.
     */
    private static final char[] CHARS = {
            '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'm', 'n',
            'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'
    };

    private static final int CODE_LENGTH = 4;
    private static final int LINE_NUMBER = 3;
    private static final int WIDTH = 120;
    private static final int HEIGHT = 48;
    private static final int FONT_SIZE = 34;

    private static Code instance;

    private final Random random = new Random();
    private String code;

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static Code getInstance() {
        if (instance == null) {
            instance = new Code();
        }
        return instance;
    }

    /**
     * 生成新的验证码并返回其图片
     */
    public Bitmap createBitmap() {
        // The code is replaced before drawing, so getCode always matches the image just returned.
        // Before the first call getCode returns null.
        code = createCode();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        paint.setFakeBoldText(true);
        // The width 120 is split into 5 slots of 24. Character i starts at 12 + 24*i plus a jitter
        // of 0 to 5, so x falls between 12 and 89.
        int step = WIDTH / (CODE_LENGTH + 1);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            // The baseline is 24 + 11 plus a jitter of -3 to 2, so y falls between 32 and 37 on
            // the 48-pixel canvas.
            int y = HEIGHT / 2 + FONT_SIZE / 3 + random.nextInt(6) - 3;
            canvas.drawText(String.valueOf(code.charAt(i)), step / 2 + i * step + random.nextInt(6), y, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_NUMBER; i++) {
            paint.setColor(randomColor());
            // The three lines run between random points anywhere on the canvas and are drawn over
            // the characters.
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /**
     * 最近一次 createBitmap 生成的验证码（小写）
     */
    public String getCode() {
        return code;
    }

    private String createCode() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        return builder.toString();
    }

    private int randomColor() {
        // Each channel stays below 160, so the text and lines stay darker than the 0xEE grey
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
