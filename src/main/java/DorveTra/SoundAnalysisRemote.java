package DorveTra;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * The SoundAnalysisRemote interface provides remote access to the MATLAB
 * functions of the SoundAnalysis component.
 *
 * @see #dispose
 */
public interface SoundAnalysisRemote extends Poolable {

	/**
	 * Invokes the <code>Dist2DLS</code> MATLAB function with a specified number
	 * of desired output arguments, returning the output arguments as an array.
	 * 
	 * @param nargout
	 *            Desired number of output arguments.
	 * @param rhs
	 *            Input arguments.
	 * @return Array of output arguments.
	 * @throws RemoteException
	 */
	Object[] Dist2DLS(int nargout, Object... rhs) throws RemoteException;

	/**
	 * Invokes the <code>findPastSimples6</code> MATLAB function with a specified
	 * number of desired output arguments, returning the output arguments as an
	 * array.
	 * 
	 * @param nargout
	 *            Desired number of output arguments.
	 * @param rhs
	 *            Input arguments.
	 * @return Array of output arguments.
	 * @throws RemoteException
	 */
	Object[] findPastSimples6(int nargout, Object... rhs) throws RemoteException;

	/**
	 * Remote callers release the component through this method. Like the function calls, it
	 * declares RemoteException, so a failed remote call surfaces as that checked exception.
	 */
	void dispose() throws RemoteException;

}
