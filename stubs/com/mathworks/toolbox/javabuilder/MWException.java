/* Stand-in for MathWorks' javabuilder / MATLAB Runtime: an error raised by the runtime or by an M-function. */
package com.mathworks.toolbox.javabuilder;

public class MWException extends Exception {
    public MWException(String message) {
        super(message);
    }
}
