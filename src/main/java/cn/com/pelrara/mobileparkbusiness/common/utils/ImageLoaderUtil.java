/*
 * Loads images into ImageView widgets from a local file cache, downloading a missing file over
 * HTTP before decoding it at a reduced sample size. The load methods show a placeholder, push a
 * DownloadTask onto a shared stack and wake a single DownloadThread. That thread pops the newest
 * task and runs it as an AsyncTask. The task's onPostExecute sets the thread's finished flag
 * again, so only one download runs at a time. A separate path keeps a decoded bitmap in the bmp
 * field for getBitmap, and release stops the thread and drops the singleton.
 */
package cn.com.pelrara.mobileparkbusiness.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import cn.com.pelrara.mobileparkbusiness.PelraraApplication;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Stack;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * 队列
 *
 */
public class ImageLoaderUtil {

    /**
     * Read from the ImageView's tag; when the tag holds one, it is called whenever a decoded
     * bitmap is set on that view.
     */
    public interface OnFinishListener {
        public void onFinish();
    }

    /**
     * Starting the worker here means it is already waiting before any task can be queued.
     */
    private ImageLoaderUtil() {
        dThread = new DownloadThread();
        dThread.start();
    }

    private final static String TAG = "[ImageLoaderUtil]";

    /**
     * Created lazily by getInstance and cleared by release, so the next getInstance after release
     * builds a fresh instance with a new worker thread.
     */
    private static ImageLoaderUtil instance;

    public static ImageLoaderUtil getInstance() {
        if (instance == null)
            instance = new ImageLoaderUtil();
        return instance;
    }

    /**
     * Pending tasks, guarded by synchronizing on the stack itself; pop takes the newest, so the
     * most recently requested image is fetched first, while trimming removes from index 0, the
     * oldest end.
     */
    private Stack<DownloadTask> stack = new Stack<DownloadTask>();
    private DownloadThread dThread;
    /**
     * Trim threshold: once more than MAX_QUEUE + 10 = 42 tasks wait, ten of the oldest are
     * dropped.
     */
    private static final int MAX_QUEUE = 32;

    /**
     * Single consumer of the stack; all its methods synchronize on the thread object, and wait in
     * run releases that lock so the notifying methods can enter.
     */
    class DownloadThread extends Thread {

        /**
         * True when no task is in progress; it starts true so the first queued task runs at once,
         * is set false when a task starts and is set back to true from the task's onPostExecute.
         */
        private volatile boolean finished = true;
        private volatile boolean isStop = false;

        /**
         * Notifying wakes the loop so it sees isStop and returns even while idle.
         */
        public synchronized void setStop() {
            this.isStop = true;
            this.notify();
        }

        /**
         * Only a true value notifies, since only the end of a task should let the loop pick the
         * next one.
         */
        public synchronized void setFinished(boolean f) {
            finished = f;
            if (finished)
                this.notify();
        }

        /**
         * Called after a push; if a task is still running, the loop rechecks, finds finished false
         * and waits again.
         */
        public synchronized void gotData() {
            this.notify();
        }

