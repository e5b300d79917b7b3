/* Stand-in for MathWorks' javabuilder / MATLAB Runtime: a component interface that is reached through RMI. */
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

public interface Poolable extends Remote {
}
