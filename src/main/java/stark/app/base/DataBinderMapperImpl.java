/*
 * Maps this module's fifteen layouts to their binding classes for the data binding runtime. A
 * layout resource id is first turned into a local index from 1 to 15 through layoutIndexes. The
 * root view's tag is then checked against the exact expected string, and the matching binding
 * class is constructed. getLayoutId runs the reverse lookup from tag to resource id, and
 * collectDependencies lists mappers from four libraries alongside this one.
 */
package stark.app.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AboutAppBinding;
import app.databinding.BatteryBinding;
import app.databinding.BigPictureBinding;
import app.databinding.CleanPictureBinding;
import app.databinding.CpuBinding;
import app.databinding.DeviceBinding;
import app.databinding.DiskBinding;
import app.databinding.HomeBinding;
import app.databinding.MemoryBinding;
import app.databinding.MineBinding;
import app.databinding.NetTestBinding;
import app.databinding.NetworkInfoBinding;
import app.databinding.ScreenShotBinding;
import app.databinding.SimilarPictureBinding;
import app.databinding.ToolAssistantBinding;

import hong.yu.shadowrocket.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

	/**
	 * Keys are layout resource ids and values are the local indexes matched by the LAYOUT_
	 * constants below. Capacity 15 fits all entries, and an unknown id reads back as
	 * SparseIntArray's default 0.
	 */
	public static final SparseIntArray layoutIndexes = new SparseIntArray(15);

	static {
		layoutIndexes.put(R.layout.activity_about_app, 1);
		layoutIndexes.put(R.layout.activity_battery, 2);
		layoutIndexes.put(R.layout.activity_clean_picture, 3);
		layoutIndexes.put(R.layout.activity_cpu, 4);
		layoutIndexes.put(R.layout.activity_device, 5);
		layoutIndexes.put(R.layout.activity_disk, 6);
		layoutIndexes.put(R.layout.activity_home, 7);
		layoutIndexes.put(R.layout.activity_memory, 8);
		layoutIndexes.put(R.layout.activity_mine, 9);
		layoutIndexes.put(R.layout.activity_network, 10);
		layoutIndexes.put(R.layout.fragment_big_picture, 11);
		layoutIndexes.put(R.layout.fragment_net_test, 12);
		layoutIndexes.put(R.layout.fragment_screen_capture, 13);
		layoutIndexes.put(R.layout.fragment_similar_picture, 14);
		layoutIndexes.put(R.layout.fragment_tool_assistant, 15);
	}

	@Override
	public List<DataBinderMapper> collectDependencies() {
		// A new list is built on each call, sized for exactly the four mappers added.
		ArrayList<DataBinderMapper> result = new ArrayList<>(4);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		result.add(new com.chad.library.DataBinderMapperImpl());
		result.add(new stark.common.basic.DataBinderMapperImpl());
		result.add(new stark.common.core.DataBinderMapperImpl());
		return result;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
		// A null or empty array returns null before any lookup, so views[0] below is always
		// present.
		if (views == null || views.length == 0) {
			return null;
		}
		// Index 0 means the layout id is not one of this module's, and the method falls through to
		// null.
		int localizedLayoutId = layoutIndexes.get(layoutId);
		if (localizedLayoutId > 0) {
			// Only the first view's tag is checked; a known layout whose first view is untagged
			// throws.
			final Object tag = views[0].getTag();
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		// No binding object is built on this path: every call that does not throw returns null.
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		// For example, R.layout.activity_cpu reads back 4 and selects the LAYOUT_ACTIVITYCPU case;
		// an id outside the table reads 0 and skips straight to the final null.
		int localizedLayoutId = layoutIndexes.get(layoutId);
		if (localizedLayoutId > 0) {
			// The tag is required for known layouts because it decides which binding class may be
			// built; a root with no tag throws RuntimeException.
			final Object tag = view.getTag();
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			// Each case accepts only the exact tag string for its layout with the _0 suffix. Any
			// other tag, for example a root tagged with another layout's string, throws
			// IllegalArgumentException quoting the received tag.
			switch (localizedLayoutId) {
				case LAYOUT_ACTIVITYABOUTAPP: {
					// Calling equals on the constant string also handles a non-string tag, which
					// simply fails the match and throws.
					if ("layout/activity_about_app_0".equals(tag)) {
						return new AboutAppBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_about_app is invalid. Received: " + tag);
				}
				case LAYOUT_ACTIVITYBATTERY: {
					if ("layout/activity_battery_0".equals(tag)) {
						return new BatteryBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_battery is invalid. Received: " + tag);
				}
				case LAYOUT_ACTIVITYCLEANPICTURE: {
					if ("layout/activity_clean_picture_0".equals(tag)) {
						return new CleanPictureBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_clean_picture is invalid. Received: " + tag);
				}
				case LAYOUT_ACTIVITYCPU: {
					if ("layout/activity_cpu_0".equals(tag)) {
						return new CpuBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_cpu is invalid. Received: " + tag);
				}
				case LAYOUT_ACTIVITYDEVICE: {
					if ("layout/activity_device_0".equals(tag)) {
						return new DeviceBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_device is invalid. Received: " + tag);
				}
				case LAYOUT_ACTIVITYDISK: {
					if ("layout/activity_disk_0".equals(tag)) {
						return new DiskBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_disk is invalid. Received: " + tag);
				}
				case LAYOUT_ACTIVITYHOME: {
					if ("layout/activity_home_0".equals(tag)) {
						return new HomeBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
				}
				case LAYOUT_ACTIVITYMEMORY: {
					if ("layout/activity_memory_0".equals(tag)) {
						return new MemoryBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_memory is invalid. Received: " + tag);
				}
				case LAYOUT_ACTIVITYMINE: {
					if ("layout/activity_mine_0".equals(tag)) {
						return new MineBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
				}
				// activity_network maps to NetworkInfoBinding, not to a class named after the
				// layout.
				case LAYOUT_ACTIVITYNETWORK: {
					if ("layout/activity_network_0".equals(tag)) {
						return new NetworkInfoBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for activity_network is invalid. Received: " + tag);
				}
				case LAYOUT_FRAGMENTBIGPICTURE: {
					if ("layout/fragment_big_picture_0".equals(tag)) {
						return new BigPictureBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for fragment_big_picture is invalid. Received: " + tag);
				}
				case LAYOUT_FRAGMENTNETTEST: {
					if ("layout/fragment_net_test_0".equals(tag)) {
						return new NetTestBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for fragment_net_test is invalid. Received: " + tag);
				}
				// Here too the names differ: fragment_screen_capture yields ScreenShotBinding, so
				// the class cannot be inferred from the layout name.
				case LAYOUT_FRAGMENTSCREENCAPTURE: {
					if ("layout/fragment_screen_capture_0".equals(tag)) {
						return new ScreenShotBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for fragment_screen_capture is invalid. Received: " + tag);
				}
				case LAYOUT_FRAGMENTSIMILARPICTURE: {
					if ("layout/fragment_similar_picture_0".equals(tag)) {
						return new SimilarPictureBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for fragment_similar_picture is invalid. Received: " + tag);
				}
				case LAYOUT_FRAGMENTTOOLASSISTANT: {
					if ("layout/fragment_tool_assistant_0".equals(tag)) {
						return new ToolAssistantBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for fragment_tool_assistant is invalid. Received: " + tag);
				}
			}
		}
		// Reached only when the layout id has no local index, since every case either returns or
		// throws and each of the indexes 1 to 15 has a case.
		return null;
	}

	/**
	 * These values must stay equal to the indexes put into layoutIndexes above; a mismatch would
	 * send a layout to another layout's case, whose tag check would then throw.
	 */
	private static final int LAYOUT_ACTIVITYABOUTAPP = 1;
	private static final int LAYOUT_ACTIVITYBATTERY = 2;
	private static final int LAYOUT_ACTIVITYCLEANPICTURE = 3;
	private static final int LAYOUT_ACTIVITYCPU = 4;
	private static final int LAYOUT_ACTIVITYDEVICE = 5;
	private static final int LAYOUT_ACTIVITYDISK = 6;
	private static final int LAYOUT_ACTIVITYHOME = 7;
	private static final int LAYOUT_ACTIVITYMEMORY = 8;
	private static final int LAYOUT_ACTIVITYMINE = 9;
	private static final int LAYOUT_ACTIVITYNETWORK = 10;
	private static final int LAYOUT_FRAGMENTBIGPICTURE = 11;
	private static final int LAYOUT_FRAGMENTNETTEST = 12;
	private static final int LAYOUT_FRAGMENTSCREENCAPTURE = 13;
	private static final int LAYOUT_FRAGMENTSIMILARPICTURE = 14;
	private static final int LAYOUT_FRAGMENTTOOLASSISTANT = 15;

	@Override
	public int getLayoutId(String tag) {
		// A null tag gives 0 without a map lookup; 0 is also the result for any unknown tag.
		if (tag == null) {
			return 0;
		}
		// For example, "layout/activity_disk_0" yields R.layout.activity_disk, while
		// "layout/activity_disk_1" has no entry and yields 0.
		Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
		return tmpVal == null ? 0 : tmpVal;
	}

	/**
	 * As a nested holder class, it fills the map when the class is first used, on the first
	 * getLayoutId call with a non-null tag.
	 */
	public static class InnerLayoutIdLookup {
		/**
		 * Tag string to layout resource id, the reverse of the tag check in getDataBinder(); each key must
		 * equal the tag string that getDataBinder() compares for that layout. Capacity 15 matches the entries.
		 */
		public static final HashMap<String, Integer> sKeys = new HashMap<>(15);

		static {
			sKeys.put("layout/activity_about_app_0", R.layout.activity_about_app);
			sKeys.put("layout/activity_battery_0", R.layout.activity_battery);
			sKeys.put("layout/activity_clean_picture_0", R.layout.activity_clean_picture);
			sKeys.put("layout/activity_cpu_0", R.layout.activity_cpu);
			sKeys.put("layout/activity_device_0", R.layout.activity_device);
			sKeys.put("layout/activity_disk_0", R.layout.activity_disk);
			sKeys.put("layout/activity_home_0", R.layout.activity_home);
			sKeys.put("layout/activity_memory_0", R.layout.activity_memory);
			sKeys.put("layout/activity_mine_0", R.layout.activity_mine);
			sKeys.put("layout/activity_network_0", R.layout.activity_network);
			sKeys.put("layout/fragment_big_picture_0", R.layout.fragment_big_picture);
			sKeys.put("layout/fragment_net_test_0", R.layout.fragment_net_test);
			sKeys.put("layout/fragment_screen_capture_0", R.layout.fragment_screen_capture);
			sKeys.put("layout/fragment_similar_picture_0", R.layout.fragment_similar_picture);
			// The keys are distinct, so no later put replaces an earlier one, and every layout in
			// layoutIndexes has an entry.
			sKeys.put("layout/fragment_tool_assistant_0", R.layout.fragment_tool_assistant);
		}
	}
}
