/*
 * Static helpers: one reads a channel JSON string out of an APK's signing block, others report
 * internal storage and RAM through StatFs and ActivityManager, format a percentage, give the app's
 * version name and filter ungranted permissions. The channel reader finds the ZIP end record,
 * follows it to the central directory, steps back over the signing block footer and scans the
 * block's id-value pairs. Any malformed size or read error gives null instead of an exception.
 */
package app.lib.core.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * 工具方法: 渠道、存储、内存、版本和权限.
 */
public class AppUtils {

    /**
     * Id of the channel entry in the APK Signing Block.
     */
    public static final int CHANNEL_BLOCK_ID = 0x71777777;
    /**
     * Compared, read as ASCII, with the 16 bytes that end just before the central directory.
     */
    public static final String APK_SIG_BLOCK_MAGIC = "APK Sig Block 42";

    /**
     * 从安装包的签名块中读取渠道 JSON; null when the file has no such entry or cannot be read.
     */
    public static String readChannelJson(File apk) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long centralDirOffset = centralDirectoryOffset(file);
            // A block needs 8 bytes for its leading size field plus the 24-byte footer, so a
            // smaller offset, or -1 when there is no end record, cannot hold one.
            if (centralDirOffset < 32) {
                return null;
            }
            // the block ends with its size (uint64) and the 16-byte magic, right before the
            // central directory
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            long blockSize = footer.getLong();
            byte[] magic = new byte[16];
            footer.get(magic);
            // The stored size covers the pairs and the footer but not the leading 8-byte size
            // field, so it must fit below the central directory with room left for that field.
            // Example: with offset 10000 and size 4120, the pairs run from 5880 to 9976, which is
            // 4096 bytes.
            if (!APK_SIG_BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))
                    || blockSize < 24 || blockSize > centralDirOffset - 8) {
                return null;
            }
            // the pairs lie between the leading size field and the footer
            ByteBuffer pairs = read(file, centralDirOffset - blockSize, (int) (blockSize - 24));
            // Each pair is a uint64 length followed by a uint32 id and length minus 4 value bytes;
            // fewer than 12 bytes left cannot start another pair.
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                // A length below 4 cannot hold the id, and one beyond the remaining bytes would
                // overrun, so either case ends the whole read with null.
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                byte[] value = new byte[(int) (length - 4)];
                pairs.get(value);
                // The first pair carrying the channel id wins; later pairs are never read.
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(value, StandardCharsets.UTF_8);
                }
            }
        } catch (IOException | RuntimeException e) {
            // Catching RuntimeException as well covers buffer underflows and bad sizes from a
            // malformed file, so callers only ever get null on failure.
            return null;
        }
        return null;
    }

    /**
     * The central directory's offset from the End of Central Directory record, -1 without one.
     */
    private static long centralDirectoryOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        // An end record alone is 22 bytes, so a shorter file cannot contain one.
        if (length < 22) {
            return -1;
        }
        // the record is 22 bytes plus a comment of at most 65535
        int scan = (int) Math.min(length, 22 + 0xFFFF);
        ByteBuffer tail = read(file, length - scan, scan);
        // Scans backwards from the last position where a 22-byte record fits, so the record
        // nearest the end is tried first. A match also needs the comment length at offset 20 to
        // equal exactly the bytes after the record, which rules out the signature showing up by
        // chance inside a comment. With no comment, pos is scan minus 22 and the length is 0.
        for (int pos = scan - 22; pos >= 0; pos--) {
            if (tail.getInt(pos) == 0x06054b50 && (tail.getShort(pos + 20) & 0xFFFF) == scan - 22 - pos) {
                // The offset is an unsigned 32-bit field at offset 16, widened to long.
                return tail.getInt(pos + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    /**
     * readFully throws EOFException if the file ends early; little-endian order matches the ZIP
     * and signing block fields.
     */
    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * 内部存储总空间 (bytes).
     */
    public static long getTotalStorage(Context context) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Block count times block size of the data partition, both as longs.
        return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
    }

    /**
     * 内部存储已用空间 (bytes).
     */
    public static long getUsedStorage(Context context) {
        // Built from two separate StatFs snapshots, so the result can drift if storage changes
        // between them.
        return getTotalStorage(context) - getAvailableStorage(context);
    }

    /**
     * 内部存储可用空间 (bytes).
     */
    public static long getAvailableStorage(Context context) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Counts only the blocks available to applications, which can be fewer than the free
        // blocks.
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    }

    /**
     * used as a whole-number percent of total, e.g. 1 of 4 gives "25"; "0" when total is 0.
     */
    public static String getPercent(long used, long total) {
        // A negative total is handled like zero, which also avoids dividing by it.
        if (total <= 0) {
            return "0";
        }
        // Divides as doubles and rounds half up: 2 of 3 is 66.67 and gives "67", and 1 of 8 is
        // 12.5 and gives "13".
        return String.valueOf(Math.round(used * 100.0 / total));
    }

    /**
     * 总运行内存 (bytes).
     */
    public static long getTotalRam(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object in place; totalMem is the device's total RAM.
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }

    /**
     * 版本名, "" when the package cannot be looked up.
     */
    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for the basic package info only.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 尚未授予的权限.
     */
    public static ArrayList<String> getDeniedPermissions(Activity activity, String[] permissions) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // The input order is kept, and an empty input gives an empty list.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
