package DorveTra;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The SoundAnalysis class wraps a MATLAB function library in a Java class.
 * <p>
 * An instance of the SoundAnalysis class can be used to invoke
 * MATLAB functions contained in the DorveTra component.
 * <p>
 * Each instance of the SoundAnalysis class allows the user access
 * to a single instance of the MCR.
 * <p>
 * Each instance of the SoundAnalysis class must be disposed by calling
 * dispose() when it is no longer needed by the user.
 * <p>
 * To create multiple instances of the MCR, create multiple instances of
 * SoundAnalysis.
 *
 * @see #dispose
 */
public class SoundAnalysis extends MWComponentInstance<SoundAnalysis>
{
    /**
     * Tracks all instances of this class so that disposeAllInstances can
     * dispose them.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    /**
     * Maintains information used in calling the <code>Dist2DLS</code> MATLAB function.
     */
    private static final MWFunctionSignature sDist2DLSSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                       /* has varargout = */ false,
                       /* function name = */ "Dist2DLS",
                       /* max inputs = */ 2,
                       /* has varargin = */ false);

    /**
     * Maintains information used in calling the <code>findPastSimples6</code> MATLAB function.
     */
    private static final MWFunctionSignature sFindPastSimples6Signature =
        new MWFunctionSignature(/* max outputs = */ 1,
                       /* has varargout = */ false,
                       /* function name = */ "findPastSimples6",
                       /* max inputs = */ 3,
                       /* has varargin = */ false);

    /**
     * Shared initialization implementation - private
     * @param mcr The MCR instance used by this object.
     * @throws MWException
     */
    private SoundAnalysis (final MWMCR mcr) throws MWException
    {
        // The base constructor runs before registration, so if it throws, the object is never
        // added to sInstances.
        super(mcr);
        // add this to sInstances
        synchronized(SoundAnalysis.class) {
            // HashSet is not thread-safe. Every access to sInstances holds the class lock, the
            // same lock that dispose and disposeAllInstances take.
            sInstances.add(this);
        }
    }

    /**
     * Constructs a new instance of the SoundAnalysis class.
     * @throws MWException An error has occurred during the function call.
     */
    public SoundAnalysis() throws MWException {
        // Each instance built this way gets its own MCR, with the CTF loaded through the factory's
        // class loader.
        this(DorveTraMCRFactory.newInstance());
    }

    /**
     * Returns an options object that points to a specified path.
     * @param path Path used as both CTF extract location and CTF directory source.
     * @return A component options object.
     */
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // The one path serves as both the extract location and the CTF source directory.
        return new MWComponentOptions(
                    new MWCtfExtractLocation(path),
                    new MWCtfDirectorySource(path));
    }

    /**
     * @param pathToCTF The path to where the CTF is unarchived.
     * @throws MWException An error has occurred during the function call.
     */
    public SoundAnalysis(String pathToCTF) throws MWException {
        // These options already carry a directory source, so the factory keeps it and does not
        // fall back to the class-loader source.
        this(DorveTraMCRFactory.newInstance(
                getPathToComponentOptions(pathToCTF)));
    }

    /**
     * Constructs a new instance of the SoundAnalysis class. Use this constructor
     * to specify the options required to instantiate this component.  The options
     * will be specific to the instance of this component being created.
     * @param options Options specific to the component.
     * @throws MWException An error has occurred during the function call.
     */
    public SoundAnalysis(MWComponentOptions options) throws MWException {
        // If options has no CTF source, the factory substitutes the default on a new object and
        // leaves options unmodified.
        this(DorveTraMCRFactory.newInstance(options));
    }

    /**
     * Frees native resources associated with this object
     */
    public void dispose()
    {
        // The finally block removes the instance from sInstances even when super.dispose() throws.
        // A second dispose() finds nothing to remove in the set.
        try {
            super.dispose();
        } finally {
            synchronized(SoundAnalysis.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Runs the first MATLAB function specified in this function library on
     * the calling thread.
     *
     * @param args Arguments to be passed unchanged to the <code>main</code>
     * method of this function.
     *
     * @see MWMCR#runMain
     */
    public static void main (String[] args) {
        try {
            MWMCR mcr = DorveTraMCRFactory.newInstance();
            // Only the first declared signature, Dist2DLS, is run, with the raw command-line
            // strings.
            mcr.runMain(sDist2DLSSignature, args);
            // This line is reached only when runMain returns normally. Any Throwable from
            // creation, running or disposal is printed and not rethrown.
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Disposes all instances of the SoundAnalysis
     * class by dispose()-ing each instance in turn.
     *
     * @see #dispose
     */
    public static void disposeAllInstances()
    {
        synchronized(SoundAnalysis.class) {
            // The loop iterates over a copy because each dispose() removes itself from sInstances.
            // Iterating the live set would throw ConcurrentModificationException. The inner
            // synchronized block in dispose() re-enters this lock without blocking.
            for (Disposable disposable : new HashSet<Disposable>(sInstances)) {
                disposable.dispose();
            }
            // This line is reached only if every dispose() returns. An exception stops the loop
            // and leaves the remaining instances registered.
            sInstances.clear();
        }
    }

    /**
     * Invokes the <code>Dist2DLS</code> MATLAB function on the calling thread,
     * storing the output arguments in <code>lhs</code> and taking the input
     * arguments from <code>rhs</code>.
     *
     * @param lhs List in which to place output arguments.
     * @param rhs List containing input arguments.
     *
     * @see MWMCR#invoke
     */
    public void Dist2DLS(List lhs, List rhs) throws MWException
    {
        // The signature allows at most 1 output and 2 inputs.
        fMCR.invoke(lhs, rhs, sDist2DLSSignature);
    }

    /**
     * Invokes the <code>Dist2DLS</code> MATLAB function on the calling thread,
     * storing output arguments in <code>lhs</code> and taking the input
     * arguments from <code>rhs</code>.
     *
     * @param lhs Array in which to place output arguments.
     * @param rhs Array containing input arguments.
     *
     * @see MWMCR#invoke
     */
    public void Dist2DLS(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList wraps the arrays without copying, so any output set into the list is
        // written through to lhs.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sDist2DLSSignature);
    }

    /**
     * Invokes the <code>Dist2DLS</code> MATLAB function with a specified number
     * of desired output arguments on the calling thread, returning the output
     * arguments as an array.
     * @param nargout Desired number of output arguments.
     * @param rhs Input arguments.
     * @return Array of output arguments.
     *
     * @see MWMCR#invoke
     */
    public Object[] Dist2DLS(int nargout, Object... rhs) throws MWException
    {
        // The array length is the requested output count. For example, nargout 1 gives one slot. A
        // negative nargout throws NegativeArraySizeException before the MCR is called.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs),
                    MWMCR.getRhsCompat(rhs, sDist2DLSSignature),
                    sDist2DLSSignature);
        // This is the same array the list wrapped, so it holds whatever invoke set.
        return lhs;
    }

    /**
     * Invokes the <code>findPastSimples6</code> MATLAB function on the calling
     * thread, storing the output arguments in <code>lhs</code> and taking the
     * input arguments from <code>rhs</code>.
     *
     * @param lhs List in which to place output arguments.
     * @param rhs List containing input arguments.
     *
     * @see MWMCR#invoke
     */
    public void findPastSimples6(List lhs, List rhs) throws MWException
    {
        // The signature allows at most 1 output and 3 inputs.
        fMCR.invoke(lhs, rhs, sFindPastSimples6Signature);
    }

    /**
     * Invokes the <code>findPastSimples6</code> MATLAB function on the calling
     * thread, storing output arguments in <code>lhs</code> and taking the input
     * arguments from <code>rhs</code>.
     *
     * @param lhs Array in which to place output arguments.
     * @param rhs Array containing input arguments.
     *
     * @see MWMCR#invoke
     */
    public void findPastSimples6(Object[] lhs, Object[] rhs) throws MWException
    {
        // The list views write through to the caller's arrays, so outputs set during invoke appear
        // in lhs.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sFindPastSimples6Signature);
    }

    /**
     * Invokes the <code>findPastSimples6</code> MATLAB function with a specified
     * number of desired output arguments on the calling thread, returning the
     * output arguments as an array.
     * @param nargout Desired number of output arguments.
     * @param rhs Input arguments.
     * @return Array of output arguments.
     *
     * @see MWMCR#invoke
     */
    public Object[] findPastSimples6(int nargout, Object... rhs) throws MWException
    {
        // Zero gives an empty result array. A negative value throws before the MCR is called.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs),
                    MWMCR.getRhsCompat(rhs, sFindPastSimples6Signature),
                    sFindPastSimples6Signature);
        return lhs;
    }
}
