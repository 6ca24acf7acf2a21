/*
 * Reports the processors available to the JVM, a count that can change at runtime.
 */
package app.tools.core.rom;

/**
 * CPU 信息
 */
public class CpuInfo {

    /**
     * 可用的CPU核心数
     */
    public static int getCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
