package velox.api.layer1.messages;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Declares a sound alert that an add-on may raise; the alert GUI panels of
 * {@link Layer1ApiAlertGuiMessage} are built for one declaration.
 */
@Layer1ApiPublic
public class Layer1ApiSoundAlertDeclarationMessage {
}
