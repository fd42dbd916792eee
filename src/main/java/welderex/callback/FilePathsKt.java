/*
 * Stateless path helpers: two build paths from name parts and one creates a symbolic link.
 */
package welderex.callback;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileAttribute;

public abstract class FilePathsKt {
    public static Path relativePath(String[] strArr) {
        // An empty first part keeps the result relative, e.g. {"a", "b"} gives a/b.
        return Paths.get("", strArr);
    }

    public static Path parentPath(String[] strArr) {
        // Prefixes the parts with .., e.g. {"x"} gives ../x.
        return Paths.get("..", strArr);
    }

    public static void createSymlink(Path path, Path path2, FileAttribute[] fileAttributeArr) throws IOException {
        // path is the link created and path2 the target it points to; throws
        // FileAlreadyExistsException if path exists.
        Files.createSymbolicLink(path, path2, fileAttributeArr);
    }
}
