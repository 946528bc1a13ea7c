/*
 * Turns text into a black-and-white QR bitmap with ZXing's QRCodeWriter, asking for 400 by 400
 * pixels, UTF-8 encoding and a one-module margin. Empty input and encoding failures both give
 * null.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class CreateQRImage {
    /** 二维码边长（像素） */
    private static final int QR_SIZE = 400;

    /**
     * 把文字编码成黑白二维码图片
     *
     * @param content 二维码内容
     * @return 二维码图片；内容为空或无法编码时为 null
     */
    public static Bitmap createQRCode(String content) {
        if (content == null || content.length() == 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            // Width and height are read back from the matrix instead of assuming QR_SIZE.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: the pixel at x=3, y=2 in a 400-wide image goes to 2*400+3 =
                    // 803.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // ARGB_8888 uses 4 bytes per pixel, 640000 bytes at 400 x 400.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // A WriterException, such as text too long for a QR code, gives null just like empty
            // input.
            return null;
        }
    }
}
