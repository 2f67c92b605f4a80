/*
 * Exercises the speech helper end to end: the class-wide setup starts the synthesizer and waits
 * until it is ready, then the tests read the returned WAV bytes with the Java Sound API. They
 * check a sentence's duration, the case of text made only of markup, and playback through the
 * default sound device.
 */
package velox.api.layer1.layers.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.ByteArrayInputStream;
import java.io.File;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SoundSynthHelperTest {

    /** Where stubs/alsa/file-sink.conf makes the default sound device write what it plays. */
    private static final File SINK = new File("/tmp/layer1-say.wav");

    @BeforeAll
    static void initialize() throws InterruptedException {
        // Every test calls synthesize or say, so setup must not return until initialization has
        // finished; waitUntilInitialized blocks until then.
        SoundSynthHelper.initialize();
        SoundSynthHelper.waitUntilInitialized();
    }

    private static AudioFileFormat parse(byte[] wav) throws Exception {
        return AudioSystem.getAudioFileFormat(new ByteArrayInputStream(wav));
    }

    @Test
    void synthesizesSentenceAsWav() throws Exception {
        AudioFileFormat format = parse(SoundSynthHelper.synthesize("Price is <b>up</b> (2 ticks)"));
        // Duration is frames divided by frames per second; for example, 44100 frames at 22050
        // frames per second gives 2 seconds, which is inside the accepted 0.5 to 5 second range.
        double seconds = format.getFrameLength() / format.getFormat().getFrameRate();
        assertTrue(seconds > 0.5 && seconds < 5, "seconds: " + seconds);
    }

    @Test
    void markupOnlyTextGivesEmptyWav() {
        byte[] wav = SoundSynthHelper.synthesize("<html><br></html>");
        // A RIFF/WAVE header with no sample data is 44 bytes, so markup alone must produce
        // silence.
        assertEquals(44, wav.length);
        wav[0] = 0; // a copy: the next caller still gets a valid header
        assertEquals("RIFF", new String(SoundSynthHelper.synthesize("<html><br></html>"), 0, 4));
    }

    @Test
    void sayPlaysIntoDefaultDevice() throws Exception {
        // The test is skipped unless ALSA's default device is routed into the file sink.
        // String.valueOf turns an unset variable into "null", so endsWith returns false instead of
        // throwing.
        assumeTrue(String.valueOf(System.getenv("ALSA_CONFIG_PATH")).endsWith("stubs/alsa/file-sink.conf"),
                "ALSA_CONFIG_PATH must select the file sink");
        // Removing the old capture makes sure the frame count read below comes from this call to
        // say.
        SINK.delete();
        SoundSynthHelper.say("Alert");
        long played = AudioSystem.getAudioFileFormat(SINK).getFrameLength();
        // The sink is read right after say returns, and it must hold as many frames as
        // synthesizing the same word gives.
        assertEquals(parse(SoundSynthHelper.synthesize("Alert")).getFrameLength(), played);
    }
}
