/*
 * Tests SoundAnalysis by running its M-functions and comparing the text each call displays, token
 * by token. Dist2DLS is checked against a four-node layout whose answer is (30, 40) three ways: by
 * direct calls, through the command-line main, and through an RMI-exported proxy of
 * SoundAnalysisRemote. findPastSimples6 is checked on a WAV file of three synthetic beeps written
 * to a temporary folder. Tests that create an instance dispose it, after which calls on it must
 * throw MWException.
 */
package DorveTra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SoundAnalysisTest {
    /** Known nodes at the corners of a 100 x 100 room; the unknown node stands at (30, 40). */
    private static final int[][] NODES = {{0, 100, 0, 100}, {0, 0, 100, 100}};
    /**
     * Rounded distances from (30, 40) to each column of NODES: to (0,0) it is exactly 50; to
     * (100,0) it is √6500 ≈ 80.6, so 81; to (0,100) it is √4500 ≈ 67.1, so 67; to (100,100) it is
     * √8500 ≈ 92.2, so 92.
     */
    private static final int[] DISTANCES = {50, 81, 67, 92};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Splitting on whitespace ignores the padding and newlines around the displayed result, so "
     * 30   40\n" passes. The result must still display as the integers 30 and 40, not as 30.0000.
     */
    private static void assertPosition(Object shown) {
        assertEquals(Arrays.asList("30", "40"), Arrays.asList(shown.toString().trim().split("\\s+")));
    }

    @Test
    public void instancesComputeUntilAllAreDisposed() throws Exception {
        // One instance reads its M-files from a folder as they stand; the other is configured only
        // with an extract location to the cache.
        SoundAnalysis fromFolder = new SoundAnalysis("src/main/resources/DorveTra");
        SoundAnalysis fromDefault = new SoundAnalysis(
            new MWComponentOptions(MWCtfExtractLocation.EXTRACT_TO_CACHE, null));
        assertPosition(fromFolder.Dist2DLS(1, NODES, DISTANCES)[0]);
        assertPosition(fromDefault.Dist2DLS(1, NODES, DISTANCES)[0]);
        // A single static call must reach every live instance, so later calls on either one fail.
        SoundAnalysis.disposeAllInstances();
        assertThrows(MWException.class, () -> fromFolder.Dist2DLS(1, NODES, DISTANCES));
        assertThrows(MWException.class, () -> fromDefault.Dist2DLS(1, NODES, DISTANCES));
    }

    @Test
    public void dist2DLSLocatesNode() throws Exception {
        SoundAnalysis analysis = new SoundAnalysis();
        try {
            assertPosition(analysis.Dist2DLS(1, NODES, DISTANCES)[0]);
            // Passing a fourth input must make the M-function fail, and that failure surfaces as
            // MWException.
            assertThrows(MWException.class, () -> analysis.Dist2DLS(1, NODES, DISTANCES, 1));
        } finally {
            // Disposing in finally frees the instance even when an assertion fails.
            analysis.dispose();
        }
    }

    @Test
    public void mainPrintsPosition() {
        // Keep the real stdout so it can be restored in finally; otherwise a failure would leave
        // later tests printing into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        System.setOut(new PrintStream(shown, true));
        try {
            // The same nodes and distances as NODES and DISTANCES, written as MATLAB matrix text
            // because main takes strings.
            SoundAnalysis.main(new String[] {"[0 100 0 100;0 0 100 100]", "[50 81 67 92]"});
        } finally {
            System.setOut(out);
        }
        // Strip the "ans =" label printed for an unassigned result, leaving only the position to
        // compare.
        assertPosition(shown.toString().replace("ans =", ""));
    }

    @Test
    public void remoteCallLocatesNode() throws Exception {
        SoundAnalysis analysis = new SoundAnalysis();
        SoundAnalysisRemote proxy = (SoundAnalysisRemote) Proxy.newProxyInstance(
            SoundAnalysisRemote.class.getClassLoader(), new Class<?>[] {SoundAnalysisRemote.class},
            (self, method, args) -> {
                try {
                    // Each remote-interface method is forwarded to the SoundAnalysis method with
                    // the same name and parameter types.
                    return SoundAnalysis.class.getMethod(method.getName(), method.getParameterTypes())
                        .invoke(analysis, args);
                } catch (InvocationTargetException e) {
                    // Rethrowing the cause lets the caller see the original exception, such as
                    // MWException, instead of the reflection wrapper.
                    throw e.getCause();
                }
            });
        // Port 0 lets RMI pick a free port, so the call goes through RMI marshalling rather than
        // straight to the proxy.
        SoundAnalysisRemote stub = (SoundAnalysisRemote) UnicastRemoteObject.exportObject(proxy, 0);
        try {
            assertPosition(stub.Dist2DLS(1, NODES, DISTANCES)[0]);
        } finally {
            // Forced unexport closes the export even if a call is still running; the instance is
            // then disposed.
            UnicastRemoteObject.unexportObject(proxy, true);
            analysis.dispose();
        }
    }

    @Test
    public void findPastSimples6MeasuresEachBeep() throws Exception {
        // Beep start offsets in samples within an 80000-sample clip; the amplitudes fall from loud
        // to faint.
        int[] starts = {8000, 30000, 61000};
        double[] amplitudes = {0.9, 0.25, 0.08};
        byte[] samples = new byte[2 * 80000];
        for (int b = 0; b < starts.length; b++) {
            for (int i = 0; i < 2000; i++) {
                // Each beep is a 2000-sample, 2 kHz sine at 44.1 kHz. For example, amplitude 0.9
                // peaks near 29490.
                short value = (short) (32767 * amplitudes[b] * Math.sin(2 * Math.PI * 2000 * i / 44100.0));
                // Low byte first, matching the little-endian signed 16-bit mono format declared
                // below.
                samples[2 * (starts[b] + i)] = (byte) value;
                samples[2 * (starts[b] + i) + 1] = (byte) (value >> 8);
            }
        }
        // The TemporaryFolder rule deletes this file after the test.
        File wav = tmp.newFile("beeps.wav");
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples),
            new AudioFormat(44100, 16, 1, true, false), 80000), AudioFileFormat.Type.WAVE, wav);

        SoundAnalysis analysis = new SoundAnalysis();
        try {
            String[] shown = analysis.findPastSimples6(1, 3, 2, wav.getPath())[0].toString().trim().split("\\s+");
            double[] pastSimples = Arrays.stream(shown).mapToDouble(Double::parseDouble).toArray();
            // 22000 and 31000 are the gaps between successive beep starts (30000 − 8000 and 61000
            // − 30000). A tolerance of 3 samples applies to each value.
            assertArrayEquals(new double[] {22000, 0, 31000}, pastSimples, 3);
            assertThrows(MWException.class,
                () -> analysis.findPastSimples6(1, 3, 2, new File(tmp.getRoot(), "missing.wav").getPath()));
        } finally {
            analysis.dispose();
        }
    }
}
