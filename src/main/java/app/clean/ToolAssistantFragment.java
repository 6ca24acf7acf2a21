/*
 * Shows device storage figures and a grid of tool entries, opening the matching screen when one is
 * clicked. initData fills the total, used and available storage text and animates the circle
 * progress to the used percentage. initView routes all ten clickable views to onClick. onClick
 * switches on the view id. The three picture-cleaning entries first check storage permissions
 * through a headless PermissionFragment found or added under the tag XPermission. They then start
 * CleanPictureActivity with a flag string that tells the entries apart.
 */
package app.clean;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.text.format.Formatter;
import android.view.View;

import app.databinding.ToolAssistantBinding;
import app.lib.core.util.AppUtils;
import app.rom.Callback;
import app.rom.PermissionFragment;
import app.ui.base.BindingFragment;

import hong.yu.shadowrocket.R;

import java.util.ArrayList;

import stark.app.base.activity.BatteryActivity;
import stark.app.base.activity.CleanPictureActivity;
import stark.app.base.activity.CpuActivity;
import stark.app.base.activity.DeviceActivity;
import stark.app.base.activity.DiskActivity;
import stark.app.base.activity.MemoryActivity;
import stark.app.base.activity.NetworkActivity;

public class ToolAssistantFragment extends BindingFragment<ToolAssistantBinding> implements View.OnClickListener{

