/*
 * Lists the supported stream providers, each with a display label, an optional audience value, a
 * flag for whether a stream URL is required, and a logo address. Only JITSI has an audience and no
 * URL requirement; the other two require a URL and have a null audience.
 */
package com.gallabex.messeinfo.participant.data;

public enum StreamProvider {


	JITSI		( "JitSi", "jitsi", false, "https://de.wikipedia.org/wiki/Datei:Logo_Jitsi.svg" ),
	ZOOM		( "zoom", null, true, "https://de.wikipedia.org/wiki/Datei:Zoom_Communications_Logo.svg"	),
	YOUTUBE		( "YouTube", null, true, "https://de.wikipedia.org/wiki/Datei:YouTube_Logo_2017.svg" );


	private String label;
	private String audience;
	private String logoUrl;
	private boolean urlRequired;


	StreamProvider(String label, String audience, boolean urlRequired, String logoUrl) {
		this.label = label;
		this.audience = audience;
		this.urlRequired = urlRequired;
		this.logoUrl = logoUrl;
	}


	public String getLabel() {
		return label;
	}


	public String getAudience() {
		return audience;
	}


	public boolean isUrlRequired() {
		return urlRequired;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	@Override
	public String toString() {
		return label;
	}
}
