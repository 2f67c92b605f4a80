package velox.api.layer1.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a type that is published without its documentation.
 */
@Target(ElementType.TYPE)
public @interface PublishWithoutJavadoc {
}
