/*
 * Orders creation-tracked entities by creation time and leaves the timestamp comparison to the
 * shared ObjectComparator. One lazily created instance is reused, and null entities sort first.
 */
package de.brirotra.core;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class NewTrackingEntityComparator implements Comparator<INewTrackingEntity> {

    private static NewTrackingEntityComparator DEFAULT_INSTANCE;

    private ObjectComparator objectComparator = ObjectComparator.getInstance();

    private Comparator<INewTrackingEntity> comparator  = Comparator.comparing(INewTrackingEntity::getNewTime, objectComparator);


    public static NewTrackingEntityComparator getInstance() {
        if (DEFAULT_INSTANCE == null) {
            DEFAULT_INSTANCE = new NewTrackingEntityComparator();
        }
        return DEFAULT_INSTANCE;
    }


    private NewTrackingEntityComparator() {
        // The initializer has already built the time comparator. Wrapping it puts null entities
        // ahead, so compare(null, e) is negative and getNewTime is never called on null.
        comparator = Comparator.nullsFirst(comparator);
    }


    @Override
    public int compare(INewTrackingEntity value1, INewTrackingEntity value2) {
        return comparator.compare(value1, value2);
    }
}
