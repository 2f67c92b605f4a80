// Stand-in for MaryTTS's SynthesisException (the real engine's libraries and voice are not served by
// Maven Central here): thrown when a text can't be turned into speech.
package marytts.exceptions;

public class SynthesisException extends Exception {

    public SynthesisException(String message) {
        super(message);
    }

    public SynthesisException(String message, Throwable cause) {
        super(message, cause);
    }
}
