/*
 * Stand-in for MathWorks' javabuilder / MATLAB Runtime: an MCR instance that
 * runs the component's M-functions in GNU Octave (octave-cli), one process a call.
 */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the MATLAB Runtime, which returns outputs as MATLAB arrays, this stub fills lhs with
 * Strings holding the trimmed text that Octave displays. Its dispose only sets a flag that makes
 * later calls throw.
 */
public class MWMCR {
    private final MWComponentOptions fOptions;
    private volatile boolean fDisposed;

    private MWMCR(MWComponentOptions options) {
        fOptions = options;
    }

    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass,
            String componentName, String componentId, int[] version) {
        return new MWMCR(options);
    }

    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature) {
        return Arrays.asList(rhs);
    }

    /** Calls the function with rhs as inputs and stores the displayed text of lhs.size() outputs in lhs. */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException {
        String outputs = "";
        String show = "";
        for (int i = 0; i < lhs.size(); i++) {
            outputs += (i == 0 ? "out" : ",out") + i;
            show += "printf('%c', 30); disp(out" + i + "); ";
        }
        String call = signature.name + arguments(rhs) + "; ";
        String[] shown = run(signature, (outputs.isEmpty() ? call : "[" + outputs + "] = " + call) + show)
            .split("\u001e", -1);
        System.out.print(shown[0]);
        for (int i = 0; i < lhs.size(); i++) {
            lhs.set(i, shown[i + 1].stripTrailing());
        }
    }

    /** Calls the function with the arguments as char inputs and prints what Octave displays. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException {
        System.out.print(run(signature, signature.name + arguments(Arrays.asList(args))));
    }

    public void dispose() {
        fDisposed = true;
    }

    private String run(MWFunctionSignature signature, String code) throws MWException {
        if (fDisposed) {
            throw new MWException("This MCR instance has been disposed");
        }
        try {
            File folder = fOptions.getCtfSource().folder(fOptions.getExtractLocation(), signature.name);
            File errors = File.createTempFile("mcr", ".err");
            try {
                Process octave = new ProcessBuilder("octave-cli", "--quiet", "--norc", "--no-history", "--eval",
                        "addpath(" + literal(folder.getAbsolutePath()) + "); " + code)
                    .redirectError(errors).start();
                String shown = new String(octave.getInputStream().readAllBytes());
                if (octave.waitFor() != 0) {
                    throw new MWException(Files.readString(errors.toPath()).trim());
                }
                return shown;
            } finally {
                errors.delete();
            }
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        }
    }

    private static String arguments(List rhs) {
        String[] inputs = new String[rhs.size()];
        for (int i = 0; i < inputs.length; i++) {
            inputs[i] = literal(rhs.get(i));
        }
        return "(" + String.join(", ", inputs) + ")";
    }

    /** Writes a String as a char row, an array as a row (or, of arrays, a matrix), anything else as it prints. */
    private static String literal(Object value) {
        if (value instanceof String) {
            return "'" + ((String) value).replace("'", "''") + "'";
        }
        if (value == null || !value.getClass().isArray()) {
            return String.valueOf(value);
        }
        StringBuilder matrix = new StringBuilder("[");
        for (int i = 0; i < Array.getLength(value); i++) {
            Object element = Array.get(value, i);
            matrix.append(i == 0 ? "" : element.getClass().isArray() ? "; " : " ").append(literal(element));
        }
        return matrix.append("]").toString();
    }
}
