/*
 * Loads the system partition's build.prop into props on construction; if reading fails, the
 * constructor throws IOException and the stream is still closed.
 */
package app.rom;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProperties {
    public Properties props;

    public static BuildProperties instance;

    public BuildProperties() throws IOException {
        props = new Properties();
        File file = new File(Environment.getRootDirectory(), "build.prop");
        try (FileInputStream in = new FileInputStream(file)) {
            props.load(in);
        }

    }
}
