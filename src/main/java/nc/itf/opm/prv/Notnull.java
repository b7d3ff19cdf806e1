/*
 * Field-level marker annotation with no elements, kept at runtime so it can be read by reflection.
 */
package nc.itf.opm.prv;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Notnull {
}
