package velox.api.layer1.data;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Kind of the platform that serves an instrument.
 */
@Layer1ApiPublic
public enum ProviderType {
    /**
     * Not known, or not told by the provider.
     */
    UNKNOWN,

    /**
     * Live connection to an exchange or a broker.
     */
    LIVE,

    /**
     * Simulated trading on live or delayed data.
     */
    DEMO,

    /**
     * Recorded data played back.
     */
    REPLAY;
}
