/*
 * Checks the settings statistics message. The addon name comes from the strategy-name annotation,
 * and the JSON body carries the type, the settings version, the alias and the settings serialized
 * as a JSON string.
 */
package velox.api.layer1.messages;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import velox.api.layer1.annotations.Layer1StrategyName;
import velox.api.layer1.settings.StrategySettingsVersion;

class Layer1ApiAddonStatisticsEventMessageTest {

    @Layer1StrategyName("Named addon")
    static class NamedAddon {}

    /**
     * The value 3 here is what settings_version must read below.
     */
    @StrategySettingsVersion(currentVersion = 3)
    static class VersionedSettings {
        int level = 2;
    }

    @Test
    void writesSettingsJsonWithVersionAndAddonName() {
        Layer1ApiAddonStatisticsEventMessage message = Layer1ApiAddonStatisticsEventMessage
                .createSettingsEventMessage(NamedAddon.class, new VersionedSettings(), "ES");
        assertEquals("Named addon", message.addonName);
        JsonObject json = JsonParser.parseString(message.message).getAsJsonObject();
        assertEquals("settings", json.get("type").getAsString());
        assertEquals(3, json.get("settings_version").getAsInt());
        assertEquals("ES", json.get("alias").getAsString());
        // settings is a string that holds JSON, not a nested object, so it is read with
        // getAsString.
        assertEquals("{\"level\":2}", json.get("settings").getAsString());

        // Without either annotation, the class name becomes the addon name and the version is -1;
        // a null alias is also accepted.
        message = Layer1ApiAddonStatisticsEventMessage.createSettingsEventMessage(String.class, new Object(), null);
        assertEquals("java.lang.String", message.addonName);
        assertEquals(-1, JsonParser.parseString(message.message).getAsJsonObject().get("settings_version").getAsInt());
    }
}
