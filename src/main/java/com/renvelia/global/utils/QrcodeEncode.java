/*
 * Renders a string as a QR code bitmap with ZXing. Each method encodes the string into a
 * BitMatrix, maps set cells to opaque black and clear cells to opaque white in a row-major int
 * array, and copies that array into an ARGB_8888 bitmap. The two encode overloads put the square
 * result straight into an ImageView; the second also passes a margin hint for the white border.
 * createQRImage returns the bitmap instead, uses the highest error-correction level, and can pass
 * it to addLogo to draw a shrunken logo over the centre. Encoding failures are printed, and then
 * either the view is left unchanged or null is returned.
 */
package com.renvelia.global.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class QrcodeEncode {
	/**
	 * Produces a w_h by w_h code and sets it on view; if a WriterException is thrown, the view
	 * keeps its previous image and nothing is returned to the caller.
	 */
	public static void encode(String url,int w_h,ImageView view){
		// 需要引入core包
        QRCodeWriter writer = new QRCodeWriter();
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            // The matrix is requested at exactly w_h by w_h, so each pixel index y * w_h + x
            // matches one matrix cell; with w_h 200, cell (3, 1) lands at index 203.
            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, w_h, w_h,hst);
            int[] pixels = new int[w_h * w_h];
 
            for (int y = 0; y < w_h; y++) {
                for (int x = 0; x < w_h; x++) {
                    if (matrix.get(x, y)) {
                        // 黑点
                        pixels[y * w_h + x] = 0xff000000;
                    } else {
                        pixels[y * w_h + x] = 0xffffffff;
                    }
 
                }
            }
            Bitmap bm = Bitmap.createBitmap(w_h, w_h, Bitmap.Config.ARGB_8888);
            // A stride of w_h makes each row start right after the previous one, which matches the
            // row-major fill above.
            bm.setPixels(pixels, 0, w_h, 0, 0, w_h, w_h);
            view.setImageBitmap(bm);
        } catch (WriterException e) {			
			e.printStackTrace();
		}
	}
	/**
	 * Same flow as the three-argument encode, plus a MARGIN hint that sets the border width in
	 * modules; the hint map is typed Object so it can hold both the charset string and the Integer
	 * margin.
	 */
	public static void encode(String url,int w_h,ImageView view, int margin){
		// 需要引入core包
        QRCodeWriter writer = new QRCodeWriter();
        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
		hst.put(EncodeHintType.MARGIN, margin);
        try {
            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, w_h, w_h,hst);
            int[] pixels = new int[w_h * w_h];
 
            for (int y = 0; y < w_h; y++) {
                for (int x = 0; x < w_h; x++) {
                    if (matrix.get(x, y)) {
                        // 黑点
                        pixels[y * w_h + x] = 0xff000000;
                    } else {
                        pixels[y * w_h + x] = 0xffffffff;
                    }
 
                }
            }
            Bitmap bm = Bitmap.createBitmap(w_h, w_h, Bitmap.Config.ARGB_8888);
            bm.setPixels(pixels, 0, w_h, 0, 0, w_h, w_h);
            view.setImageBitmap(bm);
        } catch (WriterException e) {			
			e.printStackTrace();
		}
	}

	/**
	 * @Title: createQRImage
	 * @Description: 将字符串生成二维码图片
	 * @param content 字符串
	 * @param QR_WIDTH 生成二维码图片宽
	 * @param QR_HEIGHT 生成二维码图片高
	 * @param logo 中间Logo ，null则不在中间加入图片
	 * @return 生成二维码的图片
	 */
	public static Bitmap createQRImage(String content, int QR_WIDTH, int QR_HEIGHT, Bitmap logo) {
		try {
			// Null or empty content returns null before ZXing is called.
			if(content == null || "".equals(content)) {
				return null;
			}  
			//配置参数
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			//容错级别  L:7% M:15% Q:25% H:35%
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			// 生成二维码
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);

			// 二维矩阵转为一维像素数组,也就是一直横着排了
			int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
			for (int y = 0; y < QR_HEIGHT; y++) {
				for (int x = 0; x < QR_WIDTH; x++) {
					if (matrix.get(x, y)) {
						pixels[y * QR_WIDTH + x] = 0xff000000;
					} else {
						pixels[y * QR_WIDTH + x] = 0xffffffff;
					}
				}
			}
			
			Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0,	QR_WIDTH, QR_HEIGHT);
			// With a logo, the result is a new bitmap from addLogo, which can be null if drawing
			// fails; without one, the plain code bitmap is returned.
			return logo != null ? addLogo(bitmap, logo) : bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @Title: addLogo
	 * @Description: 给二维码增加logo
	 * @param qrBitmap
	 * @param logoBitmap
	 * @return
	 */
	private static Bitmap addLogo(Bitmap qrBitmap,Bitmap logoBitmap) {
		if (qrBitmap == null) {
			return null;
		}
		if(logoBitmap == null) {
			return qrBitmap;
		}
		
		int QRwidth = qrBitmap.getWidth();
		int QRheight = qrBitmap.getHeight();
		int LOGOwidth = logoBitmap.getWidth();
		int LOGOheight = logoBitmap.getHeight();
		
		if (QRwidth == 0 || QRheight == 0 ) {
			return null;
		}
		
		if (LOGOwidth == 0) {
			return qrBitmap;
		}
		
		if (LOGOheight == 0) {
			return qrBitmap;
		}
		
		// logo缩放为二维码宽度的1/5
		float scaleSize = QRwidth * 1.0f / 5 / LOGOwidth;

		Bitmap bitmap = Bitmap.createBitmap(QRwidth, QRheight, Bitmap.Config.ARGB_8888);
		Canvas canvas = null;
		try {
			canvas = new Canvas(bitmap);
			canvas.drawBitmap(qrBitmap, 0, 0, null);
			// The scale is taken about the code's centre, and the logo is placed centred in
			// unscaled coordinates, so it stays centred after shrinking: with the numbers above,
			// the logo spans 150 to 350 and maps to 200 to 300 around the centre at 250.
			canvas.scale(scaleSize, scaleSize, QRwidth/2, QRheight/2);
			canvas.drawBitmap(logoBitmap, (QRwidth-LOGOwidth)/2, (QRheight-LOGOheight)/2, null);
			canvas.save(Canvas.ALL_SAVE_FLAG);//必须保存
			canvas.restore();
		} catch (Exception e) {
			bitmap = null;
			e.getStackTrace();
		}
		return bitmap;
	}
}
