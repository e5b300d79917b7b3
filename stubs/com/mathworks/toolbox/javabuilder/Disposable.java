/* Stand-in for MathWorks' javabuilder / MATLAB Runtime: an object holding resources that dispose() frees. */
package com.mathworks.toolbox.javabuilder;

public interface Disposable {
    void dispose();
}
