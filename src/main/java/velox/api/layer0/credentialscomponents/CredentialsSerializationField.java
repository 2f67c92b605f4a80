package velox.api.layer0.credentialscomponents;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * The value of one login form field, as kept with the credentials.
 */
@Layer1ApiPublic
public interface CredentialsSerializationField {
}
