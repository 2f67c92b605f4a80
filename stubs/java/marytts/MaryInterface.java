// Stand-in for MaryTTS's MaryInterface, which SoundSynthHelper speaks through: the real engine's
// libraries and voice are not served by Maven Central here. Only the members SoundSynthHelper calls.
package marytts;

import javax.sound.sampled.AudioInputStream;

import marytts.exceptions.SynthesisException;

public interface MaryInterface {

    void setVoice(String voiceName);

    AudioInputStream generateAudio(String text) throws SynthesisException;
}
