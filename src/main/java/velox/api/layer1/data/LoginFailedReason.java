package velox.api.layer1.data;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Why a login attempt failed.
 */
@Layer1ApiPublic
public enum LoginFailedReason {
    /**
     * Used when neither of the other two reasons is known to be the cause.
     */
    UNKNOWN,
    WRONG_CREDENTIALS,
    CONNECTION_FAILED;
}
