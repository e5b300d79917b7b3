/* Stand-in for MathWorks' javabuilder / MATLAB Runtime: names the M-function that a call runs. */
package com.mathworks.toolbox.javabuilder.internal;

public class MWFunctionSignature {
    public final String name;

    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name,
                               int maxInputs, boolean hasVarargin) {
        this.name = name;
    }
}
