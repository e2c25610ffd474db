// Stand-in for Realm's @PrimaryKey (io.realm.annotations): the field whose value
// identifies an object in the in-memory Realm stand-in (io.realm.Realm); saving an object with the
// same key replaces the stored one.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
