package com.gallabex.messeinfo.participant;

/**
 * Interface for ID's in context of Notes on participants (i.e. participant list)
 */
public interface ParticipantNotes {
	
	/**
	 * Teilnehmer-Vorlagen müssen in dem Verzeichnis event gespeichert werden
	 */
	public final static String EVENT_TEMPLATE_DIR = "/event";
	
	/**
	 * Event-Vorlagen müssen in dem Verzeichnis event/note gespeichert werden
	 */
	public final static String EVENT_NOTE_TEMPLATE_DIR = EVENT_TEMPLATE_DIR + "/note";
	
	/** Dokumentenart für Teilnehmervorlagen */
	public static final String DOC_TYPE_NOTE = "NOTE";
	
	/** Template-Typ für die Notiz */
	public final static String TEMPLATE_FILE_NAME_NOTE = "note";
	
	/** Template-Typ für erstellte Badges */
	public final static String TEMPLATE_FILE_NAME_BADGE = "badge";
	
	/** Dokumentenart für Badges */
	public static final String DOC_TYPE_BADGE = "BDG___";
	
	/** Template-Typ für E-Mails */
	public final static String TEMPLATE_FILE_NAME_EMAIL = "email";
	
	/** Dokumentenart für E-Mails */
	public final static String DOC_TYPE_EMAIL = "EMAIL_";
	
	/** Name des Attributs für Positionsbuchungen */
	public static final String PB_COUNT = "count";
	
}
