package velox.api.layer1.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Name of an add-on, put on its entry point class.
 */
@Layer1ApiPublic
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Layer1StrategyName {
    /**
     * Runtime retention lets the name be read from the class by reflection.
     */
    String value();
}
