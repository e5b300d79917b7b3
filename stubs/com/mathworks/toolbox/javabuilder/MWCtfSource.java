/* Stand-in for MathWorks' javabuilder / MATLAB Runtime: where a component's M-files come from. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.IOException;

public abstract class MWCtfSource {
    /** Returns the folder that holds the named function's M-file, extracting it there first where needed. */
    public abstract File folder(MWCtfExtractLocation location, String function) throws IOException;
}
