/*
 * Stand-in for MathWorks' javabuilder / MATLAB Runtime: M-files found as
 * resources beside a class, copied to the extract location before a run.
 */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public class MWCtfClassLoaderSource extends MWCtfSource {
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> componentClass) {
        fClass = componentClass;
    }

    public File folder(MWCtfExtractLocation location, String function) throws IOException {
        location.fFolder.mkdirs();
        try (InputStream mFile = fClass.getResourceAsStream(function + ".m")) {
            if (mFile != null) {
                // Copy, then rename into place: a run in another instance may be reading the M-file.
                Path copy = Files.createTempFile(location.fFolder.toPath(), function, ".tmp");
                Files.copy(mFile, copy, StandardCopyOption.REPLACE_EXISTING);
                Files.move(copy, new File(location.fFolder, function + ".m").toPath(),
                    StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            }
        }
        return location.fFolder;
    }
}
