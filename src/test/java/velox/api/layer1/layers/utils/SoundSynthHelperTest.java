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
        SoundSynthHelper.initialize();
        SoundSynthHelper.waitUntilInitialized();
    }

    private static AudioFileFormat parse(byte[] wav) throws Exception {
        return AudioSystem.getAudioFileFormat(new ByteArrayInputStream(wav));
    }

    @Test
    void synthesizesSentenceAsWavOfExactLength() throws Exception {
        byte[] wav = SoundSynthHelper.synthesize("Price is <b>up</b> (2 ticks)");
        AudioFileFormat format = parse(wav);
        double seconds = format.getFrameLength() / format.getFormat().getFrameRate();
        assertTrue(seconds > 0.5 && seconds < 5, "seconds: " + seconds);
        // the header's length is the data's, not the unknown length of a stream
        assertEquals(wav.length - 44, format.getFrameLength() * format.getFormat().getFrameSize());
    }

    @Test
    void blankAndMarkupOnlyTextGiveEmptyWav() {
        for (String text : new String[] {" \n", "<html><br></html>"}) {
            byte[] wav = SoundSynthHelper.synthesize(text);
            assertEquals(44, wav.length, text);
            assertEquals("RIFF", new String(wav, 0, 4));
            wav[0] = 0; // a copy: the next caller still gets a valid header
        }
    }

    @Test
    void preprocessTurnsTagsIntoSpacesAndKeepsParentheses() {
        assertEquals("Bid (2) at 5 < 6",
                TextPreprocessor.preprocess("<html> Bid<b>(2)</b>\n\tat<br/>5 < 6</html>"));
    }

    @Test
    void sayPlaysIntoDefaultDevice() throws Exception {
        assumeTrue(String.valueOf(System.getenv("ALSA_CONFIG_PATH")).endsWith("stubs/alsa/file-sink.conf"),
                "ALSA_CONFIG_PATH must select the file sink");
        SINK.delete();
        SoundSynthHelper.say("Alert");
        long played = AudioSystem.getAudioFileFormat(SINK).getFrameLength();
        assertEquals(parse(SoundSynthHelper.synthesize("Alert")).getFrameLength(), played);
    }
}
