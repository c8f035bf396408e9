package de.brirotra.event;

public interface StreamReminderEmailer {

	int MINUTES = 30; // Minutes before the Livestream starts when the Emails
							// go out


	String PROGRAMME_POINT_KEY = "pp";
	String IS_UPCOMING_LIVE_STREAM_KEY = "isUpcomingLiveStream";
	String IS_UPCOMING_VIDEO_STREAM_KEY = "isUpcomingVideoStream";
	// is used as a prefix. For example if the emailTagIdentifier is
	// "whitepaper." then an lexical constant with the
	// name "whitepaper.Welcome Email" must exist
	String UPCOMING_LIVE_STREAM_EMAIL_TAG_IDENTIFIER = "upcomingLiveStream.";
	/**
	 * Same prefix rule as the live stream identifier: the lexical constant name is this prefix
	 * followed by the email name.
	 */
	String UPCOMING_VIDEO_STREAM_EMAIL_TAG_IDENTIFIER = "upcomingVideoStream.";


	void sendStreamReminderEmails();
}
