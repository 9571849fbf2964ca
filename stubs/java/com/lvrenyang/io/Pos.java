// Stand-in for the Bluetooth printer SDK's Pos: turns print commands into ESC/POS bytes written to its BTPrinting connection.
package com.lvrenyang.io;

import android.graphics.Bitmap;
import android.graphics.Color;

public class Pos {

    private BTPrinting io;

    public void Set(BTPrinting io) {
        this.io = io;
    }

    public BTPrinting GetIO() {
        return io;
    }

    private void write(byte... bytes) {
        io.Write(bytes, 0, bytes.length);
    }

    /** ESC a n: 0 left, 1 centre, 2 right. */
    public void POS_S_Align(int align) {
        write((byte) 0x1B, (byte) 0x61, (byte) align);
    }

    public void POS_FeedLine() {
        write((byte) 0x0A);
    }

    /** ESC B n t: beep n times, t x 100 ms each. */
    public void POS_Beep(int count, int millis) {
        write((byte) 0x1B, (byte) 0x42, (byte) count, (byte) millis);
    }

    /**
     * GS v 0 raster image: the bitmap scaled to the given width (rounded up to whole bytes), each pixel
     * black where it is darker than mid-grey; transparent pixels are white. Binarising and compression
     * options are not used.
     */
    public void POS_PrintPicture(Bitmap bitmap, int width, int binaryAlgorithm, int compressMethod) {
        if (bitmap == null || width <= 0 || bitmap.getWidth() == 0) {
            return;
        }
        int w = (width + 7) / 8 * 8;
        int h = Math.max(1, bitmap.getHeight() * w / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int bytesPerRow = w / 8;
        byte[] data = new byte[8 + bytesPerRow * h];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0x00;
        data[4] = (byte) (bytesPerRow & 0xFF);
        data[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
        data[6] = (byte) (h & 0xFF);
        data[7] = (byte) ((h >> 8) & 0xFF);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = scaled.getPixel(x, y);
                int grey = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                if (Color.alpha(c) >= 128 && grey < 128) {
                    data[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        write(data);
    }
}
