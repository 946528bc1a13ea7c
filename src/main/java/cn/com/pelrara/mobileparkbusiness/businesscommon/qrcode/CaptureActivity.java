/*
 * Screen with no layout that decodes a QR code from a picture and closes at once. onCreate loads
 * the bitmap from the intent, decodes it with ZXing's QRCodeReader and sets either the text or a
 * cancel result before finishing.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码识别
 * 识别交给本界面的图片（intent 的 data 为图片 Uri，或 Bitmap 类型的 extra "bitmap"）中的二维码，
 * 识别出的文字以 extra "parserInfo" 随 RESULT_OK 返回；没有图片或识别不出时以 RESULT_CANCELED 返回，不带数据。
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = null;
        Bitmap bitmap = loadBitmap(getIntent());
        if (bitmap != null) {
            text = decode(bitmap);
        }
        if (text != null) {
            Intent data = new Intent();
            data.putExtra("parserInfo", text);
            setResult(RESULT_OK, data);
        } else {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        }
        // finish runs on both paths, so the screen closes as soon as the result is set.
        finish();
    }

    private Bitmap loadBitmap(Intent intent) {
        // The extra wins over the Uri: the stream is read only when no bitmap extra was given.
        Bitmap bitmap = intent.getParcelableExtra("bitmap");
        Uri uri = intent.getData();
        if (bitmap == null && uri != null) {
            // try-with-resources closes the stream, and a null resource is skipped on close.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                // An unreadable or forbidden Uri ends as null, which onCreate turns into the
                // cancel path.
                bitmap = null;
            }
        }
        return bitmap;
    }

    /**
     * 识别图片中的二维码
     *
     * @return 二维码文字，识别不出时为 null
     */
    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel: a 1000 x 800 image needs 800000 ints, about 3.2 MB.
        int[] pixels = new int[width * height];
        // The stride equals the width, so rows are packed back to back in the array.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // TRY_HARDER makes ZXing search more thoroughly at the cost of speed.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
