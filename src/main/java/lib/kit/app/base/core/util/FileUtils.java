package lib.kit.app.base.core.util;

/** Checks on file names and paths. */
public final class FileUtils {

    private FileUtils() {
    }

    /** True for null, empty or blank text. */
    public static boolean isEmpty(String path) {
        return path == null || path.trim().isEmpty();
    }
}
