/*
 * Checks how the channel is taken from the installed package. App logs its channel and launch
 * event at start-up. AppUtils.readChannelJson returns the channel entry's JSON from an APK Signing
 * Block, or null when there is none. apk() builds such a file by splicing a signing block between
 * a tiny zip's entries and its central directory, moving the central directory offset to match.
 */
package stark.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.lib.core.util.AppUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void appTakesTheChannelFromTheInstalledPackage() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // the package Robolectric installs carries no signing block
        assertTrue(logged(UMConfigure.TAG, "channel=huawei"));
        assertTrue(logged(MobclickAgent.TAG, "event ID_Launch"));

        // Pointing sourceDir at a built file and running onCreate again makes App read that file,
        // and the logged channel follows it.
        app.getApplicationInfo().sourceDir = apk("{\"channel\":\"c1\",\"k\":\"v\"}").getPath();
        app.onCreate();
        assertTrue(logged(UMConfigure.TAG, "channel=c1"));
    }

    @Test
    public void readsTheChannelEntryOfTheSigningBlock() throws Exception {
        assertEquals("{\"channel\":\"c1\",\"k\":\"v\"}", AppUtils.readChannelJson(apk("{\"channel\":\"c1\",\"k\":\"v\"}")));
        // A plain zip, a missing file and a file with the magic text but no zip structure all give
        // null rather than an exception.
        assertNull(AppUtils.readChannelJson(apk(null)));
        assertNull(AppUtils.readChannelJson(new File(folder.getRoot(), "missing.apk")));
        File notZip = folder.newFile("not.apk");
        Files.write(notZip.toPath(), "APK Sig Block 42 but no zip".getBytes(StandardCharsets.UTF_8));
        assertNull(AppUtils.readChannelJson(notZip));
    }

    private static boolean logged(String tag, String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A small zip; with a channel, an APK Signing Block holding it (and one other entry) is put
     * before the central directory, as the signing tools do.
     */
    private File apk(String channel) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[]{1, 2, 3});
            zip.closeEntry();
        }
        byte[] plain = bytes.toByteArray();
        File file = folder.newFile();
        if (channel == null) {
            Files.write(file.toPath(), plain);
            return file;
        }
        byte[] value = channel.getBytes(StandardCharsets.UTF_8);
        // Each pair is an 8-byte length, a 4-byte id and the value: 14 bytes for the first, 12
        // plus the value for the second, so the 24-byte channel text above gives 50.
        int pairsSize = (8 + 4 + 2) + (8 + 4 + value.length);
        // 8 for the leading size, then the pairs, then 24 for the trailing size and the 16-byte
        // magic: 82 bytes for that text.
        ByteBuffer block = ByteBuffer.allocate(8 + pairsSize + 24).order(ByteOrder.LITTLE_ENDIAN);
        // The size counts everything after this field, pairsSize + 24 = 74 for that text, and is
        // written again before the magic.
        block.putLong(pairsSize + 24);
        block.putLong(4 + 2).putInt(0x7109871a).put(new byte[]{9, 9});
        block.putLong(4 + value.length).putInt(0x71777777).put(value);
        block.putLong(pairsSize + 24).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));

        ByteBuffer zip = ByteBuffer.wrap(plain).order(ByteOrder.LITTLE_ENDIAN);
        // The end-of-central-directory record is the last 22 bytes, as the zip carries no comment;
        // its offset 16 holds where the central directory starts.
        int endOfCentralDir = plain.length - 22;
        int centralDir = zip.getInt(endOfCentralDir + 16);
        // Everything from the central directory on moves by the block's length, so the stored
        // offset moves too and still points at it.
        zip.putInt(endOfCentralDir + 16, centralDir + block.capacity());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(plain, 0, centralDir);
        out.write(block.array());
        out.write(plain, centralDir, plain.length - centralDir);
        Files.write(file.toPath(), out.toByteArray());
        return file;
    }
}
