package velox.api.layer1.settings;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Version of a settings class, put on the class itself.
 */
@Layer1ApiPublic
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface StrategySettingsVersion {
    /**
     * RUNTIME retention lets the version be read by reflection from the settings class.
     */
    int currentVersion();
}
