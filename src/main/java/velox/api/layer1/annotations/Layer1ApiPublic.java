package velox.api.layer1.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a type as part of the public API.
 */
@Documented
@Target(ElementType.TYPE)
public @interface Layer1ApiPublic {
}
