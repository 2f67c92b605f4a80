/*
 * Speaks text with the MaryTTS library. initialize builds a LocalMaryInterface with up to
 * INIT_ATTEMPTS_MAX_COUNT tries, selects a voice, lowers the library's logger levels, and releases
 * a semaphore that waitUntilInitialized blocks on. synthesize preprocesses the text and returns
 * WAVE bytes, retrying generation up to SYNTHESIZE_ATTEMPTS_MAX_COUNT times; it returns a copy of
 * a fixed byte array when marytts is null or the text is blank. say synthesizes the text, plays it
 * through a Clip, and blocks until playback stops. The static marytts field is the shared state: a
 * synthesize call made before initialize assigns it sees null and returns the fallback.
 */
package velox.api.layer1.layers.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Semaphore;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

import marytts.LocalMaryInterface;
import marytts.MaryInterface;
import marytts.exceptions.MaryConfigurationException;
import marytts.exceptions.SynthesisException;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configurator;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.common.Log;

@Layer1ApiPublic
public class SoundSynthHelper {

    private static final int INIT_ATTEMPTS_MAX_COUNT = 10;
    private static final int SYNTHESIZE_ATTEMPTS_MAX_COUNT = 3;

    // Empty file to return when synthesizing is not possible for some reason
    private static final byte[] EMPTY_WAVE_FILE = {
            82, 73, 70, 70, 36, 0, 0, 0, 87, 65, 86, 69, // RIFF header
            102, 109, 116, 32, 16, 0, 0, 0, // fmt chunk
            1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 8, 0, // format
            100, 97, 116, 97, 0, 0, 0, 0 // data chunk with no data
    };

    private static MaryInterface marytts;
    /**
     * Starts with zero permits; each initialize call that reaches the end adds one, after which
     * waitUntilInitialized stops blocking.
     */
    private static Semaphore initializedSemaphore = new Semaphore(0);

    /**
     * Declared volatile so that the flag written by one synthesizing thread is visible to others.
     */
    private static volatile boolean isAllMaryttsLoggersSetToWarn = false;

    public static synchronized void initialize() {
        try {
            System.setProperty("log4j.logger.marytts", "ERROR");

            int attemptsCount = 0;
            boolean success = false;
            // The loop ends on the first success or after INIT_ATTEMPTS_MAX_COUNT tries. Only
            // MaryConfigurationException is retried; any other exception reaches the outer catch,
            // skips the semaphore release, and is rethrown wrapped in RuntimeException.
            do {
                attemptsCount++;
                try {
                    marytts = new LocalMaryInterface();
                    success = true;
                } catch (MaryConfigurationException e) {
                    Log.error("When initializing marrytts: " + e + ", will try again", e);
                }

            } while (!success && attemptsCount < INIT_ATTEMPTS_MAX_COUNT);

            for (Logger logger : ((LoggerContext) LogManager.getContext(false)).getLoggers()) {
                if (logger.getName().startsWith("marytts.")) {
                    Configurator.setLevel(logger.getName(), Level.WARN);
                }
            }

            // If every attempt failed, marytts keeps its earlier value (null on a first call), and
            // synthesize treats null as disabled.
            if (marytts != null) {
                marytts.setVoice("cmu-bdl-hsmm");
            } else {
                Log.error("marrytts: max attempts count reached. synthesize won't work");
            }

            setMaryttsLoggersToWarn();

            // The release happens even when initialization failed, so waiters continue and then
            // get the fallback bytes.
            initializedSemaphore.release();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets all marytts loggers to warn once, after the first successful synthesis
     */
    private static void setMaryttsLoggersToWarnIfNotSet() {
        if (!isAllMaryttsLoggersSetToWarn) {
            Log.info("Settings marytts loggers to warn");
            setMaryttsLoggersToWarn();
            isAllMaryttsLoggersSetToWarn = true;
        }
    }

    private static void setMaryttsLoggersToWarn() {
        for (Logger logger : ((LoggerContext) LogManager.getContext(false)).getLoggers()) {
            if (logger.getName().startsWith("marytts.")) {
                Configurator.setLevel(logger.getName(), Level.WARN);
            }
        }
    }

    /**
     * Acquiring and then immediately releasing returns the permit, so every waiter passes once
     * initialize has released it, not only the first.
     */
    public static void waitUntilInitialized() throws InterruptedException {
        initializedSemaphore.acquire();
        initializedSemaphore.release();
    }

    public static byte[] synthesize(String text) {
        if (marytts == null) {
            Log.warn("Synthesize is disabled due to initialization error: " + text);
            // Returns a fresh copy each time, so a caller that changes the returned array cannot
            // alter the shared constant.
            return Arrays.copyOf(EMPTY_WAVE_FILE, EMPTY_WAVE_FILE.length);
        }

        if (!text.isBlank()) {
            Log.debug("Synthesize: " + text);
        }

        text = TextPreprocessor.preprocess(text);
        text =fixNumberSkipping(text);

        // The blank check is made on the processed text, so preprocessing that empties the text
        // also yields the fallback.
        if (!text.trim().isEmpty()) {
            // attemptsCount counts the attempts made so far: failures on attempts 1 and 2 are
            // retried, and a failure on attempt 3 throws a RuntimeException that wraps that error.
            int attemptsCount = 1;
            while (true) {
                // Try-with-resources closes both streams after every attempt, whether it succeeds
                // or fails.
                try (
                        AudioInputStream audioInputStream = marytts.generateAudio(text);
                        ByteArrayOutputStream soundBytes = new ByteArrayOutputStream()
                ) {
                    AudioSystem.write(audioInputStream, AudioFileFormat.Type.WAVE, soundBytes);

                    setMaryttsLoggersToWarnIfNotSet();
                    return soundBytes.toByteArray();
                } catch (IOException | SynthesisException e) {
                    Log.error(String.format("Unexpected error while synthesizing text (attempt %d of %d), text=%s.", attemptsCount,
                            SYNTHESIZE_ATTEMPTS_MAX_COUNT, text), e);
                    if (attemptsCount >= SYNTHESIZE_ATTEMPTS_MAX_COUNT) {
                        throw new RuntimeException("Speach synthesis unexpectedly failed", e);
                    } else {
                        attemptsCount++;
                    }
                }
            }
        } else {
            Log.warn("Synthesized empty/silent audio file due to received blank text");
            return Arrays.copyOf(EMPTY_WAVE_FILE, EMPTY_WAVE_FILE.length);
        }
    }

    /**
     * Both say and initialize are static synchronized on the class, so playbacks run one after
     * another and never overlap an initialization.
     */
    public static synchronized void say(String text) {
        byte[] data = synthesize(text);

        try (AudioInputStream audio = AudioSystem.getAudioInputStream(new ByteArrayInputStream(data))) {
            // Passing null to getClip selects the default mixer.
            Clip clip = AudioSystem.getClip(null);

            clip.open(audio);

            // The semaphore hands the STOP event from the listener to this thread; acquire blocks
            // until playback stops.
            Semaphore semaphore = new Semaphore(0);
            clip.addLineListener(new LineListener() {
                @Override
                public void update(LineEvent event) {
                    if (event.getType() == LineEvent.Type.STOP) {
                        semaphore.release();
                    }
                }
            });
            // The listener is added before start, so a clip that stops at once still releases.
            clip.start();

            semaphore.acquire();
            clip.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Replaces every closing parenthesis with a comma; the parenthesis is escaped because
     * replaceAll treats its argument as a regular expression.
     */
    private static String fixNumberSkipping(String text) {
        return text.replaceAll("\\)", ",");
    }

}
