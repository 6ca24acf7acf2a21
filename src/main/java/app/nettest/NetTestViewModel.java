/*
 * Runs a download-based network speed test and publishes its readings through the single
 * ShareItemBean held in speedResult. downloadReceiver queries the DownloadManager row for
 * downloadId and sets the status text; on success or failure it stops the sampling and clears
 * running. speedRunnable reads the app's received byte count, turns it into MB/s, writes the
 * download text, a simulated upload text and the gauge positions, then reposts itself. PingThread
 * reads ping output only while running is true. Callers must assign context, binding,
 * downloadManager, downloadId, startTime and startRxBytes first, because the receiver and runnable
 * use them without null checks.
 */
package app.nettest;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.TrafficStats;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.model.picture.ShareItemBean;
import app.databinding.AbstractNetTestBinding;
import app.viewmodel.BaseViewModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

import stark.app.base.view.CircleProgressBar;

/**
 * A download is watched through downloadReceiver while speedRunnable samples received traffic
 * every 500 ms.
 */
public class NetTestViewModel extends BaseViewModel {

    /**
     * startTime and startRxBytes are the fixed baseline for every sample; endTime is overwritten
     * on each tick.
     */
    public long startTime, endTime;
    public long startRxBytes;

    public Handler handler = new Handler();
    public Random random = new Random();

    public Context context;

    public AbstractNetTestBinding binding;

    public NetTestViewModel() {
        // Field initializers run before this body, so speedResult already exists here. This bean
        // is then changed in place and announced with notifyChange rather than replaced with
        // setValue, so getValue() stays non-null.
        speedResult.setValue(new ShareItemBean("--", "--", "0", "--", "开始测速"));
    }

    /**
     * 测速描述
     */
    public MutableLiveData<ShareItemBean> speedResult = new MutableLiveData<>();

    public DownloadManager downloadManager;
    public DownloadManager.Request downloadRequest;
    public long downloadId;
    /**
     * Cleared when the download succeeds or fails and in onCleared; PingThread checks it before
     * handling each output line.
     */
    public boolean running;

    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("NetTestViewModel", "广播");
            Log.e("NetTestViewModel", "进来了吗");
            DownloadManager.Query query = new DownloadManager.Query();
            // Filtering by downloadId limits the cursor to this test's download. If no row
            // matches, moveToFirst returns false and nothing is updated.
            query.setFilterById(downloadId);
            //Cursor为该字段的值：
            Cursor c = downloadManager.query(query);
            Log.e("NetTestViewModel", "c:" + c);

            if (c.moveToFirst()) {
                int status = c.getInt(
                        c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                Log.e("NetTestViewModel", "status:" + status);
                switch (status) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                        Log.e("NetTestViewModel", ">>>下载完成");
                        handler.removeCallbacks(speedRunnable);
                        running = false;
                        speedResult.getValue().size = "开始测速";
                        break;

                    // Paused and pending keep the current text, but the notifyChange after the
                    // switch still fires.
                    case DownloadManager.STATUS_PAUSED:
                        break;

                    case DownloadManager.STATUS_PENDING:
                        break;

                    case DownloadManager.STATUS_RUNNING:
                        Log.e("NetTestViewModel", "开始了");
                        Log.e("NetTestViewModel", ">>>正在下载");
                        //已经开始
                        speedResult.getValue().size = "测速中……";
                        break;

                    case DownloadManager.STATUS_FAILED:
                        Log.e("NetTestViewModel", ">>>下载失败");
                        handler.removeCallbacks(speedRunnable);
                        running = false;
                        speedResult.getValue().size = "开始测速";
                        break;
                }
                // A single notify after the switch covers every status branch.
                speedResult.getValue().notifyChange();
            }
            // Closed outside the if, so the cursor is released even when it returned no row.
            c.close();
        }
    };

    public Runnable speedRunnable = new Runnable() {
        @Override
        public void run() {
            // Speed is averaged from startTime and startRxBytes. For example, 524288 bytes over 500
            // ms gives 524288*1000/1024/1024/500 = 1.0.
            endTime = System.currentTimeMillis();
            //假设为上次系统开机时到目前的统计流量
            long endRxBytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
            //以秒为单位时间算出每秒的流量
            float speed = (endRxBytes - startRxBytes) * 1000F / 1024F / 1024F / (endTime - startTime);
            // Math.round(speed * 100) / 100 keeps two decimals. For example, 1.2345 becomes
            // round(123.45) = 123, and 123 / 100 = 1.23. The float cast makes the division
            // non-integer.
            speedResult.getValue().label = "下载：" + (float) (Math.round(speed * 100)) / 100 + "MB/s";

//                                    描述对应的值  仪表是速率乘以100
            speedResult.getValue().url = (float) (Math.round(speed * 100)) / 100 + "";
            Log.e("NetTestViewModel", "测数值:" + (Math.round(speed * 100)));
            CircleProgressBar circleProgressBar = binding.progressBar;
            // The ring's progress falls as speed rises. For example, 1.23 MB/s gives 123, so the
            // progress is 1000 - 123 = 877.
            circleProgressBar.setProgress(1000 - Math.round(speed * 100));
            //调用setProgress指定进度


            circleProgressBar.mRotateAnimation.setDuration(1000);
            circleProgressBar.startAnimation(circleProgressBar.mRotateAnimation);

            // The seek bar takes the unreversed value, for example 123 for 1.23 MB/s.
            binding.seekBar.setProgress(Math.round(speed * 100));
            //模拟上传速度吧先
            float uploadSpeed =
                    ((random.nextInt(11) + 50) * speed / 200);
            // nextInt(11) + 50 falls in 50..60, so the upload figure is 25% to 30% of the download
            // speed. For example, speed 2.0 with a draw of 4 gives 54 * 2 / 200 = 0.54.
            speedResult.getValue().path = "上传：" + (float) (Math.round(uploadSpeed * 100)) / 100 + "MB/s";

            speedResult.getValue().notifyChange();

            TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
            // Self-reposting keeps the loop alive until removeCallbacks is called in the receiver
            // or in onCleared.
            handler.postDelayed(speedRunnable, 500);
        }
    };

    public class PingThread extends Thread {
        @Override
        public void run() {
            super.run();
            Runtime runtime = Runtime.getRuntime();
            try {
                Process process = runtime.exec("ping www.baidu.com");
                // The reader is closed and ping ended however the loop ends.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // readLine blocks, so clearing running takes effect only when the next
                        // output line arrives or the stream ends.
                        if (!running) break;
                        if (!line.contains("time=")) continue;

                        // 更新界面
                        String info = line.substring(line.indexOf("time=") + "time=".length(), line.indexOf(" ms"));
                        // The notify is posted to handler, whose no-argument constructor bound it
                        // to the looper of the thread that created this view model.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                speedResult.getValue().notifyChange();
                            }
                        });
                    }
                } finally {
                    process.destroy();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // NetTestFragment unregisters downloadReceiver with its view; ending the test also ends
        // the ping thread.
        running = false;
        // Removes the pending tick so speedRunnable no longer touches binding or context after
        // clearing.
        handler.removeCallbacks(speedRunnable);
    }
}
