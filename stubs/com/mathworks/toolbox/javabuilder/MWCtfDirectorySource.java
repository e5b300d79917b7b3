/* Stand-in for MathWorks' javabuilder / MATLAB Runtime: M-files used as they stand in a folder. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;

public class MWCtfDirectorySource extends MWCtfSource {
    private final File fFolder;

    public MWCtfDirectorySource(String path) {
        fFolder = new File(path);
    }

    public File folder(MWCtfExtractLocation location, String function) {
        return fFolder;
    }
}
