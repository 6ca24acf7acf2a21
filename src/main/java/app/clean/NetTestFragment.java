package app.clean;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.TrafficStats;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.ui.base.BindingVmFragment;
import app.databinding.AbstractNetTestBinding;
import app.nettest.NetTestViewModel;

import hong.yu.shadowrocket.R;

import stark.app.base.view.CircleProgressBar;

/**
 * Runs a network speed test. Timing, traffic counting and a download are driven through
 * NetTestViewModel.
 */
public class NetTestFragment extends BindingVmFragment<NetTestViewModel, AbstractNetTestBinding> {

    @Override
    public void initData() {
        // The model is bound before the lifecycle owner is set. Without a lifecycle owner the
        // binding does not observe LiveData such as speedResult.
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        NetTestViewModel model = viewModel;
        Log.e("NetTestViewModel", "这里");
        // The model keeps the binding, context, download request and manager, and uses them when
        // a test starts.
        model.binding = binding;
        model.context = requireActivity();
        model.downloadRequest = new DownloadManager.Request(Uri.parse("https://files.example/1313.png"));
        model.downloadManager = (DownloadManager) model.context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The receiver is registered on the context for the download-complete broadcast, for as
        // long as this view lives.
        model.context.registerReceiver(model.downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetTestViewModel testModel = viewModel;
                // Assumes speedResult already holds a bean. The label text is changed even when a
                // test is already running.
                testModel.speedResult.getValue().size = "测速中...";
                // start a new measurement only when none is running
                if (!testModel.running) {
                    testModel.running = true;
                    testModel.new PingThread().start();
                    // Any queued speedRunnable is removed first, so only one is pending after the
                    // post below.
                    testModel.handler.removeCallbacks(testModel.speedRunnable);
                    // Start time and received bytes for this app's uid are taken before the
                    // runnable is posted and the download enqueued.
                    testModel.startTime = System.currentTimeMillis();
                    testModel.startRxBytes = TrafficStats.getUidRxBytes(testModel.context.getApplicationInfo().uid);
                    testModel.handler.post(testModel.speedRunnable);
                    testModel.downloadId = testModel.downloadManager.enqueue(testModel.downloadRequest);
                }
            }
        });
    }

    @Override
    public void initView() {
        // The maximum of 1000 steps and a target of 1000 mean the ring fills completely.
        binding.progressBar.setMaxStepNum(1000);
        CircleProgressBar progressBar = binding.progressBar;
        // run the progress animation once, over 1000 ms
        progressBar.targetValue = 1000;
        progressBar.progressAnimation.setDuration(1000);
        progressBar.startAnimation(progressBar.progressAnimation);

        // the seek bar only displays progress and ignores touches
        binding.seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the user cannot drag the bar.
                return true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_net_test;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.context.unregisterReceiver(viewModel.downloadReceiver);
    }
}
