/*
 * Lists the supported digital event providers, each with a display label, a flag saying whether a
 * URL is required, and an optional logo URL.
 */
package com.gallabex.messeinfo.participant.data;

public enum DigitalEventProvider {
	BRIROTRA_WEB_TOKEN("Brirotra Web Token", true, null),
	VRTUALX("VRtual X", true, "https://vrtual-x.com/wp-content/uploads/2018/06/vrtualx-logo.svg"),
	STREAMED_UP("streamed up", true, "https://public.streamed-up.com/assets/1589314807199/images/streamedup-logo.png"),
	XSCREEN("XScreen", true, "https://xscreen.de/wp-content/uploads/2019/03/Logo_neu_website.png"),
	EXPECTARE("expectare", true, "http://www.expectare.com/libs/css/images/logo.png"),
	;

	private String label;
	private String logoUrl;
	private boolean urlRequired;

	/**
	 * Parameters come in the order label, urlRequired, logoUrl; all five constants pass true, and
	 * the first one passes a null logo URL.
	 */
	DigitalEventProvider(String label, boolean urlRequired, String logoUrl) {
		this.label = label;
		this.urlRequired = urlRequired;
		this.logoUrl = logoUrl;
	}

	public String getLabel() {
		return label;
	}

	public boolean isUrlRequired() {
		return urlRequired;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	/**
	 * Returns the label, so text built from a constant shows the label, while name() still gives
	 * the constant name.
	 */
	@Override
	public String toString() {
		return label;
	}
}
