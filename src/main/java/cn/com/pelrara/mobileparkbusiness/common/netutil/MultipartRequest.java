/*
 * Builds a Volley POST request whose body is multipart/form-data, with one text part per entry of
 * the params map followed by at most one file part. Volley calls getBodyContentType and getBody
 * when it sends the request, parseNetworkResponse on the network thread, and then deliverResponse
 * with the decoded text. The boundary in the header and the boundary in the body come from the
 * same constant, so the two always match.
 */
package cn.com.pelrara.mobileparkbusiness.common.netutil;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.util.Map;

/**
 * 文件上传请求（multipart/form-data 的 POST），一个文件域加若干文本参数，返回响应文本
 */
public class MultipartRequest extends Request<String> {

    /**
     * The boundary is built once, when the class is loaded, so every MultipartRequest in the same
     * process uses the same boundary string.
     */
    private static final String BOUNDARY = "----MobileParkBusinessBoundary" + System.currentTimeMillis();
    private static final String LINE_END = "\r\n";

    private final Response.Listener<String> mListener;
    private final String mFilePartName;
    private final File mFile;
    private final Map<String, String> mParams;

    /**
     * @param url 上传地址
     * @param errorListener 失败回调
     * @param listener 成功回调
     * @param filePartName 文件域名称
     * @param file 上传的文件
     * @param params 文本参数
     */
    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
                            String filePartName, File file, Map<String, String> params) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mFilePartName = filePartName;
        mFile = file;
        mParams = params;
    }

    @Override
    public String getBodyContentType() {
        // The server splits the parts on this boundary, so it must be the same string that getBody
        // writes between the parts.
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // A null params map adds no text parts; the body then holds only the file part, if
            // there is one, and the closing boundary.
            if (mParams != null) {
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    write(bos, "--" + BOUNDARY + LINE_END);
                    write(bos, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                    write(bos, "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
                    // A null value is sent as an empty part rather than as the text "null".
                    write(bos, (entry.getValue() == null ? "" : entry.getValue()) + LINE_END);
                }
            }
            // If the file is null or does not exist, no file part is written and no error is
            // raised; the request still goes out with the text parts and the closing boundary.
            if (mFile != null && mFile.exists()) {
                // The part type is guessed from the file name extension, and
                // application/octet-stream is used when the extension is not recognised.
                String contentType = URLConnection.guessContentTypeFromName(mFile.getName());
                if (contentType == null) {
                    contentType = "application/octet-stream";
                }
                write(bos, "--" + BOUNDARY + LINE_END);
                write(bos, "Content-Disposition: form-data; name=\"" + mFilePartName + "\"; filename=\""
                        + mFile.getName() + "\"" + LINE_END);
                write(bos, "Content-Type: " + contentType + LINE_END + LINE_END);
                // The file bytes are copied raw in 4096-byte chunks, and the finally block closes
                // the stream even when a read fails.
                InputStream in = new FileInputStream(mFile);
                try {
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
                // The part content must end with CRLF before the next boundary line.
                write(bos, LINE_END);
            }
            // The closing boundary has two trailing dashes, which mark the end of the multipart
            // body.
            write(bos, "--" + BOUNDARY + "--" + LINE_END);
        } catch (IOException e) {
            // getBody cannot throw a checked exception, so a failed file read is rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String s) throws IOException {
        // Every header line and text value is encoded as UTF-8 bytes.
        bos.write(s.getBytes("UTF-8"));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset comes from the response Content-Type header, with UTF-8 when the header
            // names none; if that charset is not supported, the platform default is used instead.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // With no success listener set, the response is dropped without error.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
