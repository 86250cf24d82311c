package app.buffer;

/**
 * Size (in bytes) of the buffers that the risk tasks use.
 */
public class BufferConfig {

    public static volatile int capacity = 512;

    public static void setCapacity(int size) {
        capacity = size;
    }
}