    @Override
    public void onClick(View view) {
        // Used only by the plain cases; each permission case builds its own intent inside its
        // callback.
        Intent intent = null;
        switch (view.getId()) {

            // The battery, CPU, device, disk, memory and network cases each just start their own
            // activity with no extra data.
            case R.id.tv_tool_assistant_battery:
                intent = new Intent(requireActivity(), BatteryActivity.class);
                startActivity(intent);
                break;

            // Starts CleanPictureActivity with flag "2" once storage permission is settled.
            case R.id.tv_tool_assistant_big_picture: {
                // 先申请存储权限，获得后再打开图片清理页面
                Activity activity = requireActivity();
                // The platform fragment manager is used, and the tag XPermission lets every click
                // reuse one PermissionFragment instead of adding another each time.
                PermissionFragment permissionFragment = (PermissionFragment) activity.getFragmentManager().findFragmentByTag("XPermission");
                if (permissionFragment == null) {
                    permissionFragment = new PermissionFragment();
                    FragmentManager fragmentManager = activity.getFragmentManager();
                    fragmentManager.beginTransaction().add(permissionFragment, "XPermission").commitAllowingStateLoss();
                    // Running pending transactions at once attaches the newly added fragment
                    // before requestPermissions is called on it below.
                    fragmentManager.executePendingTransactions();
                }
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                // Only onGranted opens the page, whether called here or later; onDenied does
                // nothing.
                Callback callback = new Callback() {
                    @Override
                    public void onDenied() {
                    }

                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(requireActivity(), CleanPictureActivity.class);
                        intent.putExtra("flag", "2");
                        startActivity(intent);
                    }
                };
                // Setting the callback on the shared fragment replaces any callback left by an
                // earlier click, so only the latest entry's page can open.
                permissionFragment.callback = callback;
                // Below API 23 the page opens without asking.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    callback.onGranted();
                    break;
                }
                // A non-empty result is requested with code 66 and the page is not opened here; an
                // empty one opens it at once.
                ArrayList<String> deniedPermissions = AppUtils.getDeniedPermissions(activity, permissions);
                if (deniedPermissions.size() > 0) {
                    // The fragment is given the activity before the request, alongside the
                    // callback it received above.
                    permissionFragment.activity = activity;
                    permissionFragment.requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), 66);
                    break;
                }
                callback.onGranted();
                break;
            }

            case R.id.tv_tool_assistant_cpu:
                intent = new Intent(requireActivity(), CpuActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_tool_assistant_device:
                intent = new Intent(requireActivity(), DeviceActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_tool_assistant_disk:

                intent = new Intent(requireActivity(), DiskActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_tool_assistant_memory:

                intent = new Intent(requireActivity(), MemoryActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_tool_assistant_network:

                intent = new Intent(requireActivity(), NetworkActivity.class);
                startActivity(intent);
                break;

            // Same permission flow as the big-picture case, but the page opens with flag "1".
            case R.id.tv_tool_assistant_screen_capture: {
                // 先申请存储权限，获得后再打开图片清理页面
                Activity activity = requireActivity();
                // The same XPermission tag is shared with the other two picture entries, so all
                // three reuse one fragment.
                PermissionFragment permissionFragment = (PermissionFragment) activity.getFragmentManager().findFragmentByTag("XPermission");
                if (permissionFragment == null) {
                    permissionFragment = new PermissionFragment();
                    FragmentManager fragmentManager = activity.getFragmentManager();
                    fragmentManager.beginTransaction().add(permissionFragment, "XPermission").commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                }
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                Callback callback = new Callback() {
                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(requireActivity(), CleanPictureActivity.class);
                        intent.putExtra("flag", "1");
                        startActivity(intent);
                    }
                };
                // Overwrites whatever callback the big-picture or similar-photo click left on the
                // shared fragment.
                permissionFragment.callback = callback;
                // Below API 23 there is no runtime request and the page opens at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    callback.onGranted();
                    break;
                }
                // Any permission still denied is requested with code 66; if none are, the page
                // opens directly.
                ArrayList<String> deniedPermissions = AppUtils.getDeniedPermissions(activity, permissions);
                if (deniedPermissions.size() > 0) {
                    permissionFragment.activity = activity;
                    permissionFragment.requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), 66);
                    break;
                }
                callback.onGranted();
                break;
            }

            // Same flow again, opening the page with flag "3".
            case R.id.tv_tool_assistant_similar_photos: {
                // 先申请存储权限，获得后再打开图片清理页面
                Activity activity = requireActivity();
                PermissionFragment permissionFragment = (PermissionFragment) activity.getFragmentManager().findFragmentByTag("XPermission");
                if (permissionFragment == null) {
                    permissionFragment = new PermissionFragment();
                    FragmentManager fragmentManager = activity.getFragmentManager();
                    fragmentManager.beginTransaction().add(permissionFragment, "XPermission").commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                }
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                Callback callback = new Callback() {
                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(requireActivity(), CleanPictureActivity.class);
                        intent.putExtra("flag", "3");
                        startActivity(intent);
                    }
                };
                // The last click to set the callback decides which flag the page gets when a grant
                // arrives.
                permissionFragment.callback = callback;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    callback.onGranted();
                    break;
                }
                // An empty list means both storage permissions are already held, so onGranted runs
                // straight away.
                ArrayList<String> deniedPermissions = AppUtils.getDeniedPermissions(activity, permissions);
                if (deniedPermissions.size() > 0) {
                    permissionFragment.activity = activity;
                    permissionFragment.requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), 66);
                    break;
                }
                callback.onGranted();
                break;
            }

            // Clicking the circle replays its animation: progress drops to 0, then animates again
            // to the current used-storage percentage.
            case R.id.cpv:
                binding.circleProgress.setProgress(0);
                // getPercent must return a whole-number string or parseInt throws
                // NumberFormatException.
                String cpvUsed = AppUtils.getPercent(AppUtils.getUsedStorage(requireActivity()), AppUtils.getTotalStorage(requireActivity()));
                // The animation runs for the value 4000, the same as in initData.
                binding.circleProgress.animateProgress(Integer.parseInt(cpvUsed), 4000);
                // Colours and widths are set again on every click, with the same values initData
                // uses.
                binding.circleProgress.setProgColor(R.color.memory_used_color);
                binding.circleProgress.setProgWidth(50);
                binding.circleProgress.setBackColor(R.color.memory_avail_color);
                binding.circleProgress.setBackWidth(50);
                break;

            // Clicks from any id not listed above do nothing.
            default:
                break;
        }
    }

    /**
     * All three storage texts use Formatter.formatFileSize, which turns a byte count into a short
     * readable size for the device's locale.
     */
    @Override
    public void initData() {

        // Each figure is read through AppUtils on its own; total, used and available are separate
        // calls rather than one snapshot.
        binding.totalMemoryText.setText("总内存：" + Formatter.formatFileSize(requireActivity(), AppUtils.getTotalStorage(requireActivity())));
        binding.usedMemoryText.setText("已用内存：" + Formatter.formatFileSize(requireActivity(), AppUtils.getUsedStorage(requireActivity())));
        binding.availMemoryText.setText("可用内存：" + Formatter.formatFileSize(requireActivity(), AppUtils.getAvailableStorage(requireActivity())));
        // Same rule: getPercent must return a whole-number string or parseInt throws.
        String cpvUsed = AppUtils.getPercent(AppUtils.getUsedStorage(requireActivity()), AppUtils.getTotalStorage(requireActivity()));
        // The circle starts animating as soon as the data loads, from whatever progress it holds,
        // toward the used percentage.
        binding.circleProgress.animateProgress(Integer.parseInt(cpvUsed), 4000);
        binding.circleProgress.setProgColor(R.color.memory_used_color);
        binding.circleProgress.setProgWidth(50);
        binding.circleProgress.setBackColor(R.color.memory_avail_color);
        binding.circleProgress.setBackWidth(50);
    }

    @Override
    public void initView() {
        // These ten views send their clicks to onClick; a view reaches a case only if its id
        // matches one of the R.id constants there.
        binding.batteryItem.setOnClickListener(this);
        binding.bigPictureItem.setOnClickListener(this);
        binding.cpuItem.setOnClickListener(this);
        binding.deviceItem.setOnClickListener(this);
        binding.diskItem.setOnClickListener(this);
        binding.memoryItem.setOnClickListener(this);
        binding.networkItem.setOnClickListener(this);
        binding.screenCaptureItem.setOnClickListener(this);
        binding.similarPhotosItem.setOnClickListener(this);
        binding.circleProgress.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        // The layout must supply every view that the binding fields above refer to.
        return R.layout.fragment_tool_assistant;
    }
}
