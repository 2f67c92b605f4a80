// Stand-in for MaryTTS's LocalMaryInterface: the real engine's libraries and voice are not served by
// Maven Central here, so this one hands the speech to Debian's espeak-ng program. Only the members
// SoundSynthHelper calls.
package marytts;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import marytts.exceptions.MaryConfigurationException;
import marytts.exceptions.SynthesisException;

public class LocalMaryInterface implements MaryInterface {

    private static final String PROGRAM = "espeak-ng";

    private String voiceName;

    /**
     * @throws MaryConfigurationException when espeak-ng can't be run
     */
    public LocalMaryInterface() throws MaryConfigurationException {
        try {
            Process process = new ProcessBuilder(PROGRAM, "--version")
                    .redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .start();
            if (process.waitFor() != 0) {
                throw new MaryConfigurationException(PROGRAM + " --version exited with " + process.exitValue(), null);
            }
        } catch (IOException e) {
            throw new MaryConfigurationException(PROGRAM + " can't be run", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new MaryConfigurationException("Interrupted while starting " + PROGRAM, e);
        }
    }

    /**
     * The name is kept, but espeak-ng has no voice of that name and speaks with its default voice.
     */
    @Override
    public void setVoice(String voiceName) {
        this.voiceName = voiceName;
    }

    /**
     * Speech of the text as read from espeak-ng's WAV output. That output is streamed, so its header
     * carries no real length; the length of the returned stream comes from the data read.
     */
    @Override
    public AudioInputStream generateAudio(String text) throws SynthesisException {
        try {
            // "--" so that text starting with '-' is not taken for an option
            Process process = new ProcessBuilder(PROGRAM, "--stdout", "--", text)
                    .redirectError(ProcessBuilder.Redirect.INHERIT)
                    .start();
            byte[] wav;
            try (InputStream out = process.getInputStream()) {
                wav = out.readAllBytes();
            }
            if (process.waitFor() != 0) {
                throw new SynthesisException(PROGRAM + " exited with " + process.exitValue());
            }
            AudioInputStream header = AudioSystem.getAudioInputStream(new ByteArrayInputStream(wav));
            // header is now positioned at the first sample; what is left of the bytes is the data
            long frames = header.available() / header.getFormat().getFrameSize();
            return new AudioInputStream(header, header.getFormat(), frames);
        } catch (IOException | UnsupportedAudioFileException e) {
            throw new SynthesisException(PROGRAM + " failed on: " + text, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new SynthesisException("Interrupted while running " + PROGRAM, e);
        }
    }
}
