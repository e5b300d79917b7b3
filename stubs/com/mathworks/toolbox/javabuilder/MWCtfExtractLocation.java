/* Stand-in for MathWorks' javabuilder / MATLAB Runtime: the folder that a component's M-files are extracted to. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;

public class MWCtfExtractLocation {
    /** A folder under java.io.tmpdir. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
        new MWCtfExtractLocation(new File(System.getProperty("java.io.tmpdir"), "mcrCache").getPath());

    final File fFolder;

    public MWCtfExtractLocation(String path) {
        fFolder = new File(path);
    }
}
