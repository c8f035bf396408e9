package com.gallabex.messeinfo.participant;

/**
 * Eine Meldungsart wird beim Melde-Report angeben und ist für viele Bereiche verbindlich.
 */
public enum Meldungsart {
	/**
	 * The one-letter value is the code used in the report; toString() returns the German display
	 * name instead.
	 */
	GESAMTMELDUNG("K"), NACHMELDUNG("N"), LOESCHMELDUNG("L");

	private String value;

	private Meldungsart(String val) {
		this.value = val;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		String result = "unknown";
		switch (this) {
			case GESAMTMELDUNG:
				result = "Gesamtmeldung";
				break;
			case NACHMELDUNG:
				result = "Nachmeldung";
				break;
			case LOESCHMELDUNG:
				result = "Löschmeldung";
				break;
		}
		return result;
	}
}
