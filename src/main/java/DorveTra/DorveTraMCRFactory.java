package DorveTra;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * The DorveTraMCRFactory class provides methods to instantiate an
 * MCR instance for this component.
 * <P>
 * This class is not meant to be instantiated.
 */
public class DorveTraMCRFactory {

    /**
     * Component's id
     */
    private static final String sComponentId = "MatlabSubFun_7B19E926D94286FF5E53FDE6E4544BA5";
    /**
     * Component name
     */
    private static final String sComponentName = "DorveTra";

    /**
     * Component's default CTF source (loaded through this class's class loader)
     */
    private static final MWComponentOptions sDefaultComponentOptions = new MWComponentOptions(
        MWCtfExtractLocation.EXTRACT_TO_CACHE,
        new MWCtfClassLoaderSource(DorveTraMCRFactory.class));

    /** Disallow instantiation of this class */
    private DorveTraMCRFactory() {
    }

    /**
    * Creates an MCR instance using the given options.
    * @param options Options for the MCR instance.
    * @return an MCR instance
    * @throws MWException if an error occurs during MCR instantiation
    */
    public static MWMCR newInstance(MWComponentOptions options)
        throws MWException {

        // Use the default CTF source unless a CTF source was explicitly provided.
        if (null == options.getCtfSource()) {
            // The default source goes into a new options object, so setCtfSource is never called
            // on the object the caller passed in.
            options = new MWComponentOptions(options);
            options.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }

        // The class, name and id are fixed constants, so every MCR this factory creates carries
        // the same component identity, whatever options are given.
        return MWMCR.newInstance(options,
            DorveTraMCRFactory.class,
            sComponentName,
            sComponentId,
            new int[]{9,0,0});
    }

    /**
    * Creates an MCR instance.
    * @return an MCR instance
    * @throws MWException if an error occurs during MCR instantiation
    */
    public static MWMCR newInstance() throws MWException {
        // The shared defaults are passed as they are. They are built with a class-loader CTF
        // source, so no substitution is needed on this path.
        return newInstance(sDefaultComponentOptions);
    }
}