        @Override
        public synchronized void run() {
            DownloadTask rt;
            for (; ; ) {
                // isStop is checked first, so a stop request wins over queued tasks, which stay on
                // the stack.
                if ((finished && !stack.isEmpty()) || isStop) {
                    if (isStop) {
                        return;
                    }
                    finished = false;
                    synchronized (stack) {
                        // Pop happens under the stack lock so it cannot interleave with a load
                        // method adding or trimming.
                        rt = stack.pop();
                        rt.execute();
                    }
                    continue;
                }
                try {
                    // Sleeps until setStop, setFinished(true) or gotData notifies; the loop then
                    // rechecks its condition, so a wakeup with nothing to do just waits again.
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Resolves one image: decodes the file at path if it exists, otherwise downloads url to path
     * first, then shows the result on iv in onPostExecute.
     */
    class DownloadTask extends AsyncTask<Void, Void, Bitmap> {

        private final static String LOG_TAG = "ImageLoaderUtil";
        private int width = 0;
        private int height = 0;
        /**
         * 是否使用自定义宽高
         */
        private boolean defined = false;
        private ImageView iv;
        protected String url = null;
        protected String path = null;
        /**
         * Shown when no bitmap could be produced; it stays 0 unless the four-argument constructor
         * set it, and 0 leaves the placeholder in place.
         */
        private int failImageRes;

        public DownloadTask() {

        }

        public DownloadTask(ImageView iv, String url, String path) {
            this.iv = iv;
            this.url = url;
            this.path = path;
        }

        public DownloadTask(ImageView iv, String url, String path, int id) {
            this.iv = iv;
            this.url = url;
            this.path = path;
            this.failImageRes = id;
        }

        public DownloadTask(ImageView iv, String url, String path, int width, int height, boolean defined) {
            this.iv = iv;
            this.width = width;
            this.height = height;
            this.url = url;
            this.path = path;
            this.defined = defined;
        }

        /**
         * Both branches decode the same way and differ only in whether download must first write
         * the file; a failed download yields null.
         */
        protected Bitmap doInBackground(Void... v) {
            if (new File(path).exists()) {
                if (defined) {
                    return getLoacalBitmap(path, width, height, defined);
                } else {
                    // Without custom sizes the view's current size is used; a view not yet laid
                    // out reports 0, which getLoacalBitmap replaces with the screen size.
                    return getLoacalBitmap(path, iv.getWidth(), iv.getHeight());
                }
            } else {
                if (download()) {
                    if (defined) {
                        return getLoacalBitmap(path, width, height, defined);
                    } else {
                        return getLoacalBitmap(path, iv.getWidth(), iv.getHeight());
                    }
                } else {
                    return null;
                }
            }
        }

        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                if (iv.getTag() != null && iv.getTag() instanceof OnFinishListener) {
                    ((OnFinishListener) iv.getTag()).onFinish();
                }
                iv.setImageBitmap(result);
            } else if (failImageRes > 0) {
                iv.setImageResource(failImageRes);
            }
            // Runs on every outcome; without it the worker would keep waiting and no later task
            // would start.
            dThread.setFinished(true);
        }

        /**
         * Fetches url with a new client and cookie store on each call and writes the body to path;
         * returns true only when the file was saved.
         */
        protected boolean download() {
            if (url == null || "".equals(url)) {
                return false;
            }

            // Only plain http URLs are accepted; https and any other scheme return false without a
            // request.
            if (!url.startsWith("http://")) {
                return false;
            }

            try {
                HttpGet getRequest = new HttpGet(url);
                HttpClient client = AndroidHttpClient.newInstance("image_downloader");
                CookieStore cookieStore = new BasicCookieStore();
                HttpContext context = new BasicHttpContext();
                context.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
                try {
                    HttpResponse response = client.execute(getRequest, context);
                    int statusCode = response.getStatusLine().getStatusCode();
                    // Any status other than 200 counts as failure and nothing is written.
                    if (statusCode != HttpStatus.SC_OK) {
                        Log.w(LOG_TAG, "Wrong Status: " + url);
                        return false;
                    }
                    HttpEntity entity = response.getEntity();
                    if (entity != null) {
                        InputStream inputStream = null;
                        try {
                            inputStream = entity.getContent();

                            FileUtil.save2File(inputStream, path);

                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // This finally also runs after the return true above, so the stream is
                            // closed and the entity consumed on every path.
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            entity.consumeContent();
                        }
                    }
                } catch (IOException e) {
                    Log.w(LOG_TAG, "I/O error while retrieving bitmap from " + url, e);
                } catch (IllegalStateException e) {
                    Log.w(LOG_TAG, "Incorrect URL: " + url);
                } catch (Exception e) {
                    Log.w(LOG_TAG, "Error while retrieving bitmap from " + url, e);
                } finally {
                    // Aborting and closing here releases the per-call client whether the request
                    // succeeded, failed or threw.
                    getRequest.abort();
                    if ((client instanceof AndroidHttpClient)) {
                        ((AndroidHttpClient) client).close();
                    }
                }
            } catch (Exception e) {
                // Only exceptions that escape the inner handlers reach this report.
                MobclickAgent.reportError(PelraraApplication.getInstance(), TAG + ":" + url);
            }
            return false;
        }
    }

    /**
     * 判断是否同一天
     *
     * @param createTime
     * @return
     */
    public boolean isSameDay(String createTime) {
        // Compares against today's date formatted yyyy-MM-dd, so createTime must use that format;
        // null or empty gives false, which makes load delete an existing cached file.
        if (createTime != null && !"".equals(createTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String time = sdf.format(new Date());
            if (createTime.equals(time)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * A cached file is used only when isSameDay accepts its creation time; otherwise an existing
     * file is deleted and fetched again.
     */
    public synchronized void load(ImageView iv, int imgId, String url, String path) {
        File f = new File(path);
        Boolean isSameDay = isSameDay(FileOperation.getFileCreateTime(path));
        if (f.exists() && isSameDay) {
            if (iv.getTag() != null && iv.getTag() instanceof OnFinishListener) {
                ((OnFinishListener) iv.getTag()).onFinish();
            }
            iv.setImageBitmap(getLoacalBitmap(path, iv.getWidth(), iv.getHeight()));
            return;
        } else if (f.exists() && !isSameDay) {
            f.delete();
            Log.i(TAG, "删除" + path);
        }

        // The placeholder stays visible until the queued task sets a bitmap, or for good if the
        // task fails or is dropped.
        iv.setImageResource(imgId);

        synchronized (stack) {
            stack.add(new DownloadTask(iv, url, path));
            // Example: adding the 43rd waiting task gives size 43 > 42, so the ten oldest are
            // removed and 33 remain.
            if (stack.size() > MAX_QUEUE + 10) {
                for (int i = 0; i < 10; i++) {
                    stack.remove(0);
                }
            }
        }
        // The push must come before this wakeup so the loop finds a non-empty stack.
        dThread.gotData();
    }

    /**
     * 异步获取图片
     *
     * @param iv      ImageView
     * @param imgId   默认图片
     * @param url     网址
     * @param path    存储路径
     * @param width   需要显示的图片宽度，为0时取设备宽度
     * @param height  需要显示的图片高度，为0时取设备高度
     * @param defined 是否采用自定义宽高，defined如果为true，则不使用默认图片宽高作为参数加载图片
     */
    public synchronized void load(ImageView iv, int imgId, String url, String path, int width, int height, boolean defined) {
        File f = new File(path);
        // Same as the first load, but decodes with the caller's width, height and defined flag,
        // both for a cached file and in the queued task.
        Boolean isSameDay = isSameDay(FileOperation.getFileCreateTime(path));
        if (f.exists() && isSameDay) {
            if (iv.getTag() != null && iv.getTag() instanceof OnFinishListener) {
                ((OnFinishListener) iv.getTag()).onFinish();
            }

            // With defined false the four-argument getLoacalBitmap returns null, so the view
            // receives a null bitmap.
            iv.setImageBitmap(getLoacalBitmap(path, width, height, defined));
            return;
        } else if (f.exists() && !isSameDay) {
            f.delete();
            Log.i(TAG, "删除" + path);
        }

        iv.setImageResource(imgId);

        synchronized (stack) {
            stack.add(new DownloadTask(iv, url, path, width, height, defined));
            if (stack.size() > MAX_QUEUE + 10) {
                for (int i = 0; i < 10; i++) {
                    stack.remove(0);
                }
            }
        }
        dThread.gotData();
    }

    // Add img loaded error id
    public synchronized void load(ImageView iv, int imgId, String url, String path, int failImageId) {
        File f = new File(path);
        // Unlike the other load methods there is no date check here: any existing file is used,
        // and the listener runs after the bitmap is set.
        if (f.exists()) {
            iv.setImageBitmap(getLoacalBitmap(path, iv.getWidth(), iv.getHeight()));

            if (iv.getTag() != null && iv.getTag() instanceof OnFinishListener) {
                ((OnFinishListener) iv.getTag()).onFinish();
            }
            return;
        }

        iv.setImageResource(imgId);

        synchronized (stack) {
            stack.add(new DownloadTask(iv, url, path, failImageId));
            if (stack.size() > MAX_QUEUE + 10) {
                for (int i = 0; i < 10; i++) {
                    stack.remove(0);
                }
            }
        }
        dThread.gotData();
    }

    /**
     * Stores its decoded result in the outer bmp field instead of a view; its own width and height
     * shadow the parent's fields, and 0 means screen size.
     */
    class DownloadBmpTask extends DownloadTask {

        private final static String LOG_TAG = "ImageLoaderUtil[DownloadBmpTask]";
        private Bitmap bmp = null;
        private int width;
        private int height;

        public DownloadBmpTask(String url, String path, int width, int height, Bitmap bmp) {
            super();
            this.url = url;
            this.path = path;
            this.width = width;
            this.height = height;
            this.bmp = bmp;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            if (new File(path).exists()) {
                return getLoacalBitmap(path, width, height);
            } else {
                if (download()) {
                    return getLoacalBitmap(path, width, height);
                } else {
                    return null;
                }
            }
        }

        /**
         * bmp is left unchanged on failure; setFinished(true) still notifies the worker as for any
         * task.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                ImageLoaderUtil.this.bmp = result;
            }
            dThread.setFinished(true);
        }
    }

    /**
     * A cached file is decoded on the caller's thread; otherwise the task is executed directly
     * rather than queued, and bmp keeps its previous value until that task finishes.
     */
    public synchronized void load(String url, String path, int width, int height) {
        File f = new File(path);
        if (f.exists())
            bmp = getLoacalBitmap(path, width, height);
        else {
            DownloadBmpTask drt = new DownloadBmpTask(url, path, width, height, bmp);
            drt.execute();
        }
    }

    /**
     * Shared result for load(url, path, width, height), read through getBitmap and recycled by
     * release.
     */
    private Bitmap bmp = null;


    public Bitmap getBitmap() {
        return bmp;
    }

    /**
     * Only saves the file: download runs on the calling thread and blocks it until the request
     * ends, and nothing is decoded.
     */
    public synchronized void loadLocation(String url, String path) {
        if (url == null || "".equals(url) || path == null || "".equals(path)) {
            return;
        }

        DownloadBmpTask drt = new DownloadBmpTask(url, path, 0, 0, bmp);
        drt.download();
    }

    /**
     * 加载本地图片
     *
     * @param src    图片路径
     * @param width  需要显示的图片宽度，如果为0时候如果取设备宽度
     * @param height 需要显示的图片高度，如果为0时候如果取设备高度
     * @return
     */
    public Bitmap getLoacalBitmap(String src, int width, int height) {
        // Scales the decode so the image roughly fits width by height; any exception yields null.
        try {
            try {
                // A zero size falls back to the home activity's display size; if that lookup
                // throws, the fixed 640 by 480 below is used.
                if (width == 0) {
                    width = PelraraApplication.getInstance().homeActivity.getWindowManager().getDefaultDisplay().getWidth();
                }
                if (height == 0) {
                    height = PelraraApplication.getInstance().homeActivity.getWindowManager().getDefaultDisplay().getHeight();
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            if (width == 0) {
                width = 640;
            }
            if (height == 0) {
                height = 480;
            }

            Bitmap bitmap = null;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first pass reads only the image dimensions into outWidth and outHeight, without
            // allocating pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(src, opts);

            if (opts.outHeight > 0 && opts.outWidth > 0) {
                // Example: a 2000 by 1500 image for 640 by 480 gives max(1500/480, 2000/640) =
                // 3.125, rounded to 3; an image smaller than the target rounds to 0 and is raised
                // to 1.
                int scale = Math.round(Math.max((float) opts.outHeight / height, (float) opts.outWidth / width));

                if (scale < 1) {
                    scale = 1;
                }

                opts = new BitmapFactory.Options();
                opts.inSampleSize = scale;

                bitmap = BitmapFactory.decodeFile(src, opts);
            } else {
                // If the bounds pass found no size, a plain full decode is tried.
                bitmap = BitmapFactory.decodeFile(src);
            }

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 加载本地图片
     *
     * @param src     图片路径
     * @param width   需要显示的图片宽度，如果为0时候如果取设备宽度
     * @param height  需要显示的图片高度，如果为0时候如果取设备高度
     * @param defined 是否使用自定义宽高
     * @return
     */
    public Bitmap getLoacalBitmap(String src, int width, int height, boolean defined) {
        // Only with defined true is anything decoded; otherwise null is returned.
        if (defined) {
            try {
                if (width == 0) {
                    width = PelraraApplication.getInstance().homeActivity.getWindowManager().getDefaultDisplay().getWidth();
                }
                if (height == 0) {
                    height = PelraraApplication.getInstance().homeActivity.getWindowManager().getDefaultDisplay().getHeight();
                }

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(src, options);// 此时返回bm为空

                // Example: a 1000 by 800 image for 300 by 200 gives ceil(3.33) = 4 and ceil(4.0) =
                // 4, so inSampleSize becomes 4.
                int widthRatio = (int) Math.ceil(options.outWidth / (float) width);
                int heightRatio = (int) Math.ceil(options.outHeight / (float) height);

                // The larger ratio is used only when both exceed 1; otherwise inSampleSize keeps
                // its default and the following max sets it to 2, so the sample size is always at
                // least 2.
                if (widthRatio > 1 && heightRatio > 1) {
                    if (widthRatio > heightRatio) {
                        options.inSampleSize = widthRatio;
                    } else {
                        options.inSampleSize = heightRatio;
                    }
                }

                // 压缩
                options.inSampleSize = Math.max(options.inSampleSize, 2);
                options.inJustDecodeBounds = false;
                Bitmap bitmap =  BitmapFactory.decodeFile(src, options);

                // A result still larger than the target in either dimension is scaled to exactly
                // width by height, which can change its aspect ratio, and the larger copy is
                // recycled.
                if (bitmap.getWidth() > width || bitmap.getHeight() > height) {
                    Bitmap temp =  Bitmap.createScaledBitmap(bitmap,width,height,true);
                    bitmap.recycle();
                    bitmap = temp;
                }
                return bitmap;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Stops the worker, recycles the shared bitmap and empties the queue before dropping the
     * singleton.
     */
    public static void release() {
        if (instance != null) {
            instance.dThread.setStop();
            if (instance.bmp != null) {
                instance.bmp.recycle();
            }
            if (instance.stack != null) {
                instance.stack.clear();
            }

            instance = null;
        }
    }
}
