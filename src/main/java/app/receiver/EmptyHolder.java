package app.receiver;

/**
 * 空持有者
 */
public class EmptyHolder {
}
