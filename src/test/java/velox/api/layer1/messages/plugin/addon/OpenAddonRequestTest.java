/*
 * Checks that the open-addon request needs an alias, a plugin qualifier and a callback, and throws
 * NullPointerException when any one of them is null.
 */
package velox.api.layer1.messages.plugin.addon;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import velox.api.layer1.messages.plugin.PluginQualifier;

class OpenAddonRequestTest {

    @Test
    void requiresEveryComponent() {
        PluginQualifier qualifier = new PluginQualifier("a.Addon");
        // The callback does nothing; it only has to be non-null.
        OpenAddonRequest.Callback callback = new OpenAddonRequest.Callback() {
            public void onSuccess(List<String> warnings, List<String> info) {}

            public void onIssue(OpenAddonRequest.Issue issue) {}
        };
        // With all three parts present, the constructor must not throw.
        new OpenAddonRequest("ES", qualifier, callback);
        assertThrows(NullPointerException.class, () -> new OpenAddonRequest(null, qualifier, callback));
        assertThrows(NullPointerException.class, () -> new OpenAddonRequest("ES", null, callback));
        assertThrows(NullPointerException.class, () -> new OpenAddonRequest("ES", qualifier, null));
    }
}
