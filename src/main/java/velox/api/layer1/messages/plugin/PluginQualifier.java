package velox.api.layer1.messages.plugin;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Names an add-on by the fully qualified name of its entry point class.
 */
@Layer1ApiPublic
public class PluginQualifier {
    /**
     * Fully qualified, like "a.b.Main", so add-ons that share a simple name stay distinct.
     */
    public final String className;

    public PluginQualifier(String className) {
        this.className = className;
    }
}
