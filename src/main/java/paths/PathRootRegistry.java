/*
 * Maps share-root names to directories for one provider authority, and decides whether a path lies
 * under a root.
 */
package paths;

import java.util.HashMap;

/**
 * The roots a file provider shares: root name -> directory, under its authority.
 */
public final class PathRootRegistry {
    public final String authority;
    public final HashMap roots = new HashMap();

    public PathRootRegistry(final String authority) {
        this.authority = authority;
    }

    /**
     * True when path is rootPath itself or lies below it; "/data/filesX" is not below "/data/files".
     */
    public static boolean belongsToRoot(final String path, final String rootPath) {
        // A trailing slash is added only when the root lacks one, so the root "/" still matches
        // every absolute path.
        return path.equals(rootPath) || path.startsWith(rootPath.endsWith("/") ? rootPath : rootPath + "/");
    }
}
