/*
 * Orders entities by their primary key and leaves the key comparison to the shared
 * ObjectComparator. A single lazily created instance is reused, and null entities sort ahead of
 * all others.
 */
package de.brirotra.core;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class AbstractEntityComparator implements Comparator<AbstractEntity> {

    private static AbstractEntityComparator DEFAULT_INSTANCE;

    private ObjectComparator objectComparator = ObjectComparator.getInstance();

    private Comparator<AbstractEntity> comparator  = Comparator.comparing(AbstractEntity::getId, objectComparator);


    public static AbstractEntityComparator getInstance() {
        if (DEFAULT_INSTANCE == null) {
            DEFAULT_INSTANCE = new AbstractEntityComparator();
        }
        return DEFAULT_INSTANCE;
    }


    private AbstractEntityComparator() {
        // The field initializers have already built the id comparator before this runs. Wrapping
        // it here puts null entities first, so compare(null, e) is negative and getId is never
        // called on null.
        comparator = Comparator.nullsFirst(comparator);
    }


    @Override
    public int compare(AbstractEntity value1, AbstractEntity value2) {
        return comparator.compare(value1, value2);
    }
}
