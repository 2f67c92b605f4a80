/*
 * Builds statistics events for addons, each a name plus a text payload. The constructor resolves
 * the name from the addon class. createSettingsEventMessage packs a settings object, its declared
 * version and an alias into one JSON string, using a shared Gson instance configured once for all
 * messages.
 */
package velox.api.layer1.messages;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import velox.api.layer1.annotations.Layer1StrategyName;
import velox.api.layer1.annotations.PublishWithoutJavadoc;
import velox.api.layer1.layers.Layer1ApiStrategiesEchoMessagesLayer;
import velox.api.layer1.settings.StrategySettingsVersion;

/**
 * Carries an addon statistics event: the addon name (its {@link Layer1StrategyName} value or class
 * name) and a message, such as JSON serialized settings.
 */
@PublishWithoutJavadoc
public class Layer1ApiAddonStatisticsEventMessage implements
        Layer1ApiStrategiesEchoMessagesLayer.StrategyEchoMessageFromLayer {
    /**
     * serializeNulls keeps null settings fields in the output, special floating point values such
     * as NaN are written instead of rejected, and complex map keys are serialized as structures
     * rather than by toString.
     */
    private static final Gson GSON = new GsonBuilder()
            .serializeNulls()
            .serializeSpecialFloatingPointValues()
            .enableComplexMapKeySerialization()
            .create();
    public final String addonName;
    public final String message;

    public Layer1ApiAddonStatisticsEventMessage(final Class<?> addon, final String message) {
        // Prefers the Layer1StrategyName value, so a class annotated with "My Addon" reports that
        // name; an unannotated class reports its fully qualified class name.
        Layer1StrategyName layer1ApiStrategyName = addon.getAnnotation(Layer1StrategyName.class);
        if (layer1ApiStrategyName != null) {
            addonName = layer1ApiStrategyName.value();
        } else {
            addonName = addon.getName();
        }
        this.message = message;
    }

    public static Layer1ApiAddonStatisticsEventMessage createSettingsEventMessage(
            final Class<?> addon, final Object settings, final String alias) {
        final StrategySettingsVersion versionAnnotation =
                settings.getClass().getAnnotation(StrategySettingsVersion.class);
        // The value -1 marks settings whose class has no StrategySettingsVersion annotation.
        int version = -1;
        if (versionAnnotation != null) {
            version = versionAnnotation.currentVersion();
        }
        final String jsonSettings = GSON.toJson(settings);
        final JsonObject jo = new JsonObject();
        jo.addProperty("type", "settings");
        jo.addProperty("settings_version", version);
        // The settings travel as a JSON string inside the outer object, so they are encoded twice:
        // settings serializing to {"a":1} appear as "settings":"{\"a\":1}" and must be parsed a
        // second time by the reader.
        jo.addProperty("settings", jsonSettings);
        jo.addProperty("alias", alias);
        return new Layer1ApiAddonStatisticsEventMessage(addon, GSON.toJson(jo));
    }
}
