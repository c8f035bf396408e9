/*
 * Orders room definitions by their multilingual name, then by id, comparing both keys through a
 * locale-aware ObjectComparator. Null room definitions go before all others.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.Locale;

/**
 * Comparator that sorts by name and then by id. For null values it sorts first.
 */
public class RoomDefinition_Name_Comparator implements Comparator<RoomDefinitionVO> {
	private static RoomDefinition_Name_Comparator DEFAULT_INSTANCE;
	
	/**
	 * Lazily caches one instance built from the default locale of the first call, so later changes
	 * to the default locale do not reach it. The other overloads build a new comparator on each
	 * call.
	 */
	public static RoomDefinition_Name_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new RoomDefinition_Name_Comparator(Locale.getDefault());
		}
		
		return DEFAULT_INSTANCE;
	}
	
	public static RoomDefinition_Name_Comparator getInstance(final String language) {
		// A null language falls back to the JVM default locale.
		Locale locale = language != null ? new Locale(language) : Locale.getDefault();
		
		return new RoomDefinition_Name_Comparator(locale);
	}
	
	public static RoomDefinition_Name_Comparator getInstance(final Locale locale) {
		return new RoomDefinition_Name_Comparator(locale);
	}
	
	private ObjectComparator objectComparator;
	private Comparator<RoomDefinitionVO> comparator;

	private RoomDefinition_Name_Comparator(final Locale locale) {
		this.objectComparator = ObjectComparator.getInstance(locale);
		
		this.comparator = 
				Comparator.comparing(RoomDefinitionVO::getRoomDefinitionName, objectComparator)
				.thenComparing(AbstractVO::getId, objectComparator);

		// Wrapping last lets null VOs sort first without reaching the key extractors, which would
		// dereference them.
		this.comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(final RoomDefinitionVO value1, final RoomDefinitionVO value2) {
		return comparator.compare(value1, value2);
	}
}
